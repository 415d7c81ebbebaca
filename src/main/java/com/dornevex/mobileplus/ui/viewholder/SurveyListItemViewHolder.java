/*
 * Fills a list row from either a Vote or a Content. Each gets a title with standard font scaling,
 * an image loaded through GlideUtils, and a state icon picked from the status code. setData reads
 * the vote's image while setContent reads the content's large image; both write to the same three
 * injected views.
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

public class SurveyListItemViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.vote_title)
    private TextView title;

    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;

    @ViewInject(R.id.vote_image)
    private ImageView image;

    private Resources resources;

    public SurveyListItemViewHolder(View itemView){
        super(itemView);
        x.view().inject(this, itemView);
    }

    public SurveyListItemViewHolder(View itemView , Context context){
        super(itemView);
        x.view().inject(this, itemView);
        // Only this constructor fills resources; the one-argument constructor leaves it null.
        resources = context.getResources();
    }

    public void setData(Context context , Vote vote){
        title.setText(vote.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        GlideUtils.loaderImage(context, vote.getImage(),image);
        // Status 1, 2 and 3 map to the willstart, playing and over icons. Any other value leaves
        // the icon as it was, which on a recycled row is the previous item's icon.
        if(vote.getStatus() == 1){
            icon.setImageResource(R.mipmap.willstart);
        } else if(vote.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if(vote.getStatus() == 3){
            icon.setImageResource(R.mipmap.over);
        }
    }

    public void setContent(Context context , Content content){
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        // Uses the large image URL, unlike setData, which uses the vote's single image.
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
