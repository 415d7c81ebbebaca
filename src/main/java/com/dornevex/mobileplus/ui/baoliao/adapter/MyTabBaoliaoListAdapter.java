/*
 * Lists a user's report items in a RecyclerView, each row with title, author, avatar, time,
 * review-status label, pictures, video thumbnail, address, like count and comment count.
 * onBindViewHolder drives each row: it sets the click handler, fills text, maps the status code to
 * a label and color, turns picture URLs into PictureBean then BLPicBean for the nine-cell grid or
 * loads a single picture with Glide, shows a video thumbnail when stream info has a play URL, and
 * sets the avatar, address and counts. The list and CompositeDisposable are held by reference from
 * the constructor; row clicks go to onItemClickListener.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoContent;
import com.dornevex.mobileplus.ui.baoliao.bean.PictureBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.tj.baoliao.view.NineGridTestLayout;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MyTabBaoliaoListAdapter extends RecyclerView.Adapter<MyTabBaoliaoListAdapter.BLViewHolder> implements ImageLoaderInterface {

    /**
     * Replaced in the constructor by the caller's list, which may be null; getItemCount returns 0
     * then.
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();
    private Context mContext;
    private CompositeDisposable mDisposable;


    /**
     * Keeps the caller's list itself, so later changes to that list show after a notify call.
     */
    public MyTabBaoliaoListAdapter(Context context, List<NewBaoLiaoContent.DataBean.ListBean> list, CompositeDisposable compositeDisposables) {
        mContext = context;
        this.contentList = list;

        this.mDisposable = compositeDisposables;
    }

    /**
     * Throws IndexOutOfBoundsException from List.get for a position outside the list.
     */
    public NewBaoLiaoContent.DataBean.ListBean getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, parent, false);
        return new BLViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BLViewHolder holder, final int position) {
        // Set on every bind so the handler captures this bind's position; the listener field is
        // read at click time, so a listener set after binding still receives clicks.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        NewBaoLiaoContent.DataBean.ListBean bean = contentList.get(position);
        if (bean != null) {
            holder.title.setText(bean.getTitle());
            holder.tvLikeNum.setText("" + bean.getTopCount());
            // The label is made visible on every bind before the status decides its text.
            holder.typeView.setVisibility(View.VISIBLE);
            Resources resources = mContext.getResources();
            // Only status codes 0 to 3 set a label and color; codes 2 and 3 share the failure
            // color, so they differ only in text.
            if (bean.getStatus() == 0) {
                holder.typeView.setText("未审核");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_not));
            } else if (bean.getStatus() == 1) {
                holder.typeView.setText("审核通过");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_suceed));
            } else if (bean.getStatus() == 2) {
                holder.typeView.setText("审核未通过");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            } else if (bean.getStatus() == 3) {
                holder.typeView.setText("取消已通过审核");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            }
            String memberNickname = bean.getMemberNickname();
            holder.Uname.setText(memberNickname);
            String publishTime = bean.getPublishTime();
            // Shows the creation time when the publish time is empty by StringUtil.isEmpty, for
            // example null publish time falls back to getCreationTime().
            holder.time.setText(StringUtil.isEmpty(publishTime) ? bean.getCreationTime() : publishTime);


            List<String> pictureUrlList = bean.getPictureUrlList();
            List<PictureBean> showImgUrl = new ArrayList<>(); // 需要显示的图集合（大图）
            //需要显示的图
            if (pictureUrlList != null && pictureUrlList.size() > 0) {
                for (int i = 0; i < pictureUrlList.size(); i++) {
                    String pictureUrl = pictureUrlList.get(i);

                    PictureBean pictureBean = new PictureBean();
                    pictureBean.setPicUrl(pictureUrl);
                    showImgUrl.add(pictureBean);
                }
            }

            // Built for every row, though only the grid branch below uses it.
            ArrayList<BLPicBean> picBeanList = getBaoliaoImagList(showImgUrl);
            // The count picks the layout: 3 URLs show the nine-cell grid with 3 pictures, 1 URL
            // hides the grid and loads the single picture with Glide, and 0 hides the whole
            // picture container.
            if (showImgUrl.size() > 1) {
                holder.mPicContainer.setVisibility(View.VISIBLE);
                holder.mLayoutNineGrid.setVisibility(View.VISIBLE);
                holder.mIvSinglePic.setVisibility(View.GONE);
                holder.mLayoutNineGrid.setUrlList(picBeanList);
            } else if (showImgUrl.size() == 1) {
                holder.mPicContainer.setVisibility(View.VISIBLE);
                holder.mLayoutNineGrid.setVisibility(View.GONE);
                holder.mIvSinglePic.setVisibility(View.VISIBLE);
                String picUrl = showImgUrl.get(0).getPicUrl();
                GlideUtils.loaderImage(mContext, picUrl, holder.mIvSinglePic);
            } else {
                holder.mPicContainer.setVisibility(View.GONE);
            }
            NewBaoLiaoContent.DataBean.ListBean.StreamInfoBean streamInfoBean = bean.getStreamInfoBean();
            // The video area shows only when stream info exists and its play URL is not empty; the
            // sample picture is loaded as its thumbnail.
            if (streamInfoBean != null && !StringUtil.isEmpty(streamInfoBean.getStreamPlayUrl())) {
                holder.mRlVideoContainer.setVisibility(View.VISIBLE);
                String samplePicUrl = streamInfoBean.getSamplePicUrl();
                GlideUtils.loaderImage(mContext, samplePicUrl, holder.mIvVideoPic);
            } else {
                holder.mRlVideoContainer.setVisibility(View.GONE);
            }

            String photoUrl = bean.getMemberResourceUrl();

            // The avatar is loaded only for a non-empty URL. Otherwise the image view is cleared.
            if (!StringUtils.isEmpty(photoUrl)) {
                GlideUtils.loaderCircleHead(mContext, bean.getMemberResourceUrl(), holder.photo);
            } else {
                holder.photo.setImageDrawable(null);
            }

            String address = bean.getAddress();
            // The address row is hidden for a null or empty address, so rows without one take no
            // space.
            if (!TextUtils.isEmpty(address)) {
                holder.llAddress.setVisibility(View.VISIBLE);
                holder.tvBaoLiaoAddress.setText(address);
            } else {
                holder.llAddress.setVisibility(View.GONE);
            }
            //点赞
            int topCount = bean.getTopCount();
            // A positive count shows the number; 0 or a negative value shows a fixed word label
            // instead.
            if (topCount > 0) {
                holder.tvLikeNum.setText(topCount + "");
            } else {
                holder.tvLikeNum.setText("赞");
            }
            // Same rule as likes: a positive comment count shows the number, otherwise a fixed
            // word label.
            if (bean.getCommentCount() > 0) {
                holder.mTvCommentNum.setText(bean.getCommentCount() + "");
            } else {
                holder.mTvCommentNum.setText("评论");
            }
        }

    }

    /**
     * Copies each URL into both the display URL and the original URL of a new BLPicBean and
     * carries the type over, keeping input order; an empty input gives an empty list.
     */
    private ArrayList<BLPicBean> getBaoliaoImagList(List<PictureBean> urList) {
        ArrayList<BLPicBean> picBeanList = new ArrayList<>();
        for (int i = 0; i < urList.size(); i++) {
            BLPicBean picBean = new BLPicBean();
            PictureBean pictureBean = urList.get(i);
            String picUrl = pictureBean.getPicUrl();
            picBean.setPicUrl(picUrl);
            picBean.setOriginalPicUrl(picUrl);
            picBean.setType(pictureBean.getType());
            picBeanList.add(picBean);
        }
        return picBeanList;
    }
    @Override
    public int getItemCount() {
        if (contentList == null) return 0;
        return contentList.size();
    }

    /**
     * Looks up every row view once per holder, so binding only sets values.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {

        public TextView tvLikeNum;
        public TextView title;
        public LinearLayout llRoot;
        public TextView time;
        public TextView Uname;
        public ImageView photo;
        public LinearLayout imgLayout;
        public TextView typeView;
        private LinearLayout llAddress;
        public TextView tvBaoLiaoAddress;
        public ImageView ivLike;

        private RelativeLayout mPicContainer;
        private JImageView mIvSinglePic;
        public JTextView mTvCommentNum;
        private NineGridTestLayout mLayoutNineGrid;
        private View mRlVideoContainer;
        private JImageView mIvVideoPic;

        public BLViewHolder(View view) {
            super(view);

            tvLikeNum = (TextView) view.findViewById(R.id.tv_like_num);
            title = (TextView) view.findViewById(R.id.baoliao_item_title);
            llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
            time = (TextView) view.findViewById(R.id.baoliao_item_time);
            Uname = (TextView) view.findViewById(R.id.baoliao_item_username);
            photo = (ImageView) view.findViewById(R.id.baoliao_item_userphoto);
            imgLayout = (LinearLayout) view.findViewById(R.id.baoliao_item_image_layout);
            llAddress = (LinearLayout) view.findViewById(R.id.line_address);
            tvBaoLiaoAddress = (TextView) view.findViewById(R.id.tv_baoliao_address);
            typeView = (TextView) view.findViewById(R.id.mybaoliao_type);


            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            mPicContainer = view.findViewById(R.id.rl_pic_container);
            mIvSinglePic = view.findViewById(R.id.iv_single_pic);

            mTvCommentNum = view.findViewById(R.id.tv_comment_num);

            mLayoutNineGrid = view.findViewById(R.id.layout_nine_grid);

            mRlVideoContainer = view.findViewById(R.id.rl_video_container);
            mIvVideoPic = view.findViewById(R.id.iv_video_pic);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Stored and read when a row is clicked; may be null, in which case clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

}
