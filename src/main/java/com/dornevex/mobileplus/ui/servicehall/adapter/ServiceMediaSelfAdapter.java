/*
 * Lays out self-media entries as fixed-size tiles of about a third of the screen width. Each tile
 * shows an image and a name and opens that media's detail screen when tapped. The tile width is
 * computed once in the constructor and reused at every bind. The list passed in is held by
 * reference, so the adapter shows changes to it only after the caller notifies it.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ScreenUtils;

import java.util.List;

public class ServiceMediaSelfAdapter
        extends RecyclerView.Adapter<ServiceMediaSelfAdapter.ViewHolder> {

    private List<MediaDetialsDataBean> data;
    private Context context;
    private int width;

    public ServiceMediaSelfAdapter(Context context, List<MediaDetialsDataBean> data) {
        this.context = context;
        this.data = data;
        // Width in pixels of one tile is a third of the screen minus 12dp. For example, a 1080 px
        // screen where dp2px(12) is 36 px gives 360 - 36 = 324 px.
        width =
                (ScreenUtils.getScreenWidth(context)) / 3
                        - ScreenUtils.dp2px(context, 12);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selfmedia_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MediaDetialsDataBean content = data.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a null entry opens nothing.
                if (content != null) {
                    OpenHandler.openMediaDetail(context, content.getId());
                }
            }
        });
        // Height is the tile width minus 10dp, so with the 324 px example and 30 px for 10dp each
        // tile is 324 x 294 px. The 7dp left margin separates neighbouring tiles.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(width, width - ScreenUtils.dp2px(context, 10));
        params.setMargins(ScreenUtils.dp2px(context, 7.0f), 0, 0, 0);
        holder.ll_item.setLayoutParams(params);
        GlideUtils.loaderImage(context, content.getImagePath(), holder.iv_photo);
        holder.tv_name_media.setText(content.getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Every position reports the same id, 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_photo;
        public TextView tv_name_media;
        public TextView tv_name_num;
        public LinearLayout ll_item;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name_media = (TextView) itemView.findViewById(R.id.tv_name_media);
            tv_name_num = (TextView) itemView.findViewById(R.id.tv_name_num);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

    }
}
