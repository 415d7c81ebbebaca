package com.tj.huodong.bean;

/**
 * Theme data carried by AppThemeEvent. No receiver reads its members yet.
 */
public class AppThemeDataBean {
}
