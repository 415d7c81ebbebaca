/*
 * Shows a horizontal strip of column entries and routes each tap by the entry's type. Type 3 opens
 * buttonCode as a web link. Every other type splits buttonCode into a module code and a numeric
 * id, then opens the matching detail screen. Malformed data shows a toast and stops.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.SrollAreaBean;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.ScrollRecommendListAdapter;
import com.dornevex.mobileplus.utils.ToastUtils;

import java.util.List;

/**
 * ListView:栏目滚动区域
 */
public class ScrollAreaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;


    public ScrollAreaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, Context context) {
        //设置LinearLayoutManager
        final List<SrollAreaBean> mscrollList = content.getScrollRecommendList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        ScrollRecommendListAdapter adapter = new ScrollRecommendListAdapter(context, mscrollList);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ScrollRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                SrollAreaBean srollAreaBean = mscrollList.get(position);
                String buttonCode = srollAreaBean.getButtonCode();
                //Type 3：外链
                if (srollAreaBean.getType() == 3) {
                    // A null or empty link shows a toast instead of opening a web view.
                    if (!TextUtils.isEmpty(buttonCode)) {
                        OpenHandler.openWebView(context, buttonCode, content.getIsLinkShare(), srollAreaBean.getName(), srollAreaBean.getPicUrl());

                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                } else {
                    // Example: "0018&25" splits into ["0018", "25"] and opens politics details
                    // with id 25. "0018" alone gives length 1 and shows the error toast. In
                    // "0019&7&x", parts after the second are ignored.
                    String[] arrayOfButtonCodes = buttonCode.split("&");
                    if (arrayOfButtonCodes.length < 2) {
                        ToastUtils.showToast("数据异常！");
                        return;
                    }
                    //模块代码&第二类型
                    String buttonCodeT = arrayOfButtonCodes[0];
                    int sonColumnId;
                    try {
                        // A non-numeric second part, such as "0017&abc", throws here, shows the
                        // toast and returns before any screen opens.
                        sonColumnId = Integer.valueOf(arrayOfButtonCodes[1]);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("数据异常！");
                        return;
                    }
                    // Code 0016 ignores the parsed id and passes the whole content, but it still
                    // needs a numeric second part, because parsing runs first. Codes other than
                    // 0016 to 0020 do nothing.
                    if ("0016".equals(buttonCodeT)) {
                        OpenHandler.openSpecialActivity(context, content);
                    } else if ("0017".equals(buttonCodeT)) {
                        OpenHandler.opeSpecialColumnDetailsActivity(context, sonColumnId, "", "");
                    } else if ("0018".equals(buttonCodeT)) {
                        OpenHandler.openPoliticsDetailsActivity(context, sonColumnId);
                    } else if ("0019".equals(buttonCodeT)) {
                        OpenHandler.openMediaDetail(context, sonColumnId);
                    } else if ("0020".equals(buttonCodeT)) {
                        OpenHandler.openProfessorDetail(context, sonColumnId);
                    }
                }
            }
        });


    }


}
