package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.dornevex.mobileplus.bean.Content;

/**
 * News row: the template row bound with the caller's context.
 */
public class NewsViewHolder extends NewsViewTempleHolder {

    public NewsViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(Content content, Context context) {
        setContext(context);
        setData(content);
    }
}
