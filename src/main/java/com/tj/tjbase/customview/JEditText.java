/*
 * Applies the app-wide typeface from TJBase, if one is set, once at construction.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.TJBase;

/** EditText in the app font. */
public class JEditText extends AppCompatEditText {

    public JEditText(Context context) {
        this(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without an app font, the theme's default typeface stays.
        if (TJBase.getInstance().getFontType() != null) {
            setTypeface(TJBase.getInstance().getFontType());
        }
    }
}
