/*
 * Binds one titled section of service buttons. The section has a header with a name and an
 * optional "more" link, plus a grid filled through AppFindServiceGridViewUtil. setContext must be
 * called before setButtonList, and it also passes view_flag to GrayUitls.setShaper2Gray. Each
 * setter returns the holder so the calls can be chained.
 */
package com.dornevex.mobileplus.ui.servicehall.viewholder;

import android.content.Context;
import android.text.TextUtils;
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
import com.dornevex.mobileplus.utils.GrayUitls;

import java.util.List;

/**
 * 描述 服务App GridView列表
 */
public class AppFindServiceHolder extends RecyclerView.ViewHolder{
    private TextView tv_name, tv_more;
    private Context context;
    private LinearLayout ll_more;
    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;
    private View viewFlag;

    public AppFindServiceHolder(View inflate) {
        super(inflate);
        ll_more = inflate.findViewById(R.id.ll_more);
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_more = inflate.findViewById(R.id.tv_more);
        gridView = inflate.findViewById(R.id.gridview);
        // The grid helper is created here from the grid's context, before any context is set.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(), gridView);
        viewFlag = inflate.findViewById(R.id.view_flag);
    }

    public static AppFindServiceHolder onCreateViewHolder(Context parent, ViewGroup viewGroup) {
        return new AppFindServiceHolder(LayoutInflater.from(parent).inflate(R.layout.item_app_find_service_layout, viewGroup, false));
    }

    /**
     * Besides storing the context that setButtonList needs, this applies GrayUitls.setShaper2Gray
     * to viewFlag on every call.
     */
    public AppFindServiceHolder setContext(Context context) {
        this.context = context;
        GrayUitls.setShaper2Gray(viewFlag,context);
        return this;
    }

    /**
     * An empty name or the literal "我的" hides the header container. Any other name is shown and
     * the header is made visible. When the header is hidden, tv_name keeps whatever text it had
     * before.
     */
    public AppFindServiceHolder setName(String name) {
        if (TextUtils.isEmpty(name)) {
            ll_more.setVisibility(View.GONE);
        } else if ("我的".equals(name)) {
            ll_more.setVisibility(View.GONE);
        } else {
            tv_name.setText(name);
            ll_more.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Only toggles tv_more. It does not change ll_more, which setName controls.
     */
    public AppFindServiceHolder setShowMore(boolean showMore) {
        tv_more.setVisibility(showMore ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * canDelete and clickListener are passed unchanged to the grid helper. Nothing happens unless
     * setContext was called first.
     */
    public AppFindServiceHolder setButtonList(List<AppFindButtonBean> findButtonList, boolean canDelete, AppFindServiceGridViewUtil.FindButtonClickListener clickListener) {
        if (context != null) {
            if (buttonUtil == null)
                buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
            buttonUtil.setFindButtonList(findButtonList, canDelete, clickListener);
        }
        return this;
    }

    /**
     * The listener is set on ll_more, the container that setName shows or hides.
     */
    public AppFindServiceHolder setItemMoreClickListener(View.OnClickListener listener) {
        ll_more.setOnClickListener(listener);
        return this;
    }

}
