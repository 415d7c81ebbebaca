/*
 * Binds a Content item into a timed live row: title with a standard font scale, start time, source
 * label, cover image and a status icon. The cover prefers the first image's large URL, falls back
 * to its normal URL, and loads the default background when there are no images. Status 1, 2 and 3
 * each select an icon drawable.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

public class LiveWithTimeViewHolder extends RecyclerView.ViewHolder {

    private JTextView mTvLiveTitle;
    private JImageView mIvLiveImage;
    private JTextView mTvSource;
    private JTextView mTvDay;
    private ImageView mStateIv;

    public LiveWithTimeViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once here and reused on every setData call.
        mTvLiveTitle = (JTextView) itemView.findViewById(R.id.tv_live_title);
        mIvLiveImage = itemView.findViewById(R.id.iv_live_image);
        mTvSource = (JTextView) itemView.findViewById(R.id.tv_source);
        mTvDay = itemView.findViewById(R.id.tv_day);
        mStateIv = (ImageView) itemView.findViewById(R.id.state_iv);
    }

    public void setData(Context context, Content item){
        mTvLiveTitle.setText(item.getTitle());
        // The font-scale helper is applied after the text is set, on every bind.
        FontScaleUtil.setFontScaleStandardSize(mTvLiveTitle);
        mTvDay.setText(item.getStartTime());
        GrayUitls.setGray(mIvLiveImage);
        ViewUtils.ShowSource(item, mTvSource);
        List<Image> images = item.getImages();
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            String imgUrl = image.getImgUrl();
            String imgUrlBig = image.getImgUrlBig();
            // The large URL is used only when it is non-empty. Otherwise the normal URL is loaded,
            // and the default background covers a failing or null URL.
            if (!TextUtils.isEmpty(imgUrlBig)) {
                Glide.with(context)
                        .load(imgUrlBig)
                        .error(R.mipmap.common_default_bg)
                        .placeholder(R.mipmap.common_default_bg)
                        .dontAnimate()
                        .into(mIvLiveImage);

            } else {
                Glide.with(context)
                        .load(imgUrl)
                        .error(R.mipmap.common_default_bg)
                        .placeholder(R.mipmap.common_default_bg)
                        .dontAnimate()
                        .into(mIvLiveImage);
            }
        } else {
            // With no images, the default background is loaded as the image itself, not just as a
            // placeholder.
            Glide.with(context)
                    .load(R.mipmap.common_default_bg)
                    .error(R.mipmap.common_default_bg)
                    .placeholder(R.mipmap.common_default_bg)
                    .dontAnimate()
                    .into(mIvLiveImage);
        }

        // Any status other than 1, 2 or 3 leaves mStateIv showing the icon from an earlier bind.
        int status = item.getStatus();
        if (status == 1) {
            mStateIv.setImageResource(R.mipmap.icon_new_live_begin);
        } else if (status == 2) {
            mStateIv.setImageResource(R.mipmap.icon_new_live_ing);
        } else if (status == 3) {
            mStateIv.setImageResource(R.mipmap.icon_new_live_replay);
        }
    }
}
