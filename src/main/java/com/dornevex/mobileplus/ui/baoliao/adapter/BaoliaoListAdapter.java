/*
 * Shows baoliao posts in a RecyclerView: title with sticky status, tags, author name and photo,
 * time, a video marker, up to three images and a like count. Items build up through setContentList
 * and are cleared with removeAllList. Neither method notifies the view, so the caller calls a
 * notify method for changes to show. Images load through the imageLoader and display options that
 * ImageLoaderInterface supplies.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoliaoContent;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaoliaoListAdapter extends RecyclerView.Adapter<BaoliaoListAdapter.BLViewHolder> implements ImageLoaderInterface {
    private List<BaoliaoContent> contentList = new ArrayList<>();

    /**
     * Appends to the current items instead of replacing them, so repeated calls add batch after
     * batch. A null argument throws in addAll.
     */
    public void setContentList(List<BaoliaoContent> list) {
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        contentList.addAll(list);
    }

    public void removeAllList() {
        // Empties the list in place without a notify call.
        contentList.clear();
    }

    public BaoliaoContent getItem(int position) {
        return contentList.get(position);
    }

    private Context mContext;
    public BaoliaoListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public BLViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_list_item, parent, false);
        return new BLViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BLViewHolder holder, int position) {
        BaoliaoContent content = getItem(position);
        if (content != null) {
            //添加宽高
            ViewUtils.setViewRatio(holder.img1,1.22222f);
            ViewUtils.setViewRatio(holder.img2,1.22222f);
            ViewUtils.setViewRatio(holder.img3,1.22222f);
            //将标题与贴纸文字结合
            ViewUtils.showTitleStickyStatus(holder.title,content.getTitle());
            holder.keyword.setText(content.getTags());
            String name=content.getUsername();
            // When Utils.isAllMobileNumber accepts the name, characters 3 to 6 become four stars.
            // For example, "13812345678" becomes "138****5678".
            if (Utils.isAllMobileNumber(name)) {
                name = name.substring(0, 3)+"****"+name.substring(7, name.length());
            }
            holder.Uname.setText(name);
            holder.time.setText(content.getTime());
            // An empty photo URL hides the avatar view, but the load below runs in both cases.
            // getUserPhoto and getVideoId must not return null, because equals is called on them.
            if (content.getUserPhoto().equals("")) {
                holder.photo.setVisibility(View.GONE);
            } else {
                holder.photo.setVisibility(View.VISIBLE);
            }
            imageLoader.displayImage(content.getUserPhoto(), holder.photo, optionsPhoto);
            if (!content.getVideoId().equals("")) {
                holder.videoIc.setVisibility(View.VISIBLE);
            } else {
                holder.videoIc.setVisibility(View.GONE);
            }
            // All three image views are hidden first, so a recycled row does not keep images from
            // an earlier post. Then one view is shown per URL, in order. URLs past the third are
            // skipped; for example, five URLs fill img1 to img3 and leave out the last two.
            if(content.hasImgList()){
                holder.imgLayout.setVisibility(View.VISIBLE);
                holder.img1.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                List<String> urlList = content.getImgUrlList();
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == 0) {
                        holder.img1.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(urlList.get(i), holder.img1, options);
                    }
                    if (i == 1) {
                        holder.img2.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(urlList.get(i), holder.img2, options);
                    }
                    if (i == 2) {
                        holder.img3.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(urlList.get(i), holder.img3, options);
                    }
                }
            }else {
                holder.imgLayout.setVisibility(View.GONE);
            }
            // Concatenating with an empty string turns the count into text, so setText is not
            // handed an int that would be read as a resource id.
            holder.zanNums.setText(""+content.getZanNums());
        }
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    public class BLViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.baoliao_item_userphoto)
        public ImageView photo;
        @ViewInject(R.id.baoliao_item_username)
        public TextView Uname;
        @ViewInject(R.id.baoliao_item_keyword)
        public TextView keyword;
        @ViewInject(R.id.baoliao_item_time)
        public TextView time;
        @ViewInject(R.id.baoliao_item_title)
        public TextView title;
        @ViewInject(R.id.baoliao_item_image1)
        public ImageView img1;
        @ViewInject(R.id.baoliao_item_image2)
        public ImageView img2;
        @ViewInject(R.id.baoliao_item_image3)
        public ImageView img3;
        @ViewInject(R.id.baoliao_item_judge_video)
        public ImageView videoIc;
        @ViewInject(R.id.baoliao_item_image_layout)
        public LinearLayout imgLayout;
        @ViewInject(R.id.baoliao_item_zan_nums)
        public TextView zanNums;

        public BLViewHolder(View v){
            super(v);
            x.view().inject(this,v);
        }

    }
}
