package com.dornevex.mobileplus.ui.shiting.bean;

import java.util.List;

/**
 * Gson model of one page of programme video materials.
 */
public class ProgramVideoMaterialPageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ProgramVideoMaterialPageListBean> list;

        public List<ProgramVideoMaterialPageListBean> getList() {
            return list;
        }
    }
}
