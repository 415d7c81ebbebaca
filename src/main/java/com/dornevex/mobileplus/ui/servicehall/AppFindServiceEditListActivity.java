/*
 * Loads every service group for the current member and splits them into the chosen list mMyList
 * (group -1) and the category list mAllList. Every change, whether a category marker, a delete in
 * the top grid or a reload, ends in markAdded. markAdded recomputes each category button's added
 * flag by id against mMyList and redraws both lists. The top grid's adapter and the category
 * adapter report back through the callbacks here. save sends the ids of mMyList in their current
 * order, and only a 200 reply posts the reload event and closes the screen.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.modules.ItemTouchHelperCallback;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppFindMyServiceEditAdapter;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppServiceListAdapter;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceBean;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceEventMessage;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits "my services" (the service hall's -1 group): the top grid holds the chosen services in
 * order (drag to reorder, the marker removes one); below, every category shows each service with
 * a marker that adds or removes it. "完成" saves the list with saveServiceOptional and tells the
 * service hall to reload (AppFindServiceEventMessage.APP_FIND_SERVICE_EDIT_CODE). Opened only for
 * a logged-in user.
 */
public class AppFindServiceEditListActivity extends JBaseActivity implements
        AppFindMyServiceEditAdapter.EditServiceDeleteCallback, AppServiceListAdapter.EditListener {

    private final List<AppFindButtonBean> mMyList = new ArrayList<>();
    private final List<AppFindServiceBean> mAllList = new ArrayList<>();
    private AppFindMyServiceEditAdapter mMyAdapter;
    private AppServiceListAdapter mAllAdapter;
    private EmptyLayout mEmptyLayout;
    private View mEmptyMine;

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_service_edit_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setLeftImgClickListenter(this::finish);
        toolbar.setRightTextClickListenter(this::save);
        mEmptyLayout = findViewById(R.id.empty_layout);
        // Retry from the empty layout reruns the whole load, which clears both lists first.
        mEmptyLayout.setRetryListener(this::loadData);
        mEmptyMine = findViewById(R.id.tv_my_empty);

        RecyclerView myRecycler = findViewById(R.id.my_recyclerview);
        myRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mMyAdapter = new AppFindMyServiceEditAdapter(mMyList, true, this);
        myRecycler.setAdapter(mMyAdapter);
        // Returning true tells the touch helper the move was accepted, so the drag continues from
        // the new position.
        new ItemTouchHelper(new ItemTouchHelperCallback((src, target) -> {
            mMyAdapter.onMove(src, target);
            return true;
        })).attachToRecyclerView(myRecycler);

        RecyclerView allRecycler = findViewById(R.id.recyclerview);
        allRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAllAdapter = new AppServiceListAdapter(this, mAllList, false, this);
        allRecycler.setAdapter(mAllAdapter);
        loadData();
    }

    private void loadData() {
        // The loading state shows first; each outcome below replaces it with no data, no network
        // or the lists.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        getComPositeDisposable().add(BaseModel.instance().getAllServiceList(map)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<List<AppFindServiceBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AppFindServiceBean>> response) {
                        // The code is compared as the string "200". A missing body, another code
                        // or null data all show the no-data state and leave the current lists
                        // untouched.
                        if (response == null || !"200".equals(response.getCode()) || response.getData() == null) {
                            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                            return;
                        }
                        mEmptyLayout.hideAllView();
                        // Clearing before refilling means a retry replaces the lists instead of
                        // adding to them.
                        mMyList.clear();
                        mAllList.clear();
                        for (AppFindServiceBean group : response.getData()) {
                            // Group -1 holds the member's own services. Other negative ids are
                            // built-in groups and are left out, and only groups with id 0 or more
                            // become categories. E.g. ids -1, -2, 3 give my list from -1 and one
                            // category, 3.
                            if (group.getClassifyId() == -1) {
                                if (group.getServiceInfoArray() != null) {
                                    mMyList.addAll(group.getServiceInfoArray());
                                }
                            } else if (group.getClassifyId() >= 0) {
                                mAllList.add(group);
                            }
                        }
                        markAdded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any request failure shows the no-network state, whose retry calls
                        // loadData again.
                        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    }
                }));
    }

    /** Marks every category button whose service is in my list, then redraws both lists. */
    private void markAdded() {
        for (AppFindServiceBean group : mAllList) {
            if (group.getServiceInfoArray() == null) {
                continue;
            }
            for (AppFindButtonBean button : group.getServiceInfoArray()) {
                // Buttons are matched by id, not by object, so the match holds even when my list
                // and the categories hold different instances of the same service.
                button.setAdded(indexOfMine(button.getId()) >= 0);
            }
        }
        mEmptyMine.setVisibility(mMyList.isEmpty() ? View.VISIBLE : View.GONE);
        mMyAdapter.notifyDataSetChanged();
        mAllAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by service id, returning the index in my list or -1 when absent; markAdded and
     * buttonStatusChange both rely on the -1.
     */
    private int indexOfMine(int serviceId) {
        for (int i = 0; i < mMyList.size(); i++) {
            if (mMyList.get(i).getId() == serviceId) {
                return i;
            }
        }
        return -1;
    }

    /** The top grid has already dropped the service; the category markers follow. */
    @Override
    public void serviceDelete(int position, AppFindButtonBean buttonBean) {
        markAdded();
    }

    @Override
    public void itemClick(AppFindButtonBean o) {
    }

    /** A category marker: adds the service to the end of my list, or takes it out. */
    @Override
    public void buttonStatusChange(int position, AppFindButtonBean bean) {
        // Membership is checked by id, so tapping the same marker twice adds and then removes; the
        // added bean is the category's own object. E.g. with my list [4, 9], tapping 7 gives [4,
        // 9, 7] and then tapping 9 gives [4, 7].
        int index = indexOfMine(bean.getId());
        if (index >= 0) {
            mMyList.remove(index);
        } else {
            mMyList.add(bean);
        }
        markAdded();
    }

    private void save() {
        // Joins the ids with commas in list order, e.g. ids 4, 9, 7 give "4,9,7"; an empty list
        // gives an empty serviceIds.
        StringBuilder ids = new StringBuilder();
        for (AppFindButtonBean bean : mMyList) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(bean.getId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("nodeCode", ConfigKeep.getNodeCode());
        map.put("serviceIds", ids.toString());
        getComPositeDisposable().add(BaseModel.instance().saveServiceOptional(map)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response != null && "200".equals(response.getCode())) {
                            ToastUtils.showToast("保存成功");
                            // The event lets the service hall reload before this screen closes; on
                            // failure the screen stays open so the user can save again.
                            EventBus.getDefault().post(new AppFindServiceEventMessage(AppFindServiceEventMessage.APP_FIND_SERVICE_EDIT_CODE));
                            finish();
                        } else {
                            // A null reply shows 保存失败, otherwise the server's message text.
                            ToastUtils.showToast(response == null ? "保存失败" : response.getText());
                        }
                    }
                }));
    }
}
