/*
 * Binds each activity to a row with a picture, a sign-up status badge, a title, the sign-up time
 * range, qualification, sign-up count and location. A tap on a row goes to one optional listener.
 * The time range is shortened when start and end fall in the same year.
 */
package com.dornevex.mobileplus.ui.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityBean;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PracticeActivityNewAdapter extends BaseQuickAdapter<PracticeActivityBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public PracticeActivityNewAdapter(List<PracticeActivityBean> data) {
        super(R.layout.item_practice_activity_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PracticeActivityBean item) {
        ImageView imgPhoto = helper.findView(R.id.iv_photo);
        TextView tvState = helper.findView(R.id.tv_state);
        GlideUtils.loaderGifORImage(getContext(), item.getPicUrl(), imgPhoto);
        imgPhoto.setImageResource(R.mipmap.tjbase_default_bg);
        // 报名状态 0 报名未开始 1 报名中 2 报名结束
        if ("0".equals(item.getApplyStatus())) {
            // Statuses 0 and 1 use the theme colour and status 2 uses grey. The equals calls are
            // made on the literals, so a null status goes to the hiding branch without failing.
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("报名未开始");
            tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_theme));
        } else if ("1".equals(item.getApplyStatus())) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("报名中");
            tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_theme));
        } else if ("2".equals(item.getApplyStatus())) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("报名结束");
            tvState.setBackgroundColor(getContext().getResources().getColor(R.color.color_777777));
        } else {
            // 其他状态不展示
            tvState.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.getName());// 标题
        // String concatenation turns a null getter value into the text "null" after the label,
        // here and in the three lines below.
        helper.setText(R.id.tv_time, "报名时间：" + getShowTimeStr(item.getApplyStartTime(), item.getApplyEndTime()));
        helper.setText(R.id.tv_qualification, "报名资格：" + item.getApplyEntity());
        helper.setText(R.id.tv_user_count, "报名人数：" + item.getApplyNum());
        helper.setText(R.id.tv_location, "活动位置：" + item.getActLocation());
        // Set on every bind, so a recycled row reports the item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PracticeActivityBean item);
    }

    /**
     * 同一年显示活动始 活动尾
     * 不同年显示完整日期
     */
    private String getShowTimeStr(String startTime, String endTime) {
        try {
            // Both inputs must match this year.month.day pattern. A mismatch or a null input
            // throws, and the catch below returns them joined as they are.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            Date startDate = dateFormat.parse(startTime);
            Date endDate = dateFormat.parse(endTime);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);

            int startYear = startCalendar.get(Calendar.YEAR);
            int endYear = endCalendar.get(Calendar.YEAR);
            // Compares only the calendar years and ignores the month and day order.
            if (startYear == endYear) { // 同一年
                SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM.dd");
                // The start keeps its original text, while the end is formatted again without its
                // year. For example, two dates in the same year come out as the full start date,
                // then "~", then just the end date's month.day.
                return startTime + "~" + monthDateFormat.format(endDate);
            } else {
                return startTime + "~" + endTime;
            }
        } catch (Exception e) {
            // Any parse or formatting failure falls back to joining the raw strings with "~".
            return startTime + "~" + endTime;
        }
    }

}
