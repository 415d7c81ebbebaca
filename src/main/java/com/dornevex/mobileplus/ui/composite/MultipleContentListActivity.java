/*
 * Shows the news list of one column, passed as the Serializable extra "column". The title bar
 * takes the column's name, and createPage decides which fragment fills the container. Subclasses
 * override only createPage, so the null check, the back button and the fragment transaction stay
 * shared.
 */
package com.dornevex.mobileplus.ui.composite;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.news.NewsListFragment;

/**
 * The news list of one column (extra "column", a Column) under its name.
 */
public class MultipleContentListActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_more_column;
    }

    @Override
    protected void initEventAndData() {
        Column column = (Column) getIntent().getSerializableExtra("column");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // With no column the screen closes before the title or the fragment is touched, so
        // createPage never receives null.
        if (column == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(column.getName());
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.more_fragment_container, createPage(column)).commitAllowingStateLoss();
    }

    /**
     * The default page is the column's NewsListFragment, by id and name.
     * MultipleColumnListActivity overrides this for columns that have sub-columns.
     */
    protected Fragment createPage(Column column) {
        return NewsListFragment.newInstance(column.getId(), column.getName());
    }
}
