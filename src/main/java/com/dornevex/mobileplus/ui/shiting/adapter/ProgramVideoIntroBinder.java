/*
 * Fills the program-video intro layout from a ProgramVideoIntroBean, setting title, date and
 * source text views. It has no click handling and keeps no state between binds.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoIntroBean;

public class ProgramVideoIntroBinder extends QuickItemBinder<ProgramVideoIntroBean> {

    @Override
    public void convert(BaseViewHolder holder, ProgramVideoIntroBean programVideoIntroBean) {

        TextView titleTv = holder.getView(R.id.tv_title);
        TextView sourceTv = holder.getView(R.id.tv_source);
        TextView dateTv = holder.getView(R.id.tv_date);

        titleTv.setText(programVideoIntroBean.getTitle());

        // Date and source strings are set as given, with no formatting. A null value leaves the
        // TextView showing empty text.
        String dateStr = programVideoIntroBean.getTimeStr();
        String sourceStr = programVideoIntroBean.getSource();
        dateTv.setText(dateStr);
        sourceTv.setText(sourceStr);


    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_item_program_video_intro;
    }
}
