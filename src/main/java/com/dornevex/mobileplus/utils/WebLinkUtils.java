/*
 * Trims leading and trailing whitespace from a web link; a null link throws NullPointerException.
 */
package com.dornevex.mobileplus.utils;

public class WebLinkUtils {
    private final static String MOBILE_PHONE = "mobilePhone";
    private final static String MEMBER_ID = "memberId";


    /**
     * 去除链接首尾的空白
     * @param webLink
     * @return
     */
    public static String setWebLinkWithUser(String webLink) {
        // Only whitespace is removed here; no user parameters are appended to the link.
        return webLink.trim();
    }
}
