/*
 * Shows a long-picture ad. The constructor finds the single ImageView, and setData loads the
 * long-picture URL of the content's first image into it, passing a target width slightly under the
 * screen width to GlideUtils.loaderImageByRatio.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ScreenUtils;

import java.util.List;

/**
 * 长图样式广告
 */
public class ADLongPicHolder extends RecyclerView.ViewHolder {

    private ImageView ad_long_pic;
    private Context mContext;

    public ADLongPicHolder(View convertView, Context context) {
        super(convertView);
        mContext = context;
        ad_long_pic = convertView.findViewById(R.id.ad_long_pic);
    }

    public void setData(Content content, final Context context) {
        List<Image> images = content.getImages();
        String longPicUrl = "";
        // A null or empty image list, or a null first image, leaves longPicUrl at its initial
        // value; images after the first are ignored.
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            if (image != null) {
                longPicUrl = image.getLongPicUrl();
            }
        }
        // The width handed to the loader is the screen width less ScreenUtils.dp2px(context, 20).
        int picWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20);
        GlideUtils.loaderImageByRatio(context,longPicUrl,ad_long_pic,picWidth,0);
    }
}
