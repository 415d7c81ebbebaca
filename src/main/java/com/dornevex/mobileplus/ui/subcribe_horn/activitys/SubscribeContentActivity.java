/*
 * Hosts NewSubcriceFragment in a container screen with a title bar. launch can start it from any
 * context, and initEventAndData sets the title, the right-hand link and the back button, adding
 * the fragment only when the container is empty.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.NewSubcriceFragment;
import com.tj.tjbase.base.JBaseActivity;

/**
 * "我的订阅号": the subscription page NewSubcriceFragment (recommended accounts and their
 * contents); the title bar's right link opens the followed accounts (MySubMediaActivity).
 */
public class SubscribeContentActivity extends JBaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SubscribeContentActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.selfmedia_activity_container;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.selfmedia_title)).setText("我的订阅号");
        TextView right = findViewById(R.id.selfmedia_right);
        right.setText("我的关注");
        right.setOnClickListener(v -> MySubMediaActivity.newInstance(this, -1));
        findViewById(R.id.selfmedia_back).setOnClickListener(v -> finish());
        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // this check keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.selfmedia_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.selfmedia_content, new NewSubcriceFragment())
                    .commit();
        }
    }
}
