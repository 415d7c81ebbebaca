/*
 * Top bar that sizes itself to clear the notch and status bar, wires its search areas and
 * mini-program icon, and styles itself from the app theme. Every constructor runs initView, which
 * inflates the layout, reads the theme from AppThemeManager and hands it to initTopTheme.
 * initTopTheme picks the logo, the background image or color, and whether the bar counts as light.
 * setView then swaps icons and the search box look to match, and setViewGrayUtil overrides them
 * for the grey theme. The context is cast to Activity, so the view must be built with an Activity
 * context.
 */
package com.dornevex.mobileplus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.NotchUtils;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ObjectUtils;

public class CommonHeaderView extends RelativeLayout {
    private Context context;// 上下文
    private JImageView mTopLogo;
    private JImageView mIvTopViewBg;
    private View mLlTopViewBg;
    private RelativeLayout search_laout;
    private ImageView btnSearch;
    private ImageView logoTopMe2;
    private ImageView mBtn24Hot;
    /**
     * Theme read once in initView; initTopTheme receives it as a parameter rather than reading
     * this field.
     */
    private AppTheme appTheme;
    private View rootView;
    /**
     * Top style type; stays 0 unless the theme has a top style.
     */
    private int styleType = 0;
    /**
     * Parsed top color as an ARGB int. It stays 0 when no top style arrives, and later code reads
     * 0 as "no color".
     */
    private int styleColor;
    private LinearLayout mSearchBtn;
    private JTextView mTvSearch;
    private ViewGroup cl_top_me_2;
    private OnItemRightBtnClickListener mOnItemRightBtnClickListener;
    private OnItemSearchBtnClickListener mOnItemSearchBtnClickListener;
    private OnItemHotBtnClickListener mOnItemHotBtnClickListener;
    private TextView init_textSearch;
    private ImageView xiaochengx;
    /**
     * Background picture URL from the basic style; it is assigned only inside the top-style branch
     * of initTopTheme.
     */
    private String url2x;

