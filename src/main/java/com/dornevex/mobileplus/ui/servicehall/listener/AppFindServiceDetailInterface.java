package com.dornevex.mobileplus.ui.servicehall.listener;

/**
 * 描述 点击服务详情方法
 */
public interface AppFindServiceDetailInterface {

    //点击banner详情
    void openServiceDetailCallback(int serviceId);

    //点击更多时的回调
    void openServiceMore(int type);

    //编辑我的应用
    void openServiceEdit();
}
