/*
 * Binds MeidaListBean entries to rows whose views are injected by xUtils, showing icon, name,
 * introduction and a follow button styled by the subscription flag. There are two click paths: the
 * whole row reports onClick and the follow text view reports onSubClick. Both pass the bound
 * position to the same optional OnItemClickListener. The list passed to the constructor is kept by
 * reference, so changes the caller makes to it show after a notify call.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener;
    private List<MeidaListBean> mediaList;
    /**
     * Replaced by the parent's context each time a holder is created. It is then used during
     * binding to load images and resolve colors.
     */
    private Context context;

    public MediaListAdapter(Context mContext, List<MeidaListBean> data) {
        context = mContext;
        this.mediaList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        final ViewHolder myHolder = (ViewHolder) holder;
        if (myHolder != null) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(myHolder.itemView, position);
                    }
                }
            });
        }
        MeidaListBean item = mediaList.get(position);
        if (item != null) {
            String lconImagePath = item.getLconImagePath();
            GlideUtils.loaderImage(context, lconImagePath, myHolder.photo);

            myHolder.title.setText("" + item.getName());
            myHolder.media_descTV.setText("" + item.getIntroduce());
            final int issub = item.getIsSubscribe();
            // The follow button has its own listener, so a tap on it goes to onSubClick rather
            // than to the row's onClick.
            myHolder.subStatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(myHolder.itemView, position);
                    }
                }
            });

            // Only 1 means followed, and every other value, including 0, falls into the +follow
            // style. Text, background and color are all set in each branch because holders are
            // reused.
            if (issub == 1) {
                //已关注
                myHolder.subStatetv.setText("已关注");
                myHolder.subStatetv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                myHolder.subStatetv.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                //未关注（+关注）
                myHolder.subStatetv.setText("+关注");
                myHolder.subStatetv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                myHolder.subStatetv.setTextColor(context.getResources().getColor(R.color.white));

            }
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        public TextView title;
        @ViewInject(R.id.media_desc)
        public TextView media_descTV;
        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        /**
         * Fired by the follow text view, with the bound position of its row.
         */
        void onSubClick(View view, int position);
    }
}
