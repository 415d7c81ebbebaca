/*
 * Hosts two tabs, system messages and push messages, in a ViewPager, and shows an edit/done button
 * only while the first tab is on screen. Tapping that button flips isEdit and posts a
 * MessageTabEvent over EventBus, and UserMessageFragment reacts to it. Events from the fragment
 * come back through onEventMessageThread, which keeps the label in step. The activity registers
 * with EventBus during initEventAndData and unregisters in onDestroy.
 */
package com.dornevex.mobileplus.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.event.MessageTabEvent;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.basic.TabPagerAdapter;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的消息界面
 */
public class UserMessageActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    private TextView userAddressAdd;
    /**
     * Edit mode of the system-message tab. The button reads 完成 while this is true and 编辑 while it
     * is false.
     */
    private boolean isEdit = false;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEventBus();
        userHeaderText.setText("我的消息");
    }

    @Subscribe
    private void initView() {

        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText=  findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        userAddressAdd.setOnClickListener(this);

        tabLayout = findViewById(R.id.user_message_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
        tabList.add("系统消息");
        tabList.add("推送消息");
        // Titles and fragments are added in the same order, so index 0 is the system-message
        // fragment and index 1 is the push fragment.
        fragmentList.add(new UserMessageFragment());
        fragmentList.add(new PushMessageFragment());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),tabList,fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // With the limit set to the number of tabs, both fragments stay alive. Both load their
        // data when the activity opens and keep their state across tab switches.
        viewPager.setOffscreenPageLimit(tabList.size());
        tabLayout.setupWithViewPager(viewPager);
        //根据选择的tab添加按钮(是否显示)
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position==0){
                    userAddressAdd.setVisibility(View.VISIBLE);
                }else {
                    userAddressAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the page on the left, so the button stays visible
                // until the pager has moved fully onto page 1.
                if (position==0){
                    userAddressAdd.setVisibility(View.VISIBLE);
                }else {
                    userAddressAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        if (userAddressAdd!=null){
            userAddressAdd.setText(isEdit?"完成":"编辑");
        }

        // This listener replaces the one set to this earlier, so onClick only ever receives clicks
        // from the back icon.
        userAddressAdd.setOnClickListener(view -> {
            isEdit = !isEdit;
            userAddressAdd.setText(isEdit?"完成":"编辑");
            //发出通知
            EventBus.getDefault().post(new MessageTabEvent(isEdit));
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.userHeaderBackIcon) {
            finish();
        }
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent loginEvent) {
        isEdit = loginEvent.show;
        userAddressAdd.setText(isEdit?"完成":"编辑");
    }

    @Subscribe
    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initEventBus. Without it, EventBus would keep a reference to
        // the finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
