/*
 * A text view that, once at construction, may apply the app-wide font from TJBase and a fake-bold
 * flag. It also turns off font padding and sets black text when gray mode is on. The flags are
 * read from the JTextView styleable in initView and then applied.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class JTextView extends AppCompatTextView {
    boolean supportChangeFront;
    boolean isBold;

    private boolean supportGray = false;


    public JTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        // With no attrs the three flags come from the styleable's defaults, so supportChangeFront
        // defaults to true.
        if (attrs == null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JTextView);
            supportChangeFront=typedArray.getBoolean(R.styleable.JTextView_supportChangeFront,true);
            isBold=typedArray.getBoolean(R.styleable.JTextView_isBold,false);
            supportGray=typedArray.getBoolean(R.styleable.JTextView_isSupportGray,false);
            typedArray.recycle();
        } else {
            // When attrs are given, supportChangeFront is always true, and only isBold and
            // supportGray are read from XML.
            supportChangeFront = true;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JTextView);
            isBold=typedArray.getBoolean(R.styleable.JTextView_isBold,false);
            supportGray=typedArray.getBoolean(R.styleable.JTextView_isSupportGray,false);
            typedArray.recycle();
        }
        setsupportChangeFront(supportChangeFront);
        // 关闭 includeFontPadding
        setIncludeFontPadding(false);
        setsupportGray(supportGray);
    }

    /**
     * isBold takes effect only inside this branch, so a view without supportChangeFront is never
     * fake-bolded.
     */
    private void setsupportChangeFront(boolean supportChangeFront) {
        if (supportChangeFront) {
            getPaint().setFakeBoldText(isBold); //设置文字样式 粗细程度
            setTypeface(TJBase.getInstance().getFontType());
        }
    }

    public void setsupportGray(boolean supportGray){
        // Gray mode is checked only when this runs, so a later theme change does not recolor a
        // view unless this is called again.
        boolean isGray=AppThemeManager.getInstance().isGrayTheme();
        if(supportGray&&isGray){
            //设置font 颜色
            setTextColor(getResources().getColor(R.color.black));
        }
    }
}
