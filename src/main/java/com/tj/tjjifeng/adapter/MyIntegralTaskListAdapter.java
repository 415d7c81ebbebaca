/*
 * Lists point tasks, each row showing the task description, the points earned per completion,
 * today's progress and a button to go finish it. The list is held by reference and can be replaced
 * through addContents. Taps on a row's finish button hand the task bean to a listener the caller
 * registers with setOnItemClickListener.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents;
    private Context mContext;

    public static final String TAG = MyIntegralTaskListAdapter.class.getSimpleName();

    public MyIntegralTaskListAdapter(Context context, List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents) {
        this.mContext = context;
        this.contents = contents;
    }

    /**
     * Replaces rather than appends: existing items are cleared before the new ones are copied in,
     * and a null argument leaves the current items untouched. A null backing list is first
     * replaced with a new ArrayList. The RecyclerView is not notified here, so the caller must
     * call a notify method afterwards.
     */
    public void addContents(List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        if (contents != null) {
            clear();
            this.contents.addAll(contents);
        }
    }

    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .jifen_item_integral_task, parent, false);
        return new MyIntegralTaskHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyIntegralTaskHolder) {
            ((MyIntegralTaskHolder) holder).setData(getItem(position), mContext);
        }
    }

    /**
     * Returns null only when no list is held; a position outside the list throws from List.get.
     */
    public UserIntegralHomeBean.DataBean.ScoreRuleListBean getItem(int position) {

        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }


    public class MyIntegralTaskHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

        private JTextView integralTaskTitle;
        private JTextView integralAddCount;
        private JTextView integralTaskProgress;
        private JTextView toFinish;

        public MyIntegralTaskHolder(View itemView) {
            super(itemView);
            integralTaskTitle = itemView.findViewById(R.id.integral_task_title);
            integralAddCount = itemView.findViewById(R.id.integral_add_count);
            integralTaskProgress = itemView.findViewById(R.id.integral_task_progress);
            toFinish = itemView.findViewById(R.id.toFinish);

        }

        public void setData(UserIntegralHomeBean.DataBean.ScoreRuleListBean listBean, Context context) {
            // The title is set only for a non-empty description, so an empty one keeps whatever
            // text the recycled view already had.
            if (!StringUtil.isEmpty(listBean.getDescription())) {
                integralTaskTitle.setText(listBean.getDescription());
            }
            integralAddCount.setText("每次积分+" + listBean.getScore());
            StringBuilder stringBuilder = new StringBuilder();
            // The completed count is capped at the daily limit: with dayCount 5 and
            // availableTimesPerDay 3 the text reads 次数3/3, and with dayCount 1 it reads 次数1/3.
            stringBuilder.append("次数").append(listBean.getDayCount() > listBean.getAvailableTimesPerDay() ? listBean.getAvailableTimesPerDay() : listBean.getDayCount()).append("/")
                    .append(listBean.getAvailableTimesPerDay());
            integralTaskProgress.setText(stringBuilder.toString());
            // The listener field is read when the button is tapped, not when the row is bound, so
            // setOnItemClickListener must have been called before the first tap.
            toFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(listBean);
                }
            });


        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(UserIntegralHomeBean.DataBean.ScoreRuleListBean listBean);
    }
}
