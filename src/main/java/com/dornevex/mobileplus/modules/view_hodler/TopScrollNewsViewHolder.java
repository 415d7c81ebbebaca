/*
 * Shows a content item's roll entries as a scrolling marquee of titles and opens the entry that is
 * tapped. setContent collects one title per StyleRollArray in list order, hands the list to
 * MarqueeLayout2 and starts it. It then installs a click listener that maps the tapped marquee
 * position back to the same index in the captured array, so titles and entries must stay in the
 * same order.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.StyleRollArray;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.customview.marqueview.MarqueeLayout2;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 滚动新闻
 */
public class TopScrollNewsViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = TopScrollNewsViewHolder.class.getSimpleName();
    @BindView(R.id.marquee_layout)
    MarqueeLayout2 mMarqueeLayout;

    public TopScrollNewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void setContent(Content content, final Context mContext) {
        final List<StyleRollArray> styleRollArrays = content.getStyleRollArrays();
        List<String> arrayList = new ArrayList<>();
        // A null array skips the loop, so the marquee receives an empty title list.
        for (int i = 0; null != styleRollArrays && i < styleRollArrays.size(); i++) {
            if (styleRollArrays != null && styleRollArrays.size() > 0) {
                arrayList.add(styleRollArrays.get(i).getContentTitle());
            }
        }
        mMarqueeLayout.setData(arrayList);
        mMarqueeLayout.start();
        mMarqueeLayout.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // A position of -1 shows a "no data" toast and opens nothing.
                if (pos == -1) {
                    ToastUtils.showToast("无数据");
                    return;
                }
                StyleRollArray styleRollArray = styleRollArrays.get(pos);
                int contentType = styleRollArray.getContentType();
                int id = styleRollArray.getId();
                int contentId = styleRollArray.getContentId();
                // A fresh Content is built from the roll entry's id, content id, title and types,
                // marked SPECIAL in both flag fields, and then passed to OpenHandler.
                Content content = new Content();
                content.setId(id);
                content.setTitle(styleRollArray.getContentTitle());
                content.setContentId(contentId);
                content.setFromFlag(FromFlag.SPECIAL);
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(contentType);
                content.setStyleType(styleRollArray.getStyleType());
                OpenHandler.openContent(mContext, content);
            }
        });
    }
}
