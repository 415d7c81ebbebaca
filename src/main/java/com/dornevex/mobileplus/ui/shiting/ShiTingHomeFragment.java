/*
 * Tab page that pairs a sliding tab strip with a ViewPager. When the view is created, it fills the
 * pager's adapter with two fixed columns. Each column carries a name and a content type code.
 */
package com.dornevex.mobileplus.ui.shiting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.shiting.adapter.ShiTingVpAdapter;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShiTingHomeFragment extends BaseFragment {

    private SlidingTabLayout mColumnTabLayout;
    private ViewPager mVpColumn;
    private ShiTingVpAdapter shiTingVpAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shiting, container, false);

        mColumnTabLayout = view.findViewById(R.id.shiting_tab_layout);
        mVpColumn = view.findViewById(R.id.vp_column);
        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        shiTingVpAdapter = new ShiTingVpAdapter(getChildFragmentManager());

        loadData();

        return view;
    }

    /**
     * Builds the column list locally rather than from a request, and its order decides tab order;
     * each name and code goes to the adapter unchanged.
     */
    private void loadData() {
        List<Column> columnList = new ArrayList<>();

        Column shiTingTabColumn = new Column();
        shiTingTabColumn.setName("电视");
        shiTingTabColumn.setContentType(1709);
        columnList.add(shiTingTabColumn);

        Column shiTingTaColumn = new Column();
        shiTingTaColumn.setName("电台");
        shiTingTaColumn.setContentType(1719);
        columnList.add(shiTingTaColumn);

        // The column list is given to the adapter before the adapter is attached, and the tab
        // strip is linked last, because it builds its tabs from the pager's adapter.
        shiTingVpAdapter.setColumnList(columnList);
        mVpColumn.setAdapter(shiTingVpAdapter);
        mColumnTabLayout.setupWithViewPager(mVpColumn);
    }
}
