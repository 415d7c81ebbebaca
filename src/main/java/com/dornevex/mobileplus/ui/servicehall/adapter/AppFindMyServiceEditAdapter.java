/*
 * Binds an editable grid of service buttons held in a list that the caller owns and this adapter
 * changes in place. The edit flag, fixed at construction, decides whether each cell shows its
 * delete view and whether taps are forwarded as item clicks. Deletions and drag moves rewrite the
 * list directly and then notify RecyclerView. Each cell's delete handler captures the position it
 * was bound at, so every change also rebinds the affected range to keep those captured positions
 * current.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.Collections;
import java.util.List;

public class AppFindMyServiceEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same list object the caller passed in; removals and swaps made here are visible to the
     * caller.
     */
    private List<AppFindButtonBean> mList;
    private EditServiceDeleteCallback editServiceDeleteCallback;
    private boolean isEditStatus = false;

    public AppFindMyServiceEditAdapter(List<AppFindButtonBean> mList, boolean isEditStatus, EditServiceDeleteCallback editServiceDeleteCallback) {
        this.mList = mList;
        this.editServiceDeleteCallback = editServiceDeleteCallback;
        this.isEditStatus = isEditStatus;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_find_home_button_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EditViewHolder) {
            // Binds with the holder's adapter position rather than the position argument, and that
            // is the position the delete handler below captures.
            Log.i("taglist", "position==" + position + "列表刷新了holder.getAdapterPosition()==" + holder.getAdapterPosition());
            ((EditViewHolder) holder).onBindViewHolder(holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()));
        }
    }

    /**
     * Moving 1 to 4 swaps (1,2), (2,3) and (3,4), so the item ends at 4 and the three items it
     * passed each shift up by one. The range refresh afterwards rebinds positions 1 to 4, so their
     * captured delete positions match the new order.
     */
    public void onMove(int fromPosition, int toPosition) {//逐个相邻交换，把元素移到目标位置
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class EditViewHolder extends RecyclerView.ViewHolder {
        private TextView columnName;//栏目名字
        private ImageView columnImg;//栏目封面
        private View view_status;//编辑和删除
        private View ll_item;//点击事件

        public EditViewHolder(View view) {
            super(view);
            columnName = (TextView) view.findViewById(R.id.tv_name);
            columnImg = (ImageView) view.findViewById(R.id.iv_photo);
            view_status = view.findViewById(R.id.view_status);
            ll_item = view.findViewById(R.id.ll_item);
        }

        public void onBindViewHolder(int position, AppFindButtonBean buttonBean) {
            columnName.setText(buttonBean.getName());
            //图片加载圆形管子的方法
            String posterUrl = buttonBean.getLogoPictureUrl();
            // An empty logo address falls back to the picture address before the circular load.
            if (StringUtil.isEmpty(posterUrl)) {
                posterUrl = buttonBean.getPictureUrl();
            }

            GlideUtils.loadCircleImage(columnImg, posterUrl);
            view_status.setSelected(true);

            if (isEditStatus) {
                view_status.setVisibility(View.VISIBLE);
            } else {
                view_status.setVisibility(View.GONE);
            }

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap on the cell does nothing, and only the delete view
                    // reacts.
                    if (isEditStatus) {
                        return;
                    }
                    if (editServiceDeleteCallback != null) {
                        editServiceDeleteCallback.itemClick(buttonBean);
                    }
                }
            });
            view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the captured position against the current size, since the list may
                    // have shrunk after this cell was bound.
                    if (position >= 0 && position < mList.size()) {
                        //删除元素的方法
                        mList.remove(position);
                        // Removing the last item refreshes the whole list. Otherwise the removed
                        // slot is animated out and the items after it are rebound: removing index
                        // 1 from five items leaves four, and positions 1 to 3 are refreshed.
                        if (mList.size() <= 0) {
                            notifyDataSetChanged();//notifyDataSetChanged（）方法触发整个列表的刷新
                        } else {
                            //通知局部刷新
                            notifyItemRemoved(position);//触发局部刷新
                            notifyItemRangeChanged(position, mList.size() - position); //调用notifyItemRangeChanged刷新的是这个移动元素的后面这些元素的标
                        }
                        // The callback runs after the item has left the list, with its old
                        // position and the removed bean.
                        if (editServiceDeleteCallback != null) {
                            editServiceDeleteCallback.serviceDelete(position, buttonBean);
                        }
                    }
                }
            });
        }
    }

    public interface EditServiceDeleteCallback {
        //删除栏目回调
        void serviceDelete(int position, AppFindButtonBean buttonBean);

        void itemClick(AppFindButtonBean o);
    }
}
