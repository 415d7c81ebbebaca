/*
 * Binds each comment as the member's name followed by a colon, with the comment text beside it;
 * rows have no click handling.
 */
package com.dornevex.mobileplus.ui.practice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.practice.bean.PracticeCommentBean;

import java.util.List;

public class PracticeDetailCommentAdapter extends BaseQuickAdapter<PracticeCommentBean.CommentListBean, BaseViewHolder> {
    public PracticeDetailCommentAdapter(List<PracticeCommentBean.CommentListBean> data) {
        super(R.layout.item_practice_detail_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeCommentBean.CommentListBean item) {
        // A null name becomes "null:", because Java string concatenation renders null that way.
        helper.setText(R.id.comment_name, item.getMemberName() + ":");
        helper.setText(R.id.comment_content, item.getComment());
    }
}
