package com.dornevex.mobileplus.ui.bus;

import com.dornevex.mobileplus.ui.bianmin.activity.BianMinMainActivity;

/**
 * 公交出行: the service hall's bus services (those matching "公交"), opened like any service.
 */
public class BusMainActivity extends BianMinMainActivity {

    @Override
    protected String getPageTitle() {
        return "公交出行";
    }

    @Override
    protected String getKeywords() {
        return "公交";
    }
}
