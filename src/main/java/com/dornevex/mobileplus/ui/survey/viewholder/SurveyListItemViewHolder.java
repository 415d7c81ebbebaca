package com.dornevex.mobileplus.ui.survey.viewholder;

import android.content.Context;
import android.view.View;

import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;

/**
 * Survey list row (layout questionsurvey_list_item_normal): title, picture and state icon; a tap
 * opens the survey.
 */
public class SurveyListItemViewHolder extends com.dornevex.mobileplus.ui.viewholder.SurveyListItemViewHolder {

    private final Context context;

    public SurveyListItemViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
    }

    public void setContent(Content content) {
        setContent(context, content);
        itemView.setOnClickListener(v -> OpenHandler.openSurveyDetailActivity(context, content));
    }
}
