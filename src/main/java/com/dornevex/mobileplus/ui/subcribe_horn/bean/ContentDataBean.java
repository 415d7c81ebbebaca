package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import java.util.List;

/**
 * A page of self-media contents.
 */
public class ContentDataBean {
    private List<ContentBean> list;

    public List<ContentBean> getList() {
        return list;
    }
}
