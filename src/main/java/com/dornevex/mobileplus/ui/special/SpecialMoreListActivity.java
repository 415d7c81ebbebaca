/*
 * Hosts a SpecialListFragment for one column and shows that column's name as the page title.
 * initEventAndData reads a Serializable "column" and an int count id from the intent. It then adds
 * the fragment with an empty special name to the container, and the back button finishes the
 * activity.
 */
package com.dornevex.mobileplus.ui.special;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题更多
 */
public class SpecialMoreListActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_more_column;
    }

    @ViewInject(R.id.title)
    private TextView title;

    private Column column;
    private int countId;
    /**
     * Intent key for the count id. If the extra is missing, the count id defaults to 0.
     */
    public static final String EXTRA_COUNTID = "countID";
    @Override
    protected void initEventAndData() {
        this.column = (Column) getIntent().getSerializableExtra("column");
        this.countId = getIntent().getIntExtra(EXTRA_COUNTID,0);
        // The "column" extra is required, because getName is called on it without a null check.
        title.setText(this.column.getName());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = SpecialListFragment.newInstance(column.getId(),countId,"");
        transaction.add(R.id.more_fragment_container, fragment);

        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Event(R.id.back)
    private void backClick(View v) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video players as well, as the fragment does, when the activity is
        // destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
