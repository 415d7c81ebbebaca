/*
 * Reads the grey-theme flag once when the view is built, so views that already exist do not change
 * if the theme changes later.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.config.apptheme.AppThemeManager;

/** ImageView of the module screens; drawn without colour while the grey (mourning) theme is on. */
public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        this(context, null);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the theme singleton is not consulted.
        if (!isInEditMode() && AppThemeManager.getInstance().isGrayTheme()) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps every colour to its grey value while keeping brightness.
            matrix.setSaturation(0);
            setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }
}
