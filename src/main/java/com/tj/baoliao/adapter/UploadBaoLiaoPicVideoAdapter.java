/*
 * Maps each MyFile's type to a row layout and fills that row: pictures and videos get a preview,
 * and the add tiles get a caption. Taps on the delete icon reach the adapter's child-click
 * listener.
 */
package com.tj.baoliao.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Grid of the publish screen: picked pictures (type 0) and videos (type 1) with a delete icon
 * (child view iv_del), and the "add picture" (-1) / "add video" (4) tiles.
 */
public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadBaoLiaoPicVideoAdapter(List<MyFile> data) {
        super(data);
        // The keys must match MyFile.getItemType, which returns the file type. Media types 0 and 1
        // share one layout, and the add tiles -1 and 4 share the other.
        addItemType(0, R.layout.tjbaoliao_item_upload_file);
        addItemType(1, R.layout.tjbaoliao_item_upload_file);
        addItemType(-1, R.layout.tjbaoliao_item_upload_add);
        addItemType(4, R.layout.tjbaoliao_item_upload_add);
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile item) {
        if (item.getFileType() == 0) {
            // A picture hides the play flag, and Glide loads it from its local path.
            helper.setGone(R.id.iv_play_flag, true);
            GlideUtils.loadImage((ImageView) helper.getView(R.id.image), item.getAbsolutePath());
        } else if (item.getFileType() == 1) {
            helper.setGone(R.id.iv_play_flag, false);
            // The video frame is decoded here, on the calling thread, from the file path at the
            // small MINI_KIND size.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(),
                    MediaStore.Video.Thumbnails.MINI_KIND);
            helper.setImageBitmap(R.id.image, thumbnail);
        } else {
            // Any other type is an add tile: 4 reads as "add video", and every other value (the -1
            // tile) reads as "add picture".
            helper.setText(R.id.tv_add, item.getFileType() == 4 ? "添加视频" : "添加图片");
        }
    }
}
