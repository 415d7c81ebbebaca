/*
 * Shows a list of Comment records in a RecyclerView, binding each one to a single row layout
 * through the inner view holder. The adapter owns a mutable list that callers grow with
 * addContents or empty with clear. It keeps the listeners handed to setOnClickListener so that
 * onBindViewHolder can pass them, with the item at that position, into setData. setData fills the
 * avatar, name, time and text, wires a five-line collapse toggle, and chooses between one image,
 * an image grid or no images. It then shows or hides the video block on its own check. Listeners
 * should be set before rows bind, because each bind copies the current references into the click
 * handlers.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.ui.liveroom.interfaces.CommentListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickAvataListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickImage;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.SquareView;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomGenZongBaoDaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String TAG = LiveRoomGenZongBaoDaoAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Backing list; it may be null until addContents creates it, and getItem, getItemCount and
     * clear each treat null as an empty list.
     */
    private List<Comment> mList;

    private int styleType = 0;

    private int themeColor;
    private OnClickAvataListener avataListener;
    private View.OnClickListener onClickVoid;
    private OnClickImage onClickBigImage;
    private OnClickImage onClickBigImage_default;
    private CommentListener commentListener;

    /**
     * Returns the live reference, which can be null, unlike getContentList.
     */
    public List<Comment> getmList() {
        return mList;
    }

    public LiveRoomGenZongBaoDaoAdapter(Context context, List<Comment> mList) {

        this.mList = mList;
        this.mContext = context;
        themeColor = AppThemeManager.getInstance().getAppThemeLightColor();
    }

    /**
     * Stores the callbacks that every later bind hands to setData; rows bound before this call
     * keep the listeners they were given.
     */
    public void setOnClickListener(OnClickAvataListener onClickAvata, View.OnClickListener onClickVoid, OnClickImage onClickBigImage, CommentListener commentListener) {
        this.avataListener = onClickAvata;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
        this.commentListener = commentListener;
    }


    /**
     * Appends in place and creates the list on first use; it calls no notify method, so callers
     * must notify the RecyclerView themselves for new rows to appear.
     */
    public void addContents(List<Comment> list) {
        if (mList == null)
            mList = new ArrayList<>();

        if (list != null)
            mList.addAll(list);

    }

    /**
     * Never returns null; when no list exists, the fresh empty list is not stored, so adding to it
     * does not reach the adapter.
     */
    public List<Comment> getContentList() {
        if (mList == null) {
            return new ArrayList<>();
        }
        return mList;
    }

    /**
     * Empties the same list object that getmList handed out; like addContents, it does not notify
     * the view.
     */
    public void clear() {
        if (null != mList) {
            mList.clear();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Replaces the constructor's context with the parent's, so later binds and the image
        // grid's layout manager use the hosting view's context.
        this.mContext = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_genzongbaodao_list, parent, false);
        return new LiveRoomGenZongBaoDaoAdapter.LiveRoomGenzongbaodaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveRoomGenZongBaoDaoAdapter.LiveRoomGenzongbaodaoViewHolder) {
            LiveRoomGenZongBaoDaoAdapter.LiveRoomGenzongbaodaoViewHolder liveRoomGenzongbaodaoViewHolder = (LiveRoomGenZongBaoDaoAdapter.LiveRoomGenzongbaodaoViewHolder) holder;
            liveRoomGenzongbaodaoViewHolder.setData(getItem(position), mContext, avataListener, onClickVoid, onClickBigImage, commentListener);
        }
    }

    /**
     * Returns null only when there is no list; a position out of range still throws from List.get.
     */
    public Comment getItem(int postion) {
        if (null != mList) {
            return mList.get(postion);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (null != mList) {
            return mList.size();
        }

        return 0;
    }

    /**
     * Looks up every sub-view of one row once in the constructor, so setData can rebind a recycled
     * row without calling findViewById again.
     */
    public class LiveRoomGenzongbaodaoViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout mItemHistoryRl; //body

        private CircleImageView mIconTopAvatar;//头像
        private JTextView mTvLiveRoomNick;         //用户名
        private JTextView mIconLiveRoomUserMark;  //用户标签
        private JTextView mTvLiveRoomGrInfo;  //用户讨论内容
        private Button mBtnIntroMore; //显示更多内容

        private SquareView mLayoutSingleImage; //单图部分
        private JImageView mIvLiveRoomImage;     //单图

        private TableRow mTrLiveBottemImage; //多图部分
        private RecyclerView rvImageList; //图片列表

        private RelativeLayout mRelLiveBottemVoid; //视频部分
        private JImageView mIvLiveRoomVoidImage; //视频照片
        private JImageView mIvLiveRoomVoidPlay;  //播放按钮 , 添加tag字段

        private JTextView mTvLiveRoomItemTime; //时间


        public LiveRoomGenzongbaodaoViewHolder(View view) {
            super(view);

            mItemHistoryRl = (LinearLayout) view.findViewById(R.id.item_history_rl);

            mIconTopAvatar = (CircleImageView) view.findViewById(R.id.icon_top_avatar);//头像
            mTvLiveRoomNick = (JTextView) view.findViewById(R.id.tv_live_room_nick);         //用户名
            mIconLiveRoomUserMark = (JTextView) view.findViewById(R.id.icon_live_room_user_mark);  //用户标签
            mTvLiveRoomGrInfo = (JTextView) view.findViewById(R.id.tv_live_room_gr_info);  //用户讨论内容
            mBtnIntroMore = (Button) view.findViewById(R.id.btn_intro_more); //显示更多内容

            mLayoutSingleImage = (SquareView) view.findViewById(R.id.layout_single_image); //单图部分
            mIvLiveRoomImage = (JImageView) view.findViewById(R.id.iv_live_room_image);     //单图

            mTrLiveBottemImage = (TableRow) view.findViewById(R.id.tr_live_bottem_image); //多图部分
            rvImageList = (RecyclerView) view.findViewById(R.id.rv_image_list);

            mRelLiveBottemVoid = (RelativeLayout) view.findViewById(R.id.rel_live_bottem_void); //视频部分
            mIvLiveRoomVoidImage = (JImageView) view.findViewById(R.id.iv_live_room_void_image); //视频照片
            mIvLiveRoomVoidPlay = (JImageView) view.findViewById(R.id.iv_live_room_void_play);  //播放按钮 , 添加tag字段

            mTvLiveRoomItemTime = (JTextView) view.findViewById(R.id.tv_live_room_item_time); //时间

        }

        /**
         * The holder is recycled, so every call sets the name, time, text, collapse state and the
         * visibility of each media section again. Otherwise a row could keep the previous
         * comment's values.
         */
        public void setData(final Comment commentBean, Context mContext,
                            OnClickAvataListener avataListener,
                            View.OnClickListener onClickVoid,
                            OnClickImage onClickBigImage,
                            CommentListener commentListener) {


            String memberImg = commentBean.getMemberImg();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .dontAnimate()
                    .priority(Priority.NORMAL);
            // The placeholder and error drawables make the launcher icon show while the avatar
            // loads or when loading fails.
            Glide.with(mContext)
                    .load(memberImg)
                    .apply(options)
                    .into(mIconTopAvatar);


            String roleName = commentBean.getRoleName();
            // An empty role name clears the text, so a recycled row does not keep the previous
            // comment's name.
            if (!StringUtil.isEmpty(roleName)) {
                mTvLiveRoomNick.setText(roleName);
            } else {
                mTvLiveRoomNick.setText("");
            }

            mTvLiveRoomItemTime.setText(commentBean.getCreateTime());

            // A one-element array lets the anonymous listener flip the flag, since captured locals
            // must be effectively final; it starts false on each bind, so every row starts
            // collapsed.
            final boolean[] zkfs = {false}; //收起/展开
            mTvLiveRoomGrInfo.setMaxLines(5);
            Drawable collapsedArrow = ResourcesCompat.getDrawable(
                    mContext.getResources(), R.mipmap.icon_live_room_red_down_arrow, null);
            // setCompoundDrawables draws with the drawable's current bounds, so without setBounds
            // the arrow would have zero size.
            collapsedArrow.setBounds(0, 0, collapsedArrow.getMinimumWidth(), collapsedArrow.getMinimumHeight());
            mBtnIntroMore.setCompoundDrawables(null, null, collapsedArrow, null);
            mBtnIntroMore.setText("展开");

            mBtnIntroMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // First tap: the flag becomes true, the line limit is lifted, and the button
                    // shows the up arrow and the collapse label. Second tap: the flag is false
                    // again, the limit returns to five lines, and the button shows the down arrow
                    // and the expand label.
                    zkfs[0] = !zkfs[0];
                    if (zkfs[0]) {
                        mTvLiveRoomGrInfo.setMaxLines(Integer.MAX_VALUE);

                        Drawable drawable = ResourcesCompat.getDrawable(
                                mContext.getResources(),
                                R.mipmap.icon_live_room_red_up_arrow, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mBtnIntroMore.setCompoundDrawables(null, null, drawable, null);
                        mBtnIntroMore.setText("收起");

                    } else {

                        mTvLiveRoomGrInfo.setMaxLines(5);

                        Drawable drawable = ResourcesCompat.getDrawable(
                                mContext.getResources(), R.mipmap.icon_live_room_red_down_arrow,
                                null);

                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mBtnIntroMore.setCompoundDrawables(null, null, drawable, null);
                        mBtnIntroMore.setText("展开");
                    }
                }
            });


            mTvLiveRoomGrInfo.setText(commentBean.getText());

            // Show the expand button only when the last line is ellipsized
            mTvLiveRoomGrInfo.post(new Runnable() {
                public void run() {

                    // Posted so it runs after the TextView has laid out the new text, because
                    // getLayout is only filled in then. It reads the last visible line, for
                    // example index 4 when five lines are shown.
                    if (mTvLiveRoomGrInfo.getLayout().getEllipsisCount(
                            mTvLiveRoomGrInfo.getLineCount() - 1) <= 0) {
                        mBtnIntroMore.setVisibility(View.GONE);
                    } else {
                        mBtnIntroMore.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Copied into a final local so the listener can use it; the tap is ignored while no
            // avatar listener is set.
            final int memberId = commentBean.getMemberId();
            mIconTopAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != avataListener) {
                        avataListener.onClick(view, memberId);
                    }
                }
            });


            final List<String> pictureList = commentBean.getPictureList();

            // A null or empty list hides all picture sections, exactly one picture uses the
            // single-image view, and two or more use the grid.
            if ((pictureList != null) && (pictureList.size() > 0)) {

                if (pictureList.size() == 1) {

                    mTrLiveBottemImage.setVisibility(View.GONE);
                    mLayoutSingleImage.setVisibility(View.VISIBLE);

                    GlideUtils.loaderHanldeRoundImage(mContext, pictureList.get(0), mIvLiveRoomImage, 5);
                    ViewUtils.setViewRate(mIvLiveRoomImage, 16, 9);

                    mIvLiveRoomImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the viewer on the full picture list at index 0.
                            onClickBigImage.onClick(view, (ArrayList<String>) pictureList, 0);
                        }
                    });

                } else {
                    //显示图片列表
                    mTrLiveBottemImage.setVisibility(View.VISIBLE);
                    mLayoutSingleImage.setVisibility(View.GONE);

                    // rowNumber is passed as the GridLayoutManager span count, so it is the number
                    // of columns. For example, 2 pictures give 2×1, 4 give 2×2, 5 give rows of 3
                    // and 2, and 9 give 3×3.
                    int rowNumber = 3; //设置列数

                    if ((pictureList.size() == 2) || (pictureList.size() == 4)) { //2 4图显示 2列
                        rowNumber = 2;
                    } else {
                        rowNumber = 3;
                    }

                    // A new adapter and layout manager are built on every bind, so the grid always
                    // reflects this comment's pictures.
                    final ImageListAdapter imageListAdapter = new ImageListAdapter(pictureList);
                    GridLayoutManager gridLayoutManager3 = new GridLayoutManager(LiveRoomGenZongBaoDaoAdapter.this.mContext, rowNumber); //列

                    rvImageList.setLayoutManager(gridLayoutManager3);

                    rvImageList.setAdapter(imageListAdapter);

                    imageListAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if (null != onClickBigImage) {
                                // The grid position is the index in pictureList, so the viewer
                                // opens on the picture that was tapped.
                                onClickBigImage.onClick(view, (ArrayList<String>) pictureList, position);
                            }
                        }
                    });
                }

            } else {
                mLayoutSingleImage.setVisibility(View.GONE);
                // Whether the video block shows is decided again just below, so this hide does not
                // settle its visibility.
                mRelLiveBottemVoid.setVisibility(View.GONE);

                mTrLiveBottemImage.setVisibility(View.GONE);
            }

            // The video check does not depend on pictures, so one row can show both. The play
            // button's tag carries the whole Comment, letting the shared onClickVoid listener tell
            // which comment was tapped.
            if (!TextUtils.isEmpty(commentBean.getVideoUrl())){
                mRelLiveBottemVoid.setVisibility(View.VISIBLE);
                mIvLiveRoomVoidPlay.setTag(commentBean);
                mIvLiveRoomVoidPlay.setOnClickListener(onClickVoid);

                GlideUtils.loaderHanldeRoundImageFit(mContext, commentBean.getVideoUrlpicture(), mIvLiveRoomVoidImage, 5);
                ViewUtils.setViewRate(mIvLiveRoomVoidImage,16, 9);
            }else{
                mRelLiveBottemVoid.setVisibility(View.GONE);
            }

        }


    }

}
