/*
 * Holds two shared string constants for the share feature: an id and an action name.
 */
package com.dornevex.mobileplus.ui.share;

public class Constant {

    // 小程序原始Id
    public static final String XIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID";


    // 分享成功
    public static final String ACTION_SHARA_SUCCESS = "com.shinyv.jingjiang.action.SHARA_SUCCESS";

}
