/*
 * Drives the header of a live list: a ConvenientBanner of Content items with a title text and a
 * live-state badge that follow the current page. setup sizes the header at 16:9 and configures
 * looping and indicators by item count. It hands the list to the banner, whose pages come from
 * TopItemHolder, and starts auto-turning. TopPageChangeListener and setup both use showTag, so the
 * title and badge describe the same item as the visible page. An empty or null list hides the
 * header.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.listener.SimplePageChangeListener;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveTopViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.tv_live_title)
    public TextView title;
    @ViewInject(R.id.tv_live_time)
    public TextView liveTimeTV;

    @ViewInject(R.id.state_iv)
    public ImageView stateIV;

    @ViewInject(R.id.item_View)
    public View item_View;

    private Context context;

    /**
     * The banner calls this creator for each page it needs; every page gets its own TopItemHolder
     * and so its own image view.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    private ArrayList<ImageView> mPointViews = new ArrayList<ImageView>();

    public LiveTopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;

    }

    public void setup(final List<Content> list) {

        // A null or empty list goes to the else branch and hides both the holder's root view and
        // the banner container.
        if (list != null && list.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, 16, 9);

            // With more than one item, the banner loops and uses the two indicator drawables. A
            // single item gets transparent indicators and no looping, so no dots show for one
            // page.
            if (list.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, list);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // The listener gets the same stateIV and title views that setup writes below, so after
            // a page change the title and badge are those of the newly selected item.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(stateIV,title, list));
            itemView.setVisibility(View.VISIBLE);
            // Auto-turning starts at a 5000 ms interval on each setup call.
            convenientBanner.startTurning(5000);

            //设置第一条数据
            Content content = list.get(0);
            // The first item's title and badge are written directly here instead of waiting for a
            // page-selection callback.
            String titleString = content.getTitle();
            title.setText(titleString);

            showTag(content, stateIV);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    public void setCoustemPageIndicator(int[] indicators, List<Content> list) {
    }

    public class TopPageChangeListener extends SimplePageChangeListener {

        private ImageView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(ImageView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null ){
                // position indexes straight into the list passed to setup; a null list skips the
                // update.
                Content content = contents.get(position);
                title.setText(content.getTitle());
                showTag(content, icon);
            }
        }
    }

    /**
     * Each banner page is a 16:9 center-cropped RatioImageView. UpdateUI stores the bound Content
     * under R.id.indexTag, and the click reads it back, so a tap opens whichever item was last
     * bound to that page.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content item = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, item);
                }
            });


            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            String imgUrl = data.getImgUrlBig();
            GlideUtils.loaderImage(context, imgUrl, image);
        }
    }

    /**
     * Only Content whose type equals LIVEROOM's value shows the badge. Status 1, 2 and 3 each
     * select a drawable, and any other status leaves the badge visible with its previous image.
     * Other content types hide the badge.
     */
    private void showTag(Content item, ImageView iv) {

        if (item.getContentType() == Content.Type.LIVEROOM.value()) {
            iv.setVisibility(View.VISIBLE);
            int status = item.getStatus();
            if (status == 1) {
                iv.setImageResource(R.drawable.live_reserve_normal);
            } else if (status == 2) {
                iv.setImageResource(R.drawable.live_ing_normal);
            } else if (status == 3) {
                iv.setImageResource(R.drawable.live_review_normal);
            }

        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
