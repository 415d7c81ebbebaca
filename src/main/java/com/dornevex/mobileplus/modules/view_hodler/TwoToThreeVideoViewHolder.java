/*
 * Binds a video item with a portrait cover, title, time, comment controls, like and share buttons.
 * The constructor looks up every view once and keeps the CompositeDisposable that setContent later
 * passes to TopHandler for the like control. setContent sizes the cover from the screen width and
 * fills the text through ViewUtils. It then wires the click listeners: the title, comment count
 * and comment icon open the content, and the share button opens a share dialog.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Descrption: 2-3 video
 */
public class TwoToThreeVideoViewHolder extends RecyclerView.ViewHolder {

    private        View       layoutPhoto;
    private        ImageView  photoIV;
    private        JTextView  titleTV;
    private        JTextView  tagTV;
    private  final JTextView  mTvDay;
    private        ImageView  ivPl;
    private        JTextView  commentAcountTV;//评论数量
    private JImageView video_item_sb;
    private JTextView atPraise;//点赞
    private JImageView atShare;
    private final CompositeDisposable disposable;

    public TwoToThreeVideoViewHolder(View itemView, CompositeDisposable disposable) {
        super(itemView);
        this.disposable = disposable;
        layoutPhoto = itemView.findViewById(R.id.layout_photo);
        photoIV = itemView.findViewById(R.id.iv_photo);
        titleTV = itemView.findViewById(R.id.tv_title);
        mTvDay = itemView.findViewById(R.id.tv_day);
        tagTV = itemView.findViewById(R.id.tv_tag);
        ivPl = itemView.findViewById(R.id.iv_pl);
        commentAcountTV = itemView.findViewById(R.id.tv_comment);

        video_item_sb = itemView.findViewById(R.id.video_item_sb);
        atPraise = itemView.findViewById(R.id.tv_zan);
        atShare = itemView.findViewById(R.id.tv_share);

    }

    public void setContent(final Content content, final Context mContext) {
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // With no play info the URL stays empty, and the cover block is hidden.
        String coverUrl = "";
        if (playInfoBean != null) coverUrl = playInfoBean.getCoverUrl();
        layoutPhoto.setVisibility(StringUtil.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, coverUrl, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content,titleTV);
        ViewUtils.ShowTime(content, mTvDay);

        layoutPhoto.setVisibility(StringUtil.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, coverUrl, photoIV);
        // The cover width is 9/25 of the screen width minus 30dp, and the height is 1.5 times the
        // width, both in integer math. For example, a 1080px screen at 3x density gives
        // (1080-90)*9/25 = 356 wide and 356*3/2 = 534 tall. The new LinearLayout params replace
        // whatever the layout declared, margins included.
        int imageW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30)) * 9 / 25;
        int imageH = imageW * 3 / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageW, imageH);
        layoutPhoto.setLayoutParams(layoutParams);

        // 内容类型 8 不显示评论数
        if (content.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        // One listener instance is shared by the title, the comment count and the comment icon.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(mContext, content);
            }
        };
        // The like button and count are handed to TopHandler together with the holder's
        // disposable, the content's toTop() result and its likes-support flag.
        TopHandler.easyTop(disposable, mContext, content.toTop(),video_item_sb, atPraise, content.getLikesSupport(), null);
        titleTV.setOnClickListener(clickListener);
        commentAcountTV.setOnClickListener(clickListener);
        ivPl.setOnClickListener(clickListener);

        // These lines run after the content-type check above, so isAllowComment decides the
        // final visibility of the comment icon and count, and the count stays hidden for type 8.
        // Only the count text set above is kept.
        ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        commentAcountTV.setVisibility(content.isAllowComment() && content.getContentType() != 8 ? View.VISIBLE : View.GONE);

        // setOnClickListener replaces the listener from any earlier bind, so a recycled holder
        // always shares the content it currently shows.
        atShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext, content, 0);
            }
        });
    }



}
