package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.dornevex.mobileplus.bean.Content;

/**
 * Live row in the widescreen layout (live_list_item_widescreen: a full-width 16:9 cover with the
 * title under it); it shows the same fields as the live list row.
 */
public class HomeLiveWidescreenViewListHolder extends LiveViewListHolder {

    public HomeLiveWidescreenViewListHolder(View view) {
        super(view);
    }

    public void setData(Context context, Content item) {
        setData(item, context);
    }
}
