/*
 * Shows one question-and-answer record. initEventAndData reads the id and calls loadData, which
 * sets the EmptyLayout to loading, requests the record and, on success, hides the layout and fills
 * the views through show. A failure sets the layout to its failed state, and its retry calls
 * loadData again with the same id. show rebuilds the picture column on every call and puts a
 * waiting message in place of an empty reply.
 */
package com.dornevex.mobileplus.ui.answer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.answer.bean.AnswerDetialDataBean;
import com.dornevex.mobileplus.utils.Utils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 问政详情: one question (extra "answerId") with the asker, its text and pictures, and the answer
 * given to it, from getDiscloseMaterialInfo.
 */
public class AnswerDetialActivity extends JBaseActivity {

    private EmptyLayout mEmptyLayout;
    /**
     * Read once from the extra; it is 0 when the extra is absent and is sent to the server
     * unchanged.
     */
    private int mAnswerId;

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_detail;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("问政详情");
        toolbar.setLeftImgClickListenter(this::finish);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this::loadData);
        mAnswerId = getIntent().getIntExtra("answerId", 0);
        loadData();
    }

    private void loadData() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        Map<String, Object> map = new HashMap<>();
        map.put("id", mAnswerId);
        // memberId is sent only for a logged-in user; a guest requests the record with the id
        // alone.
        if (User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().getAnswerDetial(map)
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<AnswerDetialDataBean>() {
                    @Override
                    public void onNext(AnswerDetialDataBean data) {
                        mEmptyLayout.hideAllView();
                        show(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the shared error handling before the failed state is
                        // shown.
                        super.onError(e);
                        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_DATA_FAILED);
                    }
                }));
    }

    private void show(AnswerDetialDataBean data) {
        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tv_name)).setText(data.getMemberNickname());
        ((TextView) findViewById(R.id.tv_time)).setText(data.getPublishTime());
        ((TextView) findViewById(R.id.tv_description)).setText(data.getDescription());
        GlideUtils.loadUserPhotoCircleImage(findViewById(R.id.iv_avatar), data.getMemberResourceUrl());
        LinearLayout pictures = findViewById(R.id.ll_pictures);
        // Clearing first stops a retry or a second load from stacking new images under the old
        // ones.
        pictures.removeAllViews();
        // A null list leaves the column empty. Each URL gets a full-width image whose height
        // follows the picture's aspect ratio, through adjustViewBounds and WRAP_CONTENT.
        if (data.getPictureUrlList() != null) {
            for (String url : data.getPictureUrlList()) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Puts an 8 dp gap above each picture, converted to pixels for the layout params.
                lp.topMargin = Utils.dip2px(this, 8);
                pictures.addView(image, lp);
                GlideUtils.loadImage(image, url);
            }
        }
        TextView reply = findViewById(R.id.tv_reply);
        // A null reply and an empty reply both count as unanswered: the label is hidden and the
        // placeholder text stands in for the reply.
        boolean answered = !TextUtils.isEmpty(data.getReplyContent());
        reply.setText(answered ? data.getReplyContent() : "该问题尚未答复，请耐心等待");
        findViewById(R.id.tv_reply_label).setVisibility(answered ? View.VISIBLE : View.GONE);
    }
}
