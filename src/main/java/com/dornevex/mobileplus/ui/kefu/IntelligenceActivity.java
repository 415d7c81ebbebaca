/*
 * Serves as a shell screen: getLayout names the layout, and initEventAndData builds the view by
 * making the toolbar's left icon call finish() and placing an IntelligenceFragment into the frame
 * container, which carries all of the screen's content.
 */
package com.dornevex.mobileplus.ui.kefu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.HotBean;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.user.adapter.HotAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceActivity extends BaseActivityByDust implements View.OnClickListener {

    private WrapToolbar wrapToolbar;
    boolean isRefresh = false;
    private SmartRefreshLayout mRefreshLayout;
    private HotAdapter adapter;
    private RecyclerView mRecyclerView;
    List<HotBean.ListBean> mList = new ArrayList<>();
    private List<HotBean.ListBean> mContentList = new ArrayList<>();
    private LinearLayout layout_no_data;
    private User user;
    private Page page;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;


    @Override
    protected void initEventAndData() {
        initView();
    }
    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // The left toolbar icon acts as back; finish() closes this activity and with it the
        // fragment it hosts.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // user holds the shared User instance and page starts as a fresh Page; neither is read
        // again in this class.
        user = User.getInstance();
        page = new Page();

        // replace removes any fragment already in frame_layout before adding the new one, so a
        // repeated call never stacks two fragments; commit schedules the change rather than
        // running it at once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        IntelligenceFragment fragment=new IntelligenceFragment();
        transaction.replace(R.id.frame_layout,fragment);
        transaction.commit();

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_intelligence;
    }

    @Override
    public void onClick(View v) {
    }
}
