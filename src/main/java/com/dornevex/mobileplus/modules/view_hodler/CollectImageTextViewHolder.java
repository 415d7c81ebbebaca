/*
 * Binds one saved-item row: a title, a picture loaded through GlideUtils when the item has an
 * image URL, and a delete icon shown only in delete mode. ButterKnife binds the views in the
 * constructor. Taps on the delete icon go to an OnDeleteListener set from outside, which receives
 * the tapped view.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;

public class CollectImageTextViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.item_newshistory_pic)
    ImageView itemNewshistoryPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.item_history_rl)
    RelativeLayout itemHistoryRl;

    /**
     * The listener is read when the icon is tapped, so one set after setContent still gets taps.
     * With no listener set, taps are ignored.
     */
    private OnDeleteListener mOnDeleteListener;

    public CollectImageTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void setContent(Content mContent, Context mContext, boolean mIsDeleteMode) {
        if (mIsDeleteMode) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }
        // The click listener is attached in both modes. Outside delete mode the icon is GONE, and
        // a GONE view receives no taps.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(v);
                }
            }
        });

        String imgUrl = mContent.getImgUrl();
        String title = mContent.getTitle();

        tvTitle.setText("" + title);
        // A null or empty URL hides the picture, so a recycled row does not keep showing the image
        // of an earlier item.
        if (TextUtils.isEmpty(imgUrl)) {
            itemNewshistoryPic.setVisibility(View.GONE);
        } else {
            itemNewshistoryPic.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(mContext, imgUrl, itemNewshistoryPic);
        }
    }

    public void setmOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }

}
