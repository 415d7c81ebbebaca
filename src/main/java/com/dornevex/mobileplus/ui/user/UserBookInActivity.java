/*
 * Shows a sign-in calendar with one month per page of a ViewPager. The pager has 1000 pages and
 * opens on page 500 as the current month, so the user can move about 500 months either way.
 * Today's year, month and day are read at start-up. month_change and year_change track the month
 * on screen and move by one month on each page change. The title shows that month together with
 * today's day, clamped to the month's length. Each page is a UserBookInFragment that receives
 * today's date and its own position. The arrow buttons move the pager by one page, and the
 * isTodaySigned extra decides which of the two status views is shown.
 */
package com.dornevex.mobileplus.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//详情日历
public class UserBookInActivity extends BaseActivityByDust {

    @ViewInject(R.id.userbookinback)
    private ImageView userbookinback; //返回
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd; //文字
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userbookin_data_mviewpager)
    private ViewPager mViewPager;

    @ViewInject(R.id.userBookin_ok)
    private TextView userBookin_ok;
    @ViewInject(R.id.userBookin_no)
    private TextView userBookin_no;

    @ViewInject(R.id.user_bookin_data_cur_title)
    private TextView data_cur_title;
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;
    /**
     * Taken from the intent extra, which defaults to false when it is absent.
     */
    private boolean isTodaySigned;

    //系统到当前时间的年月日信息
    private int sysCurYear;
    private int sysCurMonth;
    private int sysCurDay;

    /**
     * Page 500 is the middle of the 1000 pages from getCount and stands for today's month.
     */
    private int viewPagerCurPosition = 500;
    /**
     * Holds the previously selected page; onPageSelected compares it with the new page only to
     * learn the direction of the move.
     */
    private int viewPagerCurPositionPre = viewPagerCurPosition;
    private int month_change;// 默认当前月
    private int year_change;// 默认当前年
    private int month;
    private int year;
    /**
     * Static, so its value is shared by every instance; initData2 and setDay both write it, and
     * onPageSelected uses it as the day to show.
     */
    public static int day;

    private String date_today_chinese;//用户底下中文标题
    private UserBookInFragment fragment;
    private MyPageAdapter myPageAdapter;

    @Event(value = R.id.userbookinback)
    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData2();
    }

    private void initView() {
        userHeaderText.setText("签到日历");
        isTodaySigned = getIntent().getBooleanExtra("isTodaySigned", false);
        if (isTodaySigned) {
            userBookin_no.setVisibility(View.GONE);
            userBookin_ok.setVisibility(View.VISIBLE);
        } else {
            userBookin_no.setVisibility(View.VISIBLE);
            userBookin_ok.setVisibility(View.GONE);
        }
        userAddressAdd.setVisibility(View.GONE);
        userbookinback.setVisibility(View.VISIBLE);
    }

    private void setContentData() {
        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 获取当前scroll的位置，存在两个原因，在点击了前后一月之后更改了位置，所以要获取当前位置
                viewPagerCurPositionPre = viewPagerCurPosition;
                viewPagerCurPosition = position;

                // A higher page means the next month and a lower page means the previous month; an
                // equal page changes nothing.
                int temp1 = viewPagerCurPositionPre;
                int temp2 = viewPagerCurPosition;

                if (temp1 < temp2) {// 左滑
                    month_change++;
                    // Example: month 12 of year Y plus one becomes 13, which wraps to month 1 of
                    // year Y + 1; going back from month 1 gives month 12 of year Y − 1.
                    if (month_change > 12) {
                        month_change = 1;
                        year_change++;
                    }
                } else if (temp2 < temp1) {
                    month_change--;
                    if (month_change < 1) {
                        month_change = 12;
                        year_change--;
                    }
                }

                //根据滑动的月份更新当前日期
                String curdate = year_change + "-" + month_change;
                int max = Utils.getMonthDayNum(curdate);
                // Clamps today's day to the shown month. For example, if day is 31 and the new
                // month has 30 days, the title shows the 30th.
                if (max < day) {
                    date_today_chinese = (year_change + "年" + month_change
                            + "月" + max + "日");
                } else {
                    date_today_chinese = (year_change + "年" + month_change
                            + "月" + day + "日");
                }
                changeTitle(date_today_chinese);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the middle page, which viewPagerCurPosition already counts as today's month.
        mViewPager.setCurrentItem(viewPagerCurPosition);
    }

    @Event(value = {R.id.user_bookin_data_leftarrow, R.id.user_bookin_data_rightarrow})
    private void monthChange(View v) {
        switch (v.getId()) {
            case R.id.user_bookin_data_leftarrow:
                initLeftMonthData();
                break;
            case R.id.user_bookin_data_rightarrow:
                initRightMonthData();
                break;
        }
    }

    private void initLeftMonthData() {
        // Moving the pager by one page leads to onPageSelected, which updates the month and the
        // title.
        mViewPager.setCurrentItem(viewPagerCurPosition - 1);
    }

    private void initRightMonthData() {
        mViewPager.setCurrentItem(viewPagerCurPosition + 1);
    }

    private void initData2() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // The "yyyy-MM" text has a four-digit year, a dash and a two-digit month. substring(0, 4)
        // and substring(5) split it, and parseInt drops any leading zero, so "07" becomes 7.
        String temp = sdf.format(date);

        String year_str = temp.substring(0, 4);
        year = Integer.parseInt(year_str);
        year_change = year;
        sysCurYear = year;

        String month_str = temp.substring(5);
        month = Integer.parseInt(month_str);
        month_change = month;
        sysCurMonth = month;

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String temp2 = sdf2.format(date);
        // The value from Utils.getTodayPosition is used as today's day number, both in the title
        // and in the fragment arguments.
        day = Utils.getTodayPosition(temp2);
        sysCurDay = day;

        date_today_chinese = (year + "年" + month + "月" + day + "日");
        changeTitle(date_today_chinese);
        // The pager is built only after the date fields are set, because getItem copies sysCurDay,
        // sysCurMonth and sysCurYear into each page.
        setContentData();
    }

    public void changeTitle(String title) {
        data_cur_title.setText(title);
    }

    class MyPageAdapter extends FragmentPagerAdapter {

        Bundle bundle;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each call creates a new fragment and stores the latest one in the activity's
            // fragment field. The bundle passes today's date and the page position.
            fragment = new UserBookInFragment();
            bundle = new Bundle();
            bundle.putInt("sysCurDay", sysCurDay);
            bundle.putInt("sysCurMonth", sysCurMonth);
            bundle.putInt("sysCurYear", sysCurYear);
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The fixed count of 1000 sets the range of months that can be reached on either side
            // of page 500.
            return 1000;
        }

    }

    /**
     * Writes the static day that later titles clamp and display.
     */
    public void setDay(int day) {
        UserBookInActivity.day = day;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_userbookin;
    }
}
