/*
 * A horizontal LinearLayout that builds two TextViews itself: a heart glyph and a count. showState
 * redraws both from the Top held in top. like sends one request through the TopService declared
 * here, and the liking flag keeps a second tap from sending another while it runs. On success like
 * updates top in place, redraws and requests points. Clearing the CompositeDisposable on detach
 * drops a pending like and its points call.
 */
package com.tj.tjbase.function.top;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Like (点赞) button: a heart and the like count of the content given by setTopData. A tap likes
 * the content on the server (members by id, guests by device id), then shows the new count; a
 * second tap only says it is already liked.
 */
public class TopLayout extends LinearLayout {

    /** The like endpoint (same one the app's like handler uses). */
    interface TopService {
        @GET("member/anonymous/amc/addTopDataByContent")
        Observable<String> addTopDataByContent(@QueryMap Map<String, Object> params);
    }

    private final TextView heart;
    private final TextView count;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private Top top;
    /**
     * True from sending the like until its request finishes (doFinally), which blocks repeat taps.
     */
    private boolean liking;

    public TopLayout(Context context) {
        this(context, null);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        heart = new TextView(context);
        heart.setTextSize(18);
        count = new TextView(context);
        count.setTextSize(13);
        count.setTextColor(ContextCompat.getColor(context, R.color.tjbase_text_minor));
        count.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(heart);
        addView(count);
        showState();
        setOnClickListener(v -> like());
    }

    public void setTopData(Top top) {
        this.top = top;
        showState();
    }

    private void showState() {
        // A null top shows an empty heart and a count of 0.
        boolean liked = top != null && top.isTop();
        heart.setText(liked ? "♥" : "♡");
        // Opaque ARGB red for a liked heart; an unliked heart uses the minor text colour.
        heart.setTextColor(liked ? 0xFFE53935 : ContextCompat.getColor(getContext(), R.color.tjbase_text_minor));
        count.setText(top == null ? "0" : String.valueOf(top.getTopCount()));
    }

    private void like() {
        // Nothing is sent without a Top, with an empty contentId, or while a like is still
        // pending.
        if (top == null || TextUtils.isEmpty(top.getContentId()) || liking) {
            return;
        }
        if (top.isTop()) {
            ToastUtils.showToast("您已点过赞了");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("contentType", top.getContentType());
        params.put("contentId", top.getContentId());
        // Members are identified by memberId and guests by Android ID, so guests can like too.
        if (User.isAlreadyLogined()) {
            params.put("memberId", User.getInstance().getUserId());
        } else {
            params.put("deviceId", DeviceUtils.getAndroidID());
        }
        liking = true;
        disposable.add(RetrofitManager.getInstance().getNetReq(TopService.class).addTopDataByContent(params)
                .compose(RxSchedulers.applyObservableAsync())
                .doFinally(() -> liking = false)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // A failed like only shows the server message, and top stays unliked so a
                        // later tap can try again.
                        if (!BaseJsonParser.getResult(json).isSuccess()) {
                            ToastUtils.showToast(BaseJsonParser.getResult(json).getMsg());
                            return;
                        }
                        JSONObject data = BaseJsonParser.filterData(json);
                        // Uses the server's topCount when data has one, otherwise the local count
                        // plus one (7 becomes 8). filterData returns an empty object when data is
                        // missing, so optInt falls back.
                        int newCount = data.optInt("topCount", top.getTopCount() + 1);
                        top.setTopCount(newCount);
                        top.setTop(true);
                        showState();
                        // parseId turns the String content id into the int that addUnifiedScore
                        // takes.
                        BaseApi.addUnifiedScore(disposable, "dz", top.getContentType(),
                                parseId(top.getContentId()), "", "点赞");
                    }
                }));
    }

    /**
     * A non-numeric id gives 0: " 42 " gives 42 after trim, while "a1" gives 0.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear rather than dispose, so the same CompositeDisposable can take new requests if the
        // view is attached again.
        disposable.clear();
        super.onDetachedFromWindow();
    }
}
