/*
 * Turns a list of Content records into RecyclerView rows, choosing one of many row layouts per
 * item and filling it with that item's data plus an optional per-column theme. getItemViewType
 * reduces each item's content type, style type and a few flags to an integer view type.
 * onCreateViewHolder turns that integer into a layout and holder class, and onBindViewHolder picks
 * the holder's own setter by testing its class with instanceof. The column id, the short-video
 * flag and the shared CompositeDisposable are adapter-wide state read while rows are created and
 * bound. A row tap records the item as read with today's date, redraws some row kinds and then
 * notifies the registered listener. The adapter also answers a divider decoration's questions
 * about paint, margins and which dividers to hide.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.modules.LongPicViewHolder;
import com.dornevex.mobileplus.modules.SpecialRecomendViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.ADLongPicHolder;
import com.dornevex.mobileplus.modules.view_hodler.AudioViewHolderRightImage;
import com.dornevex.mobileplus.modules.view_hodler.BaoLiaoViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.BigPicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.BlockHolder;
import com.dornevex.mobileplus.modules.view_hodler.BusinessModelViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.BusinessServiceViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.CivilizedLaibinCivilizedPracticeHolder;
import com.dornevex.mobileplus.modules.view_hodler.FlashNewsViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.ItemMoreHolder;
import com.dornevex.mobileplus.modules.view_hodler.LiangHuiViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.LiangHuiViewLongHolder;
import com.dornevex.mobileplus.modules.view_hodler.LiveShortStreamViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.NewsHotViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.NoPicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.RecommendServiceTopViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.RecommendShortVideoViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.ScrollAreaViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.ShotVideoFromViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.SinglePicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.SingleRightPicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.SpecialColumnViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.ThreePicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.TopScrollNewsViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.TwoToThreeVideoViewHolder;
import com.dornevex.mobileplus.styletype.StyleType;
import com.dornevex.mobileplus.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.dornevex.mobileplus.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.dornevex.mobileplus.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.dornevex.mobileplus.ui.news.viewholder.ADViewHolder;
import com.dornevex.mobileplus.ui.news.viewholder.ADViewHolder1;
import com.dornevex.mobileplus.ui.news.viewholder.ADViewHolder182;
import com.dornevex.mobileplus.ui.news.viewholder.ExternalLinkViewHolder;
import com.dornevex.mobileplus.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.dornevex.mobileplus.ui.special.SpecialImageViewHolder;
import com.dornevex.mobileplus.ui.special.SpecialImageViewHolder2;
import com.dornevex.mobileplus.ui.special.SpecialImageViewHolder3;
import com.dornevex.mobileplus.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.dornevex.mobileplus.ui.video.viewholder.ComVideoViewHolder;
import com.dornevex.mobileplus.ui.video.viewholder.VideoPlayerViewHolder;
import com.dornevex.mobileplus.ui.video.viewholder.VideoViewHolder;
import com.dornevex.mobileplus.ui.viewholder.BannerViewHolder;
import com.dornevex.mobileplus.ui.viewholder.BannerViewStyleHolder;
import com.dornevex.mobileplus.ui.viewholder.GalleryViewHolder;
import com.dornevex.mobileplus.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.dornevex.mobileplus.ui.viewholder.ImagesViewHolder;
import com.dornevex.mobileplus.ui.viewholder.ImagesViewHolder5;
import com.dornevex.mobileplus.ui.viewholder.LiveViewListHolder;
import com.dornevex.mobileplus.ui.viewholder.LiveWithTimeViewHolder;
import com.dornevex.mobileplus.ui.viewholder.LiveWithTimeViewHolder2;
import com.dornevex.mobileplus.ui.viewholder.NewsViewHolder;
import com.dornevex.mobileplus.ui.viewholder.NewsViewTempleHolder;
import com.dornevex.mobileplus.ui.viewholder.SurveyListItemViewHolder;
import com.dornevex.mobileplus.ui.viewholder.SurveyListItemViewHolder2;
import com.dornevex.mobileplus.ui.viewholder.TopScrollTextViewHolder;
import com.dornevex.mobileplus.ui.viewholder.VoteListItemViewHolder;
import com.dornevex.mobileplus.ui.viewholder.VoteListItemViewHolder3;
import com.dornevex.mobileplus.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.dornevex.mobileplus.utils.BizUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.view.FlexibleDividerDecoration;
import com.dornevex.mobileplus.view.HorizontalDividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves both as the list adapter and as the provider the divider decorations query, so rows and
 * dividers are worked out from the same contents list.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    public static final String TAG = NewsListAdapter.class.getSimpleName();
    /**
     * Kept for the adapter's lifetime and used for holders that need it, for dp-to-pixel margins
     * and for saving the read cache on taps.
     */
    private Context context;
    /**
     * Built once in each constructor from the given context and reused for every inflation in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;
    /**
     * The constructors store the caller's list by reference, so this adapter reads whatever that
     * list holds at each call. A null list is handled by getItem and getItemCount but not by
     * getItemViewType, which calls get on it directly.
     */
    private List<Content> contents;
    /**
     * Fixed at construction, false unless the four-argument constructor passes true; it is read
     * only when a view type 9 holder is created.
     */
    private boolean isFromShortVideo;
    /**
     * May stay null; a tap still records read state and redraws the row, only the forwarding step
     * is skipped.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Passed into the holders whose constructors or setters take it; the adapter itself never
     * disposes it, so whoever supplied it stays responsible for that.
     */
    private CompositeDisposable mDisposable;
    private boolean isHompePage = false;

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    /**
     * Key for JsonParser.getColumnTheme in both creation and binding, 0 until setColumnId is
     * called. Set it before rows are created, because view type 30 picks its layout from the theme
     * at creation time and RecyclerView reuses holders per view type.
     */
    private int columnId = 0;

    public int getColumnId() {
        return columnId;
    }

    /**
     * Changing the id affects themes looked up on later binds and taps; holders already created
     * for view type 30 keep the banner layout chosen when they were made.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The short-video flag keeps its default false here, so view type 9 rows use the video player
     * holder.
     */
    public NewsListAdapter(Context context, List<Content> contents, CompositeDisposable mDisposable) {
        this.context = context;
        this.contents = contents;
        this.mDisposable = mDisposable;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the three-argument form except that it fixes the short-video flag; no setter changes
     * that flag later.
     */
    public NewsListAdapter(Context context, List<Content> contents, CompositeDisposable mDisposable, boolean isFromShortVideo) {
        this.context = context;
        this.contents = contents;
        this.mDisposable = mDisposable;
        this.isFromShortVideo = isFromShortVideo;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the item's type enum from getType's own value, except that content type 7 with
     * special type 2 is remapped to the enum value for 13.
     */
    public Content.Type getItemType(Content content) {
        int contentType = content.getType().value();
        int contentType15 = content.getContentType();
        int specialType15 = content.getSpecialType();
        //专栏样式
        if (contentType15 == 7 && specialType15 == 2) {
            // For example, an item whose getType value is 4, with content type 7 and special type
            // 2, returns valueOf(13) instead of valueOf(4); any other pair keeps the original
            // value.
            contentType = 13;
        }

        return Content.Type.valueOf(contentType);
    }

    /**
     * Produces the integer that onCreateViewHolder switches on. Most content types map straight to
     * their own number; 1, 3, 9 and 10 also look at the style type, 5 looks at the special flag,
     * and 5, 6, 7, 8 and 12 can defer to the style helpers. Any content type not listed, including
     * 0 or a negative value, falls back to 5, the generic template row. A new value returned here
     * needs a matching case in onCreateViewHolder, or it silently gets the template layout from
     * the default case.
     */
    @Override
    public int getItemViewType(int position) {

        Content content = contents.get(position);
        int contentType15 = content.getContentType();
        int specialType15 = content.getSpecialType();
        int isSpecial = content.isSpecialContent();
        int singleStyle = content.getStyleType();
        // Content types 1, 3 and 10 share one rule: style type 2 switches them to 37, the single
        // right-picture row, and any other style keeps their own number. For example, a type 3
        // item with style 2 returns 37, and with style 4 returns 3.
        if (contentType15 == 1) {
            if (singleStyle != 2) {
                return 1;
            } else {
                return 37;
            }
        } else if (contentType15 == 2) {
            return 2;
        } else if (contentType15 == 3) {
            if (singleStyle != 2) {
                return 3;
            } else {
                return 37;
            }

        } else if (contentType15 == 4) {
            return 4;
        } else if (contentType15 == 5) {
            // A type 5 item whose isSpecialContent is 2 gets the media content list row 20; any
            // other value goes through the normal style table.
            if (isSpecial == 2) {
                return 20;
            } else {
                return getNormalStyleType(content);
            }
        } else if (contentType15 == 6) {
            return getNormalStyleType(content);
        } else if (contentType15 == 7) {
            // Type 7 uses the wider special table, which adds styles 5, 6 and 8 and sends style 7
            // to 28 instead of the 46 used by the normal table.
            return getSpecalStyleType(content);

        } else if (contentType15 == 8) {
            return getNormalStyleType(content);
        } else if (contentType15 == 9) {
            // Type 9 has two paths. With isStyleTypeState true the style decides: 1 gives 21, 2
            // gives 22 and anything else gives 9. With it false, video type 1 gives 40, the
            // two-to-three picture video row, and anything else gives 9, whose holder then depends
            // on isFromShortVideo.
            if (content.isStyleTypeState()) {
                if (singleStyle != 1) {
                    if (singleStyle == 2) {
                        return 22;
                    } else {
                        return 9;
                    }
                } else {
                    return 21;
                }
            } else {
                if (content.getVideo_type() == 1) {
                    return 40;
                } else {
                    return 9;
                }
            }
        } else if (contentType15 == 11) {
            // Types 11, 16, 25, 27, 30, 32, 38 and 39 onwards return their own number unchanged,
            // so each needs the case of the same number in onCreateViewHolder.
            return 11;
        } else if (contentType15 == 12) {
            return getNormalStyleType(content);

        } else if (contentType15 == 16) {
            return 16;
        } else if (contentType15 == 10) {
            if (singleStyle != 2) {
                return 10;
            } else {
                return 37;
            }
        } else if (contentType15 == 25) {
            return 25;
        } else if (contentType15 == 27) {
            return 27;
        } else if (contentType15 == 38) {
            return 38;
        } else if (contentType15 == 30) {
            return 30;
        } else if (contentType15 == 32) {
            return 32;
        } else if (contentType15 == 41) {
            return 41;
        } else if (contentType15 == 39) { //服务模板
            return 39;
        } else if (contentType15 == 43) {  //服务模板
            return 43;
        } else if (contentType15 == 44) {
            return 44;
        } else if (contentType15 == 45) {
            return 45;
        } else if (contentType15 == 42) {  //直播短串流
            return 42;
        } else if (contentType15 == 47) {
            return 47;
        } else if (contentType15 == 48) {         //文明实践栏目模版
            return 48;
        } else if (contentType15 == 49) {
            return 49;
        } else if (contentType15 == 50) {
            return 50;
        } else if (contentType15 == 51) {
            return 51;
        } else {
            // The fallback keeps an unknown content type displayable with the template row rather
            // than failing.
            return 5;
        }


    }

    /**
     * 各种样式确定
     *
     * @param content
     * @return
     */
    private int getNormalStyleType(Content content) {
        //一级 来源显示
        if (content.getIsSourceShow() == 1) {
            // The source-show flag is checked before the style, so an item with it set to 1 always
            // gets view type 12, the external link row, whatever its style.
            return 12;
        }
        int singleStyle = content.getStyleType();
        //无图
        if (singleStyle == 1) {
            return 21;
            //单图
        } else if (singleStyle == 2) {
            return 22;
            //大图
        } else if (singleStyle == 3) {
            return 23;
            //三图
        } else if (singleStyle == 4) {
            return 24;
        } else if (singleStyle == 7) {
            // Style 7 in the normal table means the advertising long-picture row 46, unlike the
            // special table where it gives 28.
            return 46;
        } else {
            // Styles other than 1 to 4 and 7, including 0, fall back on the images: a non-empty
            // list gives the single-picture row 22, a null or empty list the no-picture row 21.
            // For example, style 9 with two images returns 22, and style 0 with no images returns
            // 21.
            if ((content.getImages() != null && content.getImages().size() > 0)) {
                return 22;
            }else{
                return 21;
            }
        }
    }

    /**
     * 专栏模板的 确定
     *
     * @param content
     * @return
     */
    private int getSpecalStyleType(Content content) {
        //一级 来源显示
        if (content.getIsSourceShow() == 1) {
            // Same source-show rule as the normal table: a value of 1 wins over any style and
            // yields view type 12.
            return 12;
        }

        int singleStyle = content.getStyleType();
        //无图
        if (singleStyle == 1) {
            return 21;
            //单图
        } else if (singleStyle == 2) {
            return 22;
            //大图
        } else if (singleStyle == 3) {
            return 23;
            //三图
        } else if (singleStyle == 4) {
            return 24;
        } else if (singleStyle == 5) {
            // Styles 5, 6 and 8 exist only in this table: 5 gives the top scroll news row 26, 6
            // the flash news row 27 and 8 the special scroll recommend row 29.
            return 26;
        } else if (singleStyle == 6) {
            return 27;
            //长图
        } else if (singleStyle == 7) {
            return 28;
        } else if (singleStyle == 8) {
            return 29;
        } else {
            // Same image-based fallback as the normal table: images present give 22, none or null
            // give 21.
            if ((content.getImages() != null && content.getImages().size() > 0)) {
                return 22;
            }else{
                return 21;

            }
        }

    }

    /**
     * Each layout is inflated with attachToRoot false so RecyclerView can attach it itself. The
     * holder class chosen here decides which instanceof branch runs in onBindViewHolder. Some view
     * types share work: 2 and 3 both build the vote row, 39 and 43 the service row, 5 and the
     * default case the template row, and 9 can reuse the big-picture layout of 23 with a different
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case 1: {
                View view = inflater.inflate(R.layout.common_active_item, parent, false);
                return new HuoDongWithCardViewHolder(view);
            }

            case 2:
            case 3: {
                View view = inflater.inflate(R.layout.vote_list_item_3, parent, false);
                return new VoteListItemViewHolder3(view);
            }

            case 4: {
                View view = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                return new LiveWithTimeViewHolder(view);
            }

            case 5: {
                View view = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            }

            case 6: {
                View view = inflater.inflate(R.layout.base_photoset_item5, parent, false);
                return new ImagesViewHolder5(view);
            }

            case 7: {
                View view = inflater.inflate(R.layout.common_special_item_3, parent, false);
                return new SpecialImageViewHolder3(view);
            }

            case 8: {
                return new ADViewHolder182(inflater.inflate(R.layout.base_ad_182_layout, parent, false));
            }

            case 9: {
                // Which branch runs depends on the constructor flag. Short-video lists reuse the
                // big-picture layout with ShotVideoFromViewHolder; other lists get the player row,
                // which also receives the context and the disposable container.
                if (isFromShortVideo) {
                    View view = inflater.inflate(R.layout.com_item_big_pic, parent, false);
                    return new ShotVideoFromViewHolder(view);
                } else {

                    View view = inflater.inflate(R.layout.new_common_video_item, parent, false);
                    return new VideoPlayerViewHolder(view, context, mDisposable);
                }

            }

            case 10: {
                View view = inflater.inflate(R.layout.default_survey_list_item_2, parent, false);
                return new SurveyListItemViewHolder2(view);
            }

            case 11: {
                View view = inflater.inflate(R.layout.audio_item_right_pic, parent, false);
                return new AudioViewHolderRightImage(view);
            }

            case 12: {
                View view = inflater.inflate(R.layout.common_external_link_item, parent, false);
                return new ExternalLinkViewHolder(view);
            }

            case 13: {
                View view = inflater.inflate(R.layout.common_special_coum_item, parent, false);
                return new SpecialImageViewHolder2(view);
            }

            case 16: {
                View view = inflater.inflate(R.layout.common_disclose_item, parent, false);
                return new BaoLiaoViewHolder(view);
            }

            // The media list row is the only one that content type 5 with special flag 2 reaches,
            // and its holder also takes the context.
            case 20: {
                View view = inflater.inflate(R.layout.media_content_list_item, parent, false);
                return new MediaContentListViewHolder(view, context);
            }

            //无图
            case 21: {
                View view = inflater.inflate(R.layout.com_item_no_pic, parent, false);
                return new NoPicViewHolder(view);
            }

            //单图
            case 22: {
                View view = inflater.inflate(R.layout.com_item_single_pic, parent, false);
                return new SinglePicViewHolder(view);
            }

            //大图
            case 23: {
                View view = inflater.inflate(R.layout.com_item_big_pic, parent, false);
                return new BigPicViewHolder(view);
            }

            //三图
            case 24: {
                View view = inflater.inflate(R.layout.com_item_three_pic, parent, false);
                return new ThreePicViewHolder(view);
            }

            case 25: {
                View view = inflater.inflate(R.layout.scorll_recommend_layout, parent, false);
                return new ScrollAreaViewHolder(view);
            }

            case 26: {
                View view = inflater.inflate(R.layout.com_item_top_scroll_news, parent, false);
                return new TopScrollNewsViewHolder(view);
            }

            case 27: {
                View view = inflater.inflate(R.layout.com_item_today_flash, parent, false);
                return new FlashNewsViewHolder(view);
            }

            case 28: {
                View view = inflater.inflate(R.layout.com_item_special_long_pic, parent, false);
                return new LongPicViewHolder(view);
            }

            case 29: {
                View view = inflater.inflate(R.layout.com_item_special_scorll_recommend, parent, false);
                return new SpecialRecomendViewHolder(view);
            }

            //推荐轮播，主题轮播类型为2时使用样式布局
            case 30: {
                // The theme is read when the holder is created. The styled banner is chosen only
                // when the theme, its recommend style and its mod style are all non-null and the
                // rotation type equals 2; a null anywhere in that chain, or any other rotation
                // type, selects the plain banner. Holders built here keep their layout for as long
                // as RecyclerView reuses them.
                ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

                if (columnTheme != null && columnTheme.getModRecStyle() != null && columnTheme.getModRecStyle().getModStyle() != null && columnTheme.getModRecStyle().getModStyle().getRotationType() == 2) {
                    View view = inflater.inflate(R.layout.base_top_recommend_style_layout, parent, false);
                    return new BannerViewStyleHolder(view, context);
                } else {
                    View view = inflater.inflate(R.layout.base_top_recommend_layout, parent, false);
                    return new BannerViewHolder(view, context);
                }

            }

            case 32: {
                View view = inflater.inflate(R.layout.recommend_shrot_video_layout, parent, false);
                return new RecommendShortVideoViewHolder(view);
            }

            // View type 37 is reached from content types 1, 3 and 10 when their style type is 2.
            case 37: {
                View view = inflater.inflate(R.layout.com_item_single_right_pic, parent, false);
                return new SingleRightPicViewHolder(view);
            }

            case 38: {
                View view = inflater.inflate(R.layout.activity_item_top_scroll_text, parent, false);
                return new TopScrollTextViewHolder(view, context);
            }

            // Content types 39 and 43 keep their own view type numbers but share this layout and
            // holder, which is given the disposable container.
            case 39:
            case 43: {

                View view = inflater.inflate(R.layout.recommend_service_layout_top, parent, false);
                return new RecommendServiceTopViewHolder(view, mDisposable);
            }

            case 40: {

                View view = inflater.inflate(R.layout.com_item_two_to_three_pic_video, parent, false);
                return new TwoToThreeVideoViewHolder(view, mDisposable);
            }

            case 41: {

                View view = inflater.inflate(R.layout.com_item_special_follow, parent, false);
                return new MultipleSelfMediaViewHolder(view, mDisposable);
            }

            //直播短串流
            case 42: {
                View view = inflater.inflate(R.layout.com_item_live_short_stream, parent, false);
                return new LiveShortStreamViewHolder(view, mDisposable);
            }

            //两会
            case 44: {
                View view = inflater.inflate(R.layout.com_item_liang_hui, parent, false);
                return new LiangHuiViewHolder(view, context);
            }
            //两会长图
            case 45: {
                View view = inflater.inflate(R.layout.com_item_liang_hui_long, parent, false);
                return new LiangHuiViewLongHolder(view, context);
            }

            //广告长图
            case 46: {
                View view = inflater.inflate(R.layout.com_item_ad_long_pic, parent, false);
                return new ADLongPicHolder(view, context);
            }

            // Types 47 and 51 use the child-channel layouts; the 51 holder is later bound with the
            // column id instead of the item.
            case 47: {
                View view = inflater.inflate(R.layout.item_child_channel, parent, false);
                return new BlockHolder(view, context);
            }
            //文明实践
            case 48: {
                View view = inflater.inflate(R.layout.com_item_civilized_laibin_civilized_practice, parent, false);
                return new CivilizedLaibinCivilizedPracticeHolder(view, context);
            }
            //营商环境
            case 49: {
                View view = inflater.inflate(R.layout.com_item_business_model, parent, false);
                return new BusinessModelViewHolder(view, context);
            }
            //营商环境项目
            case 50: {
                View view = inflater.inflate(R.layout.business_service_layout, parent, false);
                return new BusinessServiceViewHolder(view, mDisposable);
            }
            case 51: {
                View view = inflater.inflate(R.layout.item_child_channel_more, parent, false);
                return new ItemMoreHolder(view, context);
            }

            // Any view type without a case, for instance one added to getItemViewType but not
            // here, gets the same template row as type 5.
            default: {
                View view = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            }

        }
    }

    /**
     * A row click listener is attached first, then binding runs through three independent
     * if-chains. The first covers the top scroll, flash, long-picture and special recommend
     * holders. The second covers the scroll area, the four picture rows, the short-video row, the
     * media list and two plain news holders. The third covers the hot-news holder, the template
     * holder and a long list of others. Because the chains are independent, a holder class that
     * appears in more than one of them, as ImagesViewHolder does, has a setter called once per
     * matching chain.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Content content = getItem(position);
        // The string form of the id is what clickShowAreadRed stores as the read-cache key.
        final String id = content.getId() + "";
        //列表项点击事件
        if (holder != null) {
            // The listener captures the content and position of this bind. A tap first records the
            // read state and redraws the row, then passes that captured position to the external
            // listener, which is read from the field at tap time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //记录已读并刷新
                    clickShowAreadRed(id, holder, content);
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(holder.itemView, position);
                }
            });
        }
        // The generic listener set above is removed again for top scroll and flash rows, so
        // tapping anywhere on those two rows neither marks them read nor reaches the external
        // listener.
        if (holder instanceof TopScrollNewsViewHolder) {
            if (holder != null)
                holder.itemView.setOnClickListener(null);
            ((TopScrollNewsViewHolder) holder).setContent(content, context);
        } else if (holder instanceof FlashNewsViewHolder) {
            if (holder != null)
                holder.itemView.setOnClickListener(null);
            ((FlashNewsViewHolder) holder).setContent(content, context);
        } else if (holder instanceof LongPicViewHolder) {

            ((LongPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof SpecialRecomendViewHolder) {

            ((SpecialRecomendViewHolder) holder).setContent(content, context);
        }

        // This second chain runs whatever the first one matched; the four holders above appear in
        // no later chain.
        if (holder instanceof ScrollAreaViewHolder) {


            ((ScrollAreaViewHolder) holder).setContent(content, context);

        }
        //无图
        else if (holder instanceof NoPicViewHolder) {
            // Each themed branch looks up the column theme on every bind and passes its info
            // style, or null when the column has no theme, so these holders have to accept a null
            // style.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                // These error-level log lines only report whether a theme was found for the
                // column; they do not change what gets bound.
                Log.e("Theme ", "无图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((NoPicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "无图主题为空");
                ((NoPicViewHolder) holder).setContent(mDisposable, content, context, null);

            }


        }
        //单图
        else if (holder instanceof SinglePicViewHolder) {
            // The single-picture row takes the same info style as the no-picture row, with no
            // logging.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((SinglePicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                ((SinglePicViewHolder) holder).setContent(mDisposable, content, context, null);

            }


        }
        //三图
        else if (holder instanceof ThreePicViewHolder) {
            // The three-picture row follows the same theme-or-null pattern as the no-picture row.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                Log.e("Theme ", "三图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((ThreePicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "三图主题为空");
                ((ThreePicViewHolder) holder).setContent(mDisposable, content, context, null);

            }

        }
        //大图
        else if (holder instanceof BigPicViewHolder) {
            // The big-picture row follows the same theme-or-null pattern; the short-video holder,
            // which shares its layout, is handled separately below.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                Log.e("Theme ", "大图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((BigPicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "大图主题为空");
                ((BigPicViewHolder) holder).setContent(mDisposable, content, context, null);

            }
        }//短视频
        else if (holder instanceof ShotVideoFromViewHolder) {

            // The short-video row is always bound without a theme style, whatever the column; the
            // log line only reports this.
            Log.e("Theme ", "大图主题为空");
            ((ShotVideoFromViewHolder) holder).setContent(mDisposable, content, context, null);
        } else if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContent(mDisposable, content, context);

        } else if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).setData(content, context);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, context);
        }

        // NewsHotViewHolder is checked first, then the template holder, and only then the long
        // chain. A holder class matching none of these is left as the earlier chains bound it.
        if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        } else {
            // The template holder receives its context before its data, so the context is already
            // set when setData runs.
            if (holder instanceof NewsViewTempleHolder) {
                ((NewsViewTempleHolder) holder).setContext(context);
                ((NewsViewTempleHolder) holder).setData(content);
            } else {
                // In this chain the first matching instanceof test wins. A class that extends
                // another class listed earlier would be bound by the earlier branch, so add new
                // holders with that ordering in mind.
                if (holder instanceof ImagesViewHolder) {
                    ((ImagesViewHolder) holder).setData(content, context);
                } else if (holder instanceof NewsViewHolderIamgeAtRight) {
                    ((NewsViewHolderIamgeAtRight) holder).setData(context, content);
                } else if (holder instanceof GalleryThreeImageViewHolder) {
                    ((GalleryThreeImageViewHolder) holder).setContent(content, context);
                } else if (holder instanceof GalleryViewHolder) {
                    ((GalleryViewHolder) holder).setContent(content, context);
                } else if (holder instanceof ImagesViewHolder5) {
                    ((ImagesViewHolder5) holder).setData(content, context);
                } else if (holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).setContent(content, context);

                } else if (holder instanceof TwoToThreeVideoViewHolder) {
                    ((TwoToThreeVideoViewHolder) holder).setContent(content, context);
                } else if (holder instanceof ComVideoViewHolder) {
                    ((ComVideoViewHolder) holder).setData(content, context);
                } else if (holder instanceof VideoPlayerViewHolder) {
                    ((VideoPlayerViewHolder) holder).onBind(content, position);
                } else if (holder instanceof SpecialImageViewHolder) {
                    ((SpecialImageViewHolder) holder).setData(content, null, context);
                } else if (holder instanceof SpecialImageViewHolder2) {
                    ((SpecialImageViewHolder2) holder).setData(content, null, context);
                } else if (holder instanceof SpecialImageViewHolder3) {
                    ((SpecialImageViewHolder3) holder).setContent(mDisposable, context, content);
                } else if (holder instanceof VoteListItemViewHolderShowTime) {
                    ((VoteListItemViewHolderShowTime) holder).setContent(content, context);
                } else if (holder instanceof VoteListItemViewHolder) {
                    ((VoteListItemViewHolder) holder).setContent(context, content);
                } else if (holder instanceof VoteListItemViewHolder3) {
                    ((VoteListItemViewHolder3) holder).setContent(context, content);
                } else if (holder instanceof LiveViewListHolder) {
                    ((LiveViewListHolder) holder).setData(content, context);
                } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
                    ((HomeLiveWidescreenViewListHolder) holder).setData(context, content);
                } else if (holder instanceof LiveWithTimeViewHolder) {
                    ((LiveWithTimeViewHolder) holder).setData(context, content);
                } else if (holder instanceof LiveWithTimeViewHolder2) {
                    ((LiveWithTimeViewHolder2) holder).setData(context, content);
                } else if (holder instanceof BaoLiaoViewHolder) {
                    ((BaoLiaoViewHolder) holder).setContent(content, context);
                } else if (holder instanceof ADViewHolder) {

                    ((ADViewHolder) holder).setData(content, context);
                } else if (holder instanceof ADViewHolder1) {

                    ((ADViewHolder1) holder).setData(content, context);
                } else if (holder instanceof ADViewHolder182) {

                    ((ADViewHolder182) holder).setData(content, context);
                } else if (holder instanceof ADLongPicHolder) {

                    ((ADLongPicHolder) holder).setData(content, context);
                } else if (holder instanceof SpecialColumnViewHolder) {

                    ((SpecialColumnViewHolder) holder).setContent(content, context);
                } else if (holder instanceof HuoDongWithCardViewHolder) {
                    ((HuoDongWithCardViewHolder) holder).setData(context, content);
                } else if (holder instanceof AudioViewHolderSimpleLeft) {

                    ((AudioViewHolderSimpleLeft) holder).setData(context, content);
                } else if (holder instanceof AudioViewHolderRightImage) {
                    // Each themed holder here gets a different part of the theme: the info style
                    // for the audio row, the top style for the scroll text row and the recommend
                    // style for both banner rows.
                    ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

                    // A column without a theme passes null, as in the picture rows.
                    if (columnTheme != null) {
                        ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                        ((AudioViewHolderRightImage) holder).setContent(content, context, modInfoStyle);
                    } else {
                        ((AudioViewHolderRightImage) holder).setContent(content, context, null);

                    }

                } else if (holder instanceof TopScrollTextViewHolder) {
                    // The scroll text row is bound with the top-style part of the theme, looked up
                    // again on every bind.
                    ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

                    // These log lines only report whether the column has a theme.
                    if (columnTheme != null) {
                        Log.e("Theme ", "置顶主题不为空");
                        ColumnTheme.ModTopStyleBean modTopStyle = columnTheme.getModTopStyle();
                        ((TopScrollTextViewHolder) holder).setContent(content, modTopStyle);
                    } else {
                        Log.e("Theme ", "置顶主题为空");
                        ((TopScrollTextViewHolder) holder).setContent(content, null);

                    }
                } else if (holder instanceof BannerViewHolder) {

                    // The plain banner may also be used for a column whose theme exists but whose
                    // rotation type is not 2, so it still receives that theme's recommend style.
                    ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

                    if (columnTheme != null) {
                        ColumnTheme.ModRecStyleBean modRecStyle = columnTheme.getModRecStyle();
                        ((BannerViewHolder) holder).setContent(content, modRecStyle);
                    } else {
                        ((BannerViewHolder) holder).setContent(content, null);

                    }
                } else if (holder instanceof BannerViewStyleHolder) {

                    // The styled banner normally exists only when a theme was found at creation
                    // time. It still handles a null theme here, passing a null recommend style, in
                    // case the lookup now returns nothing for the column.
                    ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

                   // Starts as null so a missing theme needs no separate else branch.
                   ColumnTheme.ModRecStyleBean modRecStyleBean = null;

                    if (columnTheme != null) {
                        modRecStyleBean = columnTheme.getModRecStyle();

                    }

                    ((BannerViewStyleHolder) holder).setContent(content, modRecStyleBean);

                } else if (holder instanceof RecommendShortVideoViewHolder) {
                    ((RecommendShortVideoViewHolder) holder).setContent(content, context);

                } else if (holder instanceof SingleRightPicViewHolder) {
                    ((SingleRightPicViewHolder) holder).setContent(content, context);
                } else if (holder instanceof SurveyListItemViewHolder) {
                    ((SurveyListItemViewHolder) holder).setContent(context, content);
                } else if (holder instanceof SurveyListItemViewHolder2) {
                    ((SurveyListItemViewHolder2) holder).setContent(context, content);
                } else if (holder instanceof RecommendServiceTopViewHolder) {
                    ((RecommendServiceTopViewHolder) holder).setContent(content, context);
                } else if (holder instanceof MultipleSelfMediaViewHolder) {
                    ((MultipleSelfMediaViewHolder) holder).setContent(mDisposable, content, context);

                } else if (holder instanceof LiveShortStreamViewHolder) {
                    ((LiveShortStreamViewHolder) holder).setContent(mDisposable, content, context);

                } else if (holder instanceof LiangHuiViewHolder) {
                    ((LiangHuiViewHolder) holder).setData(content);

                } else if (holder instanceof LiangHuiViewLongHolder) {
                    ((LiangHuiViewLongHolder) holder).setData(content);

                } else if (holder instanceof BlockHolder) {
                    ((BlockHolder) holder).setData(content);

                } else if (holder instanceof BusinessModelViewHolder) {
                    ((BusinessModelViewHolder) holder).setData(content);

                } else if (holder instanceof BusinessServiceViewHolder) {
                    ((BusinessServiceViewHolder) holder).setContent(content, context);

                } else if (holder instanceof ItemMoreHolder) {
                    ((ItemMoreHolder) holder).setData(columnId, context);

                }

            }

        }
    }

    /**
     * Returns null only when the list itself is null; an index out of range still throws from
     * List.get.
     */
    public Content getItem(int position) {
        return contents != null ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // An empty or null list both give zero rows.
        return contents != null ? contents.size() : 0;
    }

    /**
     * Supplies no paint of its own for any position.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return null;
    }

    /**
     * Both side margins are 8 dp converted to pixels with the adapter's context, the same value
     * for every row.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8.0f);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8.0f);
    }

    /**
     * Decides for one position whether the decoration skips the divider below it. When the first
     * item reports a top view, positions from 1 on are shifted down by one before lookup; position
     * 0 is never shifted. The item at the resulting index is then compared with the one after it.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // For example, with a top view, position 3 becomes index 3 and is checked as item 2
        // against item 3; without a top view it stays 3 and is checked against item 4.
        int n = (getItem(0).isHasTopView()) && (position >= 1) ? --position : position;
        // The last index has nothing after it and always hides: with 5 items and no top view,
        // position 4 gives n = 4 and 4 >= 4 returns true.
        if (n >= getItemCount() - 1)
            return true;

        Content holderItem = getItem(n);
        Content nextHolderItem = getItem(n + 1);
        // A null item on either side shows the divider.
        if (holderItem == null || nextHolderItem == null)
            return false;
        // Both single styles are turned into style classes by StyleType before the flag checks
        // below.
        int holderType = StyleType.typeTheme(holderItem.getSingleStyle());
        int nextHolderType = StyleType.typeTheme(nextHolderItem.getSingleStyle());
        // The next item being a composite video always hides the divider, even when the current
        // item has the line flag. Otherwise a line flag on either item shows it, and every other
        // pair hides it.
        if (StyleType.flagCompositeVideo(nextHolderType)) {
            return true;
        } else if (StyleType.flagCompositeHasLine(holderType) || StyleType.flagCompositeHasLine(nextHolderType)) {
            return false;
        }

        return true;
    }

    /**
     * Receives the tapped row view and the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * May be set or replaced at any time. Row listeners read this field when tapped, so rows bound
     * earlier also use the new listener.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Marks an item as read by storing its id with today's date as yyyy-MM-dd in the default time
     * zone, then saves the cache with the adapter's context. Afterwards it redraws the row, but
     * only for media list, hot news and the four picture rows, using the same theme lookup as
     * onBindViewHolder. Other row kinds keep their current look until they are next bound.
     */
    private void clickShowAreadRed(String id, RecyclerView.ViewHolder holder, Content content) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formatTime = dateFormat.format(new Date());
        BizUtils.getReadCacheHashList().putInformation(id,
                formatTime);
        // The cache is updated and saved before the holder is rebound, so any rebind that consults
        // it already sees this item.
        BizUtils.getReadCacheHashList().save(context);
        if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContent(mDisposable, content, context);
        } else if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        }
        //无图
        else if (holder instanceof NoPicViewHolder) {
            // Same theme-or-null lookup as in onBindViewHolder, repeated on every tap.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((NoPicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                ((NoPicViewHolder) holder).setContent(mDisposable, content, context, null);

            }


        }
        //单图
        else if (holder instanceof SinglePicViewHolder) {
            // The single-picture row is redrawn with the same info style it would receive on a
            // normal bind.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((SinglePicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                ((SinglePicViewHolder) holder).setContent(mDisposable, content, context, null);

            }


        }
        //三图
        else if (holder instanceof ThreePicViewHolder) {


            // The three-picture row is redrawn the same way, logging whether the column has a
            // theme.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                Log.e("Theme ", "三图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((ThreePicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "三图主题为空");
                ((ThreePicViewHolder) holder).setContent(mDisposable, content, context, null);

            }


        }
        //大图
        else if (holder instanceof BigPicViewHolder) {

            // The big-picture row is redrawn the same way. The short-video holder sharing its
            // layout is not redrawn here because it is a different class.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null) {
                Log.e("Theme ", "大图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyle = columnTheme.getModInfoStyle();
                ((BigPicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyle);
            } else {
                Log.e("Theme ", "大图主题为空");
                ((BigPicViewHolder) holder).setContent(mDisposable, content, context, null);

            }
        }

    }


}
