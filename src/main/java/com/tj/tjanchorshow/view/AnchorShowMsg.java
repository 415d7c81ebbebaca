/*
 * Vertical layout that adds one TextView per chat message and drops the oldest row once more than
 * MAX_LINES exist, so new lines always appear at the bottom.
 */
package com.tj.tjanchorshow.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live chat over the video: the newest MAX_LINES messages, oldest on top. A chat line reads
 * "name：text", a like "name 点了赞"; names are tinted.
 */
public class AnchorShowMsg extends LinearLayout {

    private static final int MAX_LINES = 30;

    public AnchorShowMsg(Context context) {
        this(context, null);
    }

    public AnchorShowMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMsgData(AnchorCommentBean bean) {
        if (bean == null) return;
        // A null name becomes empty, so the tint span covers nothing and the line starts with the
        // separator.
        String name = bean.getCommentName() == null ? "" : bean.getCommentName();
        SpannableStringBuilder line = new SpannableStringBuilder(name);
        line.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD54F")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Type 2 appends " 点了赞" (liked) after the name. Any other type appends a full-width colon
        // and the content, with null content shown as empty.
        line.append(bean.getType() == 2 ? " 点了赞" : "：" + (bean.getCommentContent() == null ? "" : bean.getCommentContent()));
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setText(line);
        addView(text);
        // Each call adds exactly one row and removes at most one, which holds the count at
        // MAX_LINES: the 31st message drops the first.
        if (getChildCount() > MAX_LINES) removeViewAt(0);
    }
}
