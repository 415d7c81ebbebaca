/*
 * Builds one month's grid in code, then marks the days the server reports as signed in.
 * onCreateView works out year, month and today from the arguments and keeps one TextView per day
 * in dayViews, indexed by day number. onViewCreated then asks for that month's sign-in dates, and
 * markSigned recolours the matching cells. Only the page at the middle position gets a today
 * highlight.
 */
package com.dornevex.mobileplus.ui.user;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * One month of the sign-in calendar (a page of UserBookInActivity): the month is today's month
 * moved by the page's distance from page 500. Days the member signed in (getSigntime) are marked,
 * today is outlined in bold.
 */
public class UserBookInFragment extends BaseFragment {

    /**
     * Page position that shows the month given in the arguments: position 498 shows two months
     * earlier and 503 three months later.
     */
    private static final int MIDDLE_PAGE = 500;
    private static final int SIGNED_COLOR = 0xFFE60012;

    private int year, month, today;
    private TextView[] dayViews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Calendar cal = Calendar.getInstance();
        // Starts from day 1 of the given month; the arguments use 1-based months and Calendar uses
        // 0-based ones. Missing arguments fall back to the current year and month. Day 1 is needed
        // so that DAY_OF_WEEK below gives the weekday the month starts on.
        cal.set(args.getInt("sysCurYear", cal.get(Calendar.YEAR)), args.getInt("sysCurMonth", cal.get(Calendar.MONTH) + 1) - 1, 1);
        // Calendar.add carries across years: month 1 moved by -1 becomes month 12 of the year
        // before.
        cal.add(Calendar.MONTH, args.getInt("position", MIDDLE_PAGE) - MIDDLE_PAGE);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        boolean thisMonth = args.getInt("position", MIDDLE_PAGE) == MIDDLE_PAGE;
        // Other months get 0, which no day number matches, so none of their days is highlighted.
        today = thisMonth ? args.getInt("sysCurDay", 0) : 0;
        // Counts the blank cells before day 1. DAY_OF_WEEK is 1 for Sunday, so a month starting on
        // Sunday gets 0 and one starting on Wednesday gets 3, matching the 日-first header.
        int first = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = addRow(root);
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            cell(row, w).setTextColor(Color.GRAY);
        }
        // One slot per day plus an unused index 0, so dayViews[d] is day d.
        dayViews = new TextView[days + 1];
        row = addRow(root);
        for (int i = 0; i < first; i++) {
            cell(row, "");
        }
        for (int d = 1; d <= days; d++) {
            // Cell index first + d - 1 at a multiple of 7 starts a new week row. With first = 3,
            // day 5 falls on index 7 and opens the second row in the Sunday column.
            if ((first + d - 1) % 7 == 0 && d > 1) {
                row = addRow(root);
            }
            dayViews[d] = cell(row, String.valueOf(d));
            if (d == today) {
                dayViews[d].setTypeface(null, Typeface.BOLD);
                dayViews[d].setTextColor(SIGNED_COLOR);
            }
        }
        // Pads the last week to seven cells of equal weight, so its days line up with the columns
        // above.
        while (row.getChildCount() < 7) {
            cell(row, "");
        }
        return root;
    }

    private LinearLayout addRow(LinearLayout root) {
        LinearLayout row = new LinearLayout(root.getContext());
        // Full width, 44 dp high converted to pixels.
        root.addView(row, new LinearLayout.LayoutParams(-1, (int) (44 * getResources().getDisplayMetrics().density)));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView v = new TextView(row.getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives every cell one seventh of the row.
        row.addView(v, new LinearLayout.LayoutParams(0, -1, 1));
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User user = User.getInstance();
        // Without a login no request is made, and the month stays unmarked.
        if (!user.isLogined()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(user.getUserId()));
        // Zero-padded year and month, the same prefix that markSigned checks.
        map.put("month", String.format("%04d-%02d", year, month));
        getComPositeDisposable().add(BaseModel.instance().getSigntime(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        for (String date : JsonParser.getSignedDates(s)) {
                            markSigned(date);
                        }
                    }
                }));
    }

    /** date is "yyyy-MM-dd" of this month. */
    private void markSigned(String date) {
        try {
            // Characters 8 and 9 of yyyy-MM-dd are the day. A short or non-numeric string throws
            // here and is caught below.
            int d = Integer.parseInt(date.substring(8, 10));
            // Dates from another month are skipped, and the length check keeps a day past this
            // month's end out of the array.
            if (date.startsWith(String.format("%04d-%02d", year, month)) && d < dayViews.length) {
                // Signed days get the red background with white text, which also replaces today's
                // red text.
                dayViews[d].setBackgroundColor(SIGNED_COLOR);
                dayViews[d].setTextColor(Color.WHITE);
                dayViews[d].setContentDescription("已签到");
            }
        } catch (RuntimeException e) {
            // a date in another form is not shown
        }
    }
}
