/*
 * Shows a full-width bottom payment dialog that counts down a payment deadline. The dialog reports
 * one of three outcomes through ShopPayDialogCallback. The long constructor builds the views and
 * starts the timer at once, so the countdown runs before showPayDialog is called. Pressing the pay
 * button with a method chosen stops the timer, dismisses the dialog and calls payWay. A cancel,
 * such as the back key, stops the timer and calls cancelPay. When the timer runs out, it calls
 * cancelOrderCallback and dismisses the dialog.
 */
package com.tj.tjjifeng.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjjifeng.R;

public class ShopPayDialog extends Dialog implements View.OnClickListener {
	/**
	 * -1 means no method is chosen yet. Checking rb_pay_zhifb sets it to 1 and checking rb_pay_wx
	 * sets it to 0.
	 */
	private int payType = -1;

	private ShopPayDialogCallback shopPayDialogCallback;

	private TextView tvpay_money;

	private RadioButton rb_pay_zhifb;

	private TextView tv_remaining_time;

	private RadioButton rb_pay_wx;

	private Button pay_dialog;

	private RadioGroup radioGroup;

	private Context context;

	private String money;

	private CountDownTimer timer;

	private int mOrderId;

	private Double alipayDiscountAmount;

	private Double ccbDiscountAmount;

	private Double weChatDiscountAmount;

	/**
	 * This constructor always applies R.style.PayDialogStyle, whatever themeResId is passed.
	 */
	public ShopPayDialog(Context context, int themeResId) {
		super(context, R.style.PayDialogStyle);
	}

	public ShopPayDialog(Context context, String textMoney, int timeSeconds, int orderId, Double zfb, Double kyk, Double wxff, ShopPayDialogCallback shopPayDialogCallback) {
		this(context, 0);
		this.context = context;
		this.mOrderId = orderId;
		this.money = textMoney;
		this.alipayDiscountAmount = zfb;
		this.ccbDiscountAmount = kyk;
		this.weChatDiscountAmount = wxff;
		this.shopPayDialogCallback = shopPayDialogCallback;
		// Must run before timerStart, because onTick writes to tv_remaining_time, which is only
		// looked up here.
		this.initview();
		timerStart(timeSeconds);
	}

	private void initview() {
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_pay_dialog);
		// Taps outside the dialog do nothing, but the back key still cancels and reaches the
		// listener below.
		setCanceledOnTouchOutside(false);

		tvpay_money = (TextView) findViewById(R.id.pay_money);
		rb_pay_zhifb = (RadioButton) findViewById(R.id.rb_pay_zhifb);
		tv_remaining_time = (TextView) findViewById(R.id.tv_pay_time);
		rb_pay_wx = (RadioButton) findViewById(R.id.rb_pay_wx);
		pay_dialog = (Button) findViewById(R.id.pay_dialog);
		radioGroup = (RadioGroup) findViewById(R.id.rg_choose);

		tvpay_money.setText("￥" + money);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_pay_zhifb) {
					payType = 1;
				} else if (checkedId == R.id.rb_pay_wx) {
					payType = 0;
				}
			}
		});
		pay_dialog.setOnClickListener(this);
		// This fires on cancel, not on dismiss(). The pay and timeout paths only dismiss, so they
		// never trigger cancelPay.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (shopPayDialogCallback != null) {
					shopPayDialogCallback.cancelPay();
				}
			}
		});
	}


	public void showPayDialog() {
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		this.show();
	}

	@Override
	public void onClick(View v) {
		if (payType == -1) {
			ToastTools.showToast(context, "请选择支付方式");
		} else {
			// The timer is stopped first so that a later onFinish cannot report a cancelled order
			// after a method was already chosen.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			this.dismiss();
			if (shopPayDialogCallback != null) {
				shopPayDialogCallback.payWay(payType);
			}
		}
	}

	/**
	 * Worked example: 125000 ms gives 125 s, which is 2 min 5 s, shown as "02:05". Minutes are not
	 * capped, so 3600 s shows "60:00".
	 */
	public String formatTime(long ms) {
		long totalSeconds = ms / 1000;
		int minutes = (int) (totalSeconds / 60);
		int seconds = (int) (totalSeconds % 60);
		if (minutes < 10) {
			if (seconds < 10) {
				return "0" + minutes + ":0" + seconds;
			} else {
				return "0" + minutes + ":" + seconds;
			}
		} else {
			if (seconds < 10) {
				return minutes + ":0" + seconds;
			} else {
				return minutes + ":" + seconds;
			}
		}
	}

	public void timerCancel() {
		timer.cancel();
	}

	public void timerStart(int seconds) {
		// The 1000L factor makes the multiplication use long arithmetic, so large second counts
		// don't overflow int. The timer ticks once per second.
		timer = new CountDownTimer(seconds * 1000L, 1000L) {
			@Override
			public void onTick(long ms) {
				tv_remaining_time.setText("支付剩余时间 " + formatTime(ms));
			}

			@Override
			public void onFinish() {
				timerCancel();
				tv_remaining_time.setText("支付剩余时间 00:00");
				// The dismiss sits inside this check, so without a callback the dialog stays open
				// at 00:00.
				if (ShopPayDialog.this.shopPayDialogCallback != null) {
					shopPayDialogCallback.cancelOrderCallback();
					ShopPayDialog.this.dismiss();
				}
			}
		}.start();
	}

	/**
	 * payWay receives the payType values described at the payType field.
	 */
	public interface ShopPayDialogCallback {
		void cancelOrderCallback();

		void cancelPay();

		void payWay(int payType);
	}
}
