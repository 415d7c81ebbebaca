/*
 * Binds a "more" row whose one text view opens the news list container for a given column, passing
 * "首页" as the third argument.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.news.NewsListContainerActivity;

public class ItemMoreHolder extends RecyclerView.ViewHolder {

    private TextView tv_more;

    public ItemMoreHolder(View itemView, Context mContext) {
        super(itemView);
        tv_more = (TextView) itemView.findViewById(R.id.tv_more);
    }

    /**
     * Each bind replaces the listener and captures the new columnId, so a recycled row opens the
     * column it was last bound to.
     */
    public void setData(final int columnId, final Context mContext) {
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListContainerActivity.newInstance(mContext, columnId, "首页");
            }
        });
    }
}
