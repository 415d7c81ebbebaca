/*
 * Fills UserRowAdapter rows with pushed items. The row-click listener is set in the constructor
 * and opens the tapped item through UserRowAdapter.openContent, which does nothing when the
 * content id is 0.
 */
package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dornevex.mobileplus.bean.HotBean;

import java.util.List;

/**
 * Pushed contents, newest first; a tap opens the pushed content.
 */
public class PushMessageAdapter extends UserRowAdapter<HotBean.ListBean> {

    public PushMessageAdapter(Context context, List<HotBean.ListBean> list) {
        super(context, list);
        setOnRowClickListener((view, position) -> {
            HotBean.ListBean item = list.get(position);
            openContent(mContext, item.getContentId(), item.getContentType(), item.getSpecialType(), item.getTitle());
        });
    }

    @Override
    protected void bind(RowHolder holder, HotBean.ListBean item, int position) {
        // With a push title, the title line shows it and the text line shows the item's own title.
        // Without one, the title line shows the item title and the text line is hidden, because
        // RowHolder.text hides a view when given null.
        holder.title.setText(TextUtils.isEmpty(item.getPushTitle()) ? item.getTitle() : item.getPushTitle());
        RowHolder.text(holder.desc, TextUtils.isEmpty(item.getPushTitle()) ? null : item.getTitle());
        RowHolder.text(holder.time, item.getPushTime());
        holder.picture(mContext, item.getImgUrl());
    }
}
