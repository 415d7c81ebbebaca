package com.dornevex.mobileplus.ui.liveroom.dialog;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.liveroom.bean.Reward;

import java.util.ArrayList;
import java.util.List;

/**
 * Donate to a live room: one of the room's amounts, or an own amount when the room allows it. The
 * confirm button (R.id.reward_sure) hands the chosen reward to the listener.
 */
public class RewardDialog extends OptionDialog {

    public interface RewardClickListener {
        void onClick(View v, Reward reward);
    }

    /**
     * styleType is the room's style code; the dialog has one look for every style.
     */
    public RewardDialog(Activity activity, Content content, int styleType, RewardClickListener listener) {
        super(activity, "打赏", labels(content), R.id.reward_sure, "打赏");
        EditText custom = new EditText(activity);
        custom.setHint("自定义金额（元）");
        custom.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        custom.setVisibility(content.isSupportCustom() ? View.VISIBLE : View.GONE);
        body.addView(custom);
        addSure(v -> {
            Reward reward = null;
            String own = custom.getText().toString().trim();
            if (content.isSupportCustom() && !TextUtils.isEmpty(own)) {
                reward = new Reward();
                reward.setName("自定义打赏");
                reward.setAmount(own);
            } else if (checkedIndex() >= 0) {
                reward = content.getDonationOption().get(checkedIndex());
            }
            if (reward == null) {
                Toast.makeText(getContext(), "请选择打赏金额", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onClick(v, reward);
        });
    }

    private static List<String> labels(Content content) {
        List<String> out = new ArrayList<>();
        if (content.getDonationOption() != null) {
            for (Reward r : content.getDonationOption()) {
                out.add(r.getName() + "  ¥" + r.getAmount());
            }
        }
        return out;
    }
}
