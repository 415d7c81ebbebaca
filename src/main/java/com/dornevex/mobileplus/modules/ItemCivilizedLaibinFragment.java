/*
 * Displays a two-level column browser in which a horizontal strip of second-level columns drives a
 * tabbed pager of third-level columns. On first visibility it fetches the children of the argument
 * column as level 2, marks the first one checked, and chains a level 3 fetch for that child's own
 * children. Tapping a chip in the strip repeats the level 3 fetch for the tapped column. When a
 * fetch returns nothing, the code falls back to showing the second-level columns, or the matching
 * column from the parent fragment, as tabs. The two lists are shared by reference with their
 * adapters, so they are refilled in place, and the callbacks assume initView has already built the
 * views.
 */
package com.dornevex.mobileplus.modules;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.LazyLoadBaseFragment;
import com.dornevex.mobileplus.ui.civilized.CivilizedColumnAdapter;
import com.dornevex.mobileplus.ui.civilized.CivilizedImageTextSlidingTabLayout;
import com.dornevex.mobileplus.ui.civilized.ColumnPagerAdapter;
import com.dornevex.mobileplus.ui.subscribe.helper.ColumnHelper;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCivilizedLaibinFragment extends LazyLoadBaseFragment{

    public static final String TAG = ItemCivilizedLaibinFragment.class.getSimpleName();
    /**
     * Backing list of the second-level strip adapter, always cleared and refilled rather than
     * reassigned so the adapter built in initView keeps seeing the current data.
     */
    private List<Column> secondLevelColumn = new ArrayList<>();
    /**
     * Backing list of the pager adapter, refilled in place for the same reason.
     */
    private List<Column> columns = new ArrayList<>();

    private ColumnPagerAdapter columnPagerAdapter;
    private CivilizedImageTextSlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private int columnId;
    private CivilizedColumnAdapter mSecondColumnAdapter;
    private RecyclerView rcvSecondLevelColumn;
    private LinearLayout columnLayout;

    /**
     * Stores the id under "columnId", the key read back in onFragmentFirstVisible.
     */
    public static ItemCivilizedLaibinFragment newInstance(int columnId){
        ItemCivilizedLaibinFragment fragment = new ItemCivilizedLaibinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId",columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_civilized_laibin_fragment;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The arguments bundle is dereferenced directly, so the fragment must be created through
        // newInstance.
        columnId = getArguments().getInt("columnId");
        // Level 2 loads the second-level strip, which in turn triggers the level 3 tab load.
        getAppChannelByWhere(columnId,2);
    }

    @Override
    public void initView(View view) {

        rcvSecondLevelColumn = view.findViewById(R.id.rcv_second_level_column);
        mSecondColumnAdapter = new CivilizedColumnAdapter(context,secondLevelColumn);
        rcvSecondLevelColumn.setAdapter(mSecondColumnAdapter);
        rcvSecondLevelColumn.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        // Only the tapped chip stays checked; for example, tapping position 2 of 4 leaves the
        // flags false, false, true, false. The tapped column's children then replace the tabs.
        mSecondColumnAdapter.setOnItemClickListener(new CivilizedColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(CivilizedColumnAdapter.MyViewHolder holder, int position) {
                for (int i = 0; i < secondLevelColumn.size(); i++) {
                    secondLevelColumn.get(i).setCheck(i == position);
                }
                mSecondColumnAdapter.notifyDataSetChanged();
                int pid = secondLevelColumn.get(position).getId();
                getAppChannelByWhere(pid, 3);
            }
        });

        columnLayout = view.findViewById(R.id.tab_layout);
        tabLayout = view.findViewById(R.id.civilized_tab_layout);
        viewPager = view.findViewById(R.id.civilized_view_pager);
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(),columns);
        viewPager.setAdapter(columnPagerAdapter);
        // The pager starts empty; each reload below calls setupWithViewPager again so the tab
        // titles follow the new pages.
        tabLayout.setupWithViewPager(viewPager);

    }


    /**
     * The level argument decides how a result is applied: 2 fills the strip, and 3 fills the pager
     * tabs.
     */
    public void getAppChannelByWhere(int pid, final int level) {
        try {
            Map<String,Object> map = new HashMap<>();
            map.put("pid",pid);//父级栏目id
            map.put("categoryType",-1);
            getComPositeDisposable().add(BaseModel.instance().getAppChannelByWhere(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(String s) {
                            List<Column> list = JsonParser.getCivilizedColumnList(s);
                            if (list != null && list.size() > 0){
                                // A non-empty result re-shows both areas, undoing any GONE set by
                                // an earlier empty result.
                                columnLayout.setVisibility(View.VISIBLE);
                                rcvSecondLevelColumn.setVisibility(View.VISIBLE);
                                if (level == 2){
                                    //二级菜单
                                    for (int i = 0; i < list.size(); i++) {
                                        // Defaults the selection to the first chip, so the chained
                                        // level 3 load below matches the highlighted chip.
                                        list.get(i).setCheck(i == 0);
                                    }
                                    secondLevelColumn.clear();
                                    secondLevelColumn.addAll(list);
                                    mSecondColumnAdapter.notifyDataSetChanged();
                                    int pid = list.get(0).getId();
                                    //三级菜单
                                    getAppChannelByWhere(pid, 3);
                                }else if (level == 3){
                                    // Parses the response again instead of reusing the list.
                                    parserDataToShow(s);
                                }
                            }else {
                                if (level == 3){
                                    // The selected second-level column has no children, so the
                                    // strip is hidden and the second-level columns themselves
                                    // become the tabs.
                                    rcvSecondLevelColumn.setVisibility(View.GONE);

                                    columns.clear();
                                    if (secondLevelColumn != null){
                                        columns.addAll(secondLevelColumn);
                                        ColumnHelper.formatColumns(columns);
                                    }
                                    columnPagerAdapter.notifyDataSetChanged();
                                    viewPager.setOffscreenPageLimit(3);
                                    tabLayout.setupWithViewPager(viewPager);
                                    viewPager.setCurrentItem(0);
                                }else if (level == 2){
                                    columnLayout.setVisibility(View.GONE);
                                    rcvSecondLevelColumn.setVisibility(View.GONE);
                                    columns.clear();
                                    // Requires the parent fragment to be a
                                    // CivilizedLaibinFragment, or the cast throws. Here pid is
                                    // still the root id, so only parent columns with that id
                                    // become tabs; normally that is the root column alone.
                                    List<Column> cc = ((CivilizedLaibinFragment)getParentFragment()).getColumns();
                                    if (cc != null){
                                        for (int i = 0; i < cc.size(); i++) {
                                            Column column = cc.get(i);
                                            if (column.getId() == pid){
                                                columns.add(column);
                                            }
                                        }
                                    }

                                    columnPagerAdapter.notifyDataSetChanged();
                                    viewPager.setOffscreenPageLimit(3);
                                    tabLayout.setupWithViewPager(viewPager);
                                    viewPager.setCurrentItem(0);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Errors are only passed to the base subscriber, so the views keep
                            // their previous content.
                            super.onError(t);

                        }
                    }));
        } catch (Exception e) {
            // Failures while building the request are printed and swallowed, and the current views
            // stay unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the tabs with the parsed columns; a null parse leaves the pager empty. Up to three
     * pages on each side are kept alive, and the first tab is selected.
     */
    private void parserDataToShow(String string) {
        List<Column> columnData = JsonParser.getCivilizedColumnList(string);

        columns.clear();
        if (columnData != null){
            columns.addAll(columnData);
            ColumnHelper.formatColumns(columns);
        }
        columnPagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
