package com.dornevex.mobileplus.ui.user;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;

/**
 * 党员缴费: the party-fee page of the service for the member's phone (the Mine tab opens it only
 * for members with a bound phone).
 */
public class DangFeiActivity extends NetUseAgreementActivity {

    @Override
    protected void initEvent() {
        super.initEvent();
        title.setText("党员缴费");
    }

    @Override
    protected String pageUrl() {
        return Config.getServerUrl() + "web/dangfei?mobilePhone=" + User.getInstance().getPhone();
    }
}
