/*
 * Sets the JPush alias for this app.
 */
package com.dornevex.mobileplus.hepler;

import cn.jpush.android.api.JPushInterface;

import com.dornevex.mobileplus.base.App;

public class JPushHelper {

    public static void setAlias(String alias){

        // 序列号需在 int 范围内
        int sequence = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        // The millisecond clock is non-negative, so the remainder lies in 0..Integer.MAX_VALUE-1
        // and the int cast never wraps.
        JPushInterface.setAlias(App.getInstance(),sequence,alias);
    }

}
