/*
 * Likes comments by checking local storage first and then asking the server. The two entry points
 * turn a Comment into a TopComment, show a toast and stop if TopCommentDao already holds it, and
 * otherwise send the like request. Regular comments go through an RxJava chain added to the
 * caller's CompositeDisposable, while live-room comments go through an xUtils callback request.
 * Only a response with suc equal to 1 stores the TopComment locally, which is what makes the local
 * check refuse a repeat later. handleTopList reads the same local store back and serializes the
 * stored comment ids as JSON.
 */
package com.dornevex.mobileplus.ui.handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.TopComment;
import com.dornevex.mobileplus.db.TopCommentDao;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.AddCancleZanCallback;
import com.dornevex.mobileplus.ui.base.CallbackInterface;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class TopCommentHandler {

    /**
     * Does nothing for a null comment. Exceptions from the conversion or the DAO lookup are
     * printed and swallowed, so the callback is never called in those cases.
     */
    public static void handleTop(CompositeDisposable disposable, Comment commen, AddCancleZanCallback addCancleZanCallback) {
        if (commen == null) {
            return;
        }
        try {
            TopCommentDao topCommentDao = new TopCommentDao();
            TopComment top = commen.toTopComment();
            if (topCommentDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(disposable, top, addCancleZanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播间点赞
     */
    public static void liveRoomhandleTop(Comment commen, CallbackInterface callbackInterface) {
        // Same flow as handleTop, but uses the live-room conversion of the comment and the
        // callback-based request, and its callback receives only a boolean.
        if (commen == null) {
            return;
        }
        try {
            TopCommentDao topCommentDao = new TopCommentDao();
            TopComment top = commen.toLiveRoomTopComment();
            if (topCommentDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addLiveRoomTopDateByContent(top, callbackInterface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits the comment id inside the chain so that flatMap creates the request per subscription.
     * Adding the result to the caller's CompositeDisposable lets the caller dispose the pending
     * request along with its other work. The callback gets (suc == 1, topCount) on a parsed
     * response and (false, -1) on a request error, and it is not called when parsing throws.
     */
    public static void addTopDateByContent(CompositeDisposable disposable, final TopComment top, AddCancleZanCallback addCancleZanCallback) {
        try {
            disposable.add(Observable.create(emitter -> {
                emitter.onNext(top.getCommentId());
                emitter.onComplete();
            })
                    .flatMap(s -> {
                        return BaseModel.instance().addTopDataComment((String) s);
                    })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                int suc = obj.getInt("suc");
                                // suc comes from the raw response, but topCount comes from the
                                // object returned by JsonParser.filterData. Any exception in this
                                // block skips the callback and only shows the failure toast.
                                obj = JsonParser.filterData(s);
                                int topCount = obj.getInt("topCount");
                                if (suc == 1) {
                                    // Recording the like only on success keeps handleTop's exist
                                    // check from blocking a retry after a failed attempt.
                                    new TopCommentDao().addTop(top);
                                    ToastUtils.showToast("点赞成功");
                                } else {
                                    ToastUtils.showToast("点赞失败");
                                }
                                if (addCancleZanCallback != null) {
                                    addCancleZanCallback.onComplete(suc == 1, topCount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("点赞失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showToast("点赞失败");
                            if (addCancleZanCallback != null) {
                                // A request error reports a count of -1, which differs from every
                                // parsed response.
                                addCancleZanCallback.onComplete(false, -1);
                            }
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 直播间的点赞
     */
    public static void addLiveRoomTopDateByContent(final TopComment top, CallbackInterface callbackInterface) {
        try {
            // The live-room request reports only suc and carries no count. onCancelled and
            // onFinished are empty, so a cancelled request neither shows a toast nor calls the
            // callback.
            Api.topGuestSpeech(top.getCommentId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int suc = obj.getInt("suc");
                        if (suc == 1) {
                            new TopCommentDao().addTop(top);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                        if (callbackInterface != null) {
                            callbackInterface.onComplete(suc == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("点赞失败");
                    if (callbackInterface != null) {
                        callbackInterface.onComplete(false);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public static String handleTopList() {
        // Stays empty when the store has no rows or the query throws, so callers get an empty
        // string rather than an empty JSON array.
        String json = "";
        try {
            TopCommentDao topCommentDao = new TopCommentDao();
            List<TopComment> list = topCommentDao.queryAll();
            if (list != null && list.size() > 0) {
                TopComment top;
                List<JsonObject> listData = new ArrayList<>();
                // Each stored like becomes an object with a single id field. For example, stored
                // ids a and b give [{"id":"a"},{"id":"b"}].
                for (int i = 0; i < list.size(); i++) {
                    top = list.get(i);
                    String id = top.getCommentId();
                    JsonObject jo = new JsonObject();
                    jo.addProperty("id", id);
                    listData.add(jo);
                }
                json = new Gson().toJson(listData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
