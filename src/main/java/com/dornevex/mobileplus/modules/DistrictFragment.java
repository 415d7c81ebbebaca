/*
 * Shows the columns of one region as pager pages with tabs. On creation it reads the saved region
 * id and name from shared preferences. If the id is 0, it fetches the list under parent 0 and uses
 * the first entry as the region. requestData then fetches that region's child columns, reconciles
 * them with the local database through getColumnsListByLocalOrNet, and refills the `columns` list
 * that the adapter shares. Tapping the title opens city selection; a result saves the new region
 * and reloads. The subscribe button sends the current columns to DistrictSubscribeActivity, and
 * its result replaces the list and selects the returned current column.
 */
package com.dornevex.mobileplus.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.db.ColumnDao;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.composite.adapter.ColumnPagerAdapter;
import com.dornevex.mobileplus.ui.weather.activity.SelectedCityActivity;
import com.dornevex.mobileplus.utils.L;
import com.dornevex.mobileplus.utils.SharedPreferenceUtils;
import com.dornevex.mobileplus.utils.SpConstant;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_district)
public class DistrictFragment extends BaseFragment {

    /**
     * Request code of the subscribe screen; its result comes back to this fragment's
     * onActivityResult.
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 1000;
    private static final String TAG = DistrictFragment.class.getSimpleName();
    /**
     * Request code for the city-selection screen; onActivityResult handles its result.
     */
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;//地址修改返回
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TextView titleTV;
    @ViewInject(R.id.top)
    private RelativeLayout top;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.district_tab_layout)
    private SlidingTabLayout tabLayout;
    private ColumnPagerAdapter columnPagerAdapter;
    @ViewInject(R.id.ll_tab)
    private RelativeLayout ll_tab;

    private String parentName;
    /**
     * A value of 0 means no region has been chosen yet, and leads to the default lookup.
     */
    private int parentId;
    private List<Column> columns = new ArrayList<>();
    /**
     * Cached for the empty check; the request and the parser read AppConfigKeep again.
     */
    private String nodeCode;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView creates the adapter before any request can notify it.
        initView();
        initData();
        parentName = SharedPreferenceUtils.getString(context, SpConstant.DEFULT_ADRESS_NAME, "");
        parentId = SharedPreferenceUtils.getInt(context, SpConstant.DEFULT_ADRESS_ID, 0);
        // 0 is the fallback passed to getInt, so it means no region has been saved.
        if(parentId == 0){
            getDefultParentId();
        }else {
            titleTV.setText("" + parentName);
            requestData();
        }
    }

    private void initView() {
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns);
        columnPagerAdapter.setisHompePage(false);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        // Retries whichever step is still pending: the default-region lookup if there is no id
        // yet, otherwise the column request.
        if (parentId == 0) {
            getDefultParentId();
        } else {
            requestData();
        }
    }

    private void requestData() {
        // The reload button is hidden first. If the node code is empty, the method returns after
        // logging and the reload button stays hidden.
        reload.setVisibility(View.GONE);
        nodeCode = AppConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), parentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    List<Column> childrenByParentId = JsonParser.getChildrenByParentIdByDistrict(s, AppConfigKeep.getNodeCode());
                    // With no child columns, the tab strip is hidden and one page is shown for a
                    // column built from the region itself, with parentId as its id and content
                    // type 0.
                    if(childrenByParentId == null || childrenByParentId.size() == 0){
                        //如果为空，即未加载到栏目
                        ll_tab.setVisibility(View.GONE);
                        Column column=new Column();
                        column.setName("默认栏目");
                        column.setId(parentId);
                        column.setContentType(0);
                        List<Column> columnsTemp=new ArrayList<>();
                        columnsTemp.add(column);
                        columns.clear();
                        columns.addAll(columnsTemp);
                        columnPagerAdapter.notifyDataSetChanged();
                        tabLayout.setupWithViewPager(viewPager);
                        viewPager.setCurrentItem(0);
                        return;
                    }
                    ll_tab.setVisibility(View.VISIBLE);
                    List<Column> newColumnList = getColumnsListByLocalOrNet(parentId,childrenByParentId);
                    columns.clear();
                    columns.addAll(newColumnList);
                    // More than five columns turns off equal tab spacing; for example, 6 columns
                    // gives setTabSpaceEqual(false), while 5 gives true.
                    if(columns.size() > 5){
                        tabLayout.setTabSpaceEqual(false);
                    }else {
                        tabLayout.setTabSpaceEqual(true);
                    }
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                    if (columns.size() >= 1) {
                        viewPager.setCurrentItem(0);
                    }

                } catch (JSONException e) {
                    // A parse failure is logged and shows the reload button; the pager keeps its previous columns.
                    e.printStackTrace();
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network error empties the pager instead of keeping the earlier columns.
                columns.clear();
                columnPagerAdapter.notifyDataSetChanged();
                tabLayout.setupWithViewPager(viewPager);
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private List<Column> getColumnsListByLocalOrNet(int parentId, List<Column> childrenByParentId) {
        // Gives each network column the region's parentId and a sort index 0, 1, 2… in server
        // order. It then compares them with the stored rows for that parent. Differing counts, or
        // differing name/id sets, make the network list replace the stored rows and become the
        // result. If the sets match, the stored rows are returned with their own sort values.
        // Either way, the result is ordered by Column.compareTo.
        List<Column> newColumnList = new ArrayList<>();
        if (childrenByParentId != null && childrenByParentId.size() > 0) {
            int sort = 0;
            for (Column column : childrenByParentId) {
                column.setParentId(parentId);
                column.setSort(sort);
                sort++;
            }
        }
        // ColumnDao is a new instance on each call, and is used to read and then possibly rewrite
        // the rows of this parent.
        ColumnDao stDao = new ColumnDao();
        List<Column> localColumnList = stDao.districtQueryAllByParentId(parentId);
        if (localColumnList != null && localColumnList.size() > 0) {
            if (childrenByParentId.size() != localColumnList.size()) {
                newColumnList.addAll(childrenByParentId);
                //网络请求数据和本地查询出来的数据都有值，但是数量不等，将网络请求的数据存入数据库
                stDao.deleteByParentId(parentId);
                stDao.saveOrUpdate(childrenByParentId);
            } else {
                //网络数据和本地数据数量相同
                boolean isSame = twoListEques(childrenByParentId, localColumnList);
                if (isSame) {
                    newColumnList.addAll(localColumnList);
                } else {
                    newColumnList.addAll(childrenByParentId);
                    //两个数组数据不相同，以网络数据为准，存入数据库
                    stDao.deleteByParentId(parentId);
                    stDao.saveOrUpdate(childrenByParentId);
                }
            }

        } else {
            //网络有值，本地无值 以网络数据为准，存入数据库
            stDao.deleteByParentId(parentId);
            stDao.saveOrUpdate(childrenByParentId);
            newColumnList.addAll(childrenByParentId);
        }
        // Ordering comes entirely from Column.compareTo.
        Collections.sort(newColumnList, new Comparator<Column>() {
            @Override
            public int compare(Column column, Column t1) {
                return column.compareTo(t1);
            }
        });
        return newColumnList;
    }


    /**
     * 都采用名字和id校验，即当列表栏目列表名字和id相同列表数据相同
     */
    private boolean twoListEques(List<Column> nets, List<Column> locals) {
        if (nets.size() != locals.size()) {
            return false;
        }
        // Counts each local column that has at least one network column with the same name and id.
        // The lists count as equal only when every local column matched. Duplicates are counted
        // once per local entry, so local [A, A] against network [A, B] gives a count of 2 and
        // returns true.
        int count = 0;
        for (Column columnNet : locals) {
            int pass = 0;
            for (Column ColumnLocal : nets) {
                String netName = columnNet.getName();
                String localName = ColumnLocal.getName();
                int netId = columnNet.getId();
                int localId = ColumnLocal.getId();
                if (netName.equals(localName) && netId == localId) {
                    pass++;
                }
            }
            if (pass > 0) {
                count++;
            }
        }
        return count == locals.size();
    }

    @Event(R.id.title)
    private void titleClick(View view) {
        // Sends the current region name and id to the selection screen.
        Intent intent = new Intent(getContext(), SelectedCityActivity.class);
        intent.putExtra("title_name", parentName);
        intent.putExtra("parentId", parentId);

        startActivityForResult(intent, REQUEST_CODE_UPDATE_ADRESS);
    }

    @Event(R.id.district_subscribe)
    private void districtSubscribe(View view) {
        Intent intent = new Intent(getContext(), DistrictSubscribeActivity.class);
        // Passes the current columns to the subscribe screen; the field always holds an ArrayList,
        // so the Serializable cast holds.
        intent.putExtra("data", (Serializable) columns);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        // Applies a slide-up transition to the activity that has just been started.
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE_ADRESS) {
            // A chosen region is written both to the fields and to shared preferences, so the next
            // onActivityCreated starts from it, and then the columns are reloaded. A result other
            // than OK is only logged.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    parentName = data.getStringExtra("title_name");
                    parentId = data.getIntExtra("parentId", 0);
                    titleTV.setText("" + parentName);
                    SharedPreferenceUtils.putString(context, SpConstant.DEFULT_ADRESS_NAME, parentName);
                    SharedPreferenceUtils.putInt(context, SpConstant.DEFULT_ADRESS_ID, parentId);
                    requestData();

                }
            } else {
                Log.i(TAG, "调用解决方案发生错误");
            }
        } else if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The returned list replaces the columns and the tabs are rebuilt. If a
                    // current column was returned, the pager moves to the page with its id; the
                    // loop does not stop early, so the last matching index wins.
                    List<Column> list = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                    columns.clear();
                    columns.addAll(list);
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                    if (data.hasExtra("intent.extra.current_column")) {
                        Column currentColumn = (Column) data.getSerializableExtra("intent.extra.current_column");
                        if (currentColumn != null) {
                            int id = currentColumn.getId();
                            for (int i = 0; i < columns.size(); i++) {
                                if (id == columns.get(i).getId()) {
                                    viewPager.setCurrentItem(i);
                                }
                            }
                        }
                    }
                }

            } else {
                Log.i(TAG, "调用解决方案发生错误");
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text is drawn over the `top` layout, which ImmersionBar pads to sit
        // below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(top)
                .init();

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    private void getDefultParentId() {
        //取第一个地区栏目作为默认的parentId
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), 0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    List<Column> childrenByParentId = JsonParser.getChildrenByParentIdByDistrict(s, AppConfigKeep.getNodeCode());
                    if(childrenByParentId != null && childrenByParentId.size() >= 1){
                        Column column = childrenByParentId.get(0);
                        parentId = column.getId();
                        parentName = column.getName();
                        titleTV.setText("" + parentName);
                        requestData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initData() {

    }
}
