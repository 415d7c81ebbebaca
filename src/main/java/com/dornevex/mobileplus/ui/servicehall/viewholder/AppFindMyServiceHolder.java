/*
 * Holds one list row built from item_app_find_service_layout and fills its grid of service buttons
 * through AppFindServiceGridViewUtil. Callers must call setContext before setButtonList, and each
 * setter returns the holder so the calls can be chained.
 */
package com.dornevex.mobileplus.ui.servicehall.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppFindServiceGridViewUtil;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;

import java.util.List;

/**
 * 描述 个人服务App
 */
public class AppFindMyServiceHolder extends RecyclerView.ViewHolder {

    private Context context;

    private TextView tv_name, tv_more;
    private LinearLayout ll_more;
    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;

    public AppFindMyServiceHolder(View inflate) {
        super(inflate);
        ll_more = inflate.findViewById(R.id.ll_more);
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_more = inflate.findViewById(R.id.tv_more);
        gridView = inflate.findViewById(R.id.gridview);
        // The grid helper is built here with the grid's own context, so it already exists before
        // setContext is called.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(), gridView);
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches item views itself.
     * The parent argument is the Context used for inflation.
     */
    public static AppFindMyServiceHolder onCreateViewHolder(Context parent, ViewGroup viewGroup) {
        return new AppFindMyServiceHolder(LayoutInflater.from(parent).inflate(R.layout.item_app_find_service_layout, viewGroup, false));
    }

    public AppFindMyServiceHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * If setContext was never called, the list is silently ignored. Deletion is always off for
     * this row because false is passed for it; clickListener is handed on to the grid helper
     * unchanged.
     */
    public AppFindMyServiceHolder setButtonList(List<AppFindButtonBean> findButtonList, AppFindServiceGridViewUtil.FindButtonClickListener clickListener) {
        if (context != null) {
            if (buttonUtil == null)
                buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
            buttonUtil.setFindButtonList(findButtonList, false, clickListener);
        }
        return this;
    }

}
