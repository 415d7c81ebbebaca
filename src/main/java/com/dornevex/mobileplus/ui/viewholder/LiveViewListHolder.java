/*
 * Binds a Content item into a live list row: title, start time, participant count, a 16:9 cover
 * image and one of three state labels.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;

    public LiveViewListHolder(View view) {
        super(view);
        // xUtils fills the @ViewInject fields from the row view; they are null before this.
        x.view().inject(this, view);

    }

    public void setData(Content item, final Context context) {

        tvTitle.setText(item.getTitle());

        tvStartTiem.setText(item.getStartTime());
        // The count is joined with a fixed suffix into a String, so setText receives text, not a
        // resource id.
        tvAvtiveNum.setText(item.getPartCount() + "人参与");

        GlideUtils.loaderImage(context, item.getImgUrl(), ivImage);
        ViewUtils.setViewRate(ivImage,16,9);

        // The checks run in order (not started, playing, complete), and the first match shows its
        // label and hides the other two. If none matches, the three labels keep whatever
        // visibility they had from an earlier bind.
        if (item.iSLiveNotStart()) {
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);

        } else if (item.iSLivePlay()) {
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        } else if (item.iSLiveComplete()) {
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }

    }
}
