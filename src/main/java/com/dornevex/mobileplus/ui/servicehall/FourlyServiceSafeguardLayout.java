/*
 * Shows one floor of safeguard services in a two-column grid whose first item fills the whole row,
 * with a "more" link. The constructor inflates the layout, greys the link's shape and adds the
 * item spacing once. setData wires the "more" link to ServiceOneWayListActivity, passing the first
 * item's classify id. It also wires each grid tap to the detail callback. Both paths record the
 * use in RecentUseServiceDao.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceDetailBean;
import com.dornevex.mobileplus.db.RecentUseServiceDao;
import com.dornevex.mobileplus.ui.servicehall.adapter.ServiceSafeguardGridviewAdapter;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

class FourlyServiceSafeguardLayout extends LinearLayout {
    Context context;
    RecyclerView rv_baozhang;
    JTextView tv_morev;

    public FourlyServiceSafeguardLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.service_safeguard_layout, this);
        rv_baozhang = (RecyclerView) findViewById(R.id.rv_baozhang);
        tv_morev = (JTextView) findViewById(R.id.tv_morev);
        // The link's shape is greyed once, at construction, and is not redone when data changes.
        GrayUitls.setShapeTagGray(tv_morev);

        // The decoration is added in the constructor rather than in setData, so calling setData
        // again does not stack extra spacing.
        rv_baozhang.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the full-width first one included, gets 7dp of space below it.
                outRect.bottom = ScreenUtils.dp2px(context, 7);//bottom
                int position = parent.getChildAdapterPosition(view);
                // The first item spans both columns, so each later pair starts at an odd position.
                // Position 1 is the left cell and gets an 8dp right gap; position 2 is the right
                // cell and gets none.
                if (position % 2 == 1) {
                    outRect.right = ScreenUtils.dp2px(context, 8);
                }
            }
        });
    }

    /**
     * When "more" is tapped, contents must hold at least one entry, because entry 0 supplies the
     * classify id.
     */
    public void setData(List<FloorServiceDetailBean> contents, AppFindServiceDetailInterface appFindServiceDetailInterface) {

        tv_morev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceOneWayListActivity.class);
                // The id is turned into a String with + "" because ServiceOneWayListActivity reads
                // it back with getStringExtra.
                intent.putExtra("serviceClassifyId", contents.get(0).getServiceClassifyId() + "");
                context.startActivity(intent);
                // The tap is logged with kind 5 and a fixed label, under the classify id rather
                // than a service id.
                RecentUseServiceDao.getInstance().addRecentUseServiceDBFile(contents.get(0).getServiceClassifyId(), 5, "更多保障",
                        System.currentTimeMillis());
            }
        });

        GridLayoutManager wrapGridLayoutManager = new GridLayoutManager(context, 2);
        final ServiceSafeguardGridviewAdapter serviceSafeguardGridviewAdapter;
        wrapGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returning the full span count of 2 gives position 0 a row of its own; every
                // other item takes one column.
                if (position == 0) {
                    //占据2个单元格
                    return 2;
                }
                return 1;
            }
        });
        serviceSafeguardGridviewAdapter = new ServiceSafeguardGridviewAdapter(context, contents);
        // A grid tap opens the tapped bean's detail and logs it with kind 6.
        serviceSafeguardGridviewAdapter.setOnItemClickListener((position, bean) -> {
            appFindServiceDetailInterface.openServiceDetailCallback(bean.getId());
            RecentUseServiceDao.getInstance().addRecentUseServiceDBFile(bean.getId(),
                    6, bean.getName(), System.currentTimeMillis());

        });
        // The layout manager carrying the span lookup is set before the adapter, so the first
        // layout pass already uses the 2/1 spans.
        rv_baozhang.setLayoutManager(wrapGridLayoutManager);
        rv_baozhang.setHasFixedSize(false);
        rv_baozhang.setAdapter(serviceSafeguardGridviewAdapter);


    }
}
