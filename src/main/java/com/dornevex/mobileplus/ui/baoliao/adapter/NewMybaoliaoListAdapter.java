/*
 * A RecyclerView adapter that lists the user's own submissions in mybaoliao_list_item rows. Each
 * row shows a title, an audit-status label coloured by status code, the first picture and a video
 * icon. Tapping a row opens the detail screen through OpenHandler with the item id. The list is
 * the caller's list held by reference, so removeAllList empties the caller's list too.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoContent;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.viewholder.MybaoliaoViewHolder;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMybaoliaoListAdapter extends RecyclerView.Adapter<MybaoliaoViewHolder> {

    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<NewBaoLiaoContent.DataBean.ListBean>();
    private Context mContext;

    public NewMybaoliaoListAdapter(Context context, List<NewBaoLiaoContent.DataBean.ListBean> list) {
        mContext = context;
        contentList = list;
    }

    /**
     * Clears the shared list passed to the constructor and does not notify the RecyclerView.
     */
    public void removeAllList() {
        contentList.clear();
    }

    @NonNull
    @Override
    public MybaoliaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.mybaoliao_list_item, parent, false);
        return new MybaoliaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MybaoliaoViewHolder holder, int position) {
        // May be null for out-of-range positions; the click handler and the binding below both
        // skip null items.
        final NewBaoLiaoContent.DataBean.ListBean content = (NewBaoLiaoContent.DataBean.ListBean) getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content != null) {
                    // Concatenating with "" turns the id into a String, so an id of 42 is passed
                    // as "42".
                    OpenHandler.openBaoliaoNewDetailActivity(mContext, "" + content.getId());
                }
            }
        });
        if (content != null) {
            holder.titleText.setText(content.getTitle());
            Resources resources = mContext.getResources();
            // Status 0 to 3 map to their own label and colour. Any other value leaves whatever the
            // recycled holder last showed.
            if (content.getStatus() == 0) {
                holder.typeView.setText("未审核");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_not));
            } else if (content.getStatus() == 1) {
                holder.typeView.setText("审核通过");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_suceed));
            } else if (content.getStatus() == 2) {
                holder.typeView.setText("审核未通过");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == 3) {
                holder.typeView.setText("取消已通过审核");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            }

            // The list must not be null. Only its first URL is loaded, so an item with 4 pictures
            // shows just the first.
            List<String> pictureUrlList = content.getPictureUrlList();
            if (pictureUrlList.size() > 0) {
                holder.imageView.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(mContext, pictureUrlList.get(0), holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            boolean existStream = content.isIsExistStream();
            if (existStream) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (contentList == null) return 0;
        return contentList.size();
    }

    /**
     * Returns null instead of throwing for positions at or past the end; negative positions still
     * throw.
     */
    public Object getItem(int position) {
        if (position < contentList.size()) {
            return contentList.get(position);
        }
        return null;
    }

}
