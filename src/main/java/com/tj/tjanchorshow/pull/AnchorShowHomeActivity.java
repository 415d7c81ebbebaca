/*
 * Hosts a LiveShowHomeFragment narrowed to the logged-in member's own lives, with a toolbar back
 * button that closes the screen.
 */
package com.tj.tjanchorshow.pull;

import com.tj.tjanchorshow.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * "我是主播": the lives of the anchor who is the logged-in member (LiveShowHomeFragment.forAnchor).
 */
public class AnchorShowHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_show_home;
    }

    @Override
    protected void initEventAndData() {
        ((WrapToolbar) findViewById(R.id.wrapToolbar)).setLeftImgClickListenter(this::finish);
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_live_home) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_live_home, LiveShowHomeFragment.forAnchor(User.getInstance().getUserId()))
                    .commit();
        }
    }
}
