/*
 * Binds scene comment entries through BaseQuickAdapter, inflating one row layout per item and
 * writing the member name and the comment text into two text views.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.liveroom.bean.LiveRoomSceneCommentBean;

import java.util.List;

public class LiveRoomSceneCommentListAdapter extends BaseQuickAdapter<LiveRoomSceneCommentBean.DataBean.CommentListBean, BaseViewHolder> {
    public LiveRoomSceneCommentListAdapter(List<LiveRoomSceneCommentBean.DataBean.CommentListBean> data) {
        super(R.layout.item_live_room_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomSceneCommentBean.DataBean.CommentListBean item) {
        String name = item.getMemberName();
        String content = item.getComment();

        // The full-width colon follows the name directly; string concatenation shows a null name
        // or comment as the text "null".
        helper.setText(R.id.tv_name, name + "：");
        helper.setText(R.id.tv_content, "" + content);
    }
}
