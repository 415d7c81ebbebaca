/*
 * Lets the user search services by keyword. On open it shows stored keyword history; a submitted
 * keyword, whether from the button, the keyboard search action or a history row, hides the
 * history, is saved, and is queried into a four-column result grid. searchStr holds the last
 * submitted keyword and is reused by the refresh view's retry. dao is created in getHistoryList
 * and later used by refreshData and the clear action, so getHistoryList must run before any
 * search.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceBean;
import com.dornevex.mobileplus.db.SearchHistoryDao;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppFindServiceSearchHistoryAdapter;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppServiceSearchAdapter;
import com.dornevex.mobileplus.ui.servicehall.bean.ServiceKeyWord;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务搜索页
 */
public class AppServiceSearchActivity extends JBaseActivity {
    private static final String TAG = "AppServiceSearchActivity";
    private TextView search_close;
    private TextView search_commit;
    private LinearLayout ll_history;
    private TextView tv_clear_history;
    private RecyclerView recyclerview_history;
    private SmartRefreshView mSmartRefreshView;
    private AppServiceSearchAdapter mAdapter;

    private List<FloorServiceBean.ListData> voList = new ArrayList<>();
    /**
     * Assigned only in getHistoryList; refreshData and the clear-history click both use it.
     */
    private SearchHistoryDao dao;//搜索记录
    private List<ServiceKeyWord> historyList = new ArrayList<>();
    private EditText et_search;
    /**
     * Last submitted keyword, already trimmed; it stays empty until the first search, and retries
     * reuse it.
     */
    private String searchStr = "";

    public static void launchAppServiceSearchActivity(Context context) {
        Intent intent = new Intent(context, AppServiceSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_search_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // initView wires the views first; getHistoryList then creates dao and fills the history
        // list that refreshData depends on.
        getHistoryList();
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, with the layout fitted below the system bars.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected void initView() {
        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search = findViewById(R.id.et_search);

        search_close = findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_commit = findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming, such as "   ", only shows a toast and starts
                // no search.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    // The keyboard is hidden and the trimmed text stored before refreshData saves
                    // and queries it.
                    closeInputSort();
                    searchStr = et_search.getText().toString().trim();
                    refreshData();
                }
            }
        });

        ll_history = findViewById(R.id.ll_history);
        tv_clear_history = findViewById(R.id.tv_clear_history);
        recyclerview_history = findViewById(R.id.recyclerview_history);

        et_search = findViewById(R.id.et_search);
        // The keyboard's search action follows the same checks and steps as the commit button.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        closeInputSort();
                        searchStr = et_search.getText().toString().trim();
                        refreshData();
                    }
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly one of the two buttons shows: close while the trimmed text is empty,
                // commit otherwise.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);

                }
            }
        });

        mSmartRefreshView = findViewById(R.id.app_service_refresh_view);
        // Results are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 4);
        mSmartRefreshView.setLayoutManager(manager);
        mAdapter = new AppServiceSearchAdapter();
        mAdapter.setOnItemClickListener(new AppServiceSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, FloorServiceBean.ListData data) {
                ServiceDetailHelper.dealServiceClick(AppServiceSearchActivity.this, getComPositeDisposable(), data.getServiceId(), true);
            }
        });

        mSmartRefreshView.setAdapter(mAdapter);

        //禁止掉下拉刷新
        mSmartRefreshView.setRefreshEnabled(false);
        mSmartRefreshView.setRefreshEnabled(false);

        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // A retry reruns the query with the stored keyword without saving it to history
                // again.
                searchServiceList(searchStr);
            }
        });

    }

    /**
     * Loads saved keywords, swapping a null result for an empty list so the adapter always gets a
     * list; the adapter shares historyList, so clearing it and notifying empties the view. If
     * loading throws, the history stays empty and the clear button is never wired.
     */
    private void getHistoryList() {
        dao = new SearchHistoryDao();
        try {
            historyList = dao.getServiceKeyWordHistories();
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerview_history.setLayoutManager(linearLayoutManager);
            AppFindServiceSearchHistoryAdapter adapter = new AppFindServiceSearchHistoryAdapter(mContext, historyList, new AppFindServiceSearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void itemClick(String keyword) {
                    // Setting the text also fires afterTextChanged, which swaps close for commit
                    // before the search runs.
                    et_search.setText(keyword);
                    searchStr = et_search.getText().toString().trim();
                    //隐藏软键盘
                    closeInputSort();
                    //查询
                    refreshData();
                }
            });
            recyclerview_history.setAdapter(adapter);

            tv_clear_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Stored keywords are deleted before the in-memory list is cleared, so a
                        // failed delete leaves the shown history unchanged.
                        dao.deteleAllServiceKeyWord();
                        historyList.clear();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when some view has focus and is attached to a window, and hides the keyboard for
     * that window's token.
     */
    private void closeInputSort() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }


    /**
     * Switches from history to results, records the keyword with the current time, then searches;
     * a failure while saving skips the search, because both steps share one try block.
     */
    private void refreshData(){
        try{
            ll_history.setVisibility(View.GONE);
            mSmartRefreshView.setVisibility(View.VISIBLE);
            ServiceKeyWord keyWord = new ServiceKeyWord();
            keyWord.setWord(searchStr);
            keyWord.setTime(System.currentTimeMillis());
            dao.addServiceKeyWord(keyWord);
            searchServiceList(searchStr);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void searchServiceList(String keywords) {
        // When offline the refresh view shows its error state and no request is sent; its retry
        // listener calls this method again.
        if (!Utils.isNetworkConnected(mContext)) {
            mSmartRefreshView.showNetError();
            return;
        }

        mSmartRefreshView.showLoading();

        Map<String, Object> mapParam = new HashMap<>();
        // Every query sends the same fixed nodeCode and page "0"; keywords are added only when
        // non-empty.
        mapParam.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        mapParam.put("currentPage", "0");
        if (!TextUtils.isEmpty(keywords)) {
            mapParam.put("keywords", keywords);
        }

        getComPositeDisposable().add(
                BaseModel.instance()
                        .listServiceInfo(mapParam)
                        .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceBean>>() {
                            @Override
                            public void onNext(BaseResponse<FloorServiceBean> floorServiceBeanBaseResponse) {
                                // Results are replaced only for a "200" code with non-null data;
                                // any other reply keeps the earlier results.
                                if (floorServiceBeanBaseResponse != null && "200".equals(floorServiceBeanBaseResponse.getCode())) {
                                    if (floorServiceBeanBaseResponse.getData() != null) {
                                        mAdapter.setContent(floorServiceBeanBaseResponse.getData().getList());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mSmartRefreshView.showNetError();
                            }

                            @Override
                            public void onComplete() {
                                // The loading state is cleared when the stream completes, after
                                // onNext has handled the reply.
                                mSmartRefreshView.hideLoading();
                            }
                        })
        );
    }

}
