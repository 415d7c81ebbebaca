/*
 * xUtils call to the content-integration service: the outer web address of a home column.
 */
package com.dornevex.mobileplus.cisapi;

import com.tj.tjbase.common.Config;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CisApi {

    /**
     * Answers {url} (top level) for the column id.
     */
    public static void getOtherUrl(int id, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(Config.getServerUrl() + "cis/getOtherUrl");
        params.addParameter("id", id);
        x.http().get(params, callback);
    }
}
