/*
 * Handles likes on content items against the server and drives the like button and its counter.
 * addTopDateByContent, addZan, queryZanState and cancleZan each build the same request map:
 * content type and id, plus the member id when logged in or the Android ID otherwise. Each runs
 * that map through an RxJava chain added to the caller's CompositeDisposable and reports through a
 * callback. The easyTop overloads query the server once to draw the button, then on each click
 * query again and either cancel or add, redrawing with the count the server returns. handleTop and
 * handleTopNoToast instead use the local TopDao to skip items already liked, and the update
 * methods only format views.
 */
package com.dornevex.mobileplus.ui.handler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Top;
import com.dornevex.mobileplus.db.TopDao;
import com.dornevex.mobileplus.event.VideoTopEvent;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.AddCancleZanCallback;
import com.dornevex.mobileplus.ui.base.CallbackInterface;
import com.dornevex.mobileplus.ui.base.ComZanStateCallback;
import com.dornevex.mobileplus.ui.base.ZanStateCallback;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.view.view.ShineButton;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.ex.DbException;

public class TopHandler {
    /**
     * Shared by every queryZanState call and overwritten by each parsed response. It is read back
     * only inside that same response handler.
     */
    private static int userLikes;

    /**
     * Checks only the local TopDao record, not the server, and passes any DbException from the DAO
     * to the caller.
     */
    public static boolean exist (Content content) throws DbException {
        TopDao topDao = new TopDao();
        Top top = content.toTop();
        return topDao.exist(top);
    }
    /**
     * Same as handleTop, but silent when TopDao already holds the item: nothing happens and the
     * callback is not called.
     */
    public static void handleTopNoToast(CompositeDisposable disposable, Content content, CallbackInterface callbackInterface) {
        if(content == null){
            return ;
        }
        try {
            TopDao topDao = new TopDao();
            final Top top = content.toTop();
            if (!topDao.exist(top)) {
                addTopDateByContent(disposable, top, callbackInterface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When TopDao already has the item, only a toast is shown and the callback is not called;
     * otherwise the like is sent. Exceptions from the conversion or the lookup are printed and
     * swallowed.
     */
    public static void handleTop(CompositeDisposable disposable, Content content, CallbackInterface callbackInterface){
        if(content == null){
            return ;
        }
        try {
            TopDao topDao = new TopDao();
            final Top top = content.toTop();
            if (topDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(disposable, top, callbackInterface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike addZan, this path records the like in TopDao and shows toasts, which the local exist
     * checks above depend on. The callback gets suc == 1 for a parsed response and false on a
     * request error. An exception while parsing calls nothing.
     */
    public static void addTopDateByContent(CompositeDisposable disposable, final Top top, CallbackInterface callbackInterface) {
        try {
            disposable.add(Observable.create(emitter -> {
                Map map = new HashMap<>();
                map.put("contentType", top.getContentType());
                map.put("contentId", top.getContentId());
                // Logged-in users are identified by member id and others by the Android ID, so a
                // guest's like is tied to the device.
                if (User.getInstance().isLogined()) {
                    map.put("memberId", User.getInstance().getUserId());
                } else {
                    map.put("deviceId", DeviceUtils.getAndroidID());
                }
                emitter.onNext(map);
                emitter.onComplete();
            })
                    .flatMap(map -> {
                        return BaseModel.instance().addTopDataByContent((Map<String, String>) map);
                    })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                int suc = obj.getInt("suc");
                                if (suc == 1) {
                                    if (User.getInstance().isLogined()) {
                                        // The score call runs only on success and only for
                                        // logged-in users, and it is given the same disposable as
                                        // the like.
                                        BaseApi.addUnifiedScore(disposable, "dz",
                                                top.getContentType(), top.getContentId(), "", "点赞");
                                    }
                                    // Storing the Top only on success keeps handleTop's exist
                                    // check from blocking a retry after a failure.
                                    new TopDao().addTop(top);
                                    ToastUtils.showToast("点赞成功");
                                } else {
                                    ToastUtils.showToast("点赞失败");
                                }
                                // Runs after the score call and the local record, so by the time
                                // the caller hears of a success, TopDao already holds the item.
                                if (callbackInterface != null) {
                                    callbackInterface.onComplete(suc == 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A request error reports false without a toast, unlike a response
                            // whose suc is not 1.
                            if (callbackInterface != null) {
                                callbackInterface.onComplete(false);
                            }
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Binds a ShineButton and its counter to server state. An initial query draws the button
     * without any click, and each click then toggles the like. Unlike the ImageView overload, this
     * one does not disable the button while requests run.
     */
    public static void easyTop(CompositeDisposable disposable, Top top, ShineButton zanBtn,
                               TextView numTV, ComZanStateCallback comZanStateCallback) {
        queryZanState(disposable, top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean suc, boolean isZaned, int topCount) {
                // A failed initial query leaves the view untouched and does not call the callback.
                if (!suc) {
                    return;
                }
                updateTopDouYinView(topCount, zanBtn, numTV, isZaned);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(isZaned, topCount);
                }
            }
        });
        zanBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each click asks the server again instead of reading the button's checked state,
                // so the toggle follows the server even when the view is out of date.
                queryZanState(disposable, top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean suc, boolean isZaned, int topCount) {
                        // A failed query does nothing. Otherwise this cancels exactly when the
                        // server says liked, and otherwise adds.
                        if (!suc) {
                            return;
                        }
                        if(suc && isZaned){
                            cancleZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    // A failed cancel leaves the view as it is.
                                    if (!success) {
                                        return;
                                    }
                                    updateTopDouYinView(topCount, zanBtn, numTV, false);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(false, topCount);
                                    }
                                }
                            });
                        }else {
                            // Any not-liked answer, meaning any userLikes value other than 1,
                            // leads to an add.
                            addZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    if (!success) {
                                        return;
                                    }
                                    updateTopDouYinView(topCount, zanBtn, numTV, true);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(true, topCount);
                                    }
                                }
                            });
                        }
                        // Posted as soon as add or cancel is started, not when it finishes, and
                        // carries isZaned as it was read before the toggle: an item being unliked
                        // posts true.
                        EventBus.getDefault().post(new VideoTopEvent(isZaned, top));//通知刷新点赞列表
                    }
                });
            }
            });

    }

    /**
     * Passing -1 leaves the visibility of the button and the counter as they are.
     */
    public static void easyTop(CompositeDisposable disposable, Context context, Top top, ImageView zanBtn, TextView numTV, ComZanStateCallback callback) {
        easyTop(disposable, context, top, zanBtn, numTV, -1,callback);
    }

    /**
     * vis -1 leaves visibility alone, 1 shows both views, and any other value hides both with
     * GONE; for example, vis 0 hides the button and the count. The visibility is set at once,
     * before the initial query returns.
     */
    public static void easyTop(CompositeDisposable disposable, Context context, Top top, ImageView zanBtn,
                               TextView numTV, int vis, ComZanStateCallback comZanStateCallback) {
        queryZanState(disposable, top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean suc, boolean isZaned, int topCount) {
                if (!suc) {
                    return;
                }
                // The icon set follows the item's like type, which updateTopView switches on.
                updateTopView(context, top.getLikeType(), topCount, zanBtn, numTV, isZaned);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(isZaned, topCount);
                }
            }
        });
        zanBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clicks stay disabled until the state query fails or add or cancel calls back.
                zanBtn.setClickable(false);
                queryZanState(disposable, top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean suc, boolean isZaned, int topCount) {
                        if (!suc) {
                            // Re-enabled here because no add or cancel will run to re-enable it.
                            zanBtn.setClickable(true);
                            return;
                        }
                        if(suc && isZaned){
                            cancleZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    // Re-enabled before success is checked, so the user can tap
                                    // again after a failed cancel.
                                    zanBtn.setClickable(true);
                                    if (!success) {
                                        return;
                                    }
                                    updateTopView(context, top.getLikeType(), topCount, zanBtn, numTV, false);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(false, topCount);
                                    }
                                }
                            });
                        }else {
                            addZan(disposable, top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    zanBtn.setClickable(true);
                                    if (!success) {
                                        return;
                                    }
                                    updateTopView(context, top.getLikeType(), topCount, zanBtn, numTV, true);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(true, topCount);
                                    }
                                }
                            });
                        }
                        EventBus.getDefault().post(new VideoTopEvent(isZaned, top));//通知刷新点赞列表
                    }
                });
            }
        });
        if(vis != -1){
            zanBtn.setVisibility(vis == 1 ? View.VISIBLE : View.GONE);
            numTV.setVisibility(vis == 1 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Picks the icon pair by contentType, and types 10 and 11 read their own pair of configured
     * URLs and raw placeholders. The loaded URL is the pressed one when btnChecked and the normal
     * one otherwise, and Glide shows the raw placeholder until the load finishes. contentType must
     * not be null, since a switch on a null String throws NullPointerException.
     */
    public static void updateTopView(Context context, String contentType, int topCount, ImageView topImage, TextView num, boolean btnChecked) {
        String defaultImgUrl = "";
        String shareImgurl = "";
        // "09" and unknown types use the default icons
        switch (contentType) {
            case "10":
                // The config values are read on every call, so changes to the stored URLs apply on
                // the next redraw.
                shareImgurl = ConfigKeep.getString("topIconUrlNormal1", "");
                defaultImgUrl = ConfigKeep.getString("topIconUrlPress1", "");
                Glide.with(topImage.getContext())
                        .load(btnChecked ? defaultImgUrl : shareImgurl)
                        .placeholder(btnChecked ? R.raw.candle_add_top_press_android : R.raw.candle_add_top_normal_android)
                        .into(topImage);
                break;
            case "11":
                shareImgurl = ConfigKeep.getString("topIconUrlNormal2", "");
                defaultImgUrl = ConfigKeep.getString("topIconUrlPress2", "");
                Glide.with(topImage.getContext())
                        .load(btnChecked ? defaultImgUrl : shareImgurl)
                        .placeholder(btnChecked ? R.raw.pray_add_top_press_android : R.raw.pray_add_top_normal_android)
                        .into(topImage);
                break;
            default:
                shareImgurl = ConfigKeep.getString("topIconUrlNormal", "");
                defaultImgUrl = ConfigKeep.getString("topIconUrlPress", "");
                Glide.with(topImage.getContext())
                        .load(btnChecked ? defaultImgUrl : shareImgurl)
                        .placeholder(btnChecked ? R.raw.video_detail_zan_press : R.raw.video_detail_zan_normal)
                        .into(topImage);
                break;
        }
        // The cap applies to display only: 1000 shows 999+, while 999 shows 999.
        if (topCount > 999) {
            num.setText("999+");
        } else {
            num.setText(topCount + "");
        }
    }

    /**
     * 点赞首页动画
     */
    public static void updateTopView(int topCount, ShineButton topImage, TextView num, boolean btnChecked) {
        // At zero the count is hidden with INVISIBLE, which keeps its space in the layout, rather
        // than GONE.
        topImage.setChecked(btnChecked);
        if (topCount == 0) {
            num.setVisibility(View.INVISIBLE);
        } else {
            num.setVisibility(View.VISIBLE);
            if (topCount > 999) {
                num.setText("999+");
            } else {
                num.setText(topCount + "");
            }
        }
    }

    /**
     * 点赞抖音动画
     */
    public static void updateTopDouYinView(int topCount, ShineButton topImage, TextView num, boolean btnChecked) {
        // Differs from the ShineButton updateTopView only at zero, where the counter stays visible
        // and shows a fixed label instead of the number.
        topImage.setChecked(btnChecked);
        if (topCount == 0) {
            num.setVisibility(View.VISIBLE);
            num.setText("点赞");
        } else {
            num.setVisibility(View.VISIBLE);
            if (topCount > 999) {
                num.setText("999+");
            } else {
                num.setText(topCount + "");
            }
        }

    }


    /**
     * With -1, the count alone decides visibility.
     */
    public static void easyCommentTop(int topCount, TextView num) {
        easyCommentTop(topCount, num, -1);
    }
    public static void easyCommentTop(int topCount, TextView num, int vis) {
        if (topCount == 0) {
            num.setVisibility(View.INVISIBLE);
            num.setText("");
        } else {
            num.setVisibility(View.VISIBLE);
            if (topCount > 999) {
                num.setText("999+");
            } else {
                num.setText(topCount + "");
            }
        }
        // Applied after the count logic, so vis overrides it. With vis 1 and a count of 0 the
        // counter is visible but empty; with vis 0 it is hidden with GONE whatever the count.
        if(vis != -1){
            num.setVisibility(vis == 1 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * The callback runs with suc true for a parsed response, and liked means userLikes == 1.
     * A JSON error or a request error calls back with suc false.
     */
    public static void queryZanState(CompositeDisposable disposable, Top top, ZanStateCallback zanStateCallback){
        // Builds the request map inside the chain, per subscription, using the same keys as addZan
        // and cancleZan.
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            Map map = new HashMap<>();
            map.put("contentType", top.getContentType());
            map.put("contentId", top.getContentId());
            if (User.getInstance().isLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            } else {
                map.put("deviceId", DeviceUtils.getAndroidID());
            }
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(map -> BaseModel.instance().findUserLikesByContentIdAndMemberOrDeviceId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject obj = JsonParser.filterData(s);
                            // Stored in the shared static field before the callback runs. Any
                            // value other than 1, such as 0, counts as not liked.
                            userLikes = obj.getInt("userLikes");
                            int topCount = obj.getInt("topCount");
                            zanStateCallback.onComplete(true, userLikes == 1, topCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            zanStateCallback.onComplete(false, false, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        zanStateCallback.onComplete(false, false, 0);
                    }
                }));
    }

    /**
     * When logged in, the score call runs only when suc is 1. The callback reports whether suc is
     * 1, and a request or parse error calls back with false.
     */
    public static void addZan(CompositeDisposable disposable, Top top, AddCancleZanCallback addCancleZanCallback){
        // Unlike addTopDateByContent, this shows no toast and writes nothing to TopDao; the
        // easyTop flows rely on queryZanState for state instead.
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            Map map = new HashMap<>();
            map.put("contentType", top.getContentType());
            map.put("contentId", top.getContentId());
            if (User.getInstance().isLogined()) {
                map.put("memberId",User.getInstance().getUserId());
            } else {
                map.put("deviceId", DeviceUtils.getAndroidID());
            }
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(map -> {
                    return BaseModel.instance().addTopDataByContent(map);
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            int suc = obj.getInt("suc");
                            if (suc == 1 && User.getInstance().isLogined()) {
                                // Requested before data is parsed, so a later parse failure still
                                // reports false after the score call has been made.
                                BaseApi.addUnifiedScore(disposable, "dz",
                                        top.getContentType(), top.getContentId(), "", "点赞");
                            }
                            // data is read as a string and parsed again as its own object, and
                            // topCount is taken from that inner object.
                            String data = obj.getString("data");
                            JSONObject objData = new JSONObject(data);
                            int topCount = objData.optInt("topCount");
                            // A failed like reports the count the server sent and skips analytics.
                            if (suc != 1) {
                                if (addCancleZanCallback != null) {
                                    addCancleZanCallback.onComplete(false, topCount);
                                }
                                return;
                            }
                            // The analytics event is sent only after a successful like, and before
                            // the callback.
                            SensorsDataBean dataBean = new SensorsDataBean();
                            dataBean.setName(top.getContentTitle());
                            try {
                                int contentId = top.getContentId();
                                // TypeContent.valueOf throws for a content type with no matching
                                // constant. The empty catch then leaves article_id unset, and the
                                // rest of the event is still sent.
                                String article_id = SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(top.getContentType()), contentId, top.getYiwen_id());
                                dataBean.setArticle_id(article_id);
                            } catch (Exception e) {
                            }
                            dataBean.setColumnName(top.getColumnName());
                            dataBean.setLink(top.getLink());
                            SensorsDataAPP.likeAPP(dataBean);
                            if (addCancleZanCallback != null) {
                                addCancleZanCallback.onComplete(true, topCount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (addCancleZanCallback != null) {
                                addCancleZanCallback.onComplete(false, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error calls back with false.
                        super.onError(e);
                        if (addCancleZanCallback != null) {
                            addCancleZanCallback.onComplete(false, 0);
                        }
                    }
                }));
    }

    /**
     * This mirrors addZan, without the score or analytics. The callback reports whether suc is 1,
     * and topCount is 0 when absent.
     */
    public static void cancleZan(CompositeDisposable disposable, Top top, AddCancleZanCallback addCancleZanCallback){
        try {
            // The outer try only covers building and subscribing the chain; failures of the
            // request itself arrive in onError.
            disposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                Map map = new HashMap<>();
                map.put("contentType", top.getContentType());
                map.put("contentId", top.getContentId());
                if (User.getInstance().isLogined()) {
                    map.put("memberId", User.getInstance().getUserId());
                } else {
                    map.put("deviceId", DeviceUtils.getAndroidID());
                }
                emitter.onNext(map);
                emitter.onComplete();
            })
                    .flatMap(map -> {
                        return BaseModel.instance().deleteTopDataByContent(map);
                    })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                int suc = obj.getInt("suc");
                                String data = obj.getString("data");
                                JSONObject objData = new JSONObject(data);
                                int topCount = objData.optInt("topCount");
                                if (addCancleZanCallback != null) {
                                    addCancleZanCallback.onComplete(suc == 1, topCount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (addCancleZanCallback != null) {
                                    addCancleZanCallback.onComplete(false, 0);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (addCancleZanCallback != null) {
                                addCancleZanCallback.onComplete(false, 0);
                            }
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
