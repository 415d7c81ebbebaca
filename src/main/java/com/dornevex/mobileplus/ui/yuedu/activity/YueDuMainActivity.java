/*
 * Shows the newspaper reading pager in a plain container screen. The toolbar gets the title 读报 and
 * a back button that closes the screen, and the container is filled with a ReadNewsPagerFragment
 * for the newspaper address id.
 */
package com.dornevex.mobileplus.ui.yuedu.activity;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.pager.ReadNewsPagerFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 阅读: the e-newspaper page on its own screen (home column 8).
 */
public class YueDuMainActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_service_container;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("读报");
        toolbar.setLeftImgClickListenter(this::finish);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ReadNewsPagerFragment.newInstance(ReadNewsPagerFragment.URL_ID_NEWSPAPER)).commit();
    }
}
