/*
 * Wraps one page of MeidaListBean items; list stays null when unset.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import java.util.List;

/**
 * A page of medias.
 */
public class MediaListDataBean {
    private List<MeidaListBean> list;

    public List<MeidaListBean> getList() {
        return list;
    }
}
