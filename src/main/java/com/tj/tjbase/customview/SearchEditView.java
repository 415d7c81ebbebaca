/*
 * Lays out three child views built in code, an icon, a weighted EditText and a clear button, in a
 * horizontal row. A TextWatcher keeps the clear button's visibility in step with the text and
 * forwards each change. The editor-action handler turns the search key or Enter into searchAction,
 * and the clear button empties the input and reports it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

/**
 * Search box: a search icon, a one-line input whose keyboard action is "search", and a clear
 * button shown while there is text. The listener hears every change, the search action and the
 * clear button.
 */
public class SearchEditView extends LinearLayout {

    /**
     * One listener receives all three callbacks. It can be set at any time, and events before it
     * is set are dropped.
     */
    public interface CallBackListenter {
        void searchAction(String key);

        void cleanAction();

        void afterHasTextChanged(String text);
    }

    private final EditText editText;
    private final ImageView clearView;
    private CallBackListenter listener;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 8dp in pixels, used for the spacing of all three children.
        int pad = (int) (8 * density);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.tjbase_ic_search);
        icon.setPadding(pad, 0, 0, 0);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextSize(14);
        editText.setTextColor(ContextCompat.getColor(context, R.color.tjbase_text_main));
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.tjbase_text_minor));
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(pad, pad, pad, pad);
        // Default hint, replaced when the layout sets the searchHint attribute.
        String hint = "请输入搜索内容";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchEditView);
            String h = a.getString(R.styleable.SearchEditView_searchHint);
            if (h != null) {
                hint = h;
            }
            // The TypedArray is recycled once the hint has been read.
            a.recycle();
        }
        editText.setHint(hint);
        // Zero width with weight 1, so the input fills the space left between the icon and the
        // clear button.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearView = new ImageView(context);
        clearView.setImageResource(R.drawable.tjbase_ic_close);
        clearView.setPadding(pad, pad, pad, pad);
        // Hidden until the text is non-empty.
        clearView.setVisibility(GONE);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including setText and the clear button, so the listener
                // also hears changes made in code.
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (listener != null) {
                    listener.afterHasTextChanged(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Also accepts a hardware Enter key-down, for keyboards that send a key event instead
            // of the search action.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                String key = getText();
                // Whitespace-only input is ignored, but the key is passed on untrimmed: "  news "
                // arrives as "  news ".
                if (!TextUtils.isEmpty(key.trim()) && listener != null) {
                    hideKeyboard();
                    listener.searchAction(key);
                }
                // The action is consumed even when no search was made.
                return true;
            }
            return false;
        });
        clearView.setOnClickListener(v -> {
            // Emptying the text fires the TextWatcher first, so the listener gets
            // afterHasTextChanged("") and then cleanAction.
            editText.setText("");
            if (listener != null) {
                listener.cleanAction();
            }
        });
    }

    /**
     * Hides the keyboard using the input's window token; if the service is unavailable nothing
     * happens.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setCallBackListenter(CallBackListenter listener) {
        this.listener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /** Sets the text and puts the cursor at its end. */
    public void setText(String text) {
        editText.setText(text);
        // The selection is set after the text, because setText leaves the cursor at the start.
        editText.setSelection(editText.getText().length());
    }
}
