/*
 * Builds the service hall screen as a vertical stack of section views inside a pull-to-refresh
 * scroll container. loadDate zips three requests (service categories, self-media content and
 * customization data), and when all three have emitted, onNext builds a new viewList in a fixed
 * order: banner, category grid, marquee, featured services, media and recent-use history. It then
 * swaps that list into rootView. Section views are created once and reused across reloads, with
 * only their data reset. Reloads come from pull-to-refresh, retry, an EventBus message with code
 * 1001, and login or logout events, while clicks inside sections return through the
 * AppFindServiceDetailInterface callbacks.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.FloorServiceDetailBean;
import com.dornevex.mobileplus.bean.RecentUseServiceDBean;
import com.dornevex.mobileplus.bean.ZipResponseObservableData;
import com.dornevex.mobileplus.db.RecentUseServiceDao;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceBean;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.dornevex.mobileplus.utils.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.SmartRefreshViewWithNestedScrollView;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.ex.DbException;

/**
 * 描述:服务ui
 */
public class AppServiceHomeFragment extends JBaseFragment implements AppFindServiceDetailInterface{

    /**
     * Switches between loading, network-error and content states; its content is the rootView
     * built in initView.
     */
    private SmartRefreshViewWithNestedScrollView mSmartRefreshView;
    //首个banner
    private FirstlyServiceBannerLayout firstlyServiceBannerLayout;
    //第二个服务分类
    private SecondlyServiceLayout topServiceLayout;
    //第三个公告
    private ThirdlyServiceMargueeLayout thirdlyServiceMargueeLayout;
    //第四个特色业务
    private FourlyServiceSafeguardLayout fourlyServiceMargueeLayout;
    //第5个自媒体
    private FivelyServiceMediaLayout fivelyServiceMediaLayout;
    //第6个历史
    private UseServiceHistoryLayout useServiceHistoryLayout;
    public static AppServiceHomeFragment newInstance() {
        return new AppServiceHomeFragment();
    }
    /**
     * Vertical container for every section; it is emptied and refilled at the end of each
     * successful load.
     */
    private LinearLayout rootView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_app_service_home_layout;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * initView runs first, so the first request is already under way when the login-state observer
     * is attached.
     */
    @Override
    protected void initEventAndData() {
        initView();
        eventBus();
    }

