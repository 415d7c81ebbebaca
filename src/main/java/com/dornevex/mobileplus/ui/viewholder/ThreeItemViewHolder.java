/*
 * Fills a block with up to three content items: a row of two small tiles fed by top and bottom,
 * and one large tile fed by the third argument. Each item that is present gets its title, image
 * and a click listener that opens it through OpenHandler. A missing item hides its slot. All views
 * come from the xUtils injection in the constructor.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 两个小图片 加一个大图片
 */
public class ThreeItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;

    @ViewInject(R.id.layout1)
    private ViewGroup layout1;

    @ViewInject(R.id.title1)
    private TextView title1;

    @ViewInject(R.id.image1)
    private ImageView image1;

    @ViewInject(R.id.layout2)
    private ViewGroup layout2;

    @ViewInject(R.id.title2)
    private TextView title2;

    @ViewInject(R.id.image2)
    private ImageView image2;

    @ViewInject(R.id.big_layout)
    private ViewGroup big_layout;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.image)
    private ImageView image;

    // 视频标志 或 内容类型标题
    @ViewInject(R.id.icon)
    private TextView icon;

    public ThreeItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content top, Content bottom, Content ceter, Context context) {
        // The two-tile row shows if either item exists and collapses with GONE only when both are
        // null.
        if (top != null || bottom !=null) {
            double_item_layout.setVisibility(View.VISIBLE);
            if(top != null) {
                layout1.setVisibility(View.VISIBLE);
                title1.setText(top.getTitle());
                GlideUtils.loaderImage(context, top.getImgUrl(), image1);
                // The listener captures this bind's item and is replaced on each later bind that
                // has a top item.
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), top);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining tile
                // keeps its place in the row.
                layout1.setVisibility(View.INVISIBLE);
            }
            if(bottom != null) {
                layout2.setVisibility(View.VISIBLE);
                title2.setText(bottom.getTitle());
                GlideUtils.loaderImage(context, bottom.getImgUrl(), image2);
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), bottom);
                    }
                });
            }else {
                layout2.setVisibility(View.INVISIBLE);
            }
        } else {
            double_item_layout.setVisibility(View.GONE);
        }

        if (ceter != null) {
            big_layout.setVisibility(View.VISIBLE);
            // The item itself configures the icon view before the title and image are set.
            ceter.setIconType(icon);
            title.setText(ceter.getTitle());
            GlideUtils.loaderImage(context, ceter.getImgUrl(), image);
            big_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), ceter);
                }
            });
        } else {
            // Unlike the small slots, the large tile collapses fully when absent.
            big_layout.setVisibility(View.GONE);
        }


    }
}
