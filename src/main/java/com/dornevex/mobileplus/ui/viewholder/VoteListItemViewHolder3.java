/*
 * Binds a vote activity row from a Content: the large image loaded through loadFitXY, a time line,
 * the title passed to ViewUtils.listAreadyRed with font scaling, a status badge, and
 * GrayUitls.setShapeTagGray applied to the tag view. Views are looked up once in the constructor
 * and reused on each setContent call.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 投票活动列表  vote activity  item
 */
public class VoteListItemViewHolder3 extends RecyclerView.ViewHolder {

    ImageView photoIV;
    TextView timeTV;
    TextView titleTV;
    TextView mStateTv;
    private TextView tvTag;

    public VoteListItemViewHolder3(View itemView) {
        super(itemView);
        photoIV = itemView.findViewById(R.id.iv_photo);
        mStateTv = itemView.findViewById(R.id.tv_state);
        timeTV = itemView.findViewById(R.id.tv_time);
        titleTV = itemView.findViewById(R.id.tv_title);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    public void setContent(Context context, Content content) {
        String photoUrl = content.getImgUrlBig();
        String title = content.getTitle();

        GlideUtils.loadFitXY(photoUrl, photoIV);
        String startDate = content.getStartTime();
        String endDate = content.getEndTime();
        // Both times must be non-null. When both are empty the activity time text is shown
        // instead; otherwise "start ~ end" appears even if one side is empty.
        if (startDate.equals("") && endDate.equals("")) {
            timeTV.setText(content.getActivityTime());
        } else {
            timeTV.setText(startDate + " ~ " + endDate);
        }


        // Prefixing "" turns a null title into the text "null" rather than passing null to
        // setText.
        titleTV.setText("" + title);
        ViewUtils.listAreadyRed(content, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        int status = content.getStatus();
        // Only statuses 1 to 3 set the badge; any other value leaves the text and background from
        // the row's previous bind.
        switch (status) {
            case 1:
                mStateTv.setText("\u5373\u5c06\u5f00\u59cb");
                mStateTv.setBackgroundResource(R.drawable.huodong_shape_status_begin_bg_2);
                break;
            case 2:
                mStateTv.setText("\u6b63\u5728\u8fdb\u884c");
                mStateTv.setBackgroundResource(R.drawable.huodong_shape_status_going_bg_2);

                break;
            case 3:
                mStateTv.setText("\u5df2\u7ed3\u675f");
                mStateTv.setBackgroundResource(R.drawable.huodong_shape_status_finish_bg_2);
                break;
        }
        GrayUitls.setShapeTagGray(tvTag);
    }
}
