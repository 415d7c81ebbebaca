package com.dornevex.mobileplus.ui.weibo;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.pager.ReadNewsPagerFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 微博: the Weibo page of one of the official accounts (extra "type": 3 or 4, home columns 14 and
 * 11). Its address is in the other-URL registry under URL_ID_BASE + type.
 */
public class SinaWeiboActivity extends JBaseActivity {

    /** Registry ids 33 and 34 hold the two accounts' pages. */
    public static final int URL_ID_BASE = 30;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_container;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("微博");
        toolbar.setLeftImgClickListenter(this::finish);
        int type = getIntent().getIntExtra("type", 4);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ReadNewsPagerFragment.newInstance(URL_ID_BASE + type)).commit();
    }
}
