/*
 * Lists Stream choices by bit-stream name and colours the entry whose position equals rateItem;
 * setRateItem moves the highlight and rebinds every row.
 */
package com.dornevex.mobileplus.ui.video.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Stream;

import java.util.List;

/**
 * The streams of a video by name (清晰度); the chosen one is highlighted.
 */
public class VideoQulityListAdapter extends BaseQuickAdapter<Stream, BaseViewHolder> {

    /**
     * Position of the chosen stream; a value outside the list highlights no entry.
     */
    private int rateItem;

    public VideoQulityListAdapter(List<Stream> streams, int rateItem) {
        super(R.layout.media_quality_item, streams);
        this.rateItem = rateItem;
    }

    public void setRateItem(int rateItem) {
        this.rateItem = rateItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Stream stream) {
        // The position is found by looking up the stream in the data, so with [SD, HD] and
        // rateItem 1 only HD gets the chosen colour.
        boolean chosen = getItemPosition(stream) == rateItem;
        holder.setText(R.id.media_quality_name, stream.getBitStreamName());
        holder.setTextColorRes(R.id.media_quality_name, chosen ? R.color.media_chosen : R.color.white);
    }
}
