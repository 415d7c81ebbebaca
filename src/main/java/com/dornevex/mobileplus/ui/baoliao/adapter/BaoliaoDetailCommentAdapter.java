/*
 * Binds the comments of a baoliao detail into RecyclerView rows, each showing an avatar, name,
 * text, time, reply count and like count. The list, the theme color and a CompositeDisposable all
 * come from the caller. Each like request is added to that disposable, so disposing it from the
 * owning screen cancels requests still pending. Taps on reply and on the reply count are not
 * handled here. They go, with the row position, to the listeners set through the two setters, and
 * without a listener the tap does nothing.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoDetail;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BaoliaoDetailCommentAdapter extends RecyclerView.Adapter<BaoliaoDetailCommentAdapter.BLViewHolder> {
    private Context mContext;
    private List<NewBaoLiaoDetail.DataBean.CommentListBean> contentList= new ArrayList<>();
    private int themeColor;
    private final CompositeDisposable comPositeDisposable;

    /**
     * Keeps the caller's list object itself. Later changes to that list show after a notify call,
     * and a null list gives zero rows.
     */
    public BaoliaoDetailCommentAdapter(Context context, List<NewBaoLiaoDetail.DataBean.CommentListBean> list, int themeColor, CompositeDisposable compositeDisposable) {
        this.mContext = context;
        this.themeColor = themeColor;
        contentList =list;
        comPositeDisposable = compositeDisposable;
    }

    /**
     * Returns the entry as a plain Object, so callers cast it to CommentListBean.
     */
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public BLViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoliao_detail_comment_item, parent, false);
        return new BLViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BLViewHolder holder, int position) {
        // A null entry binds nothing, so a recycled row keeps whatever it showed before.
        final NewBaoLiaoDetail.DataBean.CommentListBean content = contentList.get(position);
        if (content != null) {
            Log.e("回复列表：","回复列表非空=="+content.toString());
            GlideUtils.loaderCircleHead(mContext, content.getMemberImg(), holder.mBaoliaoItemUserphoto);
            holder.mBaoliaoCommentItemUsername.setText(content.getMemberName());
            holder.mBaoliaoCommentText.setText(content.getComment());
            holder.mBaoliaoCommentItemTime.setText(content.getCreatedTime());
            int replyCount = content.getReplyCount();
            // Set only for a positive count. A zero count clears the text.
            if (replyCount > 0) {
                // For example, a count of 3 reads "3条回复 >".
                holder.mTvBaoliaoCommentReplyNum.setText(replyCount + "条回复 >");
            } else {
                holder.mTvBaoliaoCommentReplyNum.setText("");
            }
            // Prefixing an empty string turns the int into text. Passing the int straight to
            // setText would be read as a string resource id.
            holder.mTvCommentTop.setText(""+content.getTopCount());
            holder.mLlCommentTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The comment id is sent as a string. The subscription joins the shared
                        // disposable so the owning screen can cancel it.
                        comPositeDisposable.add(BaseModel.instance().addTopDataComment(String.valueOf(content.getId()))
                                .subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String data) {

                                        try {
                                            // The reply is parsed twice: "suc" comes from the top
                                            // level and "topCount" from the object
                                            // JsonParser.filterData returns. Both are read before
                                            // the suc check, so a reply without topCount lands in
                                            // the catch and shows the failure toast even when suc
                                            // is 1.
                                            JSONObject jsonObject = new JSONObject(data);
                                            int suc = jsonObject.getInt("suc");
                                            int topCount = JsonParser.filterData(data).getInt("topCount");

                                            // Only a suc of 1 counts as liked. The icon switches
                                            // to the selected image and the count shows the
                                            // server's new total.
                                            if (suc == 1) {
                                                holder.mIvCommentTop.setImageResource(R.mipmap.ic_zan_select);
                                                holder.mTvCommentTop.setText(""+topCount);
                                            } else {
                                                ToastUtils.showToast("点赞失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast("点赞失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        ToastUtils.showToast("点赞失败");
                                    }

                                }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.mBaoliaoReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemReplyClickListener != null) {
                        // Passes the position captured at bind time, which the listener can
                        // resolve through getItem.
                        mOnItemReplyClickListener.onItemReplyClick(v, position);
                    }
                }
            });

            holder.mTvBaoliaoCommentReplyNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemGoToMoreReplyClickListener != null) {
                        // Passes the bound position with the tapped reply-count view, so the
                        // listener can find the comment through getItem.
                        mOnItemGoToMoreReplyClickListener.onItemGoToMoreReplyClick(v, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }


    private OnItemReplyClickListener mOnItemReplyClickListener;

    public OnItemReplyClickListener getOnItemReplyClickListener() {
        return mOnItemReplyClickListener;
    }

    public void setOnItemReplyClickListener(OnItemReplyClickListener onItemReplyClickListener) {
        mOnItemReplyClickListener = onItemReplyClickListener;
    }

    private OnItemGoToMoreReplyClickListener mOnItemGoToMoreReplyClickListener;

    public OnItemGoToMoreReplyClickListener getOnItemGoToMoreReplyClickListener() {
        return mOnItemGoToMoreReplyClickListener;
    }

    public void setOnItemGoToMoreReplyClickListener(OnItemGoToMoreReplyClickListener onItemGoToMoreReplyClickListener) {
        mOnItemGoToMoreReplyClickListener = onItemGoToMoreReplyClickListener;
    }

    /**
     * Looks up each child view once when the row is created, so binding needs no findViewById
     * calls.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {
        private ImageView mBaoliaoItemUserphoto;
        private JTextView mBaoliaoCommentItemUsername;
        private JTextView mBaoliaoCommentItemTime;
        private JTextView mBaoliaoCommentText;
        private JTextView mBaoliaoReply;
        private JTextView mTvBaoliaoCommentReplyNum;
        private LinearLayout mLlRoot;
        private LinearLayout mLlCommentTop;
        private JImageView mIvCommentTop;
        private JTextView mTvCommentTop;

        public BLViewHolder(View v){
            super(v);
            mLlRoot = v.findViewById(R.id.ll_root);
            mBaoliaoItemUserphoto = (ImageView) v.findViewById(R.id.baoliao_item_userphoto);
            mBaoliaoCommentItemUsername = v.findViewById(R.id.baoliao_comment_item_username);
            mBaoliaoCommentItemTime = v.findViewById(R.id.baoliao_comment_item_time);
            mBaoliaoCommentText = v.findViewById(R.id.baoliao_comment_text);
            mBaoliaoReply = v.findViewById(R.id.tv_baoliao_comment_reply);
            mTvBaoliaoCommentReplyNum = v.findViewById(R.id.tv_baoliao_comment_reply_num);
            mLlCommentTop = v.findViewById(R.id.ll_comment_top);
            mIvCommentTop = v.findViewById(R.id.iv_comment_top);
            mTvCommentTop = v.findViewById(R.id.tv_comment_top);
        }

    }

    /**
     * Receives the tapped view and the adapter position of the comment whose reply button was
     * pressed.
     */
    public interface OnItemReplyClickListener {
        void onItemReplyClick(View view, int position);
    }

    /**
     * Receives the tapped view and the adapter position of the comment whose reply-count text was
     * pressed.
     */
    public interface OnItemGoToMoreReplyClickListener {
        void onItemGoToMoreReplyClick(View view, int position);
    }

}
