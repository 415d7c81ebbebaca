/*
 * Shows a carousel of content items with a caption. setViewRate picks the aspect ratio. setup
 * sizes the container, sets looping and the indicator by item count, installs page holders and a
 * page-change listener, starts auto-turning and shows the first item's title. Each page is a
 * TopItemHolder image that opens its item when tapped, and TopPageChangeListener keeps the title
 * and icon in step with the visible page. A null or empty list hides the row.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.listener.SimplePageChangeListener;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopViewHolder extends RecyclerView.ViewHolder{


    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.item_View)
    public View item_View;

    @ViewInject(R.id.top_view)
    public View topView;

    @ViewInject(R.id.bottom_view)
    public View bottomView;

    @ViewInject(R.id.recommend_title)
    public TextView title;

    @ViewInject(R.id.recommend_icon)
    public TextView icon;

    private Context context;

    private int currentPosition = -1;

    public TopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this , itemView);
        this.context = context;
    }

    /**
     * The default ratio is 16:9. setViewRate must run before setup for a new ratio to apply, since
     * setup reads these fields.
     */
    int rateW = 16;
    int rateH = 9;

    //设置图片比例
    public void setViewRate(int w,int h){
        // Zero on either side falls back to 16:9.
        if(w==0 || h==0){
            rateW = 16;
            rateH = 9;
        }else{
            rateW = w;
            rateH = h;
        }
    }

    public void setup(List<Content> contents){
        if(contents != null && contents.size()>0){
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View,rateW,rateH);
            // With two or more items the banner loops and shows indicator dots. A single item gets
            // transparent indicator drawables, no loop and no dots.
            if(contents.size() > 1){
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
                convenientBanner.setPointViewVisible(true);
                bottomView.setVisibility(View.VISIBLE);
            } else{
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.VISIBLE);
            }
            convenientBanner.setPages(cbViewHolderCreator,contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            // Pages auto-advance every 5000 ms, that is five seconds.
            convenientBanner.startTurning(5000);
            // The listener reacts only to page changes, so the first item's title is set here
            // directly.
            Content content = contents.get(0);
            String topTitle = content.getTitle();
            title.setText(topTitle);
            content.setIconTypeWhite(icon);
            // The item configures the icon and it is then hidden, so after setup the icon is GONE.
            icon.setVisibility(View.GONE);
        } else {
            // Both the holder's root and the banner container are hidden.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }

    }


    //创建ViewHolder
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };


    /**
     * Each holder owns one image view: createView builds it once, and UpdateUI rebinds it to a
     * page's item.
     */
    class TopItemHolder implements Holder<Content>,ImageLoaderInterface{

        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item that UpdateUI stored under indexTag, so a tap opens whichever
                    // item the view was last bound to.
                    Content tag = (Content)v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context,tag);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderHanldeRoundImage(context,data.getImgUrlBig(),image,3);
        }
    }

    //监听页面变化
    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon , TextView title,List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            // position indexes contents directly. Here the icon is hidden first and the item then
            // configures it, the reverse of the order in setup.
            if (contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);
            }
        }

    }
}
