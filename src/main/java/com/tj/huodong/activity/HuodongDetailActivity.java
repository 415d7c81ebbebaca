/*
 * Loads one activity by id and shows it, deriving the sign-up button's state from the member's
 * apply status and the activity's status. The loaded item is kept in detail, and both buttons do
 * nothing until it is set, since their extras come from it. Sign-up opens HuodongApplyActivity for
 * a result and reloads on RESULT_OK. The entries button passes the open flag and vote maximum that
 * HuodongJoinListActivity reads. One click count is sent on the first successful display.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * One activity: picture, time, place, state and text, with sign-up (the apply form) while it is
 * signing up, and its entries (works) to look at and vote for. Reloads after a sign-up.
 */
public class HuodongDetailActivity extends JBaseActivity implements View.OnClickListener {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CONTENT_ID = "contentId";
    /**
     * Matched in onActivityResult to tell a finished sign-up from other results.
     */
    private static final int REQUEST_APPLY = 11;

    private int activityId;
    private int contentId;
    private HuodongListItem detail;
    /**
     * Set on the first display, so later reloads, such as the one after a sign-up, do not count
     * the same opening again.
     */
    private boolean counted;

    private TextView nameView;
    private TextView timeView;
    private TextView addressView;
    private TextView stateView;
    private TextView contentView;
    private ImageView pictureView;
    private TextView applyButton;
    private TextView entriesButton;
    private View loadingView;

    /**
     * Passes contentId 0, so the click count is sent against the activity id.
     */
    public static void launch(Context context, int id) {
        launch(context, id, 0);
    }

    public static void launch(Context context, int id, int contentId) {
        Intent intent = new Intent(context, HuodongDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, else the start fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        activityId = getIntent().getIntExtra(EXTRA_ID, 0);
        contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        ((TextView) findViewById(R.id.userHeaderText)).setText("活动详情");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        nameView = findViewById(R.id.huodong_detail_name);
        timeView = findViewById(R.id.huodong_detail_time);
        addressView = findViewById(R.id.huodong_detail_address);
        stateView = findViewById(R.id.huodong_detail_state);
        contentView = findViewById(R.id.huodong_detail_content);
        pictureView = findViewById(R.id.huodong_detail_picture);
        applyButton = findViewById(R.id.huodong_detail_apply);
        entriesButton = findViewById(R.id.huodong_detail_entries);
        loadingView = findViewById(R.id.loading_layout);
        applyButton.setOnClickListener(this);
        entriesButton.setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", activityId);
            // The member id is sent only for a logged-in member. A guest load sends the activity
            // id alone.
            if (User.isAlreadyLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getActivityById(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        loadingView.setVisibility(View.GONE);
                        HuodongListItem item = HuodongPaser.getActivityDetail(s);
                        // A missing item or an id of 0 counts as a failed load: the server message
                        // is shown, and any earlier detail and display are kept.
                        if (item == null || item.getId() == 0) {
                            ToastUtils.showToast(HuodongPaser.getResult(s).getMsg());
                            return;
                        }
                        detail = item;
                        show(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.setVisibility(View.GONE);
                    }
                }));
    }

    private void show(HuodongListItem item) {
        nameView.setText(item.getActivityName());
        timeView.setText("活动时间：" + item.getStartTime() + " — " + item.getEndTime());
        addressView.setText("活动地点：" + item.getAddress());
        stateView.setText(HotHuodongAdapter.stateText(item) + " · 已有" + item.getParticipantsNumber() + "人报名");
        // The content is used when present, else the description. Html.fromHtml renders either as
        // styled text, and a null text leaves the view empty.
        String text = TextUtils.isEmpty(item.getContent()) ? item.getDescription() : item.getContent();
        contentView.setText(text == null ? "" : Html.fromHtml(text));
        // The large picture is preferred, falling back to the ordinary one when it is empty.
        GlideUtils.loadImage(pictureView, TextUtils.isEmpty(item.getBigPicUrl()) ? item.getPictureUrl() : item.getBigPicUrl());
        // Apply status is checked before the activity status, so a member already signed up sees
        // 已报名 even while sign-up is open. With any other apply status, status "2" makes the button
        // live, and any other status shows the state text on a disabled button.
        if (item.getApplyStatus() == 1) {
            applyButton.setText("已报名");
            applyButton.setEnabled(false);
        } else if ("2".equals(item.getStatus())) {
            applyButton.setText("我要报名");
            applyButton.setEnabled(true);
        } else {
            applyButton.setText(HotHuodongAdapter.stateText(item));
            applyButton.setEnabled(false);
        }
        entriesButton.setText("参赛作品（" + item.getParticipantsNumber() + "）");
        if (!counted) {
            // one click count per opening, as the list's link items count theirs
            counted = true;
            // The count goes against contentId when the screen was launched with one, else against
            // the activity id: launch(ctx, 7) counts 7, and launch(ctx, 7, 40) counts 40.
            BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", contentId != 0 ? contentId : activityId,
                    item.getActivityName(), 1, "", "");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.huodong_detail_apply) {
            // Before the first load succeeds detail is null, and the tap is ignored.
            if (detail == null) {
                return;
            }
            // A guest gets a prompt and the login screen instead of the form.
            if (!User.isAlreadyLogined()) {
                ToastUtils.showToast("请先登录");
                TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }
            Intent intent = new Intent(this, HuodongApplyActivity.class);
            intent.putExtra(HuodongApplyActivity.EXTRA_ACTIVITY_ID, activityId);
            intent.putExtra(HuodongApplyActivity.EXTRA_TITLE, detail.getActivityName());
            intent.putExtra(HuodongApplyActivity.EXTRA_RAFFLE_ID, detail.getDrawRaffleId());
            startActivityForResult(intent, REQUEST_APPLY);
        } else if (id == R.id.huodong_detail_entries) {
            if (detail == null) {
                return;
            }
            Intent intent = new Intent(this, HuodongJoinListActivity.class);
            intent.putExtra(HuodongJoinListActivity.EXTRA_ACTIVITY_ID, activityId);
            intent.putExtra(HuodongJoinListActivity.EXTRA_TITLE, detail.getActivityName());
            // Open here means status "2", the same status that enables sign-up.
            intent.putExtra(HuodongJoinListActivity.EXTRA_OPEN, "2".equals(detail.getStatus()));
            // Only vote type 2 passes its maximum. Any other type passes 0, which the list reads
            // as one entry at a time: type 2 with a maximum of 3 gives 3, and type 1 gives 0.
            intent.putExtra(HuodongJoinListActivity.EXTRA_VOTE_MAX, detail.getVoteType() == 2 ? detail.getVoteMaxNum() : 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sign-up reloads. A cancelled or failed one leaves the page as it was.
        if (requestCode == REQUEST_APPLY && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
