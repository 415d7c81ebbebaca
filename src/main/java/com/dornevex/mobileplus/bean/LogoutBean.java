package com.dornevex.mobileplus.bean;

/**
 * 描述:退出登录的接口返回数据
 */
public class LogoutBean {
}
