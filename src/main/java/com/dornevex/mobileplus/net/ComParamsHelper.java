/*
 * Puts the request parameters most endpoints share into a parameter map.
 */
package com.dornevex.mobileplus.net;

import com.dornevex.mobileplus.common.AppConfigKeep;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.Map;

public class ComParamsHelper {

    /**
     * memberId of the logged-in user; nothing when no one is logged in.
     */
    public static void setMemberId(Map<String, Object> map) {
        User user = User.getInstance();
        if (user.isLogined()) {
            map.put("memberId", user.getUserId());
        }
    }

    /**
     * userId of the logged-in user; nothing when no one is logged in.
     */
    public static void setUserId(Map<String, Object> map) {
        User user = User.getInstance();
        if (user.isLogined()) {
            map.put("userId", user.getUserId());
        }
    }

    public static void setNodeCode(Map<String, Object> map) {
        map.put("nodeCode", AppConfigKeep.getNodeCode());
    }

    public static void setPage(Map<String, Object> map, Page page) {
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
    }
}
