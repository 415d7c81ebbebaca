package com.dornevex.mobileplus.ui.subcribe_horn.view;

/**
 * View side of a paged list presenter: the first page (replaces the list), a further page
 * (appended) and the end of the list.
 */
public interface ILoadListView {
    void loadData(Object obj);

    void loadMoreData(Object obj);

    void NoMoreData();
}
