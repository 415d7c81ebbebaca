/*
 * Holds one service category: its name, its numeric id and the list of service buttons under it.
 * Getters and setters do no checks, so an unset list stays null and an unset id reads as 0.
 */
package com.dornevex.mobileplus.ui.servicehall.bean;

import java.util.List;

public class AppFindServiceBean {
    private String classifyName;
    private List<AppFindButtonBean> serviceInfoArray;
    private String logoPictureUrl;
    private int classifyId;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }

    public void setServiceInfoArray(List<AppFindButtonBean> serviceInfoArray) {
        this.serviceInfoArray = serviceInfoArray;
    }


    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }
}
