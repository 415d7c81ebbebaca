package com.tj.tjbase.pagingList;

import java.util.List;

/** A page of rows with the total row count. */
public class CommomResultList<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
