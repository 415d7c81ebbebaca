package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

/**
 * Title bar of the module screens: back icon on the left, centred title, and on the right an
 * optional icon (share by default) or text button. The XML attributes mainTitle, rightText,
 * rightIcon and showLeftIcon set it up; the listeners get the taps.
 */
public class WrapToolbar extends RelativeLayout {

    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    public interface rightImgClickListenter {
        void rightImageclick();
    }

    public interface rightTextClickListenter {
        void rightTextclick();
    }

    private final ImageView leftImage;
    private final TextView titleView;
    private final ImageView rightImage;
    private final TextView rightTextView;
    private leftImgClickListenter leftListener;
    private rightImgClickListenter rightImgListener;
    private rightTextClickListenter rightTextListener;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        setMinimumHeight((int) (48 * density));

        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.tjbase_ic_back);
        leftImage.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams((int) (48 * density), (int) (48 * density));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImage, lp);

        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.tjbase_text_main));
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding((int) (56 * density), 0, (int) (56 * density), 0);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        addView(titleView, lp);

        rightImage = new ImageView(context);
        rightImage.setImageResource(R.drawable.tjbase_ic_share);
        rightImage.setPadding(pad, pad, pad, pad);
        lp = new LayoutParams((int) (48 * density), (int) (48 * density));
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightImage, lp);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.tjbase_accent));
        rightTextView.setTextSize(15);
        rightTextView.setPadding(pad, pad, pad, pad);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightTextView, lp);

        String title = null;
        String rightText = null;
        int rightIcon = 0;
        boolean showLeft = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
            title = a.getString(R.styleable.WrapToolbar_mainTitle);
            rightText = a.getString(R.styleable.WrapToolbar_rightText);
            rightIcon = a.getResourceId(R.styleable.WrapToolbar_rightIcon, 0);
            showLeft = a.getBoolean(R.styleable.WrapToolbar_showLeftIcon, true);
            a.recycle();
        }
        titleView.setText(title);
        leftImage.setVisibility(showLeft ? VISIBLE : GONE);
        if (rightIcon != 0) {
            rightImage.setImageResource(rightIcon);
        }
        rightTextView.setText(rightText);
        rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        // The right icon shows once someone listens to it (or setRightIconVisibility(true)).
        rightImage.setVisibility(rightIcon != 0 ? VISIBLE : GONE);

        leftImage.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.LeftImageclick();
            }
        });
        rightImage.setOnClickListener(v -> {
            if (rightImgListener != null) {
                rightImgListener.rightImageclick();
            }
        });
        rightTextView.setOnClickListener(v -> {
            if (rightTextListener != null) {
                rightTextListener.rightTextclick();
            }
        });
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImgClickListenter(leftImgClickListenter listener) {
        this.leftListener = listener;
    }

    public void setRightImgClickListenter(rightImgClickListenter listener) {
        this.rightImgListener = listener;
        rightImage.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    public void setRightTextClickListenter(rightTextClickListenter listener) {
        this.rightTextListener = listener;
        if (listener != null && TextUtils.isEmpty(rightTextView.getText())) {
            rightTextView.setText("提交");
        }
        rightTextView.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRightIconVisibility(boolean visible) {
        rightImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
