/*
 * Loads one fixed topic's index from the server and shows it as a list of typed rows in a
 * refreshable view. initEventAndData sets up the list, shows the loading state and calls
 * requestData. Pull-to-refresh and the failure retry both call requestData again. A non-empty
 * response goes to parserDataToShow, which turns the header image, flash items, focus banner and
 * child channels into SpecialHomeMultiEntity rows. It then replaces the adapter's list. The
 * subscriber callbacks end the loading and refresh states, or show the failure view.
 */
package com.dornevex.mobileplus.modules;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.modules.adapter.SpecialHomeAdapter;
import com.dornevex.mobileplus.modules.bean.SpecialHomeMultiEntity;
import com.dornevex.mobileplus.modules.bean.SpecialHomeResponseBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialHomeFragment extends JBaseFragment {


    private static final String TAG = "TJLog";
    /**
     * Holds the list together with its loading, refresh and failure states, which requestData's
     * callbacks switch between.
     */
    private SmartRefreshView mRefreshLayout;

    private SpecialHomeAdapter specialHomeAdapter;

    @Override
    protected void initEventAndData() {
        initView();
        // The loading view is shown only on the first load and on retries. Pull-to-refresh uses
        // the refresh header and finishRefreshAndLoadMore instead.
        mRefreshLayout.showLoading();
        requestData();

    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);

        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(layoutManager);
        specialHomeAdapter = new SpecialHomeAdapter();
        mRefreshLayout.setAdapter(specialHomeAdapter);
        // Load more is off, which is why onLoadMore below is empty. The whole topic arrives in one
        // response.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        // A retry after a failure shows the loading view again before re-requesting, the same as
        // the first load.
        mRefreshLayout.setOnReTryListener(() -> {
            mRefreshLayout.showLoading();
            requestData();
        });

    }

    private void requestData() {

        try {
            getComPositeDisposable().add(
                    Observable
                            .create((ObservableEmitter<Map<String, Object>> e) -> {
                                Map<String, Object> params = new HashMap<>();
                                // The channel id is fixed, so every request fetches the same
                                // topic.
                                params.put("channelId", 1756);
                                e.onNext(params);
                                e.onComplete();
                            })
                            .flatMap(map -> BaseModel.instance().getTwoSessionsTopicIndex(map))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String response) {
                                    super.onNext(response);
                                    LogUtil.i("AAA",response);
                                    // An empty body only logs and leaves the current list as it
                                    // is. onComplete still clears the loading and refresh states.
                                    if (!TextUtils.isEmpty(response)) {
                                        parserDataToShow(response);
                                    } else {
                                        Log.d("栏目列表 ：", "返回结果为空");
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Ends both the first-load spinner and any pull-to-refresh
                                    // that started this request.
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.hideLoading();
                                        mRefreshLayout.finishRefreshAndLoadMore();
                                    }


                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    mRefreshLayout.hideLoading();
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefreshAndLoadMore();
                                    }
                                    mRefreshLayout.showDataFailed();

                                }
                            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the response into at most four rows, always in the same order. Each section appears
     * only when its data is present, and null list entries are skipped. For example, channel info,
     * three flash items, an empty focus list and two child channels give rows 1000, 2000 (three
     * contents) and 4000 (two contents). If the bean or its data is null, the list stays empty and
     * setList clears what was shown.
     */
    private void parserDataToShow(String data) {

        List<SpecialHomeMultiEntity> items = new ArrayList<>();
        SpecialHomeResponseBean alLiveInnerBean = JsonParser.parseTwoSessionsTopicIndex(data);

        if(alLiveInnerBean != null){
            SpecialHomeResponseBean.DataBean dataBean = alLiveInnerBean.getData();
            if(dataBean != null){
                SpecialHomeResponseBean.DataBean.ChannelInfoBean channelInfo = dataBean.getChannelInfo(); // 头部的图片
                // The header row is added whenever channelInfo exists, even if its image URL is
                // null or empty.
                if(channelInfo != null){
                    String imageUrl = channelInfo.getImageUrl();
                    SpecialHomeMultiEntity item = new SpecialHomeMultiEntity(1000);
                    item.setHeadUrl(imageUrl);
                    items.add(item);
                }

                List<SpecialHomeResponseBean.DataBean.FlashContentsBean>  flashContents = dataBean.getFlashContents();
                if(flashContents != null && flashContents.size() > 0){
                    // All flash items share a single row, carried as one Content list.
                    SpecialHomeMultiEntity item = new SpecialHomeMultiEntity(2000);
                    List<Content> kxContents = new ArrayList<>();
                    for(int i =0;i<flashContents.size();i++){  // 添加快讯
                        SpecialHomeResponseBean.DataBean.FlashContentsBean flashContentsBean = flashContents.get(i);
                        if(flashContentsBean != null){
                            int contentId = flashContentsBean.getContentId();
                            int contentType = flashContentsBean.getContentType();
                            int kxId = flashContentsBean.getId();
                            String title = flashContentsBean.getContentTitle();
                            Content content = new Content();
                            content.setContentType(contentType);
                            content.setContentId(contentId);
                            content.setId(kxId);
                            content.setTitle(title);
                            kxContents.add(content);
                        }
                    }
                    item.setKxContentList(kxContents);
                    items.add(item);
                }

                List<SpecialHomeResponseBean.DataBean.FocusListBean>  focusList = dataBean.getFocusList();
                if(focusList != null && focusList.size() > 0){
                    SpecialHomeMultiEntity item = new SpecialHomeMultiEntity(3000);
                    List<Content> contents = new ArrayList<>();
                    for(int i =0;i<focusList.size();i++){
                        SpecialHomeResponseBean.DataBean.FocusListBean focusListBean = focusList.get(i);
                        if(focusListBean != null){
                            int contentType = focusListBean.getContentType();
                            int contentId = focusListBean.getContentId();
                            int id = focusListBean.getId();
                            String title = focusListBean.getTitle();
                            List<SpecialHomeResponseBean.DataBean.FocusListBean.ImgListBean> imgList = focusListBean.getImgList();
                            // Only the first image is kept. A focus item with no images gets an
                            // empty URL rather than null.
                            String imgUrl = "";
                            if(imgList != null && imgList.size() > 0 ){
                                imgUrl = imgList.get(0).getUrl();
                            }
                            Content content = new Content();
                            content.setContentType(contentType);
                            content.setTitle(title);
                            content.setImgUrl(imgUrl);
                            content.setId(id);
                            content.setContentId(contentId);
                            contents.add(content);
                        }
                    }
                    item.setBannerContentList(contents);
                    items.add(item);
                }

                List<SpecialHomeResponseBean.DataBean.ChildChannelsBean> childChannels = dataBean.getChildChannels();  // 其他栏目
                if(childChannels != null && childChannels.size() > 0 ){
                    SpecialHomeMultiEntity item = new SpecialHomeMultiEntity(4000);
                    List<Content> items1 = new ArrayList<>();
                    for(int j = 0;j<childChannels.size();j++){
                        SpecialHomeResponseBean.DataBean.ChildChannelsBean childChannelsBean = childChannels.get(j);
                        if(childChannelsBean != null){
                            int columnId = childChannelsBean.getColumnId();
                            int isSuperContent = childChannelsBean.getContentType();
                            String columnName = childChannelsBean.getColumnName();
                            String imgUrl = childChannelsBean.getImageUrl();
                            Content content = new Content();
                            // The column id fills both contentId and id, and fromFlag is set to 1
                            // on every child-channel entry.
                            content.setContentId(columnId);
                            content.setId(columnId);
                            content.setFromFlag(1);
                            content.setContentType(isSuperContent);
                            content.setTitle(columnName);
                            content.setImgUrl(imgUrl);
                            items1.add(content);
                        }
                    }
                    item.setTwoContentList(items1);
                    items.add(item);
                }

            }

        }

        // Replaces the adapter's whole list on every successful parse, so a refresh never
        // duplicates rows.
        specialHomeAdapter.setList(items);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_home;
    }
}
