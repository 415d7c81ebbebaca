package com.dornevex.mobileplus.ui.shiting.bean;

/**
 * 观众意见类
 */
public class ViewerOpinionBean {
}
