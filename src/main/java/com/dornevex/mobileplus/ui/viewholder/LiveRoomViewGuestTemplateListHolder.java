/*
 * Binds one guest comment into a live-room list row: avatar, optional role tag, nickname, time,
 * text, then a picture area and an optional video cover. The picture area picks one of two layouts
 * by list size: a single large image for one picture, or a row of up to three cells for two or
 * more. The role tag is only recoloured when setThemeColor has been called with a value other than
 * -1 before setData. Taps are passed to the callbacks given to setData: the avatar reports the
 * member id, pictures report the whole list plus an index, and the play button passes through the
 * shared video listener with the comment as its tag.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.ui.liveroom.interfaces.CommentListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickAvataListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickImage;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.RatioImageView;
import com.tj.tjbase.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;
    @ViewInject(R.id.iv_live_room_void_image)
    public ImageView ivLiveVoidImage;
    @ViewInject(R.id.iv_live_room_void_play)
    public ImageView ivLiveVoidPlay;
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout rlVoid;
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow ll_three_image;
    @ViewInject(R.id.iv_live_room_image_one)
    public RatioImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public RatioImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public RatioImageView ivImageThree;


    /**
     * -1 marks "not set", and setData leaves the role tag's background alone while it holds; the
     * value is read on every setData call, so a colour set later only shows on the next bind.
     */
    private int mThemeColor = -1;


    public LiveRoomViewGuestTemplateListHolder(View view) {
        super(view);
        // xUtils fills every @ViewInject field from the row view here, so the fields stay null
        // until this runs.
        x.view().inject(this, view);
    }

    public void setThemeColor(int color){
        this.mThemeColor = color;
    }

    public void setData(Comment comment, int position, final Context context, OnClickAvataListener avataListener, View.OnClickListener videoClickListener, OnClickImage onClickBigImage, CommentListener listener) {

        String uri = comment.getMemberImg();
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.defaultavatar)
                .error(R.mipmap.defaultavatar)
                .dontAnimate()   //加载出来不要动画
                .priority(Priority.NORMAL);
        // The default avatar serves as both placeholder and error image, so a missing or failing
        // member image URI still shows the default avatar.
        Glide.with(context).load(uri).apply(options).into(ivUserPhoto);
        // -1 means no theme color has been set
        if (mThemeColor != -1) {
            // The tag background is recoloured whether or not the tag ends up visible below.
            ViewUtils.setDrawableBgColor(tvUserMark,mThemeColor,1,mThemeColor, 20);
        }

        if (!TextUtils.isEmpty(comment.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(comment.getRoleName());
        }  else {
            tvUserMark.setVisibility(View.GONE);
        }

        tvUserNick.setText(comment.getMemberName());
        tvTime.setText(comment.getCreateTime());
        tvInfo.setText(comment.getText());
        // Copied to a final local so that the avatar click reports the id of the comment bound in
        // this call.
        final int memberId = comment.getMemberId();
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avataListener != null) {
                    avataListener.onClick(v, memberId);
                }
            }
        });

        // One picture uses the wide ivImage; two or more use the three-cell row. With more than
        // three, only the first three are shown, but taps still pass the full list to the viewer.
        final List<String> pictureList = comment.getPictureList();
        if (pictureList != null && pictureList.size() > 0) {
            if (pictureList.size() == 1) {
                ll_three_image.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                // The single picture gets a 16:9 rate and opens the viewer at index 0. This
                // listener is only attached in the one-picture branch.
                GlideUtils.loaderImage(context, pictureList.get(0).toString(), ivImage);

                ViewUtils.setViewRate(ivImage, 16, 9);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickBigImage != null) {
                            // The cast needs getPictureList to return an ArrayList at click time;
                            // any other List type throws ClassCastException when the image is
                            // tapped.
                            onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 0);
                        }
                    }
                });

            } else if (pictureList.size() == 2) {
                ll_three_image.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                ivImageOne.setVisibility(View.VISIBLE);
                ivImageTwo.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the third cell's space in the row, so two
                // pictures take the first two slots and the third slot stays empty.
                ivImageThree.setVisibility(View.INVISIBLE);

                GlideUtils.loaderImage(context, pictureList.get(0), ivImageOne);
                GlideUtils.loaderImage(context, pictureList.get(1), ivImageTwo);


            } else if (pictureList.size() > 2) {
                ll_three_image.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                ivImageOne.setVisibility(View.VISIBLE);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.VISIBLE);

                GlideUtils.loaderImage(context, pictureList.get(0), ivImageOne);
                GlideUtils.loaderImage(context, pictureList.get(1), ivImageTwo);
                GlideUtils.loaderImage(context, pictureList.get(2), ivImageThree);

            }

        } else {
            // Hiding rlVoid here is not final: the video check below runs after this and sets
            // rlVoid's visibility again either way.
            rlVoid.setVisibility(View.GONE);
            ll_three_image.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment.getVideoUrl())) {
            rlVoid.setVisibility(View.VISIBLE);
            // The play button carries the comment as its tag, so one videoClickListener shared by
            // all rows can tell which comment was tapped.
            ivLiveVoidPlay.setTag(comment);
            ivLiveVoidPlay.setOnClickListener(videoClickListener);

            GlideUtils.loaderImage(context, comment.getVideoUrlpicture(), ivLiveVoidImage);

            ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);

        } else {
            rlVoid.setVisibility(View.GONE);
        }


        // Each grid cell opens the viewer at its own index (0, 1, 2). For example, tapping the
        // second cell of a two-picture comment sends index 1. These listeners are only attached
        // when a callback was supplied.
        if (onClickBigImage != null) {
            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 0);

                }
            });

            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 1);

                }
            });

            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 2);

                }
            });
        }
    }
}
