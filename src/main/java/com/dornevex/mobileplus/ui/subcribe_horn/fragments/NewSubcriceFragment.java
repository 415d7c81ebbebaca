/*
 * Shows a scrolling list of subscribed self-media content under an optional header row of
 * recommended accounts, with pull-to-refresh and load-more. Two independent RxJava requests feed
 * it: one fills mRecommendList and the header view holder, the other fills mContentList through a
 * helper and then decides whether to attach the header. Both requests are added to the fragment's
 * composite disposable. The shared Page object moves forward on load-more, resets on refresh, and
 * rolls back when a content request fails. Tapping a row converts it into a Content and opens it;
 * tapping a recommendation opens that account's detail screen.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseFragment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.listener.EmptyViewClickListener;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.HeaderAndFooterWrapper;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.subcribe_horn.viewHolder.RecommendMediaSubViewHolder;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSubcriceFragment extends MvpBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<ContentBean> mContentList = new ArrayList<>();
    private MediaContentListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shared paging cursor. Refresh, getDataForNet and empty-view retry reset it, load-more
     * advances it, and a failed content request rolls it back, so its value decides which page the
     * next content request asks for.
     */
    private Page page = new Page();
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * Inflated once in initEvent and then attached to or detached from the wrapper after each
     * content response.
     */
    private View headerView = null;//推荐自媒体的视图
    /**
     * Holds the recommended accounts plus one appended "更多" entry with id -1, and is cleared on
     * every recommendation response; click positions from the header view holder index into this
     * list.
     */
    private List<MeidaListBean> mRecommendList = new ArrayList<MeidaListBean>();
    private RecommendMediaSubViewHolder topMediaSubViewHolder;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_subscribe_horn;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MediaContentListAdapter(getComPositeDisposable(),getLifecycleActivity(),mContentList);
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        // The content adapter is wrapped so a header view can be placed above its rows; the
        // wrapper, not the inner adapter, is what the RecyclerView shows.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, getContext());
        mRecyclerView.setAdapter(headerAndFooterWrapper);

        // Inflated with a null parent because the wrapper, not a container, decides where the view
        // is placed.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_media_top_recommend_sub_list, null);
        topMediaSubViewHolder = new RecommendMediaSubViewHolder(getContext(),headerView);


        topMediaSubViewHolder.setOnItemClickListener(new RecommendMediaSubViewHolder.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MeidaListBean meidaListBean= mRecommendList.get(position);
                if(meidaListBean!=null){
                    OpenHandler.openMediaDetail(getContext(),meidaListBean.getId());
                }
            }

            @Override
            public void ontoSubMoreClick(View view) {
                startActivity(new Intent(getContext(), MediaCategoryActivity.class));

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets paging and reloads both the header and the content, while
                // load-more below reloads only content.
                page.setFirstPage();
                getListAllSelfMediaRecommend();//刷新头部
                listMySubscribeContent();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this request fails, onError calls rollBackPage so the next load-more asks for
                // the same page again.
                page.nextPage();
                listMySubscribeContent();
            }
        });
        // Only the header data is requested here; the content list is loaded through
        // getDataForNet.
        getListAllSelfMediaRecommend();
    }

    /**
     * 获取推荐自媒体
     */
    private void getListAllSelfMediaRecommend() {

        // The request map is built inside create, so the user id and device id are read when the
        // stream is subscribed rather than when it is declared.
        getComPositeDisposable().add(io.reactivex.Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("userId", User.getInstance().getUserId());
            requestMap.put("deviceId", DeviceUtils.getAndroidID());
            requestMap.put("redisRandomMenber", 6);
            emitter.onNext(requestMap);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends BaseOldResponse<MediaListDataBean>>>() {
            @Override
            public ObservableSource<? extends BaseOldResponse<MediaListDataBean>> apply(
                    Map<String, Object> map) throws Exception {
                return BaseModel.instance().listAllSelfMediaRecommend(map);
            }
        }).compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        super.onNext(mediaListDataBean);
                        List<MeidaListBean> recommendList = mediaListDataBean.getList();
                        // Clearing first means that an empty or null response leaves
                        // mRecommendList empty, which the next content response treats as "no
                        // header". In that case the view holder is not given new data. For
                        // example, 3 returned accounts become 4 entries, with "更多" last.
                        mRecommendList.clear();
                        if (recommendList != null && recommendList.size() > 0) {
                            mRecommendList.addAll(recommendList);
                            MeidaListBean meidaListBean = new MeidaListBean();
                            meidaListBean.setName("更多");
                            meidaListBean.setId(-1);
                            mRecommendList.add(meidaListBean);

                            if (topMediaSubViewHolder!=null){
                                topMediaSubViewHolder.setup(mRecommendList);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {
        // Always restarts from the first page, whatever isRefresh says.
        page.setFirstPage();
        listMySubscribeContent();
    }

    /**
     * 获取我的订阅列表数据
     */
    private void listMySubscribeContent() {

        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(precedenceMap -> BaseModel.instance().findSelfMediaContentRecommend1(precedenceMap))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<ContentDataBean>(){
                    @Override
                    public void onNext(ContentDataBean data) {
                        List<ContentBean> list = data.getList();
                        // The helper receives the page, the new rows and the backing list that the
                        // adapter also reads, so mContentList is updated through this call.
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter,list,mContentList);

                        // The header is shown only if recommendations have already arrived when
                        // content arrives, so a recommendation response that comes later is not
                        // reflected until the next content load.
                        if(mRecommendList!=null&&mRecommendList.size()>0){
                            headerAndFooterWrapper.addHeaderView(headerView);
                        }else{

                            headerAndFooterWrapper.removeHeaderView(headerView);
                        }
                        // The wrapper is notified rather than the inner adapter because adding or
                        // removing the header shifts every row position.
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Undoes the page advance made for this request so that a retry does not
                        // skip a page.
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(),mRefreshLayout);
                    }
                    @Override
                    public void onComplete() {
                        // In RxJava, onComplete does not run after onError, so the empty-state
                        // view is updated only after a successful response; it reflects whether
                        // mContentList is empty.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                /*****点击空数据提示界面后重新加载******/
                                page.setFirstPage();
                                // Retrying from the empty-state view reloads only content,
                                // starting again from the first page, and does not refetch
                                // recommendations.
                                listMySubscribeContent();
                            }
                        });
                    }
                }));
    }

    @Override
    public void ShowNoData() {

    }

    /**
     * Maps a tapped row back to mContentList by position and builds a Content carrying the fields
     * needed to open it as self-media content.
     */
    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ContentBean contentBean = mContentList.get(position);
            if(contentBean!=null){
                Content content = new Content();
                content.setContentType(contentBean.getContentType());
                content.setId(contentBean.getId());
                content.setContentId(contentBean.getContentId());
                content.setTitle(contentBean.getTitle());
                content.setIsSpecialContent(2);//2表示来自于自媒体
                // Marks the opened content as coming from the media source, alongside
                // isSpecialContent 2.
                content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
                content.setContent_type(contentBean.getContent_type());
                content.setKeyWord(contentBean.getKeyword());
                content.setIsOriginal(contentBean.getIs_original());
                OpenHandler.openContent(getContext(),content);
            }
        }
    };

}
