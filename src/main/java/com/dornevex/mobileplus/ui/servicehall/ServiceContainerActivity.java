/*
 * A host screen that shows a single fragment chosen by a Column passed in the start intent.
 * newInstance packs the column under "COLUMN_BEAN". initEventAndData reads it back, sets the
 * toolbar title to its name and swaps in one of three list fragments according to the column id.
 * The back arrow closes the screen.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.shiting.ShiTingListFragment;
import com.dornevex.mobileplus.ui.shiting.ShiTingListTvFragment;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoListFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class ServiceContainerActivity extends JBaseActivity {
    private WrapToolbar mWrapToolbar;
    private FrameLayout mFlContainer;

    /**
     * Column is put as a Serializable extra, which initEventAndData reads back with
     * getSerializableExtra.
     */
    public static void newInstance(Context context, Column column) {
        Intent intent = new Intent(context, ServiceContainerActivity.class);
        intent.putExtra("COLUMN_BEAN", column);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mFlContainer = findViewById(R.id.fl_container);

        // This is null when the activity is started without the extra; then no title is set and no
        // fragment is added.
        Column column = (Column) getIntent().getSerializableExtra("COLUMN_BEAN");

        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // The toolbar's left image only closes this activity.
                finish();
            }
        });
        if (column != null) {
            String columnName = column.getName();
            mWrapToolbar.setMainTitle(columnName);
            // Only ids 1709, 1719 and 18 load a fragment. Any other id still sets the title but
            // leaves the container empty.
            if (column.getId() == 1709) {
                replaceFragment(ShiTingListTvFragment.newInstance(1709));
            } else if (column.getId() == 1719) {
                replaceFragment(ShiTingListFragment.newInstance(1719));
            } else if (column.getId() == 18) {
                replaceFragment(new ShortVideoListFragment());
            }
        }
    }

    /**
     * replace() removes any fragment already in fl_container before adding the new one; a null
     * fragment is ignored.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, fragment)
                    .commit();
        }

    }

    @Override
    protected int getLayout() {
        // This layout must contain wrapToolbar and fl_container, which initEventAndData looks up.
        return R.layout.activity_service_container;
    }
}
