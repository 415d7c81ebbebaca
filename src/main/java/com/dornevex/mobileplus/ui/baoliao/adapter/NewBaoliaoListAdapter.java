/*
 * A RecyclerView adapter for a feed of report items. Each row shows the description, nickname,
 * publish time, pictures, a video thumbnail, avatar, address and like and comment counts. Every
 * visibility and text is set on both branches of each check so recycled rows don't keep values
 * from an earlier item. The item list is the caller's list held by reference, so changes the
 * caller makes to it show up here. Taps on a row's root layout are forwarded to the registered
 * OnItemClickListener with the bound position.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoLiaoListResponse;
import com.dornevex.mobileplus.ui.baoliao.bean.PictureBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.baoliao.view.NineGridTestLayout;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class NewBaoliaoListAdapter extends RecyclerView.Adapter<NewBaoliaoListAdapter.BLViewHolder>
        implements ImageLoaderInterface {

    private Context mContext;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private List<BaoLiaoListResponse.DataBean.ListBean> contentList = new ArrayList<>();

    public NewBaoliaoListAdapter(Context mContext, List<BaoLiaoListResponse.DataBean.ListBean> list,
                                 CompositeDisposable disposable) {
        this.mContext = mContext;
        mDisposable = disposable;
        // Keeps the caller's list object itself, not a copy, so the adapter and caller share one
        // list.
        contentList = list;
    }

    /**
     * No bounds check: a position outside the list throws IndexOutOfBoundsException.
     */
    public Object getItem(int position){
        return contentList.get(position);
    }

    @Override
    public NewBaoliaoListAdapter.BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, parent, false);
        return new BLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewBaoliaoListAdapter.BLViewHolder holder, final int position) {
        // The listener is replaced on every bind and captures the position of that bind. A tap
        // therefore reports the position the row had when it was last bound.
        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        BaoLiaoListResponse.DataBean.ListBean listBean = contentList.get(position);

        if (listBean != null) {

            // Only stickStatus 1 routes the description through ViewUtils.showTitleStickyStatus;
            // any other value sets it as plain text.
            if (listBean.getStickStatus() == 1) {
                ViewUtils.showTitleStickyStatus(holder.mBaoliaoItemTitle,listBean.getDescription());
            } else {
                holder.mBaoliaoItemTitle.setText(listBean.getDescription());
            }
            String memberNickname = listBean.getMemberNickname();
            holder.mBaoliaoItemUsername.setText(memberNickname);

            holder.mBaoliaoItemTime.setText(listBean.getAppPublishTime());
            // getPictureUrlList must not return null, because size() is called on it directly. The
            // BLPicBean copy below is built even when only the single-picture or hidden branch
            // uses it.
            List<PictureBean> pictureUrlList = listBean.getPictureUrlList();
            ArrayList<BLPicBean> blPicBeans = getBaoliaoImagList(pictureUrlList);
            // Example: 3 pictures show the nine-grid with 3 BLPicBeans and hide the single image.
            // 1 picture hides the grid and loads only that URL through Glide. 0 pictures hide the
            // whole picture container.
            if (pictureUrlList.size() > 1) {
                holder.mPicContainer.setVisibility(View.VISIBLE);
                holder.mLayoutNineGrid.setVisibility(View.VISIBLE);
                holder.mIvSinglePic.setVisibility(View.GONE);
                holder.mLayoutNineGrid.setUrlList(blPicBeans);

            } else if (pictureUrlList.size() == 1) {
                holder.mPicContainer.setVisibility(View.VISIBLE);
                holder.mLayoutNineGrid.setVisibility(View.GONE);
                holder.mIvSinglePic.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(mContext, pictureUrlList.get(0).getPicUrl(), holder.mIvSinglePic);
            } else {
                holder.mPicContainer.setVisibility(View.GONE);
            }

            BaoLiaoListResponse.DataBean.ListBean.StreamInfoBean streamInfoBean = listBean.getStreamInfoBean();
            // The video block appears only when stream info exists and its play URL is non-empty.
            // Its thumbnail is the sample picture URL, not the stream itself.
            if (streamInfoBean != null && !StringUtil.isEmpty(streamInfoBean.getStreamPlayUrl())) {
                holder.mRlVideoContainer.setVisibility(View.VISIBLE);
                String samplePicUrl = streamInfoBean.getSamplePicUrl();
                GlideUtils.loaderImage(mContext, samplePicUrl, holder.mIvVideoPic);
            } else {
                holder.mRlVideoContainer.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(listBean.getMemberResourceUrl())) {
                GlideUtils.loaderCircleHead(mContext, listBean.getMemberResourceUrl(), holder.mBaoliaoItemUserphoto);
            } else {
                // Clearing the drawable stops a recycled row from keeping the avatar of the item
                // it showed before.
                holder.mBaoliaoItemUserphoto.setImageDrawable(null);
            }

            String address = listBean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                holder.mLineAddress.setVisibility(View.VISIBLE);
                holder.mTvBaoliaoAddress.setText(address);
            } else {
                holder.mLineAddress.setVisibility(View.GONE);
            }

            int topCount = listBean.getTopCount();
            // Example: a topCount of 5 shows "5", while 0 or a negative count shows the word label
            // instead. The comment count below follows the same rule.
            if (topCount > 0) {
                holder.mTvLikeNum.setText("" + topCount);
            } else {
                holder.mTvLikeNum.setText("赞");
            }

            int commentCount = listBean.getCommentCount();
            if (commentCount > 0) {
                holder.mTvCommentNum.setText("" + commentCount);
            } else {
                holder.mTvCommentNum.setText("评论");
            }

        }
    }

    /**
     * Maps each PictureBean to a BLPicBean in the same order, using the one URL as both the
     * display and the original URL and copying the type. An empty input gives an empty list.
     */
    private ArrayList<BLPicBean> getBaoliaoImagList(List<PictureBean> pictureUrlList) {
        ArrayList<BLPicBean> list = new ArrayList<>();
        for (int i = 0; i < pictureUrlList.size(); i++) {
            BLPicBean blPicBean = new BLPicBean();
            PictureBean pictureBean = pictureUrlList.get(i);
            String url = pictureBean.getPicUrl();
            blPicBean.setPicUrl(url);
            blPicBean.setOriginalPicUrl(url);
            blPicBean.setType(pictureBean.getType());
            list.add(blPicBean);
        }
        return list;
    }


    @Override
    public int getItemCount() {
        if (contentList == null) return 0;
        return contentList.size();
    }


    /**
     * Caches the row's child views once per inflated layout so binding doesn't repeat
     * findViewById.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlRoot;
        private LinearLayout mLineAddress;
        private ImageView mBaoliaoItemUserphoto;
        private JTextView mBaoliaoItemUsername;
        private JTextView mTvBaoliaoAddress;
        private JTextView mMybaoliaoType;
        private JTextView mBaoliaoItemTitle;
        private RelativeLayout mPicContainer;
        private NineGridTestLayout mLayoutNineGrid;
        private JImageView mIvSinglePic;
        private JTextView mBaoliaoItemTime;
        private JTextView mTvLikeNum;
        private JImageView mIvLike;
        private JTextView mTvCommentNum;
        private View mRlVideoContainer;
        private JImageView mIvVideoPic;

        public BLViewHolder(View itemView) {
            super(itemView);
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mBaoliaoItemUserphoto = (ImageView) itemView.findViewById(R.id.baoliao_item_userphoto);
            mBaoliaoItemUsername = (JTextView) itemView.findViewById(R.id.baoliao_item_username);
            mLineAddress = (LinearLayout) itemView.findViewById(R.id.line_address);
            mTvBaoliaoAddress = (JTextView) itemView.findViewById(R.id.tv_baoliao_address);
            mMybaoliaoType = (JTextView) itemView.findViewById(R.id.mybaoliao_type);
            mBaoliaoItemTitle = (JTextView) itemView.findViewById(R.id.baoliao_item_title);
            mPicContainer = (RelativeLayout) itemView.findViewById(R.id.rl_pic_container);
            mLayoutNineGrid = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
            mIvSinglePic = (JImageView) itemView.findViewById(R.id.iv_single_pic);
            mBaoliaoItemTime = (JTextView) itemView.findViewById(R.id.baoliao_item_time);
            mTvLikeNum = (JTextView) itemView.findViewById(R.id.tv_like_num);
            mIvLike = (JImageView) itemView.findViewById(R.id.iv_like);
            mTvCommentNum = (JTextView) itemView.findViewById(R.id.tv_comment_num);
            mRlVideoContainer = itemView.findViewById(R.id.rl_video_container);
            mIvVideoPic = (JImageView) itemView.findViewById(R.id.iv_video_pic);
        }
    }

    //声明接口
    public interface OnItemClickListener {
        /**
         * Called with the tapped root view and the position captured at bind time.
         */
        void onItemClick(View view, int position);
    }

    //声明接口变量
    private OnItemClickListener onItemClickListener;

    //定义set方法，将接口变量赋值
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Passing null turns off click forwarding, since the bind-time handler checks for null
        // before calling.
        this.onItemClickListener = onItemClickListener;
    }

    //声明接口
    public interface OnItemLongClickListener {
        /**
         * The boolean result follows the Android long-click convention of reporting whether the
         * event was consumed.
         */
        boolean onItemLongClick(View view, int position);
    }

    //声明接口变量
    private OnItemLongClickListener onItemLongClickListener;

    //定义set方法，将接口变量赋值
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        // Replaces any listener set earlier; only one is held at a time.
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
