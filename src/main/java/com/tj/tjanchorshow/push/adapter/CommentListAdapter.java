/*
 * Binds each CommentBean to the comment row: a circular avatar from the member image URL, then the
 * nickname, the text and the creation time, all shown exactly as received without formatting.
 */
package com.tj.tjanchorshow.push.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Rows of the text barrages of a live: avatar, nickname, text and time.
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentListAdapter(List<CommentBean> data) {
        super(R.layout.tjanchorshow_item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        // The avatar goes through the circular user-photo loader rather than the plain image
        // loader.
        GlideUtils.loadUserPhotoCircleImage((ImageView) holder.getView(R.id.iv_avatar), item.getMemberImageUrl());
        holder.setText(R.id.tv_name, item.getMemberNickname())
                .setText(R.id.tv_content, item.getTextContent())
                .setText(R.id.tv_time, item.getCreationTime());
    }
}
