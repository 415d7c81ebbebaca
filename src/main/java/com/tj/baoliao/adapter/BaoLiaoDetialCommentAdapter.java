/*
 * Binds a caller-owned list of comment beans to inflated rows, showing only the first entries up
 * to a fixed cap. Each bind loads the avatar through the base module's image helper, fills the
 * text views found once in the holder, and sets a click listener that reports the row's current
 * adapter position.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.R;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;

/**
 * The first comments of a tip on its detail screen (at most three are shown; "more" opens the
 * full list): avatar, name, time and text. A tap on a row is reported to OnClickItem.
 */
public class BaoLiaoDetialCommentAdapter extends RecyclerView.Adapter<BaoLiaoDetialCommentAdapter.Holder> {

    public interface OnClickItem {
        void OnClickListion(View view, int position);
    }

    /**
     * The cap on rows; getItemCount trims the count to it.
     */
    private static final int SHOWN = 3;
    private final Context context;
    /**
     * The list is not copied: the caller's list is read on each bind, so any change to it needs a
     * notify call on this adapter.
     */
    private final ArrayList<CommentArrBean> list;
    private final String title;
    private final int baoLiaoId;
    private OnClickItem onClickItem;

    public BaoLiaoDetialCommentAdapter(Context context, ArrayList<CommentArrBean> list, String title, int baoLiaoId) {
        this.context = context;
        this.list = list;
        this.title = title;
        this.baoLiaoId = baoLiaoId;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.baoliao_detail_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CommentArrBean bean = list.get(position);
        GlideUtils.loadUserPhotoCircleImage(holder.photo, bean.getMemberImg());
        holder.name.setText(bean.getMemberName());
        holder.time.setText(bean.getCreatedTime());
        holder.text.setText(bean.getComment());
        holder.itemView.setOnClickListener(v -> {
            if (onClickItem != null) {
                // The position is read at click time rather than captured at bind, so a moved row
                // reports where it now is; if the row is gone, this is NO_POSITION (-1).
                onClickItem.OnClickListion(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing; with 5 comments only 3 rows appear, and with 2 comments both
        // appear.
        return list == null ? 0 : Math.min(list.size(), SHOWN);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name, time, text;

        Holder(View v) {
            super(v);
            // Views are looked up once per holder, not on every bind.
            photo = v.findViewById(R.id.baoliao_item_userphoto);
            name = v.findViewById(R.id.baoliao_comment_item_username);
            time = v.findViewById(R.id.baoliao_comment_item_time);
            text = v.findViewById(R.id.baoliao_comment_text);
        }
    }
}
