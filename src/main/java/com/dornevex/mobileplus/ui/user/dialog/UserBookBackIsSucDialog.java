/*
 * Shows a title-less dialog that reports a check-in result. The constructor stores a result code
 * and a points count, and onCreate inflates the layout and picks the header and center text from
 * them. The OK button and the close icon share one click handler, which dismisses the dialog.
 */
package com.dornevex.mobileplus.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.utils.GrayUitls;

public class UserBookBackIsSucDialog extends Dialog implements View.OnClickListener {

    private int points = 0;
    private int resultCode;
    private TextView user_bookin_textjfcode;
    private MyUserBookInListener listener;
    private Context context;

    /**
     * theme is passed straight to Dialog. An iResult of 1 means success and any other value means
     * failure; points is shown only on success.
     */
    public UserBookBackIsSucDialog(Context context, int theme, int iResult,int points) {
        super(context, theme);
        this.context = context;
        this.points = points;
        this.resultCode = iResult;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_userbookin_suc);

        user_bookin_textjfcode = (TextView) findViewById(R.id.user_bookin_textjfcode);
        RelativeLayout dialogLayout = findViewById(R.id.dialog_bg_inner);

        TextView topTextView = (TextView) findViewById(R.id.user_bookin_toptext);
        TextView centerTextView = (TextView) findViewById(R.id.user_bookin_textjfcode);
        Button btnok = (Button) findViewById(R.id.user_bookin_btnok);
        GrayUitls.setViewGray(btnok, context);

        btnok.setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);

        // For resultCode 1 and points 5, the center shows the earned-5-points message, and points
        // 0 shows the no-points message. Any other code sets only the failure header and leaves
        // the center text as the layout defines it.
        if (resultCode == 1) {
            if(points!=0){
                centerTextView.setText("恭喜您获得"+points+"积分");
            }else {
                centerTextView.setText("暂无积分，继续加油哦~");
            }
            topTextView.setText("签到成功");
        }else {
            topTextView.setText("签到失败");
        }

    }

    /**
     * The tapped view is ignored; both registered views just close the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface MyUserBookInListener {
        void onClick(View v);
    }


}
