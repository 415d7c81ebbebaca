/*
 * Each item is a section whose type picks between a list of latest activities and a list of
 * articles. Binding sets the section title and a "more" button, and gives the section's nested
 * RecyclerView a new child adapter over the item's own list. Taps on the "more" button and on the
 * child rows are all routed to the one OnPracticeClickListener.
 */
package com.dornevex.mobileplus.ui.practice.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityElegantBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityMainBean;

import java.util.List;

public class PracticeActivityMainAdapter extends BaseQuickAdapter<PracticeActivityMainBean, BaseViewHolder> {
    private OnPracticeClickListener mOnPracticeClickListener;

    public PracticeActivityMainAdapter(List<PracticeActivityMainBean> data) {
        super(R.layout.item_practice_activity_main_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PracticeActivityMainBean item) {
        // Taken at bind time. onMoreClick then sends position + 1, so the first section reports 1
        // and the second reports 2; the value follows section order, not getCurrentType.
        final int position = getItemPosition(item);

        // Only a type of exactly 1 selects the activity list. Any other value falls to the article
        // branch.
        boolean isActivity = item.getCurrentType() == 1;

        helper.setText(R.id.practice_activity_main_title, isActivity ? "最新活动" : "活动风采");
        helper.findView(R.id.practice_activity_main_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPracticeClickListener != null) {
                    mOnPracticeClickListener.onMoreClick(position + 1);
                }
            }
        });

        RecyclerView recyclerView = helper.findView(R.id.practice_activity_main_recycler);
        // A new layout manager and child adapter are created on every bind, so the nested list is
        // rebuilt each time the section row is bound.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (isActivity) {
            PracticeActivityNewAdapter practiceActivityNewAdapter = new PracticeActivityNewAdapter(item.getActList());
            practiceActivityNewAdapter.setOnItemClickListener(new PracticeActivityNewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PracticeActivityBean practiceActivityBean) {
                    if (mOnPracticeClickListener != null) {
                        mOnPracticeClickListener.onNewsItemClick(practiceActivityBean);
                    }
                }
            });
            recyclerView.setAdapter(practiceActivityNewAdapter);
        } else {
            PracticeActivityElegantAdapter practiceActivityElegantAdapter = new PracticeActivityElegantAdapter(item.getArticleList());
            practiceActivityElegantAdapter.setOnItemClickListener(new PracticeActivityElegantAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PracticeActivityElegantBean item) {
                    if (mOnPracticeClickListener != null) {
                        mOnPracticeClickListener.onElegantItemClick(item);
                    }
                }
            });
            recyclerView.setAdapter(practiceActivityElegantAdapter);
        }

    }

    /**
     * The inner handlers read this field only at tap time, so setting it after binding still takes
     * effect.
     */
    public void setOnPracticeClickListener(OnPracticeClickListener onPracticeClickListener) {
        this.mOnPracticeClickListener = onPracticeClickListener;
    }

    public interface OnPracticeClickListener {
        /**
         * Receives the section's position plus one.
         */
        void onMoreClick(int type);

        void onNewsItemClick(PracticeActivityBean practiceActivityBean);

        void onElegantItemClick(PracticeActivityElegantBean practiceActivityElegantBean);
    }
}
