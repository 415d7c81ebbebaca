/*
 * Loads one questionnaire by the "id" extra, shows it, then runs a chain of steps before
 * answering. start checks that the survey is loaded and the member is logged in. chooseMainbody
 * runs only for multi-body surveys, and askMemberInfo with showMemberInfoDialog collects details
 * only when the survey and its field list ask for them. openQuestions then launches the question
 * screen. Each request builds its parameters with params() inside Observable.create, so the member
 * id matches the login state at the moment of the call.
 */
package com.dornevex.mobileplus.ui.survey;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One survey: picture, time, participants and introduction. Starting it asks, when the survey
 * wants them, for the answering body (several bodies) and the member's details, then opens the
 * questions (QuestionSubjectsActivity: "id" the body, "qid" the survey, "memberInfo").
 */
public class SurveyDetailActivity extends BaseActivityByDust {

    /**
     * This is 0 when the intent has no "id" extra.
     */
    private int questionnaireId;
    /**
     * survey stays null until the detail loads, and start() ignores taps until then.
     */
    private Content survey;
    /**
     * mainbodyId is passed as "id" to the question screen. It stays 0 unless a body is picked in
     * chooseMainbody.
     */
    private int mainbodyId;
    private TextView startButton;

    @Override
    protected int getLayout() {
        return R.layout.survey_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        questionnaireId = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.vote_header_title)).setText("问卷调查");
        findViewById(R.id.vote_header_back).setOnClickListener(v -> finish());
        startButton = findViewById(R.id.survey_detail_start);
        startButton.setOnClickListener(v -> start());
        loadData();
    }

    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        // The same value goes under both keys, so one map serves the detail, body list and member
        // field requests.
        map.put("id", questionnaireId);
        map.put("questionnaireId", questionnaireId);
        // memberId is added only for a logged-in member; otherwise the map carries just the two
        // ids.
        if (User.isAlreadyLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        return map;
    }

    private void loadData() {
        findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            emitter.onNext(params());
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getQuestionnaireDetail(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        findViewById(R.id.loading_layout).setVisibility(View.GONE);
                        Content content = JsonParser.getQuestionnaireDetail(s);
                        // An id of 0 is treated as a failed load: the server's message is toasted,
                        // survey stays null, and start does nothing.
                        if (content.getId() == 0) {
                            showToast(JsonParser.getResult(s).getMsg());
                            return;
                        }
                        survey = content;
                        show(content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    }
                }));
    }

    private void show(Content content) {
        ((TextView) findViewById(R.id.vote_header_title)).setText(content.getTitle());
        ((TextView) findViewById(R.id.survey_detail_title)).setText(content.getTitle());
        ((TextView) findViewById(R.id.survey_detail_time)).setText(content.getStartTime() + " 至 " + content.getEndTime());
        ((TextView) findViewById(R.id.survey_detail_count)).setText("已有" + content.getParticipantsNumber() + "人参与");
        // Summary and description are joined with an HTML line break only when a description
        // exists; summary "A" and description "B" give "A<br/>B". A null result is shown as empty
        // text.
        String text = TextUtils.isEmpty(content.getDescription()) ? content.getSummary()
                : content.getSummary() + "<br/>" + content.getDescription();
        ((TextView) findViewById(R.id.survey_detail_desc)).setText(Html.fromHtml(text == null ? "" : text));
        GlideUtils.loaderImage(context, content.getFocusPicUrl(), (ImageView) findViewById(R.id.survey_detail_picture));
        // Only status 2 enables the button. Status 1 reads not started, and any other value, 0
        // included, reads ended.
        boolean open = content.getStatus() == 2;
        startButton.setEnabled(open);
        startButton.setText(open ? "开始答题" : content.getStatus() == 1 ? "问卷未开始" : "问卷已结束");
        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", content.getStartTime(), content.getId(),
                content.getTitle(), 10, content.getEditor(), content.getEditorId());
    }

    private void start() {
        if (survey == null) {
            return;
        }
        // The login check comes before the body choice, so a member who is not logged in never
        // triggers the body list request.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        if (survey.isMultiagent()) {
            chooseMainbody();
        } else {
            askMemberInfo();
        }
    }

    /** A survey answered for one of several bodies: the member picks one first. */
    private void chooseMainbody() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            emitter.onNext(params());
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getMainbodyList(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<Content> bodies = JsonParser.getMainbodyList(s);
                        // With no bodies returned, the flow moves on to member details with
                        // mainbodyId unchanged.
                        if (bodies == null || bodies.isEmpty()) {
                            askMemberInfo();
                            return;
                        }
                        String[] names = new String[bodies.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = bodies.get(i).getMainbodyName();
                        }
                        new AlertDialog.Builder(context).setTitle("请选择答题对象")
                                .setItems(names, (dialog, which) -> {
                                    // which indexes bodies directly, because names was built from
                                    // bodies in the same order.
                                    mainbodyId = bodies.get(which).getId();
                                    askMemberInfo();
                                }).show();
                    }
                }));
    }

    /** A survey that wants the member's details asks for the fields it names before the questions. */
    private void askMemberInfo() {
        // When the survey needs no member details, the questions open with memberInfo as an empty
        // string.
        if (!survey.isMemberInfo()) {
            openQuestions("");
            return;
        }
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            emitter.onNext(params());
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getCustomMemberFields(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Content fields = JsonParser.getCustomMemberFields(s);
                        // If no field description can be parsed, the questions open without asking
                        // anything.
                        if (fields == null) {
                            openQuestions("");
                            return;
                        }
                        showMemberInfoDialog(fields);
                    }
                }));
    }

    private void showMemberInfoDialog(Content fields) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        // This converts 16dp to pixels; at a density of 2.0 it gives 32 px at the sides and 16 px
        // at the top.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad / 2, pad, 0);
        List<String> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<EditText> edits = new ArrayList<>();
        // Each field whose flag is 1 adds an input. keys, labels and edits grow together, so index
        // i in each list refers to the same field.
        addField(form, fields.getIsMemberName(), "memberName", "姓名", keys, labels, edits);
        addField(form, fields.getIsMemberPhone(), "memberPhone", "手机号", keys, labels, edits);
        addField(form, fields.getIsOrganization(), "organization", "单位", keys, labels, edits);
        addField(form, fields.getIsDepartment(), "department", "部门", keys, labels, edits);
        addField(form, fields.getIsOrganizationCode(), "organizationCode", "单位代码", keys, labels, edits);
        // If no field flag was 1, there is nothing to ask and the questions open directly.
        if (edits.isEmpty()) {
            openQuestions("");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("请填写个人信息").setView(form)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        // The positive button's listener is replaced after the dialog is shown, so a failed check
        // keeps the dialog open. A listener given to setPositiveButton would close the dialog on
        // every click.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            JSONObject info = new JSONObject();
            try {
                for (int i = 0; i < edits.size(); i++) {
                    String value = edits.get(i).getText().toString().trim();
                    // Fields are checked in the order they were added, and the first empty one
                    // stops the loop with a toast naming it.
                    if (TextUtils.isEmpty(value)) {
                        showToast("请填写" + labels.get(i));
                        return;
                    }
                    // The phone must be exactly 11 digits beginning with 1, so "1234" and
                    // "23456789012" both fail.
                    if ("memberPhone".equals(keys.get(i)) && !value.matches("1\\d{10}")) {
                        showToast("手机号格式不正确");
                        return;
                    }
                    // The trimmed value is stored under the field's key, for example memberName.
                    info.put(keys.get(i), value);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                return;
            }
            dialog.dismiss();
            openQuestions(info.toString());
        }));
        dialog.show();
    }

    private void addField(LinearLayout form, int wanted, String key, String label, List<String> keys,
                          List<String> labels, List<EditText> edits) {
        // Only a flag of exactly 1 adds the field; any other value skips it.
        if (wanted != 1) {
            return;
        }
        EditText edit = new EditText(context);
        edit.setHint(label);
        edit.setSingleLine(true);
        if ("memberPhone".equals(key)) {
            edit.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        form.addView(edit);
        keys.add(key);
        labels.add(label);
        edits.add(edit);
    }

    /**
     * memberInfo is "" when no details were asked for; otherwise it is the JSON text built in the
     * dialog.
     */
    private void openQuestions(String memberInfo) {
        Intent intent = new Intent(context, QuestionSubjectsActivity.class);
        intent.putExtra("id", mainbodyId);
        intent.putExtra("qid", questionnaireId);
        intent.putExtra("memberInfo", memberInfo);
        startActivity(intent);
    }
}
