/*
 * A RecyclerView adapter, built on BaseRainbowAdapter, that lists short videos with a title and a
 * rounded cover image. onCreateViewHolder inflates a ShortVideoHolder. onBindViewHolder fills it
 * from the ShortVideoBean at that position and sends taps, with the bound position, to the
 * OnItemClickListener if one is set.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RecommendShortVideoListAdapter extends BaseRainbowAdapter {

    /**
     * Held by reference; binding and getItemCount read it directly, so changes show only after the
     * RecyclerView is told to rebind.
     */
    private List<ShortVideoBean> mListData;

    public RecommendShortVideoListAdapter(List<ShortVideoBean> listData) {
        mListData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recommend_short_video_item_layout, parent, false);
        return new ShortVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ShortVideoBean bean = mListData.get(position);
        // Only ShortVideoHolder rows are filled, but the click listener below is attached to a
        // holder of any type.
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
            shortVideoHolder.txtTitle.setText(bean.getTitle());
            FontScaleUtil.setFontScaleStandardSize(shortVideoHolder.txtTitle);
            String coverUrl = bean.getPlayInfo().getCoverUrl();
            // An empty cover URL falls back to the default round placeholder, and the grey filter
            // is applied only to covers loaded from a URL.
            if (!StringUtil.isEmpty(coverUrl)) {
                GlideUtils.loaderRoundImage(coverUrl, shortVideoHolder.imgPhoto, 3);
                GrayUitls.setGray(shortVideoHolder.imgPhoto);
            } else {
                shortVideoHolder.imgPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
        }
        // The listener is replaced on each bind, so a recycled view reports the position it was
        // last bound to. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Holds the title and cover views, looked up once for each inflated row.
     */
    class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        ImageView imgPhoto;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
            imgPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

}
