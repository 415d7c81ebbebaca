package com.tj.tjbase.bean;

/**
 * Paging state in which pages count from 0 (see PageOne in the app for the 1-based variant).
 */
public class Page {
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_FIRST_PAGE = 0;

    private int pageNo = DEFAULT_FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public Page() {
    }

    /** A page size of 0 or less falls back to the default. */
    public Page(int pageSize) {
        this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
    }

    public synchronized int getPageNo() {
        return pageNo;
    }

    public synchronized void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Same counter as pageNo. */
    public synchronized int getCurrentPage() {
        return pageNo;
    }

    public synchronized void setCurrentPage(int currentPage) {
        this.pageNo = currentPage;
    }

    public synchronized boolean isFirstPage() {
        return pageNo == DEFAULT_FIRST_PAGE;
    }

    public synchronized void setFirstPage() {
        pageNo = DEFAULT_FIRST_PAGE;
    }

    public synchronized void nextPage() {
        pageNo++;
    }

    /** Undoes nextPage after a failed load; never goes below the first page. */
    public synchronized void rollBackPage() {
        if (pageNo > DEFAULT_FIRST_PAGE) {
            pageNo--;
        }
    }
}
