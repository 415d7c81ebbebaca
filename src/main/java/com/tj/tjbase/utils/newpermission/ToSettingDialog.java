/*
 * Shows a title, a message and two buttons in a dialog with no title bar, whose texts and click
 * callbacks the caller sets before showing it. The setters only store values in fields.
 * onViewCreated then finds the views, copies the non-null texts onto them and wires the two clicks
 * to the stored listeners, so values set after the view exists are not shown. onStart sizes the
 * window to eight tenths of the screen width, and show first removes any fragment already held
 * under the same tag.
 */
package com.tj.tjbase.utils.newpermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.tj.tjbase.R;

public class ToSettingDialog extends DialogFragment {


    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    private String yesStr,noStr;
    private String titleStr,messageStr;

    private TextView no;
    private TextView yes;
    private TextView titleTv,messageTv;



    public ToSettingDialog() {

    }

    /**
     * A null label keeps the one already stored, but the listener is always replaced, so passing
     * null clears it and the button then does nothing.
     */
    public void setNoOnclickListener(String noStr,onNoOnclickListener noOnclickListener) {
        if(noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public void setYesOnclickListener(String  yesStr,onYesOnclickListener yesOnclickListener) {
       if(yesStr != null){
           this.yesStr = yesStr;
       }
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is dropped here, before the inflated view becomes the dialog's
        // content, and the window gets the drawable as its background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.tosetting_dialog_bg);
        return inflater.inflate(R.layout.tosetting_dailog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initView();

        initData();

        initEvent();

    }


    @Override
    public void onStart() {
        int width = ScreenUtil.getScreenWidth(getContext());
        WindowManager.LayoutParams params =  getDialog().getWindow().getAttributes();
        // Integer division runs first, so remainders are lost: a 1085 px wide screen gives 108 * 8
        // = 864 px.
        params.width=(width/10)*8;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    /**
     * Neither button closes the dialog here; it stays open unless the listener dismisses it.
     */
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesOnclickListener!= null){
                    yesOnclickListener.onYesClick();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(noOnclickListener!= null){
                    noOnclickListener.onNoClick();
                }
            }
        });


    }

    /**
     * A null field leaves the text the layout already has.
     */
    private void initData() {
        if(titleStr!= null) {
            titleTv.setText(titleStr);
        }

        if(messageStr!= null) {
            messageTv.setText(messageStr);
        }


        if(yesStr!= null) {
            yes.setText(yesStr);
        }

        if(noStr!= null) {
            no.setText(noStr);
        }
    }

    /**
     * getView() is only non-null once onCreateView has returned, and initData and initEvent rely
     * on these fields, so this lookup has to come first.
     */
    private void initView() {
        yes = (TextView) getView().findViewById(R.id.yes);
        no = (TextView) getView().findViewById(R.id.no);
        titleTv = (TextView) getView().findViewById(R.id.title);
        messageTv = (TextView) getView().findViewById(R.id.message);
    }

    public void setThisTitle(String titleStr)
    {
        this.titleStr = titleStr;
    }

    public void setThisMessage(String messageStr)
    {
        this.messageStr = messageStr;
    }

    /**
     * Any fragment under the tag and this instance are each removed in their own committed
     * transaction before super.show adds this one, so only this dialog is left under the tag. A
     * failure, such as a commit after the state is saved, is printed and swallowed, and the dialog
     * is then not shown.
     */
    public void show(FragmentManager manager, String tag) {
        DialogFragment dialogFragment = (DialogFragment) manager.findFragmentByTag(tag);
        if (dialogFragment != null) {
            manager.beginTransaction().remove(dialogFragment).commit();
        }
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
