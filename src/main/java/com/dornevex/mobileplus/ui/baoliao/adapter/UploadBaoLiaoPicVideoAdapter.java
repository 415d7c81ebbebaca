/*
 * Shows the files picked for a tip upload using a single row type. Photos load from their file
 * path through Glide, and videos get a thumbnail built from the file plus a visible play flag.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.MyFile;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.List;

public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile,BaseViewHolder> {


    public UploadBaoLiaoPicVideoAdapter(List<MyFile> data) {
        super(data);
        // Registers the only layout; convert draws content only for rows of type 1.
        addItemType(1, R.layout.baoliao_selected_file_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, final MyFile item) {
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 1){
            ImageView image = helper.getView(R.id.image);
            ImageView ivPlayFlag = helper.getView(R.id.iv_play_flag);
            TextView textView = helper.getView(R.id.tvBar);
            // Hands this row's text view to the MyFile, so code holding the file can update that
            // view later.
            item.setTvBar(textView);
            if (item.getFileType()==0){
                ivPlayFlag.setVisibility(View.GONE);
                GlideUtils.loaderImage(image.getContext(), item.getAbsolutePath(),image);
            }else if (item.getFileType()==1){
                ivPlayFlag.setVisibility(View.VISIBLE);
                // The thumbnail is decoded from the video file on the binding thread each time the
                // row is bound.
                Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(),
                        MediaStore.Video.Thumbnails.MICRO_KIND);
                image.setImageBitmap(videoThumbnail);
            }
        }
    }
}
