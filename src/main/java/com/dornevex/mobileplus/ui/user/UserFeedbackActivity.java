/*
 * Collects feedback text and a contact, sends them with the member id and node code to
 * saveFeedback, and closes on success. Whether the screen acts as a report form depends only on
 * whether the intent has EXTRA_REPORT_ID. That extra changes the title and hint and adds contentId
 * and contentType to the request. A progress dialog covers the request and is dismissed on both
 * result and error.
 */
package com.dornevex.mobileplus.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.net.ComParamsHelper;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈 (from the settings screen): the text and an optional contact go to saveFeedback.
 * Opened with the report extras (TJReportProviderImpl) it is the 举报 form of one item, whose id
 * and content type go along.
 */
public class UserFeedbackActivity extends BaseActivityByDust {

    public static final String EXTRA_REPORT_TITLE = "report_title";
    public static final String EXTRA_REPORT_ID = "report_content_id";
    /**
     * The report id and type are read as ints, so an extra put with another type is sent as 0.
     */
    public static final String EXTRA_REPORT_TYPE = "report_content_type";

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.feedback_content)
    private EditText etContent;
    @ViewInject(R.id.feedback_contact)
    private EditText etContact;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        // Report mode is chosen by the presence of the id alone; the title extra only feeds the
        // hint.
        userHeaderText.setText(getIntent().hasExtra(EXTRA_REPORT_ID) ? "举报" : "意见反馈");
        if (getIntent().hasExtra(EXTRA_REPORT_ID)) {
            etContent.setHint("举报《" + getIntent().getStringExtra(EXTRA_REPORT_TITLE) + "》的理由");
        }
        if (User.getInstance().isLogined()) {
            // A logged-in member's phone fills in the contact. The field stays editable and may be
            // sent empty.
            etContact.setText(User.getInstance().getPhone());
        }
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }

    @Event(R.id.feedback_submit)
    private void onSubmit(View v) {
        String content = etContent.getText().toString().trim();
        // Empty or whitespace-only text stops here, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Member id and node code are added by the helper; the screen itself does not check the
        // login.
        ComParamsHelper.setMemberId(map);
        ComParamsHelper.setNodeCode(map);
        map.put("content", content);
        map.put("contact", etContact.getText().toString().trim());
        if (getIntent().hasExtra(EXTRA_REPORT_ID)) {
            map.put("contentId", getIntent().getIntExtra(EXTRA_REPORT_ID, 0));
            map.put("contentType", getIntent().getIntExtra(EXTRA_REPORT_TYPE, 0));
        }
        showDialog("正在提交...");
        getComPositeDisposable().add(BaseModel.instance().saveFeedback(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        dismissDialog();
                        Result result = JsonParser.getResult(s);
                        // A failed result keeps the form and its text, so the member can try again
                        // after reading the server message.
                        if (result.isSuccess()) {
                            showToast("感谢您的反馈");
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        // The dialog is dismissed first, then the base subscriber handles the
                        // error.
                        super.onError(e);
                    }
                }));
    }
}
