/*
 * Binds a list of reporter tip items into RecyclerView rows. Each row shows a description that can
 * collapse to three lines, the poster's name and time, a round avatar, zero, one or several
 * pictures, an optional video player and an optional reply block. The list passed to the
 * constructor is read directly by position in onBindViewHolder and getItemCount. Rows are
 * recycled, so every bind sets each optional block's visibility in both of its branches. That way
 * a row never keeps a block left over from an earlier item.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.PictureBean;
import com.dornevex.mobileplus.ui.baoliao.bean.ReporterBaoliaoBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.videoview.SampleCoverVideo;
import com.tj.baoliao.view.NineGridTestLayout;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ReporterBaoliaoListAdapter extends RecyclerView.Adapter<ReporterBaoliaoListAdapter.BLViewHolder> implements ImageLoaderInterface {
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's own list. Changes
     * the caller makes show up after a notify call.
     */
    private List<ReporterBaoliaoBean.DataBean.ListBean> contentList = new ArrayList<>();
    private Context mContext;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Keeps the caller's list and disposable, replacing the defaults created with the field
     * declarations.
     */
    public ReporterBaoliaoListAdapter(Context context, List<ReporterBaoliaoBean.DataBean.ListBean> notices, CompositeDisposable disposable) {
        mContext = context;
        mDisposable = disposable;
        contentList = notices;
    }
    /**
     * Returns the raw item; an out-of-range position throws, as List.get does.
     */
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reporter_baoliao_list_item, parent, false);
        return new BLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BLViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the row keeps whatever it showed
        // last.
        ReporterBaoliaoBean.DataBean.ListBean item = contentList.get(position);
        if (item == null) {
            return;
        }
        int stickStatus = item.getStickStatus();
        String description = item.getDescription();
        // Reset before branching, because a recycled holder may still be capped at three lines or
        // still show the collapse label from an earlier item.
        holder.mBaoliaoItemTitle.setMaxLines(Integer.MAX_VALUE);
        holder.mBaoliaoContentMore.setText("展开");
        // Sticky items (stickStatus 1) get the tag styling from ViewUtils and never offer the
        // toggle, whatever their length.
        if (stickStatus == 1){//显示标签
            ViewUtils.showTitleStickyStatus(holder.mBaoliaoItemTitle,description);
            holder.mBaoliaoContentMore.setVisibility(View.GONE);
        }else {
            holder.mBaoliaoItemTitle.setText(description);
            // Only descriptions longer than 65 characters start collapsed at three lines with the
            // toggle shown. For example, 80 characters shows the toggle and 65 does not.
            if (description.length()>65){
               holder.mBaoliaoContentMore.setVisibility(View.VISIBLE);
               holder.mBaoliaoItemTitle.setMaxLines(3);
            }else {
                holder.mBaoliaoContentMore.setVisibility(View.GONE);
            }
            // One-element array so the anonymous listener can flip the state. It and the listener
            // are created fresh on each bind, so a recycled row always starts collapsed.
            final boolean[] isShowAll = {false};
            holder.mBaoliaoContentMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips between unlimited lines with the collapse label and three
                    // lines with the expand label.
                    isShowAll[0] = !isShowAll[0];
                    holder.mBaoliaoItemTitle.setMaxLines(isShowAll[0] ?Integer.MAX_VALUE:3);
                    holder.mBaoliaoContentMore.setText(isShowAll[0] ?"折叠":"展开");
                }
            });
        }
        String memberNickName = item.getMemberNickname();
        holder.mBaoliaoItemUsername.setText(memberNickName);
        String publishTime = item.getPublishTime();
        holder.mBaoliaoItemTime.setText(publishTime);
        List<PictureBean> pictureUrlList = item.getPictureUrlList();
        // The converted list is used only by the nine-grid branch below.
        ArrayList<BLPicBean> urlList = getBaoliaoImagList(pictureUrlList);
        // The picture count picks the layout. Two or more fill the nine-grid, exactly one loads
        // into the single image view through Glide, and none hides the whole container.
        if (pictureUrlList.size()>1){//大于1张图
            holder.mRlPicContainer.setVisibility(View.VISIBLE);
            holder.mLayoutNineGrid.setVisibility(View.VISIBLE);
            holder.mIvSinglePic.setVisibility(View.GONE);
            holder.mLayoutNineGrid.setUrlList(urlList);
        }else if (pictureUrlList.size()==1){//一张图的时候
            holder.mRlPicContainer.setVisibility(View.VISIBLE);
            holder.mLayoutNineGrid.setVisibility(View.GONE);
            holder.mIvSinglePic.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(mContext, pictureUrlList.get(0).getPicUrl(), holder.mIvSinglePic);
        }else {//没图
            holder.mRlPicContainer.setVisibility(View.GONE);
        }
        ReporterBaoliaoBean.DataBean.ListBean.StreamInfoBean streamInfo = item.getStreamInfo();
        // The video block appears only when stream info exists and its play URL is non-empty;
        // otherwise it is hidden.
        if (streamInfo != null && !StringUtil.isEmpty(streamInfo.getStreamPlayUrl())){//播放视频
            holder.mRlVideoContainer.setVisibility(View.VISIBLE);
            holder.mSampleCoverVideo.setUp(streamInfo.getStreamPlayUrl(), false, "");
            // The listener is replaced on each bind, so fullscreen always opens this holder's
            // player using the adapter's context.
            holder.mSampleCoverVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSampleCoverVideo.startWindowFullscreen(mContext, false, true);

                }
            });
            // The inline player shows no back button.
            holder.mSampleCoverVideo.getBackButton().setVisibility(View.GONE);
        }else {
            holder.mRlVideoContainer.setVisibility(View.GONE);
        }
        String userPhoto = item.getMemberResourceUrl();
        // The avatar loads only when a URL is present. With no URL, the image view is cleared.
        if(!StringUtils.isEmpty(userPhoto)) {
            GlideUtils.loaderCircleHead(mContext,userPhoto,holder.mBaoliaoItemUserphoto);
        }else {
            holder.mBaoliaoItemUserphoto.setImageDrawable(null);
        }
        ReporterBaoliaoBean.DataBean.ListBean.ReplayAdminBean replayAdmin = item.getReplayAdmin();
        // The reply block shows only when a reply with non-empty text exists. Its time and user
        // name are then taken from the same reply.
        if (replayAdmin != null && !StringUtil.isEmpty(replayAdmin.getText())){
            holder.mBaoliaoLlReply.setVisibility(View.VISIBLE);
            String text = replayAdmin.getText();
            holder.mBaoliaoReplyContent.setText(text);
            String replayTime = replayAdmin.getTime();
            holder.mBaoliaoReplyTime.setText(replayTime);
            String platformName = replayAdmin.getUserName();
            holder.mBaoliaoReplyUsername.setText(platformName);
        }else {
            holder.mBaoliaoLlReply.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each PictureBean to a BLPicBean, using its URL for both the display and original URL
     * and copying its type. Order and count are kept, and an empty input gives an empty list.
     */
    private ArrayList<BLPicBean> getBaoliaoImagList(List<PictureBean> urlList) {
        ArrayList<BLPicBean> blPicBeans = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            BLPicBean picBean = new BLPicBean();
            PictureBean pictureBean = urlList.get(i);
            String picUrl = pictureBean.getPicUrl();
            picBean.setPicUrl(picUrl);
            picBean.setOriginalPicUrl(picUrl);
            picBean.setType(pictureBean.getType());
            blPicBeans.add(picBean);
        }
        return blPicBeans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contentList == null?0:contentList.size();
    }

    /**
     * Looks up each row view once at creation, so binds avoid repeated findViewById calls.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLlRoot;
        private ImageView mBaoliaoItemUserphoto;
        private JTextView mBaoliaoItemUsername;
        private JTextView mBaoliaoItemTime;
        private JTextView mBaoliaoItemTitle;
        private JTextView mBaoliaoContentMore;
        private RelativeLayout mRlPicContainer;
        private NineGridTestLayout mLayoutNineGrid;
        private JImageView mIvSinglePic;
        private View mRlVideoContainer;
        private SampleCoverVideo mSampleCoverVideo;
        private LinearLayout mBaoliaoLlReply;
        private ImageView mBaoliaoReplyItemAvatar;
        private JTextView mBaoliaoReplyUsername;
        private JTextView mBaoliaoReplyContent;
        private JTextView mBaoliaoReplyTime;

        public BLViewHolder(View itemView) {
            super(itemView);
            mLlRoot = itemView.findViewById(R.id.ll_root);
            mBaoliaoItemUserphoto = itemView.findViewById(R.id.baoliao_item_userphoto);
            mBaoliaoItemUsername = itemView.findViewById(R.id.baoliao_item_username);
            mBaoliaoItemTime = itemView.findViewById(R.id.baoliao_item_time);
            mBaoliaoItemTitle = itemView.findViewById(R.id.baoliao_item_title);
            mBaoliaoContentMore = itemView.findViewById(R.id.baoliao_content_more);
            mRlPicContainer = itemView.findViewById(R.id.rl_pic_container);
            mLayoutNineGrid = itemView.findViewById(R.id.layout_nine_grid);
            mIvSinglePic = itemView.findViewById(R.id.iv_single_pic);
            mRlVideoContainer = itemView.findViewById(R.id.rl_video_container);
            mSampleCoverVideo = itemView.findViewById(R.id.video_view);
            mBaoliaoLlReply = itemView.findViewById(R.id.baoliao_ll_reply);
            mBaoliaoReplyItemAvatar = itemView.findViewById(R.id.baoliao_reply_item_avatar);
            mBaoliaoReplyUsername = itemView.findViewById(R.id.baoliao_reply_username);
            mBaoliaoReplyContent = itemView.findViewById(R.id.baoliao_reply_content);
            mBaoliaoReplyTime = itemView.findViewById(R.id.baoliao_reply_time);
        }
    }
}
