/*
 * Tracks a page number, starting at 1, and a page size, 20 unless given, for paged loading.
 * getCurrentPage, setCurrentPage, nextPage and rollBackPage read or change pageNo while holding
 * pageLock.
 */
package com.dornevex.mobileplus.bean;

public class PageOne {
    private Integer pageNo;
    private final Object pageLock = new Object();
    private int pageSize;
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_FIRST_PAGE = 1;
    public PageOne() {
        this.pageNo = DEFAULT_FIRST_PAGE;
        pageSize = DEFAULT_PAGE_SIZE;
    }

    /**
     * A pageSize of 0 falls back to 20; any other value, negative included, is kept as given.
     */
    public PageOne(int pageSize) {
        this.pageNo = DEFAULT_FIRST_PAGE;
        if (pageSize != 0)
            this.pageSize = pageSize;
        else
            this.pageSize = DEFAULT_PAGE_SIZE;

    }

    /**
     * pageNo is an Integer, so setPageNo(null) is accepted, after which getCurrentPage, nextPage,
     * rollBackPage and isFirstPage throw NullPointerException on unboxing.
     */
    public Integer getPageNo() {
        return this.pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirstPage() {
        this.pageNo = 1;
    }

    public int getCurrentPage() {
        synchronized (pageLock) {
            return this.pageNo;
        }
    }

    public void setCurrentPage(int currentPage) {
        synchronized (pageLock) {
            this.pageNo = currentPage;
        }
    }

    /**
     * The read and increment run under pageLock, so two threads calling this together advance the
     * page by two, e.g. 3 to 5.
     */
    public void nextPage() {
        synchronized (pageLock) {
            this.pageNo = this.pageNo + 1;
        }
    }

    /**
     * Never goes below 1: 3 becomes 2, but 1 stays 1.
     */
    public void rollBackPage() {
        synchronized (pageLock) {
            if (this.pageNo > 1)
                this.pageNo = this.pageNo - 1;
        }
    }

    /**
     * Compares by value after unboxing, so it is true whenever pageNo is 1.
     */
    public boolean isFirstPage() {
        return this.pageNo == DEFAULT_FIRST_PAGE;
    }
}
