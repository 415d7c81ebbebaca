/*
 * Draws ranking rows. The first three positions show a medal image and a coloured value, and later
 * positions show their rank as text. Each row also loads a round avatar and shows the name. The
 * value gets the suffix 小时 when the rank type is 5, and 赞 for any other type.
 */
package com.dornevex.mobileplus.ui.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.practice.bean.PracticeRankBean;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

public class PracticeRankDetailAdapter extends BaseQuickAdapter<PracticeRankBean, BaseViewHolder> {

    /**
     * Starts at 0 until setRankType is called; the fragment sets it before attaching the adapter.
     */
    private int mRankType;

    public PracticeRankDetailAdapter(List<PracticeRankBean> data) {
        super(R.layout.item_practice_rank_detail_layout, data);
    }

    public void setRankType(int rankType) {
        mRankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeRankBean item) {
        // A zero-based index, so the shown rank is this plus one.
        int position = getItemPosition(item);

        ImageView rankImg = helper.findView(R.id.rank_img);
        TextView rankText = helper.findView(R.id.rank_text);
        TextView userTimeCount = helper.findView(R.id.rank_user_time_count);

        // Both branches set visibility and text colour, because a recycled row that last showed a
        // medal may be reused for a lower rank.
        if (position < 3) {
            rankImg.setVisibility(View.VISIBLE);
            rankText.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    rankImg.setImageResource(R.mipmap.icon_practice_rank_first);
                    userTimeCount.setTextColor(getContext().getResources().getColor(R.color.color_practice_rank_first));
                    break;
                case 1:
                    rankImg.setImageResource(R.mipmap.icon_practice_rank_senond);
                    userTimeCount.setTextColor(getContext().getResources().getColor(R.color.color_practice_rank_second));
                    break;
                case 2:
                    rankImg.setImageResource(R.mipmap.icon_practice_rank_third);
                    userTimeCount.setTextColor(getContext().getResources().getColor(R.color.color_practice_rank_third));
                    break;
            }
        } else {
            userTimeCount.setTextColor(getContext().getResources().getColor(R.color.color_c333333));
            rankImg.setVisibility(View.GONE);
            rankText.setVisibility(View.VISIBLE);
            // Evaluated left to right: the integer addition happens first, so index 3 shows "4",
            // not "31".
            rankText.setText(position + 1 + "");
        }

        ImageView avatar = helper.findView(R.id.rank_user_avatar);
        GlideUtils.loaderGlideCircleImageIC(getContext(), item.getIconUrl(), avatar);
        userTimeCount.setText(item.getValue() + (mRankType == 5 ? "小时" : "赞"));
        helper.setText(R.id.rank_user_name, item.getName());
    }
}
