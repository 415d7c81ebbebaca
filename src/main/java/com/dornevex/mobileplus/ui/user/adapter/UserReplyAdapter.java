package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;

import com.dornevex.mobileplus.bean.ReplyCommentBean;
import com.dornevex.mobileplus.bean.SendCommentBean;

import java.util.List;

/**
 * Replies others wrote to the member's comments: who replied, the reply, the member's own comment
 * and the content; a tap opens that content.
 */
public class UserReplyAdapter extends UserRowAdapter<ReplyCommentBean.DataBean.CommentArrayBean> {

    public UserReplyAdapter(Context context, List<ReplyCommentBean.DataBean.CommentArrayBean> list) {
        super(context, list);
        setOnRowClickListener((view, position) -> {
            SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean c = list.get(position).getContentJson();
            if (c != null) {
                openContent(mContext, c.getContentId(), c.getContentType(), c.getIsSpecial(), c.getTitle());
            }
        });
    }

    @Override
    protected void bind(RowHolder holder, ReplyCommentBean.DataBean.CommentArrayBean item, int position) {
        holder.title.setText(item.getMemberNickname() + "：" + item.getComment());
        RowHolder.text(holder.desc, "我的评论：" + item.getMyComment());
        RowHolder.text(holder.time, item.getCreationTime());
    }
}
