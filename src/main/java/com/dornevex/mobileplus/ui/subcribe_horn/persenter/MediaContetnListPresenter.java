/*
 * Keeps a Page cursor and a copy of the shown items, and turns each getData or getMoreData call
 * into one getSelfContentList request. getData resets the cursor and replaces the view's list;
 * getMoreData advances it and appends. On a failed response or error, a load-more undoes its page
 * step, and a refresh hands the view its current items back.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.persenter;

import com.dornevex.mobileplus.base.IBasePresenter;
import com.dornevex.mobileplus.net.AppRetrofitProxy;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the contents of one content category of a self-media account (getSelfContentList by
 * frechannelId and contentCategoryId), page by page, into a MediaContentListFragment.
 */
public class MediaContetnListPresenter implements IBasePresenter {

    private final String mediaId;
    private final String categoryId;
    private final MediaContentListFragment mView;
    /**
     * Cursor shared by both load paths; each public call moves it before load reads the page
     * number.
     */
    private final Page page = new Page();
    /** What the view shows, so a failed refresh can hand it back unchanged. */
    private final List<ContentBean> shown = new ArrayList<>();

    public MediaContetnListPresenter(String mediaId, String categoryId, MediaContentListFragment view) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Restarts from the first page before the request reads the page number.
        page.setFirstPage();
        load(true);
    }

    @Override
    public void getMoreData() {
        // Advanced before the request; an empty page or a failure rolls it back.
        page.nextPage();
        load(false);
    }

    private void load(boolean first) {
        // Added to the view's composite, so the request can be disposed with the view's other
        // subscriptions.
        mView.getComPositeDisposable().add(AppRetrofitProxy.getBaseApi()
                .getSelfContentList(mediaId, categoryId, page.getPageNo(), page.getPageSize())
                .compose(RxSchedulers.<HttpResponse<ContentDataBean>>applyObservableAsync())
                .subscribeWith(new CommonObserverSubscriber<HttpResponse<ContentDataBean>>() {
                    @Override
                    public void onNext(HttpResponse<ContentDataBean> response) {
                        // Any suc other than "1", null included, counts as failure; calling equals
                        // on the literal avoids a null dereference.
                        if (!"1".equals(response.getSuc())) {
                            ToastUtils.showToast(response.getMessage());
                            failed(first);
                            return;
                        }
                        // A missing data object or list becomes an empty list, so the branches
                        // below never see null.
                        List<ContentBean> list = response.getData() == null || response.getData().getList() == null
                                ? new ArrayList<>() : response.getData().getList();
                        if (first) {
                            shown.clear();
                            shown.addAll(list);
                            // The view gets its own copy, so changes it makes to that list do not
                            // touch shown.
                            mView.loadData(new ArrayList<>(list));
                        } else if (list.isEmpty()) {
                            // An empty further page undoes nextPage, so the next load-more asks
                            // for the same page number again.
                            page.rollBackPage();
                        } else {
                            shown.addAll(list);
                            mView.loadMoreData(list);
                        }
                        // A short page ends paging: if the page size were 20, a page of 7 items
                        // triggers NoMoreData, and a full page of 20 does not.
                        if (list.size() < page.getPageSize()) {
                            mView.NoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view's indicators are settled.
                        super.onError(e);
                        failed(first);
                    }
                }));
    }

    /** Ends the refresh / load-more indicator and keeps what is shown. */
    private void failed(boolean first) {
        // A copy of shown goes through loadData; on the first load shown is still empty, so the
        // view gets an empty list.
        if (first) {
            mView.loadData(new ArrayList<>(shown));
        } else {
            // Undoes nextPage, then passes an empty list so the view's load-more finishes with
            // nothing appended.
            page.rollBackPage();
            mView.loadMoreData(new ArrayList<ContentBean>());
        }
    }
}
