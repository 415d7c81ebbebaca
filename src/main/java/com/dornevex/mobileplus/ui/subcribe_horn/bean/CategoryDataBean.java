/*
 * Wraps one list of CategoryBean items; getList returns null when no list was set.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import java.util.List;

/**
 * The self-media categories.
 */
public class CategoryDataBean {
    private List<CategoryBean> list;

    public List<CategoryBean> getList() {
        return list;
    }
}
