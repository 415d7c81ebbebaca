package com.dornevex.mobileplus.ui.liveroom.dialog;

import android.app.Activity;
import android.view.View;

import com.dornevex.mobileplus.R;

import java.util.Arrays;

/**
 * Picks how to pay an amount: 1 WeChat Pay, 2 Alipay. The confirm button (R.id.reward_pay_sure)
 * hands the choice to the listener, which does the paying.
 */
public class RewardPayDialog extends OptionDialog {

    public interface RewardPayClickListener {
        void onClick(View v, int id);
    }

    /**
     * styleType is the room's style code; the dialog has one look for every style.
     */
    public RewardPayDialog(Activity activity, int styleType, String amount, RewardPayClickListener listener) {
        super(activity, "支付 ¥" + amount, Arrays.asList("微信支付", "支付宝"), R.id.reward_pay_sure, "确认支付");
        options.check(options.getChildAt(0).getId());
        addSure(v -> listener.onClick(v, checkedIndex() + 1));
    }
}
