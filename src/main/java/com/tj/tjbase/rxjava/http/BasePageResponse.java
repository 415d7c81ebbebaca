package com.tj.tjbase.rxjava.http;

import java.util.List;

/**
 * One page of a list payload: the rows plus the paging figures the server sends with them.
 */
public class BasePageResponse<T> {
    private List<T> list;
    private int total;
    private int pageNo;
    private int pageSize;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
