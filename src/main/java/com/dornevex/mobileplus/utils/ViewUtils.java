/*
 * Static helpers that bind list-item data (a Content object) to Android views and adjust view
 * backgrounds, theme colors and sizes. The Content-based methods read fields such as type, title,
 * source, time, comment count and tag. They then set text, colored prefix spans and visibility on
 * the TextView or ImageView they are given. The size helpers defer their work to a one-shot
 * global-layout listener because a view's width is only known after layout. The background helpers
 * either swap in a drawable resource or recolor the view's existing GradientDrawable, so a recolor
 * has to happen after any swap.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.AudioPlayerHelper;
import com.dornevex.mobileplus.view.IconTextSpan;
import com.tj.tjbase.utils.FontScaleUtil;

import io.reactivex.disposables.CompositeDisposable;

public class ViewUtils {

    /**
     * Sets the view's height from its measured width as width divided by ratio, once layout has
     * produced a usable width.
     */
    public static void setViewRatio(final View view,
                                    final float ratio){
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a width of 1080 with ratio 1.5 gives 720; the result is truncated
                // toward zero by the int cast.
                int height = (int)(view.getWidth() / ratio);
                // Until the view has a positive width, the height stays untouched and the listener
                // stays registered, so it runs again on the next layout pass.
                if(height > 0){
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.height = height;
                    view.setLayoutParams(lp);
                    // Removing the listener after the first successful resize stops
                    // setLayoutParams from triggering an endless resize loop on later layout
                    // passes.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * 根据View的宽度，动态设置View的Height比例
     * @param view
     * @param rateW
     * @param rateY
     */
    public static void setViewRate(final View view, final int rateW, final int rateY) {
        //获取view的ViewTreeObserver
        ViewTreeObserver observer = view.getViewTreeObserver();
        //注册观察者，监听变化
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //完成绘制后，移除监听
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Unlike setViewRatio, the listener was already removed above, so this runs
                // exactly once even if the width is still 0, which leaves a height of 0.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = view.getWidth();
                // Integer math divides before multiplying: with width 1080, rateW 16 and rateY 9,
                // 1080/16 is 67 and 67*9 is 603. A rateW of 0 throws ArithmeticException.
                layoutParams.height = (layoutParams.width/rateW)*rateY;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Each of the three variants replaces the whole background with a fixed drawable resource, so
     * any GradientDrawable recoloring through setDrawableBgColor or setDrawableThemeColor must be
     * done after this call.
     */
    public static void setColorToCurrentTheme(View v) {
        v.setBackgroundResource(R.drawable.shape_round_corner_red_themecolor);
    }

    public static void setColorToCurrentTheme2(View v) {
        v.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);
    }

    public static void setColorToCurrentTheme3(View v) {
        v.setBackgroundResource(R.drawable.shape_rectangle_red_theme_color);
    }

    /**
     * Resolves the theme_color attribute from the context's theme, following references; callers
     * read .data, which holds the color when the attribute resolves to a color.
     */
    public static TypedValue getThemeColor(Context context) {
        TypedValue temp = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.theme_color, temp, true);
        return temp;
    }


    /**
     * Looks up a drawable resource in the app's own package by the name n followed by id;
     * getIdentifier returns 0 when no drawable has that name.
     */
    public static int getThemeImgResId(Context context, String n) {
        String id = "";
        return resourceId(id, context, n);
    }

    private static int resourceId(String id, Context context, String n) {
        return context.getResources().getIdentifier(n + id, "drawable", context.getPackageName());
    }

    /**
     * 设置Drawable的颜色
     * @param view
     * @param strokeColor   描边的内容
     * @param strokeWidth   描边的宽度
     * @param fillColor     填充的内容
     * @param radius        弧度
     */
    public static void setDrawableBgColor(View view, int strokeColor, int strokeWidth, int fillColor, int radius) {
        //获取GradientDrawable 然后进行颜色值设置
        GradientDrawable normalDrawable = (GradientDrawable) view.getBackground();
        // The background is cast to GradientDrawable before this check, so a view with a different
        // background type fails at the cast rather than here; only a null background is skipped.
        if (null != normalDrawable) {
            normalDrawable.setStroke(strokeWidth, strokeColor);
            normalDrawable.setColor(fillColor);
            // A radius of 0 keeps whatever corner radius the drawable already has instead of
            // squaring the corners.
            if (radius != 0) {
                normalDrawable.setCornerRadius(radius);
            }
        }
    }

    /**
     * 设置Drawable的颜色
     * @param view
     * @param strokeWidth   描边的宽度
     * @param radius        弧度
     */
    public static void setDrawableThemeColor(Context context, View view, int strokeWidth, int radius) {
        //获取GradientDrawable 然后进行颜色值设置
        GradientDrawable normalDrawable = (GradientDrawable) view.getBackground();
        if (null != normalDrawable) {
            // Stroke and fill both use the same resolved theme color, so the border is only
            // visible through strokeWidth against surrounding content, not as a contrasting color.
            normalDrawable.setStroke(strokeWidth, ViewUtils.getThemeColor(context).data);
            normalDrawable.setColor(ViewUtils.getThemeColor(context).data);
            if (radius != 0) {
                normalDrawable.setCornerRadius(radius);
            }
        }
    }

    /**
     * 设置TabLayout的指示器和字体的颜色
     * @param tabLayout
     * @param indicatorColor      指示器的颜色
     * @param textColor           字体的数值
     * @param selectedTextColor   选中的颜色
     */
    public static void setTabRelColor(TabLayout tabLayout, int indicatorColor, int textColor, int selectedTextColor) {
        // A color of 0 is treated as "not given" and leaves the current indicator color, which
        // means fully transparent black cannot be set through this method.
        if (indicatorColor != 0) {
            //tab指示器的颜色
            tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        }

        // The text colors are only applied when both are non-zero, because setTabTextColors needs
        // a normal and a selected color together.
        if (textColor != 0 && selectedTextColor != 0) {
            //tab的字体选中和未选中颜色
            tabLayout.setTabTextColors(textColor, selectedTextColor);
        }
    };


    /**
     * Uses the same name-plus-suffix drawable lookup as getThemeImgResId and returns 0 when no
     * match exists.
     */
    public static int getThemeProgressDrawableResId(Context context, String n) {
        String id = "";
        return resourceDrawableId(id, context, n);
    }

    private static int resourceDrawableId(String id, Context context, String n) {
        return context.getResources().getIdentifier(n + id, "drawable", context.getPackageName());
    }

    /**
     * Colors the title gray when the item's id, as a string key, is in the read cache; otherwise
     * it uses the normal title color.
     */
    public static void listAreadyRed(Content item, final TextView tvTitle) {
        //标记已读
        String key = "" + item.getId();
        if(BizUtils.getReadCacheHashList().containsKey(key)){
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        }else {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    /**
     * Builds the title with an optional two-character or one-character label in front. Content
     * type 7 takes priority over the study flag, and every branch ends by applying the standard
     * font scale to the view.
     */
    public static void ShowTitle(final Content item, final TextView tvTitle) {
        //加入专题的小标签提示标记
        String title = item.getTitle();
        int articleType = item.getContentType();
        StringBuffer stringBuffer = new StringBuffer();

        // The text is label, space, title, and the span covers indices 0 to 2, which is exactly
        // the two-character label, so the icon span draws over the label while the title stays
        // plain.
        if (articleType == 7) {
            stringBuffer.append("专题").append(" ").append(title);
            SpannableStringBuilder prefixSpannableString = new SpannableStringBuilder(stringBuffer);
            if (GrayUitls.isThemeGrey()) {
                // The grey theme and the normal theme differ only in the background and text color
                // resources passed to the span.
                prefixSpannableString.setSpan(new IconTextSpan(tvTitle.getContext(), R.color.colorPrimary_gray, R.color.white, "专题", 15, 10, 0, 2), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                prefixSpannableString.setSpan(new IconTextSpan(tvTitle.getContext(), R.color.color_tag_bg, R.color.color_theme, "专题", 15, 10, 0, 2), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvTitle.setText(prefixSpannableString);
            FontScaleUtil.setFontScaleStandardSize(tvTitle);

        } else if (item.getIsStudy() == 1) {
            // Here the label is a single character, so the size and background spans cover only
            // index 0 to 1.
            stringBuffer.append("学").append(" ").append(title);
            SpannableStringBuilder prefixSpannableString = new SpannableStringBuilder(stringBuffer);
            // Shrinks the label to 60% of the title size before the rectangle background span is
            // drawn over it.
            prefixSpannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            if(GrayUitls.isThemeGrey()){
                prefixSpannableString.setSpan(new RectBackgroundColorSpan(tvTitle.getContext().getResources().getColor(R.color.colorPrimary_gray), Color.parseColor("#FFFFFF")), 0,  1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                prefixSpannableString.setSpan(new RectBackgroundColorSpan(Color.parseColor("#ffffff"), Color.parseColor("#0a7ecf")), 0,  1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvTitle.setText(prefixSpannableString);
            FontScaleUtil.setFontScaleStandardSize(tvTitle);

        } else {
            // With no label, the buffer is still empty here, so the text is just the title.
            tvTitle.setText(stringBuffer.append(title));
            FontScaleUtil.setFontScaleStandardSize(tvTitle);
        }
    }


    /**
     * Sets the title with no label prefix and applies the standard font scale, even when the item
     * would get a label in ShowTitle.
     */
    public static void ShowTitleNoTag(final Content item, final TextView tvTitle) {
        String title = item.getTitle();
        int articleType = item.getContentType();
        tvTitle.setText(title);
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
    }


    /**
     * 置顶的状态显示
     * @param tvTitle
     * @param title
     */
    public static void showTitleStickyStatus(final TextView tvTitle, String title) {
        // Uses the same label-space-title layout as ShowTitle with a two-character span. Unlike
        // ShowTitle, it does not apply the font scale afterwards.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("置顶").append(" ").append(title);
        SpannableStringBuilder prefixSpannableString = new SpannableStringBuilder(stringBuffer);
        if (GrayUitls.isThemeGrey()) {
            prefixSpannableString.setSpan(new IconTextSpan(tvTitle.getContext(), R.color.white, R.color.colorPrimary_gray, "置顶", 14, 14, 0, 0), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            prefixSpannableString.setSpan(new IconTextSpan(tvTitle.getContext(), R.color.white, R.color.color_d70c2a, "置顶", 14, 14, 0, 0), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvTitle.setText(prefixSpannableString);
    }

    /**
     * Shows the source with a fixed prefix only when it is non-empty and the content type is not
     * 7; in every other case the view is hidden.
     */
    public static void ShowSource(final Content item, final TextView tvTime) {
        String source = item.getSource();
        boolean isSpecial = (item.getContentType() == 7)? true : false;
        if (!TextUtils.isEmpty(source) && !isSpecial) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("来源:" + source);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    public static void ShowTime(final Content item, final TextView tvTime) {
        String time = item.getPublishTime();
        if (!TextUtils.isEmpty(time)) {
            tvTime.setText("" + time);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    /**
     * 显示时间和来源
     * @param item
     * @param tvTime
     */
    public static void ShowSourceOrTime(final Content item, final TextView tvTime){
        // Prefers the source and falls back to the publish time without touching visibility. If
        // the source is empty and the time is null, string concatenation displays the text "null".
        String time = item.getPublishTime();
        String source = item.getSource();

        if(!TextUtils.isEmpty(source)){
            tvTime.setText("" + source);
        }else {
            tvTime.setText("" + time);
        }
    }

    /**
     * Visibility depends only on whether the type is 7. The text is always set, so a hidden view
     * still holds the count.
     */
    public static void ShowCommentAmount(final Content item, final TextView tvCommentAmount) {
        int count = item.getCommentCount();
        boolean isSpecial = (item.getContentType() == 7)? true : false;
        if(isSpecial){
            tvCommentAmount.setVisibility(View.GONE);
        }else {
            tvCommentAmount.setVisibility(View.VISIBLE);
        }
        // A count of 0 shows a plain comment label; otherwise the number is followed by a
        // one-character suffix, for example 12 gives "12评".
        if (count == 0) {
            tvCommentAmount.setText("评论");
        } else {
            tvCommentAmount.setText(count + "评");
        }
    }

    /**
     * Applies the same 0-versus-count text rule as ShowCommentAmount but never changes visibility.
     */
    @Deprecated
    public static void commentAcountShow(int amount, TextView tvCommentAmount){
        if (amount == 0) {
            tvCommentAmount.setText("评论");
        } else {
            tvCommentAmount.setText(amount + "评");
        }
    }

    /**
     * Tag values 1 to 6 each show one fixed label, and any other value hides the view.
     */
    public static void showTAG(final Content item, final TextView tvTag) {
        int stickyStatus = item.getStickStatus();
        int tag = item.getContentTag();
        switch (tag) {
            case 1:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("热门");
                break;
            case 2:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("独家");
                break;
            case 3:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("快讯");
                break;
            case 4:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("推广");
                break;
            case 5:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("置顶");
                break;
            case 6:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("视频");
                break;
            default:
                tvTag.setVisibility(View.GONE);
                break;
        }
        // The gray-theme text color is applied after the switch in every case, including when the
        // tag is hidden.
        GrayUitls.setTextColorGray(tvTag, tvTag.getContext());
    }

    /**
     * Maps the item's content type through Content.Type to a label. NEWS and unmatched types hide
     * the label; all other listed types show their own text. The gray tag shape is applied
     * afterwards in every case.
     */
    public static void showType(final Content item, final TextView tvLabel) {
        int contentType = item.getContentType();

        // The raw int is converted with Content.Type.valueOf, so the mapping from numbers to enum
        // constants lives in Content, not here.
        Content.Type mType = Content.Type.valueOf(contentType);
        switch (mType) {
            case NEWS:
                tvLabel.setText("新闻");
                tvLabel.setVisibility(View.GONE);
                break;
            case VIDEO:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("视频");
                break;
            case GALLERY:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("图集");
                break;
            case SPECIAL:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("专题");
                break;
            case LIVEROOM:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("直播");
                break;
            case VOTE:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("投票");
                break;
            case ACTIVITY:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("活动");
                break;
            case AUDIO:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("音频");
                break;
            case AD:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("广告");
                break;
            case EXPLICIKLINK:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("外链");
                break;
            case SPECIAL_COLUMN:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("专栏");
                break;
            case BAO_LIAO:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("爆料");
                break;
            default:
                tvLabel.setVisibility(View.GONE);
                break;
        }
        GrayUitls.setShapeTagGray(tvLabel);
    }

    /**
     * Works like the two-argument showType but also toggles an extra image. The image is hidden
     * for every type except EXPLICIKLINK, where it replaces the text label.
     */
    public static void showType(final Content item, final TextView tvLabel, ImageView imgTypeInfo) {
        int contentType = item.getContentType();

        Content.Type mType = Content.Type.valueOf(contentType);
        switch (mType) {
            case NEWS:
                tvLabel.setText("新闻");
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setVisibility(View.GONE);
                break;
            case VIDEO:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("视频");
                break;
            case GALLERY:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("图集");
                break;
            case SPECIAL:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("专题");
                break;
            case LIVEROOM:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("直播");
                break;
            case VOTE:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("投票");
                break;
            case ACTIVITY:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("活动");
                break;
            case AUDIO:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("音频");
                break;
            case AD:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("广告");
                break;
            // This branch shows the image and hides the label, and it leaves the label's previous
            // text unchanged.
            case EXPLICIKLINK:
                tvLabel.setVisibility(View.GONE);
                if (imgTypeInfo != null){
                    imgTypeInfo.setVisibility(View.VISIBLE);
                }
                break;
            case SPECIAL_COLUMN:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("专栏");
                break;
            case BAO_LIAO:
                tvLabel.setVisibility(View.VISIBLE);
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setText("爆料");
                break;
            default:
                imgTypeInfo.setVisibility(View.GONE);
                tvLabel.setVisibility(View.GONE);
                break;
        }
        GrayUitls.setShapeTagGray(tvLabel);
    }

    /**
     * For content type 5 the view is shown and wired to fetch audio information through
     * AudioPlayerHelper with the given disposable container; for any other type it is hidden.
     * Calling this again replaces the earlier click listener.
     */
    public static void showAudioBtn(CompositeDisposable mDisposable, Context mContext, final Content content, final View imageView) {
        int contentType = content.getContentType();
        if( contentType == 5 ) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The real id is read when the view is clicked, not when it is bound, and only
                    // positive ids trigger the request.
                    int id = content.getRealId();
                    if(id > 0){
                        AudioPlayerHelper.getAudioInform(mDisposable,mContext,id,true);
                    }
                }
            });
        } else {
            imageView.setVisibility(View.GONE);

        }
    }

    /**
     * Uses the same read-cache check and colors as listAreadyRed.
     */
    public static void titleAreadyRead(Content item, final TextView tvTitle) {
        //标记已读
        String key = "" + item.getId();
        if(BizUtils.getReadCacheHashList().containsKey(key)){
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        }else {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    /**
     * 显示置顶的状态
     * @param stickyStatus
     * @param tvSticky
     */
    public static void showStickStatus(int stickyStatus, TextView tvSticky){
        // Only a status of exactly 1 shows the view; the label text is set either way.
        tvSticky.setVisibility(stickyStatus == 1? View.VISIBLE : View.GONE);
        tvSticky.setText("置顶");
    }

    /**
     * 显示播放了多少次
     * @param view
     * @param item
     * @param number
     */
    public static void showPlayCount(TextView view, Content item, int number){
        // A null view ends the call before the parent container or the text is touched.
        if(view == null){
            return;
        }
        ViewParent parent = view.getParent();
        if(parent instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) parent;
            int id = root.getId();
            // Only a parent with one of the two glance container ids is shown or hidden: it is
            // hidden for content type 12 and shown otherwise. Any other parent is left as it is.
            if (id == R.id.ll_glance_container || id == R.id.ll_glance_container_right) {
                if(item.getContentType() == 12){
                    root.setVisibility(View.GONE);
                }else{
                    root.setVisibility(View.VISIBLE);
                }
            }
        }

        // Counts above 9999 are shown in units of ten thousand, rounded down, with a suffix, for
        // example 25300 gives "2万+"; 9999 and below are shown as-is.
        if(number > 9999){
            view.setText(number/10000 + "万+");
        }else {
            view.setText(number + "");
        }
    }

}
