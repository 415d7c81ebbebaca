/*
 * Lists Comment records in a RecyclerView with one row layout, binding each row through the
 * external LiveRoomViewGuestTemplateListHolder. List handling matches
 * LiveRoomGenZongBaoDaoAdapter: the list may be null until addContents creates it, and addContents
 * and clear change it without notifying the view. On each bind the holder receives the theme light
 * color, the current styleType, the context and the four listeners given to setOnClickListener.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.ui.liveroom.interfaces.CommentListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickAvataListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickImage;
import com.dornevex.mobileplus.ui.viewholder.LiveRoomViewGuestTemplateListHolder;
import com.tj.tjbase.config.apptheme.AppThemeManager;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String TAG = LiveRoomListAdapter.class.getSimpleName();
    private Context mContext;

    private List<Comment> mList;
    /**
     * Sent to every row's setData; set through setStyleType.
     */
    private int styleType = 0;

    private int themeColor;
    private OnClickAvataListener avataListener;
    private View.OnClickListener onClickVoid;
    private OnClickImage onClickBigImage;
    private OnClickImage onClickBigImage_default;
    private CommentListener commentListener;

    public List<Comment> getmList() {
        return mList;
    }

    public LiveRoomListAdapter(Context context, List<Comment> mList) {

        this.mList = mList;
        this.mContext = context;
        // Read once here, so every bind passes the color that was current when the adapter was
        // built.
        themeColor = AppThemeManager.getInstance().getAppThemeLightColor();
    }

    public void setOnClickListener(OnClickAvataListener onClickAvata, View.OnClickListener onClickVoid, OnClickImage onClickBigImage, CommentListener commentListener) {
        this.avataListener = onClickAvata;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
        this.commentListener = commentListener;
    }

    public void addContents(List<Comment> list) {
        if (mList == null)
            mList = new ArrayList<>();

        if (list != null)
            mList.addAll(list);

    }

    public List<Comment> getContentList() {
        if (mList == null) {
            return new ArrayList<>();
        }
        return mList;
    }

    public void clear() {
        if (null != mList) {
            mList.clear();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Replaces the constructor's context with the parent's, so the holder binds with the
        // hosting view's context.
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white, parent, false);
        return new LiveRoomViewGuestTemplateListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveRoomViewGuestTemplateListHolder) {
            LiveRoomViewGuestTemplateListHolder liveRoomViewGuestTemplateListHolder = (LiveRoomViewGuestTemplateListHolder) holder;
            // The color is set on each bind, before setData runs.
            liveRoomViewGuestTemplateListHolder.setThemeColor(themeColor);
            liveRoomViewGuestTemplateListHolder.setData(getItem(position), styleType, mContext, avataListener, onClickVoid, onClickBigImage, commentListener);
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
     * Only rows bound after this call get the new value; rows already on screen keep their style
     * until they are rebound or the adapter is notified.
     */
    public void setStyleType(int position) {
        this.styleType = position;
    }

}
