package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import java.util.List;

/**
 * Gson model of the self-media channels found by a search.
 */
public class SearchSelfMediaPersonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MediaSubChannelBean> list;

        public List<MediaSubChannelBean> getList() {
            return list;
        }
    }
}
