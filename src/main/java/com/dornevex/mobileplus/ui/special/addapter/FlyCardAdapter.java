/*
 * Feeds a swiping card stack from a list of Content, binding one card per item with its picture,
 * title and summary in onBindData. The list is held by reference and can be swapped through
 * setData; getCount treats a null list as zero cards.
 */
package com.dornevex.mobileplus.ui.special.addapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.waynetoo.swipecardsview.BaseCardAdapter;

import java.util.List;

/**
 * The cards of a fly-card special: one content per card with its picture, title and summary.
 */
public class FlyCardAdapter extends BaseCardAdapter<Content> {

    /**
     * Not final because setData replaces it; the caller's list is kept, not copied, so changes to
     * it show on the next redraw.
     */
    private List<Content> contents;
    private final Context context;

    public FlyCardAdapter(List<Content> contents, Context context) {
        this.contents = contents;
        this.context = context;
    }

    /** The next column's contents; the caller re-attaches the adapter to redraw the stack. */
    public void setData(List<Content> contents) {
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.media_fly_card_item;
    }

    @Override
    public void onBindData(int position, View cardview) {
        // position is expected to be below getCount; the list is read at bind time, so a swapped
        // list only reaches cards drawn afterwards.
        Content content = contents.get(position);
        ImageView image = cardview.findViewById(R.id.media_item_image);
        TextView title = cardview.findViewById(R.id.media_item_title);
        TextView summary = cardview.findViewById(R.id.media_card_summary);
        title.setText(content.getTitle());
        summary.setText(content.getSummary());
        GlideUtils.loadImage(image, content.getImgUrl());
    }
}
