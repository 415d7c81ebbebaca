/*
 * Intent extra key names for passing WX info into the splash and main screens.
 */
package com.dornevex.mobileplus.ui.basic;

public class StartUpCommon {

    /**
     * 启动页携带微信信息的key
     */
    public static final String WX_INFO_SPLASH_EXTRA = "wx_info_splash_extra";

    /**
     * 主页携带微信信息的key
     */
    public static final String WX_INFO_MAIN_EXTRA = "wx_info_main_extra";

}
