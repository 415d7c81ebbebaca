/*
 * Switches individual views to a gray look when AppThemeManager reports the gray theme, and does
 * nothing otherwise. Each method checks the theme at call time and changes one property: an image
 * color filter, a background, a text color, or a web page's CSS filter. None of them restore the
 * normal look, so a view keeps whatever was last applied. The two applyGrayscaleFilter overloads
 * run the same script, one on the com.tencent.smtt.sdk WebView and one on the platform WebView.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.tencent.smtt.sdk.WebView;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class GrayUitls {


    public static final String KEY_COFIGTHEMEC_INT="configtheme";
    public static final int KEY_COFIGTHEMEC_Grey=1;

    /**
     * 是否为灰色主题
     * @return
     */
    public static boolean isThemeGrey(){
        // Reads AppThemeManager.isGrayTheme at the moment of the call; nothing is cached, so a
        // theme change takes effect on the next call.
        boolean isthemeGrey=false;
        if(AppThemeManager.getInstance().isGrayTheme())
        {
            isthemeGrey=true;
        }
        return isthemeGrey;
    }
    public static void setGray(ImageView view) {
        if(isThemeGrey()) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 removes all color, so the view's image is drawn in grayscale.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            view.setColorFilter(filter);
        }
    }

    public static void setShaper2Gray(View view, Context context) {
        if(isThemeGrey()) {
            if (view != null) {
                // Swaps the whole background for the gray rounded shape drawable; a null view is
                // skipped.
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_r2_color_theme_gray));
            }
        }
    }
    public static void setTextColorGray(TextView tvTemp, Context context)
    {
        if(isThemeGrey()) {
            tvTemp.setTextColor(context.getResources().getColor(R.color.colorPrimary_gray));
        }
    }

    public static void setShapeTagGray(TextView tvTemp)
    {
        if(isThemeGrey()){
            tvTemp.setBackground(tvTemp.getContext().getResources().getDrawable(R.drawable.common_shape_tag_bg_gray));
            tvTemp.setTextColor(tvTemp.getContext().getResources().getColor(R.color.tabl_ayout_text_color));
        }
    }

    /**
     * @param GGView 设置纯颜色的view
     */
    public static void setViewGray(View GGView, Context contextTemp)
    {
        if(isThemeGrey()) {
            GGView.setBackgroundColor(contextTemp.getResources().getColor(R.color.colorPrimary_gray));
        }
    }
    public static void setViewBgWhite(View GGView, Context contextTemp)
    {
        if(isThemeGrey()) {
            // In the gray theme this background becomes white, not gray.
            GGView.setBackgroundColor(contextTemp.getResources().getColor(R.color.white));

        }
    }
    public static void setTextCircleBgGray(TextView tvCount, Context contextTemp)
    {
        if(isThemeGrey()) {
            tvCount.setBackground(contextTemp.getResources().getDrawable(R.drawable.shape_circle_num_bg));
        }
    }

    /**
     * 控制H5程序的变灰，或 没有变灰
     * @param webView
     */
    public static void applyGrayscaleFilter(WebView webView) {
        // Only the second script statement changes the page: it sets the root html element's
        // style.filter to grayscale(100%). This affects only the currently loaded document, and
        // the null callback means the result is not reported.
        if(AppThemeManager.getInstance().isGrayTheme()){
            // 要应用到的CSS样式，例如使图片变灰的滤镜
            String css = "var filter = '-webkit-filter:grayscale(100%);-moz-filter:grayscale(100%); -ms-filter:grayscale(100%); -o-filter:grayscale(100%) filter:grayscale(100%);';" + "document.getElementsByTagName('html')[0].style.filter = 'grayscale(100%)';";

            // 执行JavaScript注入，将滤镜应用到页面上
            webView.evaluateJavascript(css, null);
        }
    }

    public static void applyGrayscaleFilter(android.webkit.WebView webView) {
        // Same script and theme check as the overload above, for the platform WebView.
        if(AppThemeManager.getInstance().isGrayTheme()){
            String css = "var filter = '-webkit-filter:grayscale(100%);-moz-filter:grayscale(100%); " +
                    "-ms-filter:grayscale(100%); -o-filter:grayscale(100%) filter:grayscale(100%);';" +
                    "document.getElementsByTagName('html')[0].style.filter = 'grayscale(100%)';";

            // 执行JavaScript注入，将滤镜应用到页面上
            webView.evaluateJavascript(css, null);
        }
    }

}
