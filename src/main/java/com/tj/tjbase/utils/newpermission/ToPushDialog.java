/*
 * Shows a dialog with no title, a transparent background and confirm and close buttons, sized to
 * 80% of the screen width, and forwards each button click to a listener set before showing. The
 * view is inflated in onCreateView, then onViewCreated finds the buttons and wires their clicks,
 * in that order. The dialog never dismisses itself; the listeners in SpecialPermissionInterceptor
 * call dismiss() on it. show() first clears any fragment registered under the same tag.
 */
package com.tj.tjbase.utils.newpermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.tj.tjbase.R;

/**
 * 说明:推送通知权限弹窗
 */

public class ToPushDialog extends DialogFragment {

    private TextView btn_ok;
    private TextView btn_close;
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器

    //设置取消按钮被点击了的监听器
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    //设置确定按钮被点击了的监听器
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.tjbase_transparent);
        return inflater.inflate(R.layout.dialog_push_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initEvent, because initEvent attaches click handlers to the
        // buttons that initView looks up.
        initView();
        initEvent();
    }

    @Override
    public void onStart() {
        int mScreenWidth = ScreenUtil.getScreenWidth(getContext());
        // 设置宽度为屏宽的十分之八
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Divides before multiplying, so the width is truncated to a multiple of 8: a screen 1080
        // wide gives 108 * 8 = 864, and 1085 also gives 864.
        wlp.width = mScreenWidth / 10 * 8;
        window.setAttributes(wlp);
        super.onStart();
    }

    //触发监听 接口
    private void initEvent() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (yesOnclickListener != null)
                    yesOnclickListener.onYesClick();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null)
                    noOnclickListener.onNoClick();
            }
        });


    }


    //初始化控件
    private void initView() {
        btn_ok = (TextView) getView().findViewById(R.id.btn_ok);
        btn_close = (TextView) getView().findViewById(R.id.btn_close);

    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        //先移除同tag的已有弹窗，避免重复添加

        DialogFragment isExistFragment = (DialogFragment) manager.findFragmentByTag(tag);
        // Removes any fragment already under this tag, so repeated calls keep a single dialog with
        // that tag; the cast assumes that fragment is a DialogFragment.
        if (isExistFragment != null) {
            manager.beginTransaction().remove(isExistFragment).commit();
        }
        // Any exception from the transactions or super.show() is printed and swallowed, so a
        // failed show leaves no dialog and neither listener ever fires.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
