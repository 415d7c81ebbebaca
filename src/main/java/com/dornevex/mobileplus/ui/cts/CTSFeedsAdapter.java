/*
 * Supplies the Fusion SDK feed list with row views and data binding for four feed item styles. The
 * SDK first asks handleFeedType whether a style class is supported. It then calls onCreateFeedView
 * to inflate a row for that style, and later onBindView to fill the row from an item. A ViewHolder
 * kept in each row view's tag carries the looked-up child views from one bind to the next. Style 0
 * gets a layout without a picture, the other three share a layout with an image, and publish times
 * are shown as dates through stampToDate.
 */
package com.dornevex.mobileplus.ui.cts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle0;
import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle1;
import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle2;
import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle3;
import cn.com.gxrb.ct.sdk.fusion.model.IFeedType;
import cn.com.gxrb.ct.sdk.fusion.model.IFeedsAdapter;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CTSFeedsAdapter implements IFeedsAdapter {
    @Override
    public boolean handleFeedType(Class<? extends IFeedType> aClass) {
        if (aClass == FeedStyle0.class ||
                aClass == FeedStyle1.class ||
                aClass == FeedStyle2.class ||
                aClass == FeedStyle3.class
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBindView(View view, IFeedType iFeedType) {
        ViewHolder holder;
        // The view tag serves as a cache. On the first bind of a freshly inflated row there is no
        // holder, so the four findViewById lookups run once and are stored. Later binds of a
        // recycled row reuse the stored holder.
        if (view.getTag() != null && view.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Each branch asks the item for its data as the matching style class. When that data is
        // null nothing is written, so a recycled row keeps whatever it showed before.
        if (iFeedType instanceof FeedStyle0) {
            FeedStyle0 type = iFeedType.getItemData(FeedStyle0.class);
            if(type != null) {
                holder.txtTitle.setText(type.getShared().getTitle());
                // A null or empty source hides the source line and clears its text. Otherwise the
                // line is shown with the fixed prefix; a source of "X" renders as the prefix
                // followed by "X".
                holder.txtSource.setVisibility(TextUtils.isEmpty(type.getShared().getSource())?View.GONE:View.VISIBLE);
                holder.txtSource.setText(TextUtils.isEmpty(type.getShared().getSource())?"":"来源："+type.getShared().getSource());
                // The publish time is passed as seconds; values below the stampToDate threshold
                // show as an empty date.
                holder.txtTime.setText(stampToDate(type.getShared().getPublishTime()));
            }
        } else if (iFeedType instanceof FeedStyle1) {
            FeedStyle1 type = iFeedType.getItemData(FeedStyle1.class);
            if(type != null) {
                holder.txtTitle.setText(type.getShared().getTitle());
                holder.txtSource.setVisibility(TextUtils.isEmpty(type.getShared().getSource())?View.GONE:View.VISIBLE);
                holder.txtSource.setText(TextUtils.isEmpty(type.getShared().getSource())?"":"来源："+type.getShared().getSource());
                holder.txtTime.setText(stampToDate(type.getShared().getPublishTime()));
                // Only the first thumbnail is loaded. A null media object, a null list or an empty
                // list sets the default background instead, so a recycled row never keeps an older
                // picture.
                if(type.getMedia() != null && type.getMedia().getThumbnails() != null && type.getMedia().getThumbnails().size() > 0){
                    GlideUtils.loaderImage(holder.ivPhoto.getContext(),type.getMedia().getThumbnails().get(0),holder.ivPhoto);
                }else{
                    holder.ivPhoto.setImageResource(R.mipmap.common_default_bg);
                }
            }
        } else if (iFeedType instanceof FeedStyle2) {
            FeedStyle2 type = iFeedType.getItemData(FeedStyle2.class);
            if(type != null) {
                holder.txtTitle.setText(type.getShared().getTitle());
                holder.txtSource.setVisibility(TextUtils.isEmpty(type.getShared().getSource())?View.GONE:View.VISIBLE);
                holder.txtSource.setText(TextUtils.isEmpty(type.getShared().getSource())?"":"来源："+type.getShared().getSource());
                holder.txtTime.setText(stampToDate(type.getShared().getPublishTime()));
                if(type.getMedia() != null && type.getMedia().getThumbnails() != null && type.getMedia().getThumbnails().size() > 0){
                    GlideUtils.loaderImage(holder.ivPhoto.getContext(),type.getMedia().getThumbnails().get(0),holder.ivPhoto);
                }else{
                    holder.ivPhoto.setImageResource(R.mipmap.common_default_bg);
                }
            }
        } else if (iFeedType instanceof FeedStyle3) {
            FeedStyle3 type = iFeedType.getItemData(FeedStyle3.class);
            if(type != null) {
                holder.txtTitle.setText(type.getShared().getTitle());
                holder.txtSource.setVisibility(TextUtils.isEmpty(type.getShared().getSource())?View.GONE:View.VISIBLE);
                holder.txtSource.setText(TextUtils.isEmpty(type.getShared().getSource())?"":"来源："+type.getShared().getSource());
                holder.txtTime.setText(stampToDate(type.getShared().getPublishTime()));
                if(type.getMedia() != null && type.getMedia().getThumbnails() != null && type.getMedia().getThumbnails().size() > 0){
                    GlideUtils.loaderImage(holder.ivPhoto.getContext(),type.getMedia().getThumbnails().get(0),holder.ivPhoto);
                }else{
                    holder.ivPhoto.setImageResource(R.mipmap.common_default_bg);
                }
            }
        }
    }

    /**
     * 将秒级时间戳格式化为"yyyy-MM-dd"日期字符串
     *
     * @param timestamp
     *            秒级时间戳
     * @return 日期字符串，时间戳过小时返回空字符串
     */
    public String stampToDate(long timestamp) {
        // Values under 1000000 are treated as missing, so 0 returns "". Larger values are seconds
        // and are multiplied by 1000 into the milliseconds Date expects; 1600000000 becomes
        // 1600000000000. The result is formatted in the device's default time zone.
        if(timestamp < 1000000){
            return "";
        }
        String str;
        // A new formatter is built on every call, so no formatter state is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time = timestamp * 1000;
        Date date = new Date(time);
        str = sdf.format(date);
        return str;
    }

    /**
     * Holds the title, source, day and photo views of one feed row. onBindView uses them without
     * null checks, so the ids must exist in the inflated layout. Style 0 binding never touches
     * ivPhoto.
     */
    public class ViewHolder{
        public TextView txtTitle,txtSource,txtTime;
        public ImageView ivPhoto;

        public ViewHolder(View view){
            txtTitle = view.findViewById(R.id.tv_title);
            txtSource = view.findViewById(R.id.tv_source);
            txtTime = view.findViewById(R.id.tv_day);
            ivPhoto = view.findViewById(R.id.iv_photo);
        }
    }

    @Override
    public View onCreateFeedView(Context context, Class<? extends IFeedType> aClass) {
        // Styles 1, 2 and 3 share the picture layout and style 0 gets the no-picture layout.
        // Inflating with a null parent means layout params from the layout's root element are not
        // applied. Any other class returns null; handleFeedType rejects those same classes.
        if (aClass == FeedStyle1.class) {
            return LayoutInflater.from(context).inflate(R.layout.item_cts_feed_list_layout, null);
        } else if (aClass == FeedStyle2.class) {
            return LayoutInflater.from(context).inflate(R.layout.item_cts_feed_list_layout, null);
        } else if (aClass == FeedStyle0.class) {
            return LayoutInflater.from(context).inflate(R.layout.item_cts_feed_list_no_picture_layout, null);
        } else if (aClass == FeedStyle3.class) {
            return LayoutInflater.from(context).inflate(R.layout.item_cts_feed_list_layout, null);
        }

        return null;
    }
}
