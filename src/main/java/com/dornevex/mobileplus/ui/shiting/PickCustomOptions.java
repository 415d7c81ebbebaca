/*
 * Shows bottom picker dialogs from static helpers: a one-, two- or three-column option picker
 * built on a custom layout, and a year-month-day date picker. Each helper builds its picker with
 * the builder, feeds it data, registers a dismiss listener and shows it. The built picker is kept
 * in its own static field so the layout's Finish and Cancel handlers can reach it later. Every
 * helper shares a single debounce timestamp, so a call to any of them within 1500 ms of the last
 * accepted call does nothing.
 */
package com.dornevex.mobileplus.ui.shiting;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dornevex.mobileplus.R;
import com.tj.tjbase.utils.AndroidBottomSoftBar;

import java.util.Calendar;
import java.util.List;

public class PickCustomOptions {
    /**
     * Time of the last accepted call, shared by all four helpers, so opening any picker also
     * blocks the others for the delay below; it starts at 0, so the first call always passes.
     */
    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 1500;
    /**
     * Each picker has its own static slot so the anonymous click handlers, which run after build
     * returns, can reach the instance; the dismiss listener empties the slot again.
     */
    private static OptionsPickerView pvOptions;
    private static OptionsPickerView pvOptions2;
    private static OptionsPickerView pvOptions3;
    private static TimePickerView pickerView;

    public static <T> void showPickView(Context context, OnOptionsSelectListener listener, List<T> list) {
        // For example, an accepted call at t=10000 blocks a call at t=11000 (1000 < 1500), while a
        // call at t=11600 goes ahead and becomes the new reference point.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The listener given to the builder receives the selected indexes only when returnData is
        // called, which the Finish handler below does.
        pvOptions = new OptionsPickerBuilder(context, listener)
                .setLayoutRes(R.layout.pickview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must define tv_finish and tv_cancel; if either id is
                        // missing, findViewById returns null and setting its click listener
                        // throws.
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData is called before dismiss so the listener receives the
                                // current wheel positions while the picker is still intact.
                                pvOptions.returnData(); // 确定回调
                                pvOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                    }

                })
                .isDialog(true)
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(list);
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // The slot is cleared only if it still holds this picker, so dismissing an older
                // picker does not drop a newer one that has replaced it.
                if (pvOptions == o) {
                    pvOptions = null;
                }
            }
        });
        pvOptions.show();

    }


    /**
     * Two linked columns: list2.get(i) holds the second-column entries shown when entry i of list
     * is selected, so both lists must have the same outer size.
     */
    public static <T> void showPickView(Context context, OnOptionsSelectListener listener,
                                        List<T> list, List<List<T>> list2) {

        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        pvOptions2 = new OptionsPickerBuilder(context, listener)
                .setLayoutRes(R.layout.pickview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions2.returnData(); // 确定回调
                                pvOptions2.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions2.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();
        pvOptions2.setPicker(list, list2);
        pvOptions2.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (pvOptions2 == o) {
                    pvOptions2 = null;
                }
            }
        });
        pvOptions2.show();
    }

    /**
     * 显示时间选择器
     *
     * @param context
     * @param contentView
     * @param timeSelectListener
     */
    public static void showTimePickView(Context context, ViewGroup contentView, OnTimeSelectListener timeSelectListener) {
        // The wheels start at the current moment, and scrolling is limited to the range between
        // startDate and endDate.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month argument here selects the month after the
        // one its digit suggests.
        startDate.set(2014, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 1);
        // The debounce check comes after the calendars are built, so a rejected call still creates
        // them but shows nothing.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Only the year, month and day wheels are shown (the first three flags of setType), each
        // with its own label; the picker is attached to the given contentView and anchored at its
        // bottom.
        pickerView = new TimePickerBuilder(context, timeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.returnData(); // 确定回调
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });
                    }

                })
                .setContentTextSize(16)
                .setType(new boolean[] {true, true, true, false, false, false})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setDecorView(contentView)
                .setGravity(Gravity.BOTTOM)
                .build();
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (pickerView == o) {
                    pickerView = null;
                }
            }
        });
        pickerView.show();
    }


    /**
     * Three linked columns shown as an in-window view, not a dialog, and closable by touching
     * outside it; context must be an Activity, because it is cast to one to hide and restore the
     * system navigation bar.
     */
    public static <T> void showPickView(Context context, OnOptionsSelectListener listener,
                                        List<T> util1, List<List<T>> util2, List<List<List<T>>> util3){

        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        pvOptions3 = new OptionsPickerBuilder(context, listener)
                .setLayoutRes(R.layout.pickview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions3.returnData(); // 确定回调
                                pvOptions3.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions3.dismiss();

                            }
                        });
                    }
                })
                .isDialog(false)
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        // util3.get(i).get(j) holds the third-column entries for first-column entry i and
        // second-column entry j, so util3 must match util2 in shape.
        pvOptions3.setPicker(util1, util2, util3);
        pvOptions3.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Every dismissal, including one by an outside touch, restores the navigation bar
                // hidden before show.
                AndroidBottomSoftBar.showBottomUIMenu((Activity) context);
                if (pvOptions3 == o) {
                    pvOptions3 = null;
                }
            }
        });
        // The bar is hidden before show so the picker appears in the space the bar would otherwise
        // cover.
        AndroidBottomSoftBar.hideBottomUIMenu((Activity) context);
        pvOptions3.show();

    }
}
