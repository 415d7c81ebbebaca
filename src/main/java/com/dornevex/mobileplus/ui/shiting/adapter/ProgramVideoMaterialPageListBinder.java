/*
 * Renders one program-video material row, showing its title and publish time and wiring a share
 * button. Pressing that button builds a throwaway Content from the row's bean and opens the share
 * dialog.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialPageListBean;

public class ProgramVideoMaterialPageListBinder extends QuickItemBinder<ProgramVideoMaterialPageListBean> {

    @Override
    public void convert(BaseViewHolder holder, ProgramVideoMaterialPageListBean ProgramVideoMaterialPageListBean) {

        TextView titleTv = holder.getView(R.id.tv_title);
        TextView sourceTv = holder.getView(R.id.tv_source);
        TextView dateTv = holder.getView(R.id.tv_date);

        // The same title is reused as the share title below.
        titleTv.setText(ProgramVideoMaterialPageListBean.getContentTitle());

        String dateStr = ProgramVideoMaterialPageListBean.getAppPublishTime();
        dateTv.setText(dateStr);

        View itemShareBtn = holder.getView(R.id.item_share_btn);
        // A new listener replaces the old one on every bind. It captures the bean passed to this
        // call, so a recycled view always shares the row it currently shows.
        itemShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the clicked view, so the binder needs no stored context.
                Context mContext = v.getContext();
                    Content shareContentObj = new Content();
                    shareContentObj.setTitle(ProgramVideoMaterialPageListBean.getContentTitle());
                    shareContentObj.setShareUrl(ProgramVideoMaterialPageListBean.getShareUrl());
                    shareContentObj.setSharePictureUrl(ProgramVideoMaterialPageListBean.getSharePictureUrl());
                    // Summary and subtitle are given a single space rather than being left unset.
                    shareContentObj.setSummary(" ");
                    shareContentObj.setSubtitle(" ");
                  OpenHandler.openShareDialog(mContext, shareContentObj, 0);
            }
        });



    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_item_program_video_page;
    }
}
