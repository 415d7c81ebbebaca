/*
 * Fills one list with live cards, short video cards and a "more" row, choosing each item's layout
 * and binding by the item type of LiveShortStreamMultiEntity. The constructor registers the three
 * layouts, and convert branches on the type. Live and short video cards use the same steps: the
 * card is sized to half the screen width, one image URL is drawn twice (blurred and rounded
 * behind, only rounded in front), and GrayUitls is applied to the front image. Live cards also
 * pick a state icon, and the "more" row only sets its title text.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.LiveShortStreamBean;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @Package Name: com.dornevex.mobileplus.modules.adapter
 * @Note 直播短视频Adapter
 */
public class LiveShortStreamAdapter extends BaseMultiItemQuickAdapter<LiveShortStreamMultiEntity, BaseViewHolder> {

    /**
     * Each type constant is mapped to its own layout, and convert relies on these layouts holding
     * the view ids it looks up.
     */
    public LiveShortStreamAdapter() {
        addItemType(LiveShortStreamMultiEntity.ITEM_TYPE_LIVE, R.layout.recycler_item_live);
        addItemType(LiveShortStreamMultiEntity.ITEM_TYPE_SHORT_VIDEO, R.layout.recycler_item_short_video);
        addItemType(LiveShortStreamMultiEntity.ITEM_TYPE_MORE, R.layout.recycler_item_more);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull LiveShortStreamMultiEntity item) {
        // Only the payload that matches this type is read; the entity's other payload fields are
        // not used.
        int itemType = item.getItemType();
        if (itemType == LiveShortStreamMultiEntity.ITEM_TYPE_LIVE) {
            //设置宽高比例
            LinearLayout mLinearLayout = helper.getView(R.id.ll_live_item);
            ViewGroup.LayoutParams mLayoutParams = mLinearLayout.getLayoutParams();
            // The height is then 4/3 of this width. Example: a 1080 px screen at density 3 gives
            // 1080 / 2 - 3 = 537 px wide and 537 * 4 / 3 = 716 px high.
            mLayoutParams.width = ScreenUtils.getScreenWidth() / 2 - ViewUtils.dp2px(getContext(), 1);
            //3表示宽
            mLayoutParams.height = mLayoutParams.width * 4 / 3;
            // livesJsonBean is dereferenced with no null check, so every live-type entity must
            // carry one.
            LiveShortStreamBean.DataBean.LivesJsonBean livesJsonBean = item.getLivesJsonBean();
            String title = livesJsonBean.getTitle();
            TextView title_tv = helper.getView(R.id.tv_live_title);
            title_tv.setText(title);
            FontScaleUtil.setFontScaleStandardSize(title_tv);
            ImageView iv_live_image = helper.getView(R.id.iv_live_image);
            ImageView iv_live_image_bg = helper.getView(R.id.iv_live_image_bg);
            List<LiveShortStreamBean.DataBean.LivesJsonBean.ImgListBean> imgList = livesJsonBean.getImgList();
            // Only the first image is used. With a null first entry, neither image view is
            // touched in this bind.
            if (imgList != null && imgList.size() > 0) {
                LiveShortStreamBean.DataBean.LivesJsonBean.ImgListBean imgListBean = imgList.get(0);
                if (imgListBean != null) {
                    String url = imgListBean.getUrl();
                    if (!StringUtil.isEmpty(url)) {
                        // The background copy is blurred (radius 25, sampling 90) and rounded with
                        // radius 6, so it sits behind the sharp front image loaded from the same
                        // URL.
                        Glide.with(iv_live_image_bg.getContext())
                                .load(url)
                                .error(R.mipmap.tjbase_default_round_bg)//设置错误图片
                                .placeholder(R.mipmap.tjbase_default_round_bg)//设置占位图片
                                .transform(new GlideRoundTransform(iv_live_image_bg.getContext(),6))
                                .dontAnimate()
                                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new BlurTransformation(25, 90), new GlideRoundTransform(iv_live_image_bg.getContext(), 6))))
                                .into(iv_live_image_bg);
                        // The front copy is loaded as a bitmap and only rounded, with the same
                        // default image shown while loading and on error.
                        Glide.with(iv_live_image.getContext())
                                .asBitmap()
                                .load(url)
                                .transform(new GlideRoundTransform(iv_live_image.getContext(), 6))
                                .error(R.mipmap.tjbase_default_round_bg)//设置错误图片
                                .placeholder(R.mipmap.tjbase_default_round_bg)//设置占位图片
                                .dontAnimate()
                                .into(iv_live_image);
                        // The gray filter is applied only to the front image, and only in this
                        // branch where a URL exists.
                        GrayUitls.setGray(iv_live_image);
                    } else {
                        // With an empty URL only the front view gets the default image, and the
                        // background view keeps what this holder showed before.
                        iv_live_image.setImageResource(R.mipmap.common_default_round_bg);//设置错误图片
                    }
                }
            } else {
                // Clearing cancels any load still pending from an earlier bind of this recycled
                // holder, so an old image cannot land here after the default is set.
                Glide.with(iv_live_image_bg.getContext()).clear(iv_live_image_bg);
                Glide.with(iv_live_image.getContext()).clear(iv_live_image);
                iv_live_image.setImageResource(R.mipmap.common_default_round_bg);//设置错误图片
            }
            //直播状态
            //视频状态 1:直播准备中 2:正在直播中 3:已结束
            int liveState = livesJsonBean.getLiveState();
            ImageView state_iv=helper.getView(R.id.state_iv);
            // liveState values 1, 2 and 3 choose the icon; any other value leaves the icon this
            // holder showed before.
            if (liveState==1){
                state_iv.setImageResource(R.mipmap.icon_new_live_begin);
            }else if (liveState==2){
                state_iv.setImageResource(R.mipmap.icon_new_live_ing);
            }else if (liveState==3){
                state_iv.setImageResource(R.mipmap.icon_new_live_replay);
            }
        } else if (itemType == LiveShortStreamMultiEntity.ITEM_TYPE_SHORT_VIDEO) {
            //设置宽高比例
            LinearLayout mLinearLayout = helper.getView(R.id.ll_video_item);
            ViewGroup.LayoutParams mLayoutParams = mLinearLayout.getLayoutParams();
            // Same half-width and 4:3 sizing as the live card.
            mLayoutParams.width = ScreenUtils.getScreenWidth() / 2 - ViewUtils.dp2px(getContext(), 1);
            //3表示宽
            mLayoutParams.height = mLayoutParams.width * 4 / 3;
            // A null bean skips all binding, so the title and images keep whatever this holder
            // showed before.
            LiveShortStreamBean.DataBean.ShortVideoListBean shortVideoListBean = item.getShortVideoListBean();
            if (shortVideoListBean != null) {
                TextView title_tv = helper.getView(R.id.tv_video_title);
                title_tv.setText(shortVideoListBean.getTitle());
                FontScaleUtil.setFontScaleStandardSize(title_tv);
                ImageView iv_video_image_bg = helper.getView(R.id.iv_video_image_bg);
                ImageView iv_video_image = helper.getView(R.id.iv_video_image);
                // getPlayInfo() is dereferenced directly, so each short video needs play info even
                // when it has no cover URL.
                String coverUrl = shortVideoListBean.getPlayInfo().getCoverUrl();
                if (!StringUtil.isEmpty(coverUrl)) {
                    // Blurred and rounded background from the cover URL, drawn behind the sharp
                    // copy below.
                    Glide.with(iv_video_image_bg.getContext())
                            .load(coverUrl)
                            .error(R.mipmap.tjbase_default_round_bg)//设置错误图片
                            .placeholder(R.mipmap.tjbase_default_round_bg)//设置占位图片
                            .transform(new GlideRoundTransform(iv_video_image_bg.getContext(),6))
                            .dontAnimate()
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new BlurTransformation(25, 90), new GlideRoundTransform(iv_video_image_bg.getContext(), 6))))
                            .into(iv_video_image_bg);
                    Glide.with(iv_video_image.getContext())
                            .asBitmap()
                            .load(coverUrl)
                            .transform(new GlideRoundTransform(iv_video_image.getContext(), 6))
                            .error(R.mipmap.tjbase_default_round_bg)//设置错误图片
                            .placeholder(R.mipmap.tjbase_default_round_bg)//设置占位图片
                            .dontAnimate()
                            .into(iv_video_image);
                    // Gray filter on the front cover only, as in the live branch.
                    GrayUitls.setGray(iv_video_image);
                } else {
                    // Empty cover URL: only the front view is reset, and the background keeps its
                    // earlier content.
                    iv_video_image.setImageResource(R.mipmap.common_default_round_bg);//设置错误图片
                }
            }
        } else if (itemType == LiveShortStreamMultiEntity.ITEM_TYPE_MORE) {
            // The "more" row binds only its title text from the entity.
            TextView title_tv = helper.getView(R.id.tv_more_title);
            title_tv.setText(item.getMoreTitle());

        }
    }
}
