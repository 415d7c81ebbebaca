/*
 * Binds a survey list row from a Content: the title, the before and after views that follow
 * isDrawRaffle, a 16:9 photo sized from the screen width, a status badge and a time range. Views
 * are looked up once in the constructor and reused on every setContent call. The branches
 * therefore set visibility and text explicitly, so a recycled row does not keep the previous
 * item's state.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.FontScaleUtil;

/**
 * 调查活动列表  vote activity  item
 */
public class SurveyListItemViewHolder2 extends RecyclerView.ViewHolder {

    protected View viewAfter, viewBefore;
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    private TextView tvState;
    private TextView tvTag;

    public SurveyListItemViewHolder2(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        viewBefore = itemView.findViewById(R.id.view_before);
        viewAfter = itemView.findViewById(R.id.view_after);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    public void setContent(Context context, Content content) {
        tvTitle.setText(content.getTitle());
        ViewUtils.listAreadyRed(content, tvTitle);
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        // Both views are shown or hidden together, following isDrawRaffle.
        if (content.isDrawRaffle()) {
            viewAfter.setVisibility(View.VISIBLE);
            viewBefore.setVisibility(View.VISIBLE);
        } else {
            viewAfter.setVisibility(View.GONE);
            viewBefore.setVisibility(View.GONE);
        }

        // 图片按 16:9 显示，宽度为屏幕宽度减去左右边距
        ViewGroup.LayoutParams lp = ivPhoto.getLayoutParams();
        // For example, a 1080 px screen at density 3 gives hPadding 60, so height = 9 * 1020 / 16
        // = 573 after integer division.
        int width = com.tj.tjbase.utils.ViewUtils.getScreenWidth(ivPhoto.getContext());
        int hPadding = com.tj.tjbase.utils.ViewUtils.dp2px(ivPhoto.getContext(), 10 * 2);
        int height = 9 * (width - hPadding) / 16;
        ((FrameLayout.LayoutParams) lp).height = height;

        // Setting the changed params back requests a new layout so the new height takes effect.
        ivPhoto.setLayoutParams(lp);
        GlideUtils.loaderImage(context, content.getImgUrlBig(), ivPhoto);

        int status = content.getStatus();
        // Made visible first so a row recycled from an unknown status shows the badge again.
        // Statuses outside 1 to 3 hide the badge but keep its space.
        tvState.setVisibility(View.VISIBLE);
        if (status == 1) {
            tvState.setText("\u5373\u5c06\u5f00\u59cb");
            tvState.setBackgroundResource(R.drawable.survey_shape_status_begin_bg_2);

        } else if (status == 2) {
            tvState.setText("\u6b63\u5728\u8fdb\u884c");

            tvState.setBackgroundResource(R.drawable.survey_shape_status_going_bg_2);

        } else if (status == 3) {
            tvState.setText("\u5df2\u7ed3\u675f");
            tvState.setBackgroundResource(R.drawable.survey_shape_status_finish_bg_2);

        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        StringBuilder timeStr = new StringBuilder();

        String startTime1 = content.getStartTime();
        String endTime1 = content.getEndTime();

        // A start alone gives "start", and a start with an end gives "start~end". An empty start
        // leaves the text blank even when an end time exists.
        if (!TextUtils.isEmpty(startTime1)) {
            timeStr.append(startTime1);

            if (!TextUtils.isEmpty(endTime1)) {
                timeStr.append("~");
                timeStr.append(endTime1);
            }

            tvTime.setText(timeStr.toString());
        } else {
            tvTime.setText("");
        }

        GrayUitls.setShapeTagGray(tvTag);
    }
}
