/*
 * Fills a content row from either a Content or a ContentBean. Each entry point sets the title and
 * passes source, time and picture URL to the shared show step. Only setContent applies the
 * read-state styling; setContentBean does not call it.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A self-media content row: title (grey once read), source and time, and the small picture on the
 * right (hidden when the item has none).
 */
public class MediaContentListViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView time;
    private final ImageView pic;

    public MediaContentListViewHolder(View itemView, Context context) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_media_content_title);
        time = itemView.findViewById(R.id.tv_media_content_time);
        pic = itemView.findViewById(R.id.iv_media_content_pic);
    }

    /** A content item of a news list (self-media contents, isSpecialContent 2). */
    public void setContent(CompositeDisposable disposable, Content content, Context context) {
        title.setText(content.getTitle());
        ViewUtils.listAreadyRed(content, title);
        show(context, content.getSource(), content.getPublishTime(), content.getImgUrl());
    }

    /** A content item of an account's own list. */
    public void setContentBean(CompositeDisposable disposable, ContentBean bean, Context context) {
        title.setText(bean.getTitle());
        show(context, bean.getSource(), bean.getPublishTimeStr(), bean.getSmallPicUrl());
    }

    private void show(Context context, String source, String publishTime, String picUrl) {
        // Source and time are joined with two spaces: source "A" and time "10:00" give "A  10:00".
        StringBuilder line = new StringBuilder();
        if (!TextUtils.isEmpty(source)) {
            line.append(source).append("  ");
        }
        if (!TextUtils.isEmpty(publishTime)) {
            line.append(publishTime);
        }
        // trim drops the trailing spaces when only the source is set, so "A  " shows as "A"; both
        // empty shows an empty line.
        time.setText(line.toString().trim());
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's state.
        if (TextUtils.isEmpty(picUrl)) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, picUrl, pic);
        }
    }
}
