/*
 * Shows search results for the keyword passed as "key_word", as a tab strip over a ViewPager with
 * four fixed columns, each given the keyword as its title. init looks up the tab layout and pager,
 * puts the keyword in the search box, builds the pages and hooks up the box callbacks, then
 * applies the theme colour. A new search, from the keyboard action or the commit button, stores
 * the keyword in history through handlerSearch and rebuilds the pages. It then starts a fresh
 * SearchResultActivity with the box text and finishes this one. Each time the columns are built, a
 * delayed analytics report of search_word is scheduled, and a new schedule replaces any pending
 * one.
 */
package com.dornevex.mobileplus.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.KeyWord;
import com.dornevex.mobileplus.bean.PageOne;
import com.dornevex.mobileplus.db.SearchHistoryDao;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.search.adapter.SearchFragmentAdapter;
import com.dornevex.mobileplus.utils.BarUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新闻搜索
 */
public class SearchResultActivity extends BaseActivityByDust {

    @ViewInject(R.id.et_search)
    private SearchEditView et_search;

    @ViewInject(R.id.search_close)
    private TextView close;

    @ViewInject(R.id.search_commit)
    private TextView search;

    /**
     * Cleared on each accepted search; the adapter is notified only if it has been set.
     */
    List<Content> mContentList = new ArrayList();

    /**
     * Set from the intent and replaced by handlerSearch on non-empty input; searchReport reads it
     * when it fires, not when it is posted.
     */
    private String search_word;

    private SearchHistoryDao dao;

    /**
     * Reset to the first page on each accepted search.
     */
    private PageOne page;

    private NewsListAdapter adapter;

    private List<Content> contents;

    private SearchFragmentAdapter columnAdpater;

    private List<Column> columnList;

    Handler mReportHandler = new Handler();

    /**
     * Delay in milliseconds before the search report is sent.
     */
    private static final long SEARCH_REPORT_TIME = 1200;

    private Runnable searchReport = new Runnable() {
        @Override
        public void run() {
            // Reports whatever search_word holds at the moment the delay expires.
            SensorsDataBean bean = new SensorsDataBean();
            bean.setKeyword(search_word);
            SensorsDataAPP.searchAPP(bean);
        }
    };

    private SlidingTabLayout mSlidingTabLayout;

    private ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        BarUtils.setStatusBarBG(false, this);
        mSlidingTabLayout = findViewById(R.id.search_tab_layout);
        viewPager = findViewById(R.id.search_column_viewpager);
        dao = new SearchHistoryDao();
        page = new PageOne();

        search_word = getIntent().getStringExtra("key_word");
        et_search.setText(search_word);

        // Must follow the findViewById calls, because building the pages uses the tab layout and
        // the pager.
        initEvent();
        getAppForceThemeConfig();
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        // Builds the pages at once for the keyword from the intent.
        getSearchResultData();
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String key) {
                // Records history first, then hands the box text to a new instance of this screen;
                // the pending report is cancelled because the new instance schedules its own in
                // loadColumnData.
                handlerSearch(key);
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("key_word", et_search.getText());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                mReportHandler.removeCallbacks(searchReport);
                finish();
            }

            @Override
            public void cleanAction() {
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String editable) {
                // The search and close buttons are mutually exclusive: search only with text,
                // close only when the box is empty.
                search.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
                close.setVisibility(TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);
            }
        });
    }


    private void getAppForceThemeConfig() {
        int lightColor = AppThemeManager.getInstance().getAppThemeLightColor();
        if (mSlidingTabLayout != null) {
            // -1 means no theme colour is set, so the tab layout keeps its own selected-text and
            // indicator colours.
            if (lightColor != -1) {
                mSlidingTabLayout.setTextSelectColor(lightColor);
                mSlidingTabLayout.setIndicatorColor(lightColor);
            }
        }
    }

    /**
     * 获取搜索新闻列表数据 并显示
     */
    private void getSearchResultData() {
        try {
            // Any Throwable while building the pages is printed and swallowed, so the screen stays
            // open.
            initAllSearchFragment();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.search_close)
    private void onCloseClick(View view) {
        finish();
    }

    @Event(R.id.search_commit)
    private void onSearchClick(View view) {
        // Same flow as the keyboard search action in initEvent.
        handlerSearch(et_search.getText());
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("key_word", et_search.getText());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        mReportHandler.removeCallbacks(searchReport);
        finish();
    }


    /**
     * 点击搜索后处理事件
     */
    private void handlerSearch(String searchword) {
        try {
            closeInputSort();
            // An empty keyword shows a toast and stops before any history write or reset.
            if (TextUtils.isEmpty(searchword)) {
                showToast("输入关键词不能为空");
                return;
            }
            search_word = searchword;
            KeyWord words = new KeyWord();
            words.setWord(search_word);
            // Each stored keyword is stamped with the current time in milliseconds.
            words.setTime(System.currentTimeMillis());
            dao.addKeyWord(words);
            mContentList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page.setFirstPage();
            getSearchResultData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭软键盘
     */
    private void closeInputSort() {
        // getCurrentFocus can return null, so the keyboard is hidden only when a focused view with
        // a window token exists.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {

            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }


    public void initAllSearchFragment() {
        // A new adapter is created on every call, so each search rebuilds the pager's adapter.
        columnAdpater = new SearchFragmentAdapter(getSupportFragmentManager());
        // Columns must be set on the adapter before it is attached, so the pager and tabs see all
        // four at once.
        loadColumnData();
        viewPager.setAdapter(columnAdpater);
        // With four columns, a limit of 4 keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        mSlidingTabLayout.setupWithViewPager(viewPager);
        columnAdpater.notifyDataSetChanged();
    }

    private void loadColumnData() {

        // A report is scheduled only when the box has text.
        if (!TextUtils.isEmpty(et_search.getText())) {
            handleSearchReport();
        }

        // Four columns with fixed ids 123 to 126, each taking the box's current text as its title.
        columnList = new ArrayList<Column>();
        Column column = new Column();
        column.setName("资讯");
        column.setId(123);
        column.setTitle(et_search.getText());
        columnList.add(column);

        Column column1 = new Column();
        column1.setName("专题");
        column1.setId(124);
        column1.setTitle(et_search.getText());
        columnList.add(column1);

        Column column2 = new Column();
        column2.setName("媒体号");
        column2.setId(125);
        column2.setTitle(et_search.getText());
        columnList.add(column2);

        Column column3 = new Column();
        column3.setName("视频");
        column3.setId(126);
        column3.setTitle(et_search.getText());
        columnList.add(column3);

        columnAdpater.setContentList(columnList);
    }

    private void handleSearchReport() {
        if (mReportHandler != null) {
            // Removing before posting keeps at most one report pending; for example, calls at 0 ms
            // and 500 ms give a single report at 1700 ms.
            mReportHandler.removeCallbacks(searchReport);
            mReportHandler.postDelayed(searchReport, SEARCH_REPORT_TIME);
        }

    }
}
