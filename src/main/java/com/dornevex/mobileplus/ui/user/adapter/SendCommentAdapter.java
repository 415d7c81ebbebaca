package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.view.View;

import com.dornevex.mobileplus.bean.SendCommentBean;

import java.util.List;

/**
 * The comments the member has posted, each with the title of the content it was posted on; the
 * screen decides what a tap does (OnClickListion).
 */
public class SendCommentAdapter extends UserRowAdapter<SendCommentBean.DataBean.JsonArrayBean> {

    public interface OnClickListion {
        void setOnClickListion(View v, int ipos);
    }

    public SendCommentAdapter(Context context, List<SendCommentBean.DataBean.JsonArrayBean> list) {
        super(context, list);
    }

    public void setOnClickItemListion(OnClickListion listion) {
        setOnRowClickListener(listion::setOnClickListion);
    }

    @Override
    protected void bind(RowHolder holder, SendCommentBean.DataBean.JsonArrayBean item, int position) {
        holder.title.setText(item.getComment());
        RowHolder.text(holder.desc, item.getContentJson() == null ? null : "原文：" + item.getContentJson().getTitle());
        RowHolder.text(holder.time, item.getCreationTime());
    }
}
