package com.dornevex.mobileplus.ui.news.viewholder;

import android.content.Context;
import android.view.View;

import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.viewholder.NewsViewTempleHolder;

/**
 * News row with the picture at the right of the title; bound like the template row.
 */
public class NewsViewHolderIamgeAtRight extends NewsViewTempleHolder {

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
    }

    public void setData(Context context, Content content) {
        setContext(context);
        setData(content);
    }
}
