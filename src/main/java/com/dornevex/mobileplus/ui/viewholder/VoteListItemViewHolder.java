/*
 * Fills a vote list row from a Vote or a Content: the title with standard font scaling, a
 * start-to-end time line joined by a fixed separator, an image, and a state icon chosen from the
 * status code. setData trims the times before showing them, while setContent shows them as given.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Vote;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.tjbase.utils.FontScaleUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VoteListItemViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.vote_title)
    private TextView title;

    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;

    @ViewInject(R.id.vote_image)
    private ImageView image;

    @ViewInject(R.id.vote_time)
    private TextView vote_time;

    private Resources resources;

    public VoteListItemViewHolder(View itemView){
        super(itemView);
        x.view().inject(this, itemView);
    }

    public VoteListItemViewHolder(View itemView , Context context){
        super(itemView);
        x.view().inject(this, itemView);
        // Only this constructor fills resources; the single-argument one leaves it null.
        resources = context.getResources();
    }

    public void setData(Context context , Vote vote){
        title.setText(vote.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        // 去掉时间末尾三位
       String startTime = vote.getStartTime().substring(0,vote.getStartTime().length()-3);
       String endTime  = vote.getEndTime().substring(0,vote.getEndTime().length()-3);
        vote_time.setText(startTime + "至" +endTime);
        GlideUtils.loaderImage(context, vote.getImage(),image);
        // Status 1, 2 or 3 picks the willstart, playing or over icon; other values keep the icon
        // the view already had.
        if(vote.getStatus() == 1){
            icon.setImageResource(R.mipmap.willstart);
        } else if(vote.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if(vote.getStatus() == 3){
            icon.setImageResource(R.mipmap.over);
        }
    }

    public void setContent(Context context ,Content content){
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        String startTime = content.getStartTime();
        String endTime  = content.getEndTime();
        // A null time is concatenated as the text "null".
        vote_time.setText(startTime +"至"+endTime);

        GlideUtils.loaderImage(context,content.getImgUrlBig(),image);
        if(content.getStatus() == 1){
            icon.setImageResource(R.mipmap.willstart);
        } else if(content.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if(content.getStatus() == 3){
            icon.setImageResource(R.mipmap.over);
        }
    }
}