    private void initView(){

        mSmartRefreshView = (SmartRefreshViewWithNestedScrollView)findViewById(R.id.app_service_refresh_view);

        // The content container is created in code rather than inflated, then handed to the
        // refresh view as its root.
        rootView = new LinearLayout(getLifecycleActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);
        mSmartRefreshView.setRootView(rootView);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshViewWithNestedScrollView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDate();
            }
        });

        mSmartRefreshView.setOnReTryListener(new SmartRefreshViewWithNestedScrollView.OnReTryListener() {
            @Override
            public void onRetry() {
                // A retry starts from the error state, so the loading state is shown again before
                // the request.
                mSmartRefreshView.showLoading();
                loadDate();
            }
        });
        // The loading state stays until onNext calls hideLoading or onError replaces it with the
        // network-error state.
        mSmartRefreshView.showLoading();

        //请求数据
        loadDate();

        mSmartRefreshView.getNestedScrollView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The sign of the difference picks the direction: scrollY 300 from 280 gives 20,
                // which calls initExpand, while 280 from 300 gives -20, which calls initReduce; an
                // offset of zero is treated as upward.
                int yOffset = scrollY - oldScrollY;
                Log.e("~~~","Offset=="+yOffset);
                if (yOffset >= 0) //手指上滑，向上滚动
                {
                    MainActivity.initExpand();
                } else {      //手指下滑，向下滚动
                    MainActivity.initReduce();
                }


            }
        });
    }

    /**
     * Replaced with a new list at the start of every loadDate call and filled by that load's
     * onNext.
     */
    List<View> viewList;
    private void loadDate() {

        viewList = new ArrayList<>();

        Map<String,Object> params = new HashMap<>();
        // memberId is sent only for a logged-in user; otherwise the category request carries no
        // parameters.
        if(User.getInstance().isLogined()){
            params.put("memberId",User.getInstance().getUserId());
        }
        Observable<BaseResponse<List<AppFindServiceBean>>> observable1 = BaseModel.instance().getServiceHomeInfo(params);

        //自媒体
        Map<String,Object> params2 = new HashMap<>();
        // The same params2 map is passed to both the self-media request and the customization
        // request.
        params2.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
        Observable<String> observable2 = BaseModel.instance().getSelfMediaAndContentByService(params2);
        //客户化信息集合
        Observable<String> observable3 = BaseModel.instance().getCustomizationService(params2);
        // zip combines the first emission of each of the three requests into one object, so
        // nothing is rebuilt until all three have answered, and a failure in any of them goes to
        // onError.
        Observable<ZipResponseObservableData> collectObservable =
                Observable.zip(observable1, observable2, observable3,
                (baseResponse, s, customizationString) -> new ZipResponseObservableData(baseResponse,
                                s, customizationString));

        // The subscription is held in the fragment's composite disposable, so its lifetime follows
        // that container.
        getComPositeDisposable().add(collectObservable.subscribeWith(
                        new CommonObserverSubscriber<ZipResponseObservableData>(){

                @Override
                public void onNext(ZipResponseObservableData zipResponse) {
                    super.onNext(zipResponse);

                    //第一个
                    BaseResponse<List<AppFindServiceBean>> baseResponse = zipResponse.getBaseResponse();
                    if(baseResponse!=null){
                        // The code is compared as the string "200"; any other code skips the
                        // banner and category grid, but the later sections are still built.
                        if("200".equals(baseResponse.getCode())){

                            // voList is refilled before manageData, which edits it in place by
                            // removing the banner entry and adding buttons; the grid receives that
                            // edited list.
                            voList.clear();
                            voList.addAll(baseResponse.getData());
                            //处理数据
                            manageData(viewList);
                            // If voList was non-empty before manageData, it is still non-empty
                            // afterwards, because an edit-subscription category is inserted when
                            // none exists; an empty server list skips the grid.
                            if(voList!=null&&voList.size()>0) {
                                //添加第二个
                                if (topServiceLayout == null) {
                                    topServiceLayout = new SecondlyServiceLayout(getLifecycleActivity(), AppServiceHomeFragment.this);
                                }

                                topServiceLayout.setData(voList);
                                viewList.add(topServiceLayout);
                            }
                        }
                    }

                    //第三个跑马灯
                    String mediaAndContentByService = zipResponse.getMediaAndContentByService();
                    // The marquee is added only when the parsed content list has at least one
                    // item.
                    List<Content> data = JsonParser.getColumnHomePageData2(mediaAndContentByService,"");
                    if(data!=null&&data.size()>0){

                        if(thirdlyServiceMargueeLayout==null){
                            thirdlyServiceMargueeLayout = new ThirdlyServiceMargueeLayout(getLifecycleActivity());
                        }

                        thirdlyServiceMargueeLayout.setData(data,AppServiceHomeFragment.this);

                        viewList.add(thirdlyServiceMargueeLayout);
                    }

                    //第四个
                    String customizationString = zipResponse.getCustomizationString();

                    //拼装第四个的数据
                    try {
                        // Concatenates the three keyed arrays in the order safeguard, elder, life;
                        // for example, 2, 0 and 3 items give a list of 5 with the safeguard items
                        // first.
                        List<FloorServiceDetailBean> allDataResult = new ArrayList<>();
                        JSONObject jsonObject = JsonParser.filterData(customizationString);
                        String safeguard = jsonObject.getString("safeguard");
                        List<FloorServiceDetailBean> safeguardList = new Gson().fromJson(safeguard, new TypeToken<List<FloorServiceDetailBean>>(){}.getType());

                        String elder = jsonObject.getString("elder");
                        List<FloorServiceDetailBean> elderList = new Gson().fromJson(elder, new TypeToken<List<FloorServiceDetailBean>>(){}.getType());

                        String life = jsonObject.getString("life");
                        List<FloorServiceDetailBean> lifeList = new Gson().fromJson(life, new TypeToken<List<FloorServiceDetailBean>>(){}.getType());

                        // Null or empty arrays are skipped, so the section appears only if at
                        // least one key yields items.
                        if(safeguardList!=null&&safeguardList.size()>0){
                            allDataResult.addAll(safeguardList);
                        }
                        if(elderList!=null&&elderList.size()>0){
                            allDataResult.addAll(elderList);
                        }
                        if(lifeList!=null&&lifeList.size()>0){
                            allDataResult.addAll(lifeList);
                        }

                        if(allDataResult.size()>0) {

                            if (fourlyServiceMargueeLayout == null) {
                                fourlyServiceMargueeLayout = new FourlyServiceSafeguardLayout(getLifecycleActivity());
                            }

                            fourlyServiceMargueeLayout.setData(allDataResult, AppServiceHomeFragment.this);

                            viewList.add(fourlyServiceMargueeLayout);
                        }

                    } catch (JSONException e) {
                        // A JSONException is wrapped and rethrown, so onNext stops here and the
                        // later sections, the view swap and hideLoading are not reached.
                        throw new RuntimeException(e);
                    }

                    //第五个
                    try {
                        // Parses the same media response used by the marquee again, this time
                        // reading selfMediaList and total.
                        JSONObject jsonObject = JsonParser.filterData(mediaAndContentByService);
                        String selfMediaList = jsonObject.getString("selfMediaList");
                        // total is passed to the layout separately from the list, so it need not
                        // equal the list size.
                        int voiceTotal = jsonObject.getInt("total");
                        List<MediaDetialsDataBean> dataBeans = new Gson().fromJson(selfMediaList, new TypeToken<List<MediaDetialsDataBean>>(){}.getType());

                        if(dataBeans!=null&&dataBeans.size()>0) {

                            if (fivelyServiceMediaLayout == null) {
                                fivelyServiceMediaLayout = new FivelyServiceMediaLayout(getLifecycleActivity());
                            }

                            fivelyServiceMediaLayout.setData(voiceTotal,dataBeans);

                            viewList.add(fivelyServiceMediaLayout);
                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }



                    //第六个，最近使用
                    try {
                        // Recent-use history is read from the local database rather than from the
                        // zipped responses.
                        List<RecentUseServiceDBean> datas = RecentUseServiceDao.getInstance().getHistories();
                        if(useServiceHistoryLayout==null){
                            useServiceHistoryLayout = new UseServiceHistoryLayout(getLifecycleActivity(), AppServiceHomeFragment.this);
                        }
                        if(datas!=null&&datas.size()>0){
                            useServiceHistoryLayout.setData(datas);
                        }
                        // Unlike the other sections, the history layout is always added; with no
                        // records setData is skipped, so the layout keeps whatever data it had
                        // before.
                        viewList.add(useServiceHistoryLayout);

                    } catch (DbException e) {
                        throw new RuntimeException(e);
                    }



                    // Because the history layout is always added, the list is non-empty whenever
                    // this point is reached, so the old sections are always replaced.
                    if (viewList != null) {
                        if (viewList.size() > 0) {

                            // Clearing first lets the reused section instances be added again in
                            // the new order without keeping stale sections.
                            rootView.removeAllViews();
                            for(View view : viewList){
                                rootView.removeView(view);
                                rootView.addView(view);
                            }
                        }
                    }

                    // Content is shown only after every section has been placed.
                    mSmartRefreshView.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failure in any of the three requests shows the error view, whose retry
                    // listener starts loadDate again.
                    mSmartRefreshView.showNetError();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Ends the pull-to-refresh and load-more indicators once the zipped stream
                    // completes.
                    mSmartRefreshView.finishRefreshAndLoadMore();
                }
            }));

    }
    @Override
    public void onResume() {
        super.onResume();

        // The history layout exists only after a load reached the history step; from then on, each
        // resume rereads the database so newly used services appear.
        if(useServiceHistoryLayout!=null){
            try {
               List<RecentUseServiceDBean> datas = RecentUseServiceDao.getInstance().getHistories();
                if(datas!=null&&datas.size()>0){
                    useServiceHistoryLayout.setData(datas);
                }
            } catch (DbException e) {
                throw new RuntimeException(e);
            }
        }


    }

    /**
     * Category list from the server, edited in place by manageData before it is handed to the
     * grid.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();

    /**
     * Example: ids [-1, 5, -2, 7] become [-1, 5, 7]. The -2 entry feeds the banner, 5 and 7 each
     * get a trailing "更多" button, and since the first id is -1, the "编辑订阅" button is appended to
     * that category. For [3, 4], both get "更多", no -1 is found, and a new -1 category holding only
     * "编辑订阅" is inserted, giving [-1, 3, 4].
     */
    private void manageData(List<View> viewList) {

        if(voList!=null&&voList.size()!=0){
            AppFindServiceBean topData = null;

            for(int i = 0; i < voList.size();i++){
                // An entry with classifyId -2 is taken out of voList so it is not drawn as a grid
                // category.
                if (voList.get(i).getClassifyId()==-2){
                    topData = voList.remove(i);
                }
            }

            //头部轮播，服务bannner
            if(firstlyServiceBannerLayout==null){
                // The banner layout is created even without a banner entry but is added only when
                // topData was found; since manageData runs before the grid is added, the banner
                // comes first.
                firstlyServiceBannerLayout = new FirstlyServiceBannerLayout(getLifecycleActivity(),AppServiceHomeFragment.this);
            }

            if(topData!=null){
                firstlyServiceBannerLayout.setData(topData.getServiceInfoArray());
                viewList.add(firstlyServiceBannerLayout);
            }

            //处理没有更多字段的
            for(AppFindServiceBean voBean : voList){
                int classifyId = voBean.getClassifyId();
                // Only categories other than -1, -2 and -3 get the "更多" button, appended after
                // their services; a null service list is replaced with a new one so the button has
                // somewhere to go.
                if(classifyId!=-1&&classifyId!=-2&&classifyId!=-3){
                    List<AppFindButtonBean> voBeanList  = voBean.getServiceInfoArray();
                    if(voBeanList==null){
                        voBeanList = new ArrayList<>();
                        voBean.setServiceInfoArray(voBeanList);
                    }
                    AppFindButtonBean moreButtonBean = new AppFindButtonBean();
                    moreButtonBean.setName("更多");
                    moreButtonBean.setMore(true);
                    voBeanList.add(moreButtonBean);

                }
            }

            //查找到编辑类型的索引
            int editIndex = -1;

            // The emptiness check covers a list whose only entry was the banner; an id of -1 at
            // index 0 sets editIndex to 0 without a search.
            int hotClassifyId = voList.isEmpty() ? 0 : voList.get(0).getClassifyId();
            if(hotClassifyId!=-1){
                //没有热门
                int length = voList.size();
                // Finds the first category with id -1; if none exists, editIndex stays -1.
                for(int i = 0; i < length; i++){
                    int classifyId = voList.get(i).getClassifyId();

                    if(classifyId == -1){
                        editIndex = i;
                        break;
                    }
                }
            }else {
                editIndex = 0;
            }


            // The edit button carries classifyId -1 as well as the more flag. It is appended to an
            // existing -1 category, or, if none exists, placed in a new -1 category at the front
            // of the list.
            if(editIndex>=0){
                List<AppFindButtonBean> serviceInfolist = voList.get(editIndex).getServiceInfoArray();
                if(serviceInfolist==null){
                    serviceInfolist = new ArrayList<>();
                    voList.get(editIndex).setServiceInfoArray(serviceInfolist);
                }
                AppFindButtonBean moreButtonBean = new AppFindButtonBean();
                moreButtonBean.setName("编辑订阅");
                moreButtonBean.setMore(true);
                moreButtonBean.setClassifyId(-1);
                voList.get(editIndex).getServiceInfoArray().add(moreButtonBean);
            }else {
                AppFindServiceBean editServiceData = new AppFindServiceBean();
                editServiceData.setClassifyId(-1);
                List<AppFindButtonBean> tempList = new ArrayList<>();
                AppFindButtonBean moreButtonBean = new AppFindButtonBean();
                moreButtonBean.setName("编辑订阅");
                moreButtonBean.setMore(true);
                moreButtonBean.setClassifyId(-1);
                tempList.add(moreButtonBean);

                editServiceData.setServiceInfoArray(tempList);

                voList.add(0,editServiceData);
            }

        }
    }

    /**
     * Any EventBus message with code 1001 triggers a full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg)
    {
        if(msg!=null){
            if(msg.getCode()==1001){
                loadDate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the fragment receives EventBus
        // messages only while its view exists.
        EventBusUtil.register(this);
        return super.onCreateView( inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void openServiceDetailCallback(int serviceId) {
        // Service clicks are handed to the helper together with the fragment's disposable
        // container, so any request it starts is held there.
        ServiceDetailHelper.dealServiceClick(getLifecycleActivity(),getComPositeDisposable(),serviceId,true);
    }

    @Override
    public void openServiceMore(int classifyId) {
        // The "更多" button opens the full list for its category id.
        AppServiceListActivity.launchAppServiceListActivity(getContext(),classifyId);
    }

    @Override
    public void openServiceEdit() {

        // Editing subscriptions requires login; a logged-out user is sent to the login screen
        // instead.
        if(User.getInstance().isLogined()) {
            startActivity(new Intent(getContext(), AppFindServiceEditListActivity.class));
        }else {
            OpenHandler.openUserLoginActivity(getContext());
        }
    }



    //监测用户的登录和退出操作
    private void eventBus()
    {
        // Observed with the fragment as lifecycle owner; both a successful login and a logout
        // reload the page, since the category request sends memberId only when logged in.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE,UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if(userMessageEvent!=null)
                {
                    if(userMessageEvent.getLoginState()== UserMessageEvent.REFRESH_USER_LOGIN_SUC||userMessageEvent.getLoginState()==UserMessageEvent.REFRESH_USER_OUT_LOGIN)
                    {
                        loadDate();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page tracking starts here and ends in onStop under the same string resource, so each
        // visible period is recorded as one page view.
        SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_servicehome));
    }

    @Override
    public void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(getString(R.string.track_servicehome));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
