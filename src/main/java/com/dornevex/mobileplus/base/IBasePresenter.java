package com.dornevex.mobileplus.base;

/**
 * Presenter of an MvpBaseFragment list page: first page (or refresh) and next page.
 */
public interface IBasePresenter {

    void getData(boolean isRefresh);

    void getMoreData();
}
