package com.dornevex.mobileplus.ui.vote.viewholder;

import android.content.Context;
import android.view.View;

import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.viewholder.VoteListItemViewHolder;

/**
 * Vote row that shows the voting time range under the title (layout vote_list_item_show_time).
 */
public class VoteListItemViewHolderShowTime extends VoteListItemViewHolder {

    public VoteListItemViewHolderShowTime(View itemView, Context context) {
        super(itemView, context);
    }

    public void setContent(Content content, Context context) {
        setContent(context, content);
    }
}
