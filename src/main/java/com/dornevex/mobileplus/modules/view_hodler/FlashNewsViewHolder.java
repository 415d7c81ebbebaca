/*
 * Binds one flash-news row with three parts: a picture that leads to a live room or a special
 * page, an arrow that opens the content itself, and a marquee that scrolls the titles of the
 * content's style-flash list. The constructor fills the fields by xUtils annotation injection, so
 * setContent can only run after construction. Each bind attaches the click listeners again and
 * builds a new marquee adapter, so a recycled holder keeps nothing from the previous Content.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.StyleFlashArray;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlashNewsViewHolder extends RecyclerView.ViewHolder  {


    @ViewInject(R.id.iv_photo)
    ImageView iv_photo;
    @ViewInject(R.id.right_arrow)
    ImageView right_arrow;
    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;

    public FlashNewsViewHolder(View itemView) {
        super(itemView);
        // Fills the three @ViewInject fields by resource id from itemView; setContent uses them
        // without null checks, so the layout must contain iv_photo, right_arrow and
        // marquee_layout.
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = content.getTitle();
                // The live-room route is taken when the click-module flag equals 1 or when the
                // non-empty title contains the literal "直播". A title with that text and flag 0
                // still goes to the live room. Otherwise specialType 2 opens the special-column
                // detail by id, and any other value opens the general special page.
                if (content.getFlashPicClickModule() == 1 || (!StringUtil.isEmpty(title) && title.contains("直播"))) {
                    App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMainToLiveRoom(mContext);
                }
                else {
                    if (content.getSpecialType() == 2) {
                        int specialItemId = content.getId();
                        OpenHandler.opeSpecialColumnDetailsActivity(mContext, specialItemId, content.getTitle(), "");
                    } else {
                        OpenHandler.openSpecialActivity(mContext, content);
                    }
                }
            }
        });
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        });
        // Loaded as a bitmap, so an animated source shows a single frame.
        String flashPicUrl = content.getFlashPicUrl();
        Glide.with(mContext)
                .asBitmap()
                .load(flashPicUrl)
                .into(iv_photo);

        //允许翻动
        final List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();
        // A null or empty list empties the marquee and does not start it.
        if (styleFlashArrays != null && styleFlashArrays.size() > 0) {
            // A new adapter over the style-flash list is built on each bind. Each marquee row is
            // inflated from item_marquee_simple_text and its root view is cast directly to
            // TextView, so that layout's root must be a TextView.
            MarqueeLayoutAdapter<StyleFlashArray> marqueeLayoutAdapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArrays) {

                @Override
                public void initView(View view, int position, StyleFlashArray content) {
                    TextView tv_name = (TextView) view;
                    // The "" + prefix turns a null title into the text "null" instead of throwing.
                    tv_name.setText("" + content.getContentTitle());
                    FontScaleUtil.setFontScaleStandardSize(tv_name);
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }
            };

            // The trailing R.id.tv_name argument ties the click listener to that view id inside
            // each row.
            marqueeLayoutAdapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Position indexes the same list that was handed to the adapter, so that list
                    // must not change after binding.
                    StyleFlashArray styleFlashArray = styleFlashArrays.get(position);
                    int contentType = styleFlashArray.getContentType();
                    int id = styleFlashArray.getId();
                    int contentId = styleFlashArray.getContentId();
                    // Builds a temporary Content carrying only the id, title, content id and type
                    // of the tapped entry. FromFlag.SPECIAL is set both as its origin and as its
                    // special-content marker.
                    Content tempContent = new Content();
                    tempContent.setId(id);
                    tempContent.setTitle(styleFlashArray.getContentTitle());
                    tempContent.setContentId(contentId);
                    tempContent.setFromFlag(FromFlag.SPECIAL);
                    tempContent.setIsSpecialContent(FromFlag.SPECIAL);
                    tempContent.setContentType(contentType);
                    OpenHandler.openContent(mContext, tempContent);
                }
            }, R.id.tv_name);

            mMarqueeLayout.setAdapter(marqueeLayoutAdapter);
            // start() is called after setAdapter, so the marquee runs over the new rows.
            mMarqueeLayout.start();

        } else {
            mMarqueeLayout.setAdapter(null);
        }
    }

    /**
     * Converts sp to whole pixels with the display's scaledDensity and rounds half up. For
     * example, 14 sp at scaledDensity 3.0 gives 14 * 3 + 0.5 = 42.5, which is cast to 42.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
