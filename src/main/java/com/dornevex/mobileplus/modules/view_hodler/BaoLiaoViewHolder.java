/*
 * Binds a Content into one list row: publish time, member nickname, description, optional address,
 * a video marker when the content has a stream, the member's avatar and up to three images. Views
 * are injected by xUtils in the constructor. setContent then sets text and visibility field by
 * field, and the number of images decides which image slots show.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.view.RoundImageView;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * description:曝料ViewHolder
 *
 *
 */
public class BaoLiaoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.ll_images)
    LinearLayout ll_images;
    @ViewInject(R.id.iv_head)
    RoundImageView headIV;
    @ViewInject(R.id.tv_nick_name)
    TextView nickNameTV;
    @ViewInject(R.id.tv_time)
    TextView timeTV;
    @ViewInject(R.id.tv_desc)
    TextView descTV;
    @ViewInject(R.id.iv_video)
    ImageView iv_video;

    @ViewInject(R.id.iv_one)
    ImageView oneIV;
    @ViewInject(R.id.iv_two)
    ImageView twoIV;
    @ViewInject(R.id.iv_three)
    ImageView threeIV;
    @ViewInject(R.id.tv_address)
    TextView addressV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    public BaoLiaoViewHolder(View convertView ) {
        super(convertView);
        x.view().inject(this,convertView);
    }

    public void setContent(Content content, Context context) {

        boolean isExistStream = content.isExistStream();

        // Both branches set the video marker on every bind, so a reused holder does not keep the
        // previous row's marker.
        if (isExistStream) {
            iv_video.setVisibility(View.VISIBLE);
        }else{
            iv_video.setVisibility(View.GONE);
        }

        String time = content.getPublishTime();
        timeTV.setText(""+time);
        nickNameTV.setText(""+content.getMemberNickname());
        descTV.setText(content.getDescription());
        FontScaleUtil.setFontScaleStandardSize(descTV);
        //判断是否含有地址字段
        if (content.getAddress().equals("")) {
            addressV.setVisibility(View.GONE);
        } else {
            addressV.setVisibility(View.VISIBLE);
            addressV.setText(""+content.getAddress());
        }

        String headUrl = content.getMemberResourceUrl();
        // With an empty avatar URL headIV is left as it was; only a non-empty URL starts a load
        // through ImageLoaderInterface.
        if(!TextUtils.isEmpty(headUrl)){
            ImageLoaderInterface.imageLoader.displayImage(headUrl, headIV,
                    ImageLoaderInterface.optionsPhoto);
        }
        List<Image> images = content.getImages();
        // With no images the whole image row is removed with GONE, and the three slots are also
        // set INVISIBLE.
        if(images == null || images.size() == 0){
            oneIV.setVisibility(View.INVISIBLE);
            twoIV.setVisibility(View.INVISIBLE);
            threeIV.setVisibility(View.INVISIBLE);
            ll_images.setVisibility(View.GONE);
        }else{
            ll_images.setVisibility(View.VISIBLE);
            // Slot visibility follows the count: 1 shows one slot, 2 show two, 3 or more show
            // three, so a content with 5 images still shows only the first three.
            if(images.size() == 1){
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.GONE);
                threeIV.setVisibility(View.GONE);
            }
            if(images.size() == 2){
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.GONE);
            }
            if(images.size() >= 3){
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.VISIBLE);
            }

            // Indexes 0 to 2 are requested whatever the count, so slots hidden above still receive
            // a load call.
            GlideUtils.loaderImage(context,content.getImgUrl(0), oneIV);
            GlideUtils.loaderImage(context,content.getImgUrl(1), twoIV);
            GlideUtils.loaderImage(context,content.getImgUrl(2), threeIV);
        }
    }


}
