package com.dornevex.mobileplus.ui.baoliao.activity;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.fragment.NewBaoliaoMainListFragment;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;

/**
 * Tip home screen: hosts NewBaoliaoMainListFragment (channels, lists, publish button) under a
 * back/menu bar. The menu opens the tip dialog (publish, my tips, drafts).
 */
public class NewBaoliaoMainListActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_new_baoliao_main_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.baoliao_main_back).setOnClickListener(v -> finish());
        findViewById(R.id.baoliao_main_menu).setOnClickListener(v -> OpenHandler.openBaoliaoHomeDialog(this));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.baoliao_main_container, new NewBaoliaoMainListFragment()).commit();
    }
}
