/*
 * Fills item_politics_answer rows from ProfessorDataBean.ListBean items through BaseQuickAdapter,
 * which calls convert once per bound row; the asker's photo is loaded as a circle.
 */
package com.dornevex.mobileplus.ui.politics.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.answer.bean.ProfessorDataBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Rows of questions put to officials and experts: asker, time, question and, once given, the
 * answer.
 */
public class PoliticsAnswerAdapter extends BaseQuickAdapter<ProfessorDataBean.ListBean, BaseViewHolder> {

    public PoliticsAnswerAdapter(List<ProfessorDataBean.ListBean> data) {
        super(R.layout.item_politics_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProfessorDataBean.ListBean item) {
        GlideUtils.loadUserPhotoCircleImage(holder.getView(R.id.iv_avatar), item.getMemberResourceUrl());
        holder.setText(R.id.tv_name, item.getMemberNickname());
        holder.setText(R.id.tv_time, item.getPublishTime());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_description, item.getDescription());
        // An empty or null reply counts as unanswered and the row shows 待答复; otherwise the reply
        // text follows the 答复： prefix. The reply view is made visible in both cases.
        boolean answered = !TextUtils.isEmpty(item.getReplyContent());
        holder.setText(R.id.tv_reply, answered ? "答复：" + item.getReplyContent() : "待答复");
        holder.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
    }
}
