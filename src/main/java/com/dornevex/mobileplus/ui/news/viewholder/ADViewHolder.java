package com.dornevex.mobileplus.ui.news.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;

/**
 * Ad row in a news list: the ad picture with its title under it and the "广告" mark; the title
 * line is hidden when the ad has none. A tap goes through the list's item click (OpenHandler
 * opens ads by id).
 */
public class ADViewHolder extends RecyclerView.ViewHolder {

    private final ImageView adIV;
    private final TextView titleTV;

    public ADViewHolder(View itemView) {
        super(itemView);
        adIV = itemView.findViewById(R.id.iv_ad);
        titleTV = itemView.findViewById(R.id.tv_ad_title);
    }

    public void setData(Content content, Context context) {
        GlideUtils.loaderImage(context, content.getImgUrl(), adIV);
        titleTV.setText(content.getTitle());
        titleTV.setVisibility(TextUtils.isEmpty(content.getTitle()) ? View.GONE : View.VISIBLE);
    }
}
