/*
 * Fetches an activity's sign-up form, builds one input view per field at run time, validates the
 * answers and posts them as a JSON array of id and value pairs. loadForm fills fields and has
 * buildForm rebuild inputs, so the two lists stay index-aligned for submit to read back. After a
 * successful sign-up the screen returns RESULT_OK. When a raffle id was passed in, it then asks
 * the server for a draw chance before closing. Every request is added to the base class's
 * composite disposable.
 */
package com.tj.huodong.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.bean.ApplyFormField;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs the member up for an activity with the activity's form. Required fields and mobile numbers
 * are checked before sending; the server checks them again and refuses a second sign-up. When the
 * activity carries a raffle, a granted draw chance is offered in the raffle dialog.
 */
public class HuodongApplyActivity extends JBaseActivity {

    public static final String EXTRA_ACTIVITY_ID = "activityId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RAFFLE_ID = "drawRaffleId";
    /** Content type the server counts sign-up draw chances under (1 = activity). */
    private static final int CONTENT_TYPE_ACTIVITY = 1;
    /**
     * Content type given to the raffle when the draw-chance dialog opens it as content.
     */
    private static final int CONTENT_TYPE_LOTTERY = 2;

    private int activityId;
    private int raffleId;
    private LinearLayout formLayout;
    private TextView submitButton;
    /**
     * Replaced wholesale on each form load. inputs holds the view for each field at the same
     * index, so the two lists must be changed together.
     */
    private final List<ApplyFormField> fields = new ArrayList<>();
    /** The input view of each field, in field order: an EditText or a RadioGroup. */
    private final List<View> inputs = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_apply;
    }

    @Override
    protected void initEventAndData() {
        activityId = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, 0);
        // The default of 0 when the extra is absent means no raffle: after a successful sign-up
        // the screen closes instead of asking for a draw chance.
        raffleId = getIntent().getIntExtra(EXTRA_RAFFLE_ID, 0);
        ((TextView) findViewById(R.id.userHeaderText)).setText("活动报名");
        ((TextView) findViewById(R.id.huodong_apply_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        formLayout = findViewById(R.id.huodong_apply_form);
        submitButton = findViewById(R.id.huodong_apply_submit);
        submitButton.setOnClickListener(v -> submit());
        loadForm();
    }

    private void loadForm() {
        // The id is wrapped in an Observable so the request runs in the same create, flatMap and
        // compose chain that every call here uses.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Integer> emitter) -> {
            emitter.onNext(activityId);
            emitter.onComplete();
        }).flatMap(id -> BaseModel.instance().getApplyFormModelByActivityId(id))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        fields.clear();
                        fields.addAll(HuodongPaser.getApplyFormModel(s));
                        buildForm();
                    }
                }));
    }

    private void buildForm() {
        // Both the layout and inputs are cleared first, so a reload never leaves views from an
        // earlier form behind.
        formLayout.removeAllViews();
        inputs.clear();
        for (ApplyFormField field : fields) {
            TextView label = new TextView(this);
            label.setText((field.isRequired() ? "* " : "") + field.getDisplayName());
            label.setPadding(0, dp(12), 0, dp(4));
            formLayout.addView(label);
            View input;
            // Type 4 becomes a horizontal radio group only when it has options. A type 4 field
            // without options falls through to a plain single-line text box.
            if (field.getCustomType() == 4 && field.getOptions() != null) {
                RadioGroup group = new RadioGroup(this);
                group.setOrientation(RadioGroup.HORIZONTAL);
                for (String option : field.getOptions()) {
                    RadioButton button = new RadioButton(this);
                    // Each button needs a real id: RadioGroup reports its checked button by id,
                    // and valueOf looks the button up by that id.
                    button.setId(View.generateViewId());
                    button.setText(option);
                    group.addView(button);
                }
                input = group;
            } else {
                EditText edit = new EditText(this);
                edit.setHint("请输入" + field.getDisplayName());
                // Type 2 gives a multi-line box at least three lines high, type 3 a phone keypad,
                // and any other type a single line.
                if (field.getCustomType() == 2) {
                    edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    edit.setMinLines(3);
                } else if (field.getCustomType() == 3) {
                    edit.setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    edit.setSingleLine(true);
                }
                input = edit;
            }
            formLayout.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            inputs.add(input);
        }
    }

    /**
     * A radio group returns the checked button's text, or "" when no button is checked (the group
     * then reports -1, which finds no button). Text boxes return their text trimmed, so spaces
     * alone count as empty.
     */
    private String valueOf(View input) {
        if (input instanceof RadioGroup) {
            RadioButton checked = input.findViewById(((RadioGroup) input).getCheckedRadioButtonId());
            return checked == null ? "" : checked.getText().toString();
        }
        return ((EditText) input).getText().toString().trim();
    }

    private void submit() {
        // A member who is not logged in is sent to login, and nothing is checked or sent. The form
        // stays as filled in.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        JSONArray custom = new JSONArray();
        try {
            for (int i = 0; i < fields.size(); i++) {
                ApplyFormField field = fields.get(i);
                String value = valueOf(inputs.get(i));
                // Checking stops at the first failing field, so only one message shows and nothing
                // is sent until every field passes.
                if (field.isRequired() && TextUtils.isEmpty(value)) {
                    ToastUtils.showToast("请填写" + field.getDisplayName());
                    return;
                }
                // An 11-digit number starting with 1 passes: "13812345678" matches, while
                // "23812345678" or the 10-digit "1381234567" fail. An empty phone field is refused
                // only by the required check above.
                if (field.getCustomType() == 3 && !TextUtils.isEmpty(value) && !value.matches("1\\d{10}")) {
                    ToastUtils.showToast(field.getDisplayName() + "格式不正确");
                    return;
                }
                JSONObject item = new JSONObject();
                item.put("id", field.getId());
                item.put("value", value);
                custom.put(item);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return;
        }
        showDialog("正在提交...");
        // The button stays disabled while the request is in flight, so a second tap cannot post
        // the same form again. Both onNext and onError enable it again.
        submitButton.setEnabled(false);
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("activityId", activityId);
            map.put("memberId", User.getInstance().getUserId());
            map.put("custom", custom.toString());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().addApplyForm(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        dismissDialog();
                        submitButton.setEnabled(true);
                        // The server's message is shown whether or not the sign-up succeeded. On
                        // failure the screen stays open with the answers kept for another try.
                        Result result = HuodongPaser.getResult(s);
                        ToastUtils.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            // RESULT_OK tells HuodongDetailActivity, which started this screen for
                            // a result, to reload the activity so its sign-up state and count
                            // refresh.
                            setResult(RESULT_OK);
                            if (raffleId > 0) {
                                askRaffleChance();
                            } else {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        submitButton.setEnabled(true);
                    }
                }));
    }

    /** A sign-up may earn a draw of the activity's raffle; the dialog offers it, else the screen closes. */
    private void askRaffleChance() {
        // Posts the raffle id, the activity as content of type 1, and the member. A chance is
        // offered only when the returned data's result is "1".
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("drawRaffleId", raffleId);
            map.put("contentId", activityId);
            map.put("contentType", CONTENT_TYPE_ACTIVITY);
            map.put("memberId", User.getInstance().getUserId());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getDrawRaffleChance(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        JSONObject data = HuodongPaser.filterData(s);
                        // Any other result closes the screen without the dialog.
                        if (!"1".equals(data.optString("result"))) {
                            finish();
                            return;
                        }
                        // All three callbacks end by closing the screen. The second first opens
                        // the raffle as content, with both its id and its content id set to the
                        // raffle id and content type 2.
                        TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(mContext,
                                data.optString("message"), dialog -> finish(), () -> {
                                    BaseContent raffle = new BaseContent();
                                    raffle.setId(raffleId);
                                    raffle.setContentId(raffleId);
                                    raffle.setContentType(CONTENT_TYPE_LOTTERY);
                                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, raffle);
                                    finish();
                                }, () -> finish());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed chance request still closes the screen, since the sign-up
                        // itself has already succeeded.
                        finish();
                    }
                }));
    }

    private int dp(int value) {
        // Scales by screen density and truncates: at density 2.75, 12 dp gives 33 px and 4 dp
        // gives 11.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
