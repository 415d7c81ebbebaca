/*
 * Shows a fixed viewer-opinion row with nothing to bind. A tap sends the user either to login or
 * to the screen for publishing a report. Whether the user is logged in is read from User at the
 * moment of the tap.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.shiting.bean.ViewerOpinionBean;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class ViewerOpinionBinder extends QuickItemBinder<ViewerOpinionBean> {

    /**
     * Nothing is bound because the bean carries no fields; the layout alone supplies the row's
     * content.
     */
    @Override
    public void convert(BaseViewHolder helper, ViewerOpinionBean data) {
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, ViewerOpinionBean data, int position) {
        super.onClick(holder, view, data, position);
        // Users who are not logged in are sent to login and the method returns. The publish screen
        // does not open after login succeeds, so the user must tap again.
        if(!User.isAlreadyLogined()){
            TJAppProviderImplWrap.getInstance().launchUserLogin(getContext());
            return;
        }
        // The activity is started from the binder's context with no extras.
        Intent intent = new Intent(getContext(), PublishBaoLiaoActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjshiting_item_viewer_opinion;
    }
}
