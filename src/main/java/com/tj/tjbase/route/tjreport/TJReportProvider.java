package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/** Entry point of the report (举报) module. */
public interface TJReportProvider extends IBaseProvider {

    void launchReportActivity(Context context, String title, int contentId, int contentType);
}
