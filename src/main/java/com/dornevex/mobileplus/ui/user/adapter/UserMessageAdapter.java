package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.dornevex.mobileplus.bean.UserMessageBean;

import java.util.List;

/**
 * The member's system messages. In edit mode each row offers 删除, which asks the callback to
 * delete that message by its message id; otherwise a tap opens the content the message is about.
 */
public class UserMessageAdapter extends UserRowAdapter<UserMessageBean.DataBean.ArrJsonBean> {

    public interface ItemDeleteCallBack {
        /** Deletes the message with this id. */
        void itemDelete(int messageId);
    }

    private ItemDeleteCallBack callBack;
    private boolean edit;

    public UserMessageAdapter(Context context, List<UserMessageBean.DataBean.ArrJsonBean> list) {
        super(context, list);
        setOnRowClickListener((view, position) -> {
            UserMessageBean.DataBean.ArrJsonBean item = list.get(position);
            if (edit) {
                if (callBack != null) {
                    callBack.itemDelete(item.getMessageId());
                }
            } else if (item.getResultContent() != null) {
                UserMessageBean.DataBean.ArrJsonBean.ResultContentBean c = item.getResultContent();
                openContent(mContext, c.getContentId(), c.getContentType(), c.getSpecialType(), item.getTitle());
            }
        });
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bind(RowHolder holder, UserMessageBean.DataBean.ArrJsonBean item, int position) {
        holder.title.setText(item.getTitle());
        // unread messages stand out in bold
        holder.title.setTypeface(null, item.getIsRead() == 0 ? Typeface.BOLD : Typeface.NORMAL);
        RowHolder.text(holder.desc, item.getContent());
        RowHolder.text(holder.time, item.getCreationTime());
        if (edit) {
            holder.action.setVisibility(android.view.View.VISIBLE);
            holder.action.setText("删除");
        }
    }
}
