package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;

/**
 * The plain template row for any item: title (read items greyed), its picture when it has one,
 * type label, source and publish time. Views the row layout lacks are skipped, so the row types
 * built on it may leave some out.
 */
public class NewsViewTempleHolder extends RecyclerView.ViewHolder {

    protected Context context;
    final TextView titleTV;
    final ImageView photoIV;
    final TextView typeTV;
    final TextView sourceTV;
    final TextView dayTV;

    public NewsViewTempleHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleTV = itemView.findViewById(R.id.tv_title);
        photoIV = itemView.findViewById(R.id.iv_photo);
        typeTV = itemView.findViewById(R.id.tv_tag);
        sourceTV = itemView.findViewById(R.id.tv_source);
        dayTV = itemView.findViewById(R.id.tv_day);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content) {
        if (titleTV != null) {
            ViewUtils.ShowTitle(content, titleTV);
            ViewUtils.listAreadyRed(content, titleTV);
        }
        if (photoIV != null) {
            String url = content.getImgUrl(0);
            photoIV.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                GlideUtils.loaderImage(context, url, photoIV);
            }
        }
        if (typeTV != null) {
            ViewUtils.showType(content, typeTV);
        }
        if (sourceTV != null) {
            ViewUtils.ShowSource(content, sourceTV);
        }
        if (dayTV != null) {
            ViewUtils.ShowTime(content, dayTV);
        }
    }
}
