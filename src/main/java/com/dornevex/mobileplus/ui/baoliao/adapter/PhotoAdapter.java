/*
 * A RecyclerView adapter that shows up to maxNum picture thumbnails from a list of PictureBean.
 * Each thumbnail is loaded with rounded display options and given a fixed aspect ratio. Type 2
 * entries get a video tag. The cell at index maxNum - 1 also shows the total picture count, and
 * taps on a thumbnail go to an OnItemClickListener with the position.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.PictureBean;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>
        implements ImageLoaderInterface {

    private List<PictureBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Caps how many cells are shown and picks which cell carries the total-count label.
     */
    private int maxNum;

    public PhotoAdapter(Context context, List<PictureBean> list, int maxNum) {
        mList = list;
        mContext = context;
        this.maxNum = maxNum;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_baoliao_images, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        PictureBean pictureBean = mList.get(position);
        String url = pictureBean.getPicUrl();
        // Only type 2 shows the video tag; every other type hides it so recycled cells don't keep
        // it.
        if (pictureBean.getType() == 2) {
            holder.ivVideoTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideoTag.setVisibility(View.GONE);
        }
        // optionsViodeRound and imageLoader come from ImageLoaderInterface, since they are not
        // declared here.
        imageLoader.displayImage(url,holder.ivPhoto,optionsViodeRound);
        // The ratio is applied on every bind, so each recycled cell gets it too.
        ViewUtils.setViewRatio(holder.ivPhoto, 1.22222f);
        // Example: with maxNum 3 and 5 pictures, the third cell reads "5图". With exactly 3
        // pictures, the third cell still shows "3图".
        if (position == maxNum - 1) {
            holder.tVNum.setText( mList.size() + "图");
            holder.tVNum.setVisibility(View.VISIBLE);
        } else {
            holder.tVNum.setVisibility(View.GONE);
        }
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at maxNum, so 5 pictures with maxNum 3 give 3 cells and 2 pictures give
        // 2.
        return mList.size() > maxNum ? maxNum : mList.size();
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Declared package-private, so only classes in this package can implement it, though the
     * setter is public.
     */
    interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Static, so holders keep no reference to an adapter instance.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private TextView tVNum;
        private ImageView ivVideoTag;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tVNum = (TextView) itemView.findViewById(R.id.tv_imags_num);
            ivVideoTag = (ImageView) itemView.findViewById(R.id.iv_video_tag);
        }

    }

}
