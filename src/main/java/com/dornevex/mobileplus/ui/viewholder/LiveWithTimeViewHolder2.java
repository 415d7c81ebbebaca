/*
 * Binds a Content item into a live card: title, read-state styling, start time, participant count,
 * a cover box sized to 16:9 of the screen width minus 20dp, and a coloured state label. The cover
 * prefers the first image's large URL, then its normal URL, and falls back to a default round
 * background when there are no images. Status values 1 to 4 each set a label text and background
 * shape; other values hide the label but keep its space.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.customview.JImageView;

import java.util.List;

public class LiveWithTimeViewHolder2 extends RecyclerView.ViewHolder {

    private TextView tvState;
    private View llState;
    private View item_view;
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvJoinNum;

    public LiveWithTimeViewHolder2(View itemView) {
        super(itemView);
        // Views are looked up once here and reused on every setData call.
        tvState = itemView.findViewById(R.id.tv_state);
        llState = itemView.findViewById(R.id.ll_state);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
    }

    public void setData(Context context, Content item){
        tvTitle.setText(item.getTitle());
        // listAreadyRed is called with the item and the title view right after the title text is
        // set.
        ViewUtils.listAreadyRed(item, tvTitle);
        tvTime.setText(item.getStartTime());
        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        tvJoinNum.setText(item.getParticipantsNumber() + "");

        // 16:9 height for the screen width minus 20dp of margins
        ViewGroup.LayoutParams params = item_view.getLayoutParams();
        int width =  com.tj.tjbase.utils.ViewUtils.getScreenWidth(item_view.getContext());
        width = width - com.tj.tjbase.utils.ViewUtils.dp2px(item_view.getContext(), 20.0F);
        // Example: a 1080px-wide screen at density 3 gives 20dp = 60px, so width = 1020 and height
        // = 1020 * 9 / 16 = 573 after integer division.
        params.height = width * 9 / 16;
        item_view.setLayoutParams(params);

        List<Image> images = item.getImages();
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            String imgUrl = image.getImgUrl();
            String imgUrlBig = image.getImgUrlBig();
            // An empty large URL falls back to the normal URL. Both branches use the same default
            // background as placeholder and error image.
            if (!TextUtils.isEmpty(imgUrlBig)) {
                Glide.with(context)
                        .load(imgUrlBig)
                        .error(R.mipmap.tjbase_default_bg)
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate()
                        .centerCrop()
                        .into(ivPhoto);

            } else {
                Glide.with(context)
                        .load(imgUrl)
                        .error(R.mipmap.tjbase_default_bg)
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate()
                        .centerCrop()
                        .into(ivPhoto);
            }
        } else {
            // With no images, the round default background is the loaded image, while placeholder
            // and error use the square default.
            Glide.with(context)
                    .load(R.mipmap.tjbase_default_round_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .centerCrop()
                    .into(ivPhoto);
        }

        int status = item.getStatus();
        // The label is made visible first so that a match on statuses 1 to 4 shows it. The else
        // branch sets INVISIBLE, keeping the label's layout space.
        llState.setVisibility(View.VISIBLE);
        if (1 == status) {
            tvState.setText("即将开始");
            llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
        } else if (2 == status) {
            tvState.setText("正在进行");
            llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
        } else if (3 == status) {
            tvState.setText("已结束");
            llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
        } else if (4 == status) {
            tvState.setText("回顾");
            llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
        } else {
            llState.setVisibility(View.INVISIBLE);
        }
    }
}
