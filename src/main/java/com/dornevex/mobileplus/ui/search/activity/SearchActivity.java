/*
 * Search entry screen: it shows the saved search history, a paged set of hot search words fetched
 * from the server, and an input box. Every search path, whether the keyboard search key, the
 * commit button, a history row, a hot word tag or a grid item, ends in toJumpResultPage, which
 * opens SearchResultActivity with the word and then saves it to history. Opening the screen loads
 * the history from SearchHistoryDao and the first page of hot words; onResume reloads the history
 * so words saved before leaving appear on return. The hot word page number and the total are
 * shared between getHotWordList and onChangeClick, which moves through the pages one at a time and
 * wraps back to the first.
 */
package com.dornevex.mobileplus.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.KeyWord;
import com.dornevex.mobileplus.db.SearchHistoryDao;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.search.adapter.SearchGridViewAdapter;
import com.dornevex.mobileplus.ui.search.adapter.SearchListAdapter;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.TagsLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchActivity extends BaseActivityByDust {

    @ViewInject(R.id.history_listview)
    private RecyclerView listView;
    @ViewInject(R.id.keyword_gridview)
    private GridView gridView;
    /**
     * Created in init; onResume checks it for null to tell whether init has already run.
     */
    private SearchHistoryDao dao;
    private SearchListAdapter listAdapter;
    public SearchGridViewAdapter gridAdapter;
    @ViewInject(R.id.input_notice)
    private LinearLayout input_notice;
    @ViewInject(R.id.input_search)
    private EditText input;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressbar;

    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.search_commit)
    private TextView search;
    private ViewGroup.MarginLayoutParams lp;
    /**
     * Total number of hot words as reported by the last successful response; it stays 0 until one
     * arrives.
     */
    private int total;
    /**
     * Current hot word page, starting at 0; getHotWordList reads it when building its request.
     */
    private Page page;
    private List<KeyWord> his_keywords;
    /**
     * Last page of hot words received, used both for the tag views and for the grid adapter.
     */
    private List<Content> keywords;

    @ViewInject(R.id.tv_tags_hot)
    private TagsLayout tv_tags_hot;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {

        init();
    }

    /**
     * The adapters are created and attached before getHistoryList and getHotWordList are called,
     * because both of those write into the adapters.
     */
    private void init() {
        // 数据库操作
        dao = new SearchHistoryDao();
        page = new Page();
        page.setCurrentPage(0);
        input.addTextChangedListener(textWatcher);
        input_notice.setVisibility(View.VISIBLE);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);


        // Row clicks reach ListClickListener, which expects a KeyWord in the clicked view's tag.
        listAdapter.setOnClistener(new ListClickListener());
        getHistoryList();

        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());
        getHotWordList();
        // 软键盘搜索事件
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other editor
                // action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handlerSearch(input.getEditableText().toString());
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * @Title: getHistoryList
     * @Description: 获取搜索历史记录
     * @Return void 返回类型
     * @Throws
     */
    private void getHistoryList() {
        try {

            // Any failure while reading or displaying is caught and printed, which leaves the list
            // as it was before.
            his_keywords = dao.getHistories();

            // The old rows are cleared before the new list is set, so reloading replaces the
            // history rather than adding to it.
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The input is reset to its hint state with no cursor, and the history is reloaded to pick
        // up words saved by toJumpResultPage.
        if (dao != null) {
            input_notice.setVisibility(View.VISIBLE);
            input.setCursorVisible(false);
            getHistoryList();
        }
    }


    /**
     * 热搜词
     */
    private void getHotWordList() {
        try {
            // The request map is built inside the Observable, so the page number and size are read
            // when the stream runs, not when this method is entered. The subscription is added to
            // the composite disposable from the base activity, and the response is handled in
            // onNext.
            getComPositeDisposable().add(
                    Observable.create((ObservableEmitter<Map<String,Object>> e) -> {
                        Map<String,Object> map = new HashMap<String,Object>();
                        // The node code is a fixed string sent unchanged with every request; only
                        // the page values vary.
                        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        map.put("pageNo", page.getCurrentPage());
                        map.put("pageSize", page.getPageSize());
                        e.onNext(map);
                        e.onComplete();

                    }).flatMap((map)-> BaseModel.instance().listHotSearchWord(map)
                    ).compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    try {
                                        progressbar.setVisibility(View.GONE);
                                        dismissDialog();
                                        JSONObject jsonData = JsonParser.filterData(s);
                                        // The total is saved for onChangeClick; a missing total
                                        // field throws JSONException, which skips all of the tag
                                        // and grid updates below.
                                        total = jsonData.getInt("total");
                                        keywords = JsonParser.listHotSearchWord(s);
                                        // A null or empty result leaves the tags and grid from the
                                        // previous page on screen.
                                        if (keywords != null && keywords.size() > 0) {
                                            // One layout params object is shared by every tag
                                            // added in this pass.
                                            lp = new LinearLayout.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            // Existing tags are removed first so each page
                                            // replaces the previous one instead of adding to it.
                                            tv_tags_hot.removeAllViews();
                                            for (int i = 0; i < keywords.size(); i++) {
                                                TextView tag = new TextView(SearchActivity.this);
                                                tag.setPadding(15, 5, 15, 5);
                                                tag.setTextSize(15);
                                                // Captured as final so each tag's click listener
                                                // searches for its own title.
                                                final Content content = keywords.get(i);
                                                tag.setText(content.getTitle());
                                                tag.setMaxEms(20);
                                                tag.setTextColor(Color.parseColor("#1a1a1a"));
                                                tag.setBackgroundResource(R.drawable.common_round_shape);
                                                tv_tags_hot.addView(tag, lp);
                                                tag.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        toJumpResultPage(content.getTitle());
                                                    }
                                                });
                                            }
                                            // The same list feeds the grid, so the grid and the
                                            // tags always show the same page.
                                            gridAdapter.setKeywords(keywords);
                                            gridAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    progressbar.setVisibility(View.GONE);
                                    dismissDialog();
                                    showToast("热搜词获取失败");
                                }
                            })
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    /**
     * @Title: onNoticeClick
     * @Description: 提示搜索
     * @Param @param v
     * @Return void 返回类型
     * @Throws
     */
    @Event(value = R.id.input_notice)
    private void onNoticeClick(View v) {
        input.setCursorVisible(true);
        input.requestFocus();
        input_notice.setVisibility(View.GONE);
    }

    /**
     * @Title: onCloseClick
     * @Description: 关闭本页
     * @Param @param v
     * @Return void 返回类型
     * @Throws
     */
    @Event(value = R.id.search_close)
    private void onCloseClick(View v) {
        finish();
    }

    /**
     * @Title: onSearchClick
     * @Description: 结果页跳转
     * @Param @param v
     * @Return void 返回类型
     * @Throws
     */
    @Event(value = R.id.search_commit)
    private void onSearchClick(View v) {
        handlerSearch(input.getEditableText().toString());
    }

    /**
     * @Title: onChangeClick
     * @Description: 热点搜索换一批
     * @Param @param v
     * @Return void 返回类型
     * @Throws
     */
    @Event(value = R.id.change, type = View.OnClickListener.class)
    private void onChangeClick(View v) {
        // pageCount is total divided by pageSize, rounded up. For example, with total 25 and page
        // size 10, pageCount is 3, so pages go 0, 1, 2 and then back to 0, because the reset
        // happens once the next page would reach pageCount. A page size of 0 would throw
        // ArithmeticException here.
        int pageSize = page.getPageSize();
        int pageCount = (total + pageSize - 1) / pageSize;
        if (page.getCurrentPage() + 1 < pageCount) {
            page.nextPage();
        } else {
            page.setCurrentPage(0);
        }
        // Fetches again with the updated page number; the response replaces the tags and grid.
        getHotWordList();
    }


    /**
     * @Title: onClearClick
     * @Description: 清除历史记录
     * @Param @param v
     * @Return void 返回类型
     * @Throws
     */
    @Event(value = R.id.clear_button)
    private void onClearClick(View v) {

        // The toast is shown before the delete, so it appears even if the delete then fails.
        showToast("清除历史记录");
        try {
            // The database is cleared first, then the on-screen list, so a thrown exception leaves
            // the list still showing.
            dao.deteleAll();
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title: handlerSearch
     * @Description: 隐藏软键盘并跳转结果页
     * @Param @param str
     * @Return void 返回类型
     * @Throws
     */
    private void handlerSearch(String str) {
        try {
            // Hides the soft keyboard before navigating. Any exception here, including one from
            // the focus lookup, is caught and also skips the jump.
            InputMethodManager imm = (InputMethodManager) input
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            toJumpResultPage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toJumpResultPage(String str) {
        // TextUtils.isEmpty only rejects null or length 0, so a string of spaces passes and is
        // searched for and saved.
        if (!TextUtils.isEmpty(str)) {
            Intent intent = new Intent();
            intent.setClass(SearchActivity.this,
                    SearchResultActivity.class);
            intent.putExtra("key_word", str);
            // The result page is started before the word is saved, so a database failure still
            // lets the search go ahead.
            startActivity(intent);
            // 更新历史记录
            KeyWord kw = new KeyWord();
            kw.setWord(str);
            // The current time in milliseconds is stored with the word when it is saved to
            // history.
            kw.setTime(System.currentTimeMillis());

            try {
                dao.addKeyWord(kw);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Clearing the input runs afterTextChanged, which hides the search button and shows
            // close again.
            input.setText("");
        } else {
            showToast("输入关键词不能为空");
        }
    }

    /**
     * @Description: listView事件
     */
    public class ListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only clicks on the title view are handled, and its tag must hold a KeyWord or the
            // cast throws.
            switch (v.getId()) {
                case R.id.title:
                    KeyWord kw = (KeyWord) v.getTag();
                    toJumpResultPage(kw.getWord());
                    break;
                default:
                    break;
            }
        }
    }

    class GridViewOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The item comes from the grid adapter, so it must be a Content or the cast throws.
            Content content = (Content) parent.getItemAtPosition(position);

            // 页面跳转
            toJumpResultPage(content.getTitle());

        }
    }

    /**
     * @Description: EditText输入框
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input shows only the close button; any text swaps it for the search button.
            if (TextUtils.isEmpty(s)) {
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);

            } else {
                search.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
            }
        }
    };

}
