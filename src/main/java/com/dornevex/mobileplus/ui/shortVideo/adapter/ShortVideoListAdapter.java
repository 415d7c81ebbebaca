/*
 * Binds short video entries into grid cards: a title, a blurred cover behind a rounded cover, and
 * a tap handler that reports the position. The list passed to the constructor is held by
 * reference, so the owner changes its contents and the adapter reads them on the next bind.
 * Because holders are recycled, every bind either starts new cover loads or clears the old ones
 * and restores the default image.
 */
package com.dornevex.mobileplus.ui.shortVideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ShortVideoListAdapter extends BaseRainbowAdapter {


    private List<ShortVideoBean> mListData;

    public ShortVideoListAdapter(List<ShortVideoBean> listData) {
        this.mListData = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_short_video_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ShortVideoBean shortVideoBean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
            shortVideoHolder.txtTitle.setText(shortVideoBean.getTitle());

            // Covers load only when playInfo exists and its cover URL is non-empty; otherwise the
            // else branch resets the card.
            if(shortVideoBean.getPlayInfo() != null && !StringUtil.isEmpty(shortVideoBean.getPlayInfo().getCoverUrl())){
                // Background: a blurred copy of the cover (blur radius 25, sampling 90), showing
                // the default round image while loading and on error.
                Glide.with(shortVideoHolder.imgPhotoBg.getContext())
                        .load(shortVideoBean.getPlayInfo().getCoverUrl())
                        .error(R.mipmap.tjbase_default_round_bg)
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        .transform(new GlideRoundTransform(shortVideoHolder.imgPhoto.getContext(), 6))
                        .dontAnimate()
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 90)))
                        .into(shortVideoHolder.imgPhotoBg);
                // Foreground: the cover decoded as a bitmap with corner radius 6, without the
                // fade-in animation.
                Glide.with(shortVideoHolder.imgPhoto.getContext())
                        .asBitmap()
                        .load(shortVideoBean.getPlayInfo().getCoverUrl())
                        .transform(new GlideRoundTransform(shortVideoHolder.imgPhoto.getContext(), 6))
                        .error(R.mipmap.tjbase_default_round_bg)
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        .dontAnimate()
                        .into(shortVideoHolder.imgPhoto);
                // Only the foreground view goes through setGray; the background is left as loaded.
                GrayUitls.setGray(shortVideoHolder.imgPhoto);
            }else {
                // Without a cover URL, the background is cleared and the foreground gets the default image.
                Glide.with(shortVideoHolder.imgPhotoBg.getContext()).clear(shortVideoHolder.imgPhotoBg);
                // Clearing both requests cancels any loads a recycled holder may still have from
                // an earlier entry, so they cannot land on this card later.
                Glide.with(shortVideoHolder.imgPhoto.getContext()).clear(shortVideoHolder.imgPhoto);
                shortVideoHolder.imgPhotoBg.setImageDrawable(null);
                // Any color filter left on the recycled foreground view is removed before the
                // default image is set.
                shortVideoHolder.imgPhoto.clearColorFilter();
                shortVideoHolder.imgPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
        }

        // The listener is replaced on every bind and reports the position captured at that bind; a
        // tap does nothing until setOnItemClickListener has been called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ShortVideoHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        ImageView imgPhotoBg;
        ImageView imgPhoto;
        View seatView;
        public ShortVideoHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
            imgPhotoBg = itemView.findViewById(R.id.iv_photo_bg);
            imgPhoto = itemView.findViewById(R.id.iv_photo);
            seatView = itemView.findViewById(R.id.short_video_seat);
        }
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
