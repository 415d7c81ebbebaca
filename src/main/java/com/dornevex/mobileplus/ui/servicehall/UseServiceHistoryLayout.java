/*
 * Shows the recently used services as a three-column grid and lets the user open one entry or
 * clear them all. The constructor inflates the layout and finds the grid and the delete label, and
 * setData must run afterwards to build the adapter and attach both click handlers. The histories
 * field is shared by the two handlers: an item click reads from it by position, and clearing
 * replaces it with the same list the adapter then shows, so lookups stay in line with what is on
 * screen.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.RecentUseServiceDBean;
import com.dornevex.mobileplus.db.RecentUseServiceDao;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.servicehall.adapter.ServiceHistoryAdapter;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCategoryActivity;

import java.util.List;

import org.xutils.ex.DbException;

class UseServiceHistoryLayout extends LinearLayout {

    Context context;

    AppFindServiceDetailInterface appFindServiceDetailInterface;

    RecyclerView gv_media;
    TextView tv_delete;

    /**
     * Same list object handed to the adapter in setData; it is reassigned after clearing so item
     * clicks index into the list the adapter currently displays.
     */
    List<RecentUseServiceDBean> histories;


    public UseServiceHistoryLayout(Context context, AppFindServiceDetailInterface appFindServiceDetailInterface) {
        super(context);

        this.context = context;
        this.appFindServiceDetailInterface = appFindServiceDetailInterface;

        LayoutInflater.from(getContext()).inflate(R.layout.use_service_history_layout, this);
        gv_media = (RecyclerView) findViewById(R.id.gv_media);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
    }

    /**
     * Each call builds a fresh adapter and replaces the delete handler, so calling it again
     * rebinds everything to the new list.
     */
    public void setData(List<RecentUseServiceDBean> histories) {

        this.histories = histories;
        ServiceHistoryAdapter appServiceSelfMediaAdapter = new ServiceHistoryAdapter(R.layout.item_service_history_layout);
        appServiceSelfMediaAdapter.setList(this.histories);
        appServiceSelfMediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

                RecentUseServiceDBean recentUseServiceDBean = UseServiceHistoryLayout.this.histories.get(position);
                if (recentUseServiceDBean != null) {
                    // The type decides where the entry opens: types 1, 2, 4 and 6 go to the
                    // service detail callback, 3 to the 'more' callback, 5 and 7 start activities
                    // directly, and 8 goes through OpenHandler. Any other type opens nothing but
                    // is still recorded below.
                    switch (recentUseServiceDBean.getType()) {
                        case 1:
                        case 2:
                        case 4:
                        case 6:
                            appFindServiceDetailInterface.openServiceDetailCallback(recentUseServiceDBean.getServiceId());
                            break;
                        case 3:
                            appFindServiceDetailInterface.openServiceMore(recentUseServiceDBean.getServiceId());
                            break;
                        case 5:
                            Intent minesIntent = new Intent(context, ServiceOneWayListActivity.class);
                            // The id is sent as a string extra, so an id of 12 arrives as "12".
                            minesIntent.putExtra("serviceClassifyId", "" + recentUseServiceDBean.getServiceId());
                            context.startActivity(minesIntent);
                            break;
                        case 7:
                            Intent intent = new Intent(context, MediaCategoryActivity.class);
                            context.startActivity(intent);
                            break;
                        case 8:
                            OpenHandler.openMediaDetail(context, recentUseServiceDBean.getServiceId());
                            break;
                    }

                    // Runs after whichever branch was taken, passing the entry's id, type, name
                    // and the current time in milliseconds back to the DAO.
                    RecentUseServiceDao.getInstance().addRecentUseServiceDBFile(recentUseServiceDBean.getServiceId(), recentUseServiceDBean.getType(), recentUseServiceDBean.getName(), System.currentTimeMillis());

                }


            }
        });


        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gv_media.setLayoutManager(gridLayoutManager);
        gv_media.setHasFixedSize(false);
        gv_media.setAdapter(appServiceSelfMediaAdapter);

        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    RecentUseServiceDao.getInstance().deteleAll();

                    // Reloads from the DAO rather than clearing the list in place, and stores the
                    // result in the field as well, so the item click handler and the adapter keep
                    // sharing one list.
                    UseServiceHistoryLayout.this.histories = RecentUseServiceDao.getInstance().getHistories();
                    appServiceSelfMediaAdapter.setNewInstance(UseServiceHistoryLayout.this.histories);

                } catch (DbException e) {
                    // A database failure is rethrown unchecked, so it escapes the click handler
                    // instead of being swallowed.
                    throw new RuntimeException(e);
                }
            }
        });

    }


}
