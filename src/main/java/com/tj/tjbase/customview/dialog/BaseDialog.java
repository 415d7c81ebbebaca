package com.tj.tjbase.customview.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A DialogFragment configured by chained setters: layout, gravity, size as a share of the screen,
 * window animation, and an EditText to focus with the keyboard open. show() uses the
 * FragmentManager it was created with.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends DialogFragment {

    private FragmentManager fragmentManager;
    private int layoutRes;
    private int gravity = Gravity.CENTER;
    private float widthScale;
    private float heightScale;
    private int animStyle;
    private int needKeyboardEditTextId;

    /** Fills in the inflated layout. */
    protected abstract void convertView(ViewHolder holder, BaseDialog<?> dialog);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return self();
    }

    public T setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return self();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    /** Width as a share of the screen width (0 = wrap the content). */
    public T setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    /** Height as a share of the screen height (0 = wrap the content). */
    public T setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return self();
    }

    public T setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return self();
    }

    /** Focuses this EditText of the layout and opens the keyboard when shown. */
    public T setNeedKeyboardEditTextId(int editTextId) {
        this.needKeyboardEditTextId = editTextId;
        return self();
    }

    public T show() {
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            show(fragmentManager, getClass().getSimpleName());
        }
        return self();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("layoutRes", layoutRes);
            gravity = savedInstanceState.getInt("gravity", gravity);
            widthScale = savedInstanceState.getFloat("widthScale", widthScale);
            heightScale = savedInstanceState.getFloat("heightScale", heightScale);
            animStyle = savedInstanceState.getInt("animStyle", animStyle);
            needKeyboardEditTextId = savedInstanceState.getInt("needKeyboardEditTextId", needKeyboardEditTextId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutRes", layoutRes);
        outState.putInt("gravity", gravity);
        outState.putFloat("widthScale", widthScale);
        outState.putFloat("heightScale", heightScale);
        outState.putInt("animStyle", animStyle);
        outState.putInt("needKeyboardEditTextId", needKeyboardEditTextId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(layoutRes, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = widthScale > 0 ? (int) (dm.widthPixels * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
        if (needKeyboardEditTextId != 0 && getView() != null) {
            View editText = getView().findViewById(needKeyboardEditTextId);
            if (editText != null) {
                editText.requestFocus();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                editText.post(() -> {
                    InputMethodManager imm = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        }
    }
}
