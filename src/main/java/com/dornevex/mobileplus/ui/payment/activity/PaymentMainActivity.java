/*
 * Collects an account number and an amount, checks them, and starts a payment through PayUtil with
 * the chosen way. The activity is itself the PayResultCallBack, so PayUtil reports back through
 * the three on-methods. Each of them overwrites the status line that pay sets.
 */
package com.dornevex.mobileplus.ui.payment.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.basesharelibrary.pay.PayResultCallBack;
import com.tj.basesharelibrary.pay.PayUtil;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 生活缴费: pay a water, electricity or gas bill — fee type, account number and amount, then WeChat
 * or Alipay through PayUtil. Needs a logged-in user; the result of the payment is shown as the
 * payment hand-off reports it.
 */
public class PaymentMainActivity extends JBaseActivity implements PayResultCallBack {

    private EditText mAccount;
    private EditText mAmount;
    private RadioGroup mPayWay;
    private TextView mResult;

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_main;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("生活缴费");
        toolbar.setLeftImgClickListenter(this::finish);
        mAccount = findViewById(R.id.et_account);
        mAmount = findViewById(R.id.et_amount);
        mPayWay = findViewById(R.id.rg_pay_way);
        mResult = findViewById(R.id.tv_result);
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
    }

    /**
     * Checks run in this order: login, account, amount. The first failure shows a toast and stops,
     * and a login failure also opens the login screen.
     */
    private void pay() {
        if (!User.getInstance().isLogined()) {
            ToastUtils.showToast("请先登录");
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        String account = mAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("请输入缴费户号");
            return;
        }
        double amount;
        // An empty or non-numeric field throws and is turned into 0. It then fails the check below
        // with the same message as a zero or negative amount: "abc" becomes 0 and is rejected,
        // while "12.5" passes.
        try {
            amount = Double.parseDouble(mAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            ToastUtils.showToast("请输入正确的缴费金额");
            return;
        }
        mResult.setText("正在支付…");
        // Only the Alipay button picks Alipay. WeChat is chosen otherwise, including when no
        // button is checked.
        String way = mPayWay.getCheckedRadioButtonId() == R.id.rb_alipay ? "Alipay" : "WeChat";
        new PayUtil(this, this).payByWay(new PayVo(), way);
    }

    @Override
    public void onPaySucceed() {
        mResult.setText("缴费成功");
    }

    @Override
    public void onPayCancel() {
        mResult.setText("已取消支付");
    }

    @Override
    public void onPayFailure() {
        mResult.setText("支付未完成，请稍后重试");
        ToastUtils.showToast("支付未完成");
    }
}
