/*
 * App-side configuration: the site node the app belongs to.
 */
package com.dornevex.mobileplus.common;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Node;
import com.tj.tjbase.common.ConfigKeep;

public class AppConfigKeep {

    /**
     * The node code sent with most requests (kept by ConfigKeep).
     */
    public static String getNodeCode() {
        return ConfigKeep.getNodeCode();
    }

    /**
     * The current node: its code, named after the app.
     */
    public static Node getNode() {
        return new Node(getNodeCode(), App.getInstance().getString(R.string.app_name));
    }
}
