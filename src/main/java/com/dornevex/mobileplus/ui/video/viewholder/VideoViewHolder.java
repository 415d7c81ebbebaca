/*
 * Fills a video card row from a Content item. The constructor has xUtils inject the annotated
 * fields. It can also give the image a 16:9 ratio and attach one caller-supplied listener to the
 * share and like views. setContent tags those two views with the item so a shared listener can
 * tell rows apart, then fills the texts and loads the image.
 */
package com.dornevex.mobileplus.ui.video.viewholder;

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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_title)
    private TextView title;          //标题
    @ViewInject(R.id.video_intro)
    private TextView intro;          //副标题
    @ViewInject(R.id.video_play)
    private TextView play_count;     //播放量
    @ViewInject(R.id.video_time)
    private TextView time;           //总时长
    @ViewInject(R.id.video_zan)
    private TextView zan_count;      //点赞量
    @ViewInject(R.id.video_share)
    private ImageView share;         //分享
    @ViewInject(R.id.video_img)
    private ImageView img;

    /**
     * The listener may be shared by many rows. It can identify the item only through the view tags
     * set in setContent, so setContent must run before a tap means anything.
     */
    public VideoViewHolder(View itemView, boolean isVideo, View.OnClickListener listener) {
        super(itemView);
        x.view().inject(this, itemView);
        if (isVideo) {
            // Only video rows get the 16:9 ratio; other rows keep the size from their layout.
            ViewUtils.setViewRate(img, 16, 9);
        }
        if (listener != null) {
            share.setOnClickListener(listener);
            zan_count.setOnClickListener(listener);
        }

    }

    public void setContent(Content content, Context context) {
        // A null item changes nothing, so a recycled row keeps the previous item's texts and tags.
        if (content != null) {
            share.setTag(content);
            zan_count.setTag(content);

            title.setText(content.getTitle());//标题
            // An empty subtitle collapses the intro with GONE, so the title and the next line
            // close up.
            if (TextUtils.isEmpty(content.getSubtitle())) {
                intro.setVisibility(View.GONE);
            } else {
                intro.setVisibility(View.VISIBLE);
                intro.setText(content.getSubtitle());//子标题
            }
            time.setText(content.getDuration());//总时长
            // The "" turns the int into text. Passing a bare int to setText would be read as a
            // string resource id.
            play_count.setText(content.getPlayCount() + "");//播放量
            zan_count.setText(content.getTopCount() + "");//点赞量
            // The image loads asynchronously through the app's GlideUtils using the given context.
            GlideUtils.loaderImage(context, content.getImgUrl(), img);//图片
        }
    }
}
