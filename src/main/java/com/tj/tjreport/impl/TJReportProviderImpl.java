package com.tj.tjreport.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dornevex.mobileplus.ui.user.UserFeedbackActivity;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * Routes the report (举报) entry: a report on one item is written on the feedback screen, which
 * names the item and sends its id and content type along with the member's text.
 */
@Route(path = "/provider/tjreport")
public class TJReportProviderImpl implements TJReportProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        intent.putExtra(UserFeedbackActivity.EXTRA_REPORT_TITLE, title);
        intent.putExtra(UserFeedbackActivity.EXTRA_REPORT_ID, contentId);
        intent.putExtra(UserFeedbackActivity.EXTRA_REPORT_TYPE, contentType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
