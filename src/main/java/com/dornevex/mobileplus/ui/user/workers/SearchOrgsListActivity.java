/*
 * Lets the user search the organizations linked to a mobile phone number and pick one. newInstance
 * passes the phone as an intent extra, and initEventAndData builds the binder adapter, runs the
 * first load and then attaches listeners. Search, clear, pull-to-refresh, load-more and retry each
 * set the shared page and queryWord and then call requestData. requestData sends an encoded query
 * with the page number and merges the parsed OrgsBean list into dataList. Tapping a row posts its
 * org id and name over LiveEventBus and closes the screen.
 */
package com.dornevex.mobileplus.ui.user.workers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.safetyapi.binary.Base64;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class SearchOrgsListActivity extends BaseActivityByDust {


    /**
     * Intent extra key for the phone number, written by newInstance and read in initEventAndData.
     */
    private static final String PARA_PHONE="mobilePhone";


    @ViewInject(R.id.et_search)
    private SearchEditView et_search;

    @ViewInject(R.id.search_commit)
    private TextView search_commit;

    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar wrapToolbar;

    @ViewInject(R.id.refresh_view)
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    /**
     * Current page cursor, shared by every request trigger and read when each request is built.
     */
    private Page page=new Page();

    /**
     * Holds all pages loaded so far and is the list handed to the adapter.
     */
    private List<OrgsBean> dataList=new ArrayList<>();

    private String mobilePhone;

    /**
     * Null until the first search, so the initial request sends only the phone part.
     */
    private String queryWord;

    public static void newInstance(Context context,String mobilePhone){
        Intent startIntent=new Intent(context,SearchOrgsListActivity.class);
        Bundle extra=new Bundle();
        extra.putString(PARA_PHONE,mobilePhone);
        startIntent.putExtras(extra);
        context.startActivity(startIntent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_searchorgslist;
    }

    @Override
    protected void initEventAndData() {
        // Null if the activity was started without newInstance's extra.
        mobilePhone=getIntent().getStringExtra(PARA_PHONE);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mAdapter=new BaseBinderAdapter();
        // Only OrgsBean items have a binder, so the adapter renders rows only for that class.
        mAdapter.addItemBinder(OrgsBean.class,new OrgsBeanListBinder());
        mRefreshLayout.setAdapter(mAdapter);
        // The first load runs before any listener is attached, using whatever page the new Page
        // object starts on.
        requestData();
        onClick();
    }

    private void requestData() {
        // The query is "phone&keyword", sent Base64-encoded
        String ptt=mobilePhone+"&";
        if(!TextUtils.isEmpty(queryWord)){
            ptt+=queryWord;
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        String finalPtt=Base64.encodeBase64String(ptt.getBytes());
        // The page number is read inside the emitter when the observable is subscribed, not when
        // the chain is built.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap();
            map.put("queryWord", finalPtt);
            map.put("pageNo", page.getPageNo());
            emitter.onNext(map);
            emitter.onComplete();

        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) stringObjectMap -> BaseModel.instance().findMemberOrgsPageByMobile(stringObjectMap)).compose(RxSchedulers.<String>handleOtherObservableResult())

               .subscribeWith(new CommonObserverSubscriber<String>(){
                   @Override
                   public void onNext(String s) {
                       super.onNext(s);
                       // A non-success response leaves the list and adapter untouched.
                       if(JsonParser.isSuccess(s)){
                           List<OrgsBean> orgsBeanPagingModels = JsonParser.listOrgsBean(s);
                           // On the first page, a non-empty result replaces the list. An empty
                           // result shows the no-data state and leaves dataList as it was.
                           if(page.isFirstPage()){
                               if(orgsBeanPagingModels!=null&&!orgsBeanPagingModels.isEmpty()) {
                                   dataList.clear();
                                   dataList.addAll(orgsBeanPagingModels);
                                   mRefreshLayout.hideLoading();
                               }else {
                                   mRefreshLayout.showNoData();
                               }
                           }else {
                               // Later pages append; an empty page adds nothing but still hides
                               // the loading view.
                               if(orgsBeanPagingModels!=null&&!orgsBeanPagingModels.isEmpty())
                                   dataList.addAll(orgsBeanPagingModels);
                               mRefreshLayout.hideLoading();
                           }
                           mAdapter.setList(dataList);
                           mAdapter.notifyDataSetChanged();
                       }

                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       // The failure view's retry listener restarts from the first page.
                       mRefreshLayout.showDataFailed();
                   }

                   @Override
                   public void onComplete() {
                       // Under the Rx contract this runs only after a normal finish, never after
                       // onError, so both the refresh and load-more indicators are stopped here.
                       mRefreshLayout.hideLoading();
                       mRefreshLayout.finishRefreshAndLoadMore();

                   }
               }));
    }

    private void onClick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        search_commit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View view){
                // The button trims the field text, while searchAction below uses its string as
                // given.
                queryWord=et_search.getText().trim();
                // Each new query resets to the first page, so its results replace the list instead
                // of appending.
                page.setFirstPage();
                requestData();
            }
        });
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String searchStr) {
                queryWord=searchStr;
                page.setFirstPage();
                requestData();
            }

            @Override
            public void cleanAction() {
                // An empty keyword makes requestData send only the phone and the ampersand.
                queryWord="";
                page.setFirstPage();
                requestData();
            }

            @Override
            public void afterHasTextChanged(String searchStr) {

            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor before requesting, so the response is treated as a later
                // page and appended.
                page.nextPage();
                requestData();
            }

        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's data, which is the list last passed to setList.
                Object data=baseQuickAdapter.getData().get(i);
                if(data instanceof OrgsBean){
                    OrgsBean bean=(OrgsBean)data;
                    if(bean!=null){
                        // Broadcasts the chosen organization's id and name on the REFRESH_STATE
                        // channel and then closes, ending the pick.
                        LiveEventBus.get(WorkersEventMessage.REFRESH_STATE)
                                .post(new WorkersEventMessage(bean.getOrgId(),bean.getOrgName()));
                        finish();
                    }
                }
            }
        });
    }
}
