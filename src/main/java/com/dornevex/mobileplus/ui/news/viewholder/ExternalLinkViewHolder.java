package com.dornevex.mobileplus.ui.news.viewholder;

import android.view.View;

import com.dornevex.mobileplus.modules.view_hodler.NoPicViewHolder;

/**
 * Row for items that show their source (row type 12): the no-picture row with source, time and
 * link mark (layout common_external_link_item includes com_item_no_pic). NewsListAdapter binds it
 * through its no-picture branch.
 */
public class ExternalLinkViewHolder extends NoPicViewHolder {

    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
    }
}
