/*
 * Hosts the contribution list fragment under a header titled 我要投稿. The top view is hidden, and the
 * back icon finishes the activity.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.fragment.NewBaoliaoMainListFragment;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;

public class IWantContributeActivity extends BaseActivityByDust{

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    @Override
    protected int getLayout() {
        return R.layout.activity_volunteer_information;
    }

    @Override
    protected void initEventAndData() {
        initView();

        userHeaderText.setText("我要投稿");
        // Replaces the listener set in initView; both versions just finish the activity.
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        NewBaoliaoMainListFragment homeFragment = new NewBaoliaoMainListFragment();
        // The fragment is placed into the fragment_manger container with replace, so it takes the
        // place of any fragment already attached there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_manger, homeFragment).commit();
    }


    private void initView() {
        // initView must run before initEventAndData uses the header views, since they are only
        // looked up here.
        findViewById(R.id.top_view).setVisibility(View.GONE);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);

        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