    public CommonHeaderView(Context context) {
        super(context);
        this.context = context;
        initView(context, null, 0);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0);
    }

    public CommonHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }


    /**
     * Shared by all constructors. It fixes the root height, looks up the children, attaches click
     * handlers and finally applies the theme, so every view field is set before initTopTheme uses
     * it.
     */
    private void initView(final Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.common_header_view, this);
        rootView = this.findViewById(R.id.rootView);
        // 高度 = 刘海高度 + 状态栏高度 + 35dp
        int notchHeight = NotchUtils.hasNotchScreen((Activity) context) == true ? NotchUtils.getNotchHeight(((Activity) context)) : 0;
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // For example, no notch, a 72px status bar and 35dp equal to 105px give 0 + 72 + 105 =
        // 177px.
        int height = notchHeight + statusBarHeight + Utils.dip2px(context, 35.0f);
        // The params object is changed in place; this runs during construction, before the first
        // layout, so the new height is used without a setLayoutParams call.
        layoutParams.height = height;
        mLlTopViewBg = this.findViewById(R.id.ll_top_view_bg);
        mIvTopViewBg = (JImageView) this.findViewById(R.id.iv_top_view_bg);
        mBtn24Hot = this.findViewById(R.id.btn_24_hot);
        mTopLogo = (JImageView) this.findViewById(R.id.top_logo);
        logoTopMe2 = (ImageView) this.findViewById(R.id.logo_top_me_2);
        cl_top_me_2 = (ViewGroup) findViewById(R.id.cl_top_me_2);
        btnSearch = (ImageView) this.findViewById(R.id.btn_search);
        mSearchBtn = (LinearLayout) this.findViewById(R.id.search_btn);
        mTvSearch = (JTextView) this.findViewById(R.id.tv_search);
        search_laout = (RelativeLayout) this.findViewById(R.id.search_laout);
        init_textSearch = (TextView) this.findViewById(R.id.init_text);
        xiaochengx = (ImageView) this.findViewById(R.id.xiaochengx);
        // The search button and the search layout both start SearchActivity, so either area works
        // as the entry.
        mSearchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SearchActivity.class));
            }
        });
        search_laout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SearchActivity.class));
            }
        });

        // The mini-program icon calls WXMiniProgramUtil with fixed arguments.
        xiaochengx.setOnClickListener(new OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              WXMiniProgramUtil.goToWXMiniProgram(context,"YOUR_MINI_PROGRAM_ID","",0);
                                          }
                                      }

        );
        appTheme = AppThemeManager.getInstance().getAppTheme();
        // A theme whose fields are all null counts as absent. The style type read here is read
        // again in initTopTheme.
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            if (appTheme.getTopStyle() != null) {
                styleType = appTheme.getTopStyle().getStyleType();
            }
            Log.e("AppTheme ", "顶部主题非空");
            initTopTheme(appTheme);
        } else {
            initTopTheme(null);
            Log.e("AppTheme ", "顶部主题为空");
        }
    }

    /**
     * Works in three steps: logo and color from the top style, then the background image or color,
     * then the light or dark icon set.
     */
    private void initTopTheme(AppTheme appTheme) {
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            Log.e("AppTheme ", "主题数据 :" + appTheme.toString());
            AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            String styleColor;
            String logoPicUrl;
            if (topStyle != null) {
                styleColor = topStyle.getStyleColor();
                logoPicUrl = topStyle.getLogoPicUrl();
                styleType = topStyle.getStyleType();
                url2x = basicStyle != null ? basicStyle.getBackgroundPicUrl2x() : null;
                // An empty color falls back to white. Color.parseColor throws
                // IllegalArgumentException on a malformed string, and nothing here catches it.
                this.styleColor = TextUtils.isEmpty(styleColor) ? Color.WHITE : Color.parseColor(styleColor);
                Log.e("AppTheme ", "主题色" + styleColor + "=解析色" + this.styleColor + "=图片" + url2x);
                // The logo container is shown only when a logo URL exists; otherwise it is set to
                // GONE and takes no space.
                if (!TextUtils.isEmpty(logoPicUrl)) {
                    cl_top_me_2.setVisibility(VISIBLE);
                    GlideUtils.loaderLogoHomeBarImage(context, logoPicUrl, logoTopMe2);

                } else {
                    cl_top_me_2.setVisibility(GONE);
                }

            }
            // An image URL takes priority. Otherwise the parsed color is painted and passed
            // through setViewGray, and a 0 color falls back to main_color.
            if (url2x != null && !TextUtils.isEmpty(url2x)) {
                com.tj.tjbase.utils.gilde.GlideUtils.loadHomeTopBg(context, mIvTopViewBg, url2x);
            } else {
                if (this.styleColor != 0) {
                    mIvTopViewBg.setBackgroundColor(this.styleColor);
                    GrayUitls.setViewGray(mIvTopViewBg, context);
                } else {
                    mIvTopViewBg.setBackgroundColor(getResources().getColor(R.color.main_color));
                }

            }

            // In the grey theme the result is always setView(false). Otherwise brightness decides,
            // and a missing color (0) means light.
            if (this.styleColor != 0) {
                if (GrayUitls.isThemeGrey()) {//处于灰度主题 ，顶部为白色模式
                    setView(false);
                } else {//非灰度模式下自适应色值
                    setView(isLightColor(this.styleColor));
                }
            } else {//没有色值返回的时候
                setView(true);
            }
        } else {
            // Without theme data only the light icon set is applied; the background keeps its
            // inflated look.
            setView(true);
        }
    }

    /**
     * 根据背景明暗切换顶部图标与搜索框样式
     */
    public void setView(boolean light) {
        // Passing true picks dark icons and the shape_search_bg box for a bright bar; false picks
        // white icons and the white box. Both paths end in setViewGrayUtil, which can override
        // them.
        if (!light) {
            mBtn24Hot.setImageResource(R.mipmap.icon_hot_white);
            btnSearch.setImageResource(R.mipmap.icon_top_search);
            mSearchBtn.setBackgroundResource(R.drawable.shape_search_white_bg);
            mTvSearch.setTextColor(getResources().getColor(R.color.base_title_color_gray));
            mTvSearch.setHintTextColor(getResources().getColor(R.color.base_title_color_gray));
        } else {
            mBtn24Hot.setImageResource(R.drawable.icon_24hour);
            btnSearch.setImageResource(R.mipmap.icon_top_search_black);
            mSearchBtn.setBackgroundResource(R.drawable.shape_search_bg);
            mTvSearch.setTextColor(getResources().getColor(R.color.base_subtitle_color));
            mTvSearch.setHintTextColor(getResources().getColor(R.color.base_subtitle_color));
        }
        setViewGrayUtil();
    }

    /**
     * This runs after setView, so in the grey theme its settings replace setView's. For example,
     * the search icon ends up black even after setView(false) set the white one.
     */
    private void setViewGrayUtil() {
        /*
         * 灰度
         */
        if (GrayUitls.isThemeGrey()) {//处于灰度主题 ，顶部为白色模式
            search_laout.setBackgroundResource(R.drawable.shape_search_white_bg);
            init_textSearch.setTextColor(getResources().getColor(R.color.base_title_color_gray));
            init_textSearch.setHintTextColor(getResources().getColor(R.color.base_title_color_gray));
            btnSearch.setImageResource(R.mipmap.icon_top_search_black);
        }
        // The mini-program icon goes through setGray in every theme; GrayUitls decides the effect.
        GrayUitls.setGray(xiaochengx);

    }

    /**
     * 判断颜色是否为亮色
     */
    private boolean isLightColor(int color) {

        // A value of 0 is fully transparent black, which initTopTheme also uses to mean "no
        // color".
        if (color == 0) {

            // 没有设置色值时视为亮色
            return true;
        }
        // Weighted brightness of the RGB channels, with alpha ignored. White gives 255, so it is
        // light. 0xFF3366CC gives 51*0.299 + 102*0.587 + 204*0.114 ≈ 98, so it is dark.
        int grey = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
        // 204 is 80% of 255, so only quite bright colors count as light.
        return grey >= 204;
    }

    /**
     * dp单位转成px(像素)
     */
    private  int dp2px(Context context, float dpValue) {
        // Scales by display density, and the int cast truncates; for example, 35dp at density 2.75
        // is 96.25, which becomes 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the ll_top_view_bg container found in initView, not the background image view.
     */
    public View getBgView() {
        return mLlTopViewBg;
    }

    /**
     * Click callback types. Each setter below only stores its listener and replaces any earlier
     * one.
     */
    public interface OnItemRightBtnClickListener {
        void onClick(View v);
    }
    public interface OnItemSearchBtnClickListener {
        void onClick(View v);
    }
    public interface OnItemHotBtnClickListener {
        void onClick(View v);
    }
    public void setOnItemRightBtnClickListener(OnItemRightBtnClickListener listener) {
        mOnItemRightBtnClickListener = listener;
    }

    public void setOnItemSearchBtnClickListener(OnItemSearchBtnClickListener listener) {
        mOnItemSearchBtnClickListener = listener;
    }

    public void setOnItemHotBtnClickListener(OnItemHotBtnClickListener listener) {
        mOnItemHotBtnClickListener = listener;
    }


    public View getView(){
        return this;
    }
}
