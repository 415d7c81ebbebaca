/*
 * Two-tab screen built from two in-memory Columns that carry only a name; MybaoliaoColumnAdapter
 * turns them into pages, and SlidingTabLayout shows their names.
 */
package com.dornevex.mobileplus.ui.baoliao.activity;

import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.adapter.MybaoliaoColumnAdapter;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * "My tips": two tabs, the tips the user published (with their review state) and the background
 * upload list. Extra "isUp" true opens on the upload list.
 */
public class NewMyBaoliaoActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_new_my_baoliao;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.my_baoliao_back).setOnClickListener(v -> finish());
        List<Column> columns = new ArrayList<>();
        columns.add(column("我的爆料"));
        columns.add(column("上传列表"));
        MybaoliaoColumnAdapter adapter = new MybaoliaoColumnAdapter(getSupportFragmentManager());
        adapter.setContentList(columns);
        ViewPager pager = findViewById(R.id.my_baoliao_pager);
        pager.setAdapter(adapter);
        SlidingTabLayout tabs = findViewById(R.id.my_baoliao_tabs);
        tabs.setupWithViewPager(pager);
        // Index 1 is the second Column added, the upload list; it is selected after the tabs are
        // wired so the strip follows the pager.
        if (getIntent().getBooleanExtra("isUp", false)) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * Only the name is set; every other Column field keeps its default.
     */
    private static Column column(String name) {
        Column column = new Column();
        column.setName(name);
        return column;
    }
}
