// Stand-in for the JPush SDK (cn.jpush.android.api): no push service; the alias set is only remembered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile String alias;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** The alias last set (stand-in helper for checks). */
    public static String getAlias() {
        return alias;
    }
}
