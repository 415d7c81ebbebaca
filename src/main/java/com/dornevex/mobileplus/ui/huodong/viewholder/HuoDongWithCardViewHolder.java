/*
 * Binds one activity card: it loads the large image stretched into its view, writes the title and
 * a time line, picks a status icon and styles the tag. setData is called for each bind and reads
 * every value from the given Content; the Context argument is not read.
 */
package com.dornevex.mobileplus.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    TextView titleTV;
    TextView timeTV;
    private TextView tvTag;
    ImageView photoIV;
    ImageView mStateTv;


    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);

            photoIV= (ImageView) itemView.findViewById(R.id.iv_photo);
            mStateTv= (ImageView) itemView.findViewById(R.id.tv_state);
            timeTV= (TextView) itemView.findViewById(R.id.tv_time);
            titleTV= (TextView) itemView.findViewById(R.id.tv_title);
            tvTag= (TextView) itemView.findViewById(R.id.tv_tag);


    }

    public void setData(Context context, Content data){
        String content=data.getImgUrlBig();
        String title=data.getTitle();
        GlideUtils.loadFitXY(content, photoIV);
        String startTime=data.getStartTime();
        String endTime=data.getEndTime();
        // Both times must be non-null, because equals is called on them. Only when both are empty
        // does the separate activity time text show; otherwise "start ~ end" is written even if
        // one side is empty.
        if(startTime.equals("")&&endTime.equals("")){
            timeTV.setText(data.getActivityTime());
        }else{
            timeTV.setText(startTime+" ~ "+endTime);
        }
        titleTV.setText(""+title);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        int state=data.getStatus();
        //1  即将开始 2   正在报名 3  活动结束
        switch (state){
            case 1: mStateTv.setImageResource(R.drawable.ic_active_begin);
                break;
            case 2: mStateTv.setImageResource(R.drawable.ic_active_ing);
                break;
            case 3:mStateTv.setImageResource(R.drawable.ic_active_finish);
                break;


        }
        GrayUitls.setShapeTagGray(tvTag);

    }

}
