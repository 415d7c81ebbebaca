/*
 * Lists media replies in a RecyclerView, each row showing a rounded portrait, the media name with
 * a fixed suffix, and the reply text. The reply list is held by reference from the constructor or
 * setContentList, and neither notifies the view. onCreateViewHolder inflates a row and
 * BLViewHolder looks up its three views once; onBindViewHolder fills them and applies the theme
 * color when one is set. The click and long-click listeners are only stored by their setters.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoDetail;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaRepliesAdapter extends RecyclerView.Adapter<MediaRepliesAdapter.BLViewHolder>{

    /**
     * Replaced by the constructor's list, which may be null; getItemCount covers that case.
     */
    private List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> contentList = new ArrayList<>();
    private Context mContext;
    private int themeColor;

    /**
     * Swaps the reference without notifying, so the caller must call a notify method for the rows
     * to change.
     */
    public void setContentList(List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> list){
        this.contentList = list;
    }
    public MediaRepliesAdapter(Context context,List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> list,int color){
        mContext = context;
        themeColor = color;
        this.contentList = list;
    }

    public Object getItem(int position){
        return contentList.get(position);
    }
    @Override
    public BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_media_replies_item, parent, false);
        return new BLViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BLViewHolder holder, final int position){
        // A null entry leaves the row's views unbound.
        NewBaoLiaoDetail.DataBean.MediaRepliesBean bean = contentList.get(position);
        if (bean!=null){
            Log.e("回复列表：","回复列表非空=="+bean.toString());
            // The portrait is loaded through GlideUtils with rounded corners into the row's image
            // view.
            GlideUtils.loaderHanldeRoundImage(mContext,bean.getMediaPortrait(),holder.img, 50);
            holder.name.setText(bean.getMediaName()+"回复");
            holder.content.setText(bean.getMediaReplay());
        }

        // A color of 0 means no theme: the layout's own text colors are kept.
        if (themeColor != 0) {
            holder.name.setTextColor(themeColor);
            holder.content.setTextColor(themeColor);
        }

    }

    @Override
    public int getItemCount() {
        if(contentList == null)return 0;
        return contentList.size();
    }

    /**
     * Finds the portrait, name and text views once per holder, so binding does no lookups.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder{

        public ImageView img;
        public TextView name;
        public TextView content;

        public BLViewHolder(View view){
            super(view);

            img = (ImageView)view.findViewById(R.id.commont_img);
            name = (TextView)view.findViewById(R.id.commont_name);
            content = (TextView)view.findViewById(R.id.commont_text);
        }
    }

    /**
     * Callback types that take the clicked row's view and adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

}
