/*
 * A dialog for writing and sending one comment, in baoliao, live channel or content mode depending
 * on which setters the caller used. Publish checks the text, shows a progress dialog and sends one
 * mode-specific request. Each reply path closes the progress dialog, and the dialog itself closes
 * when the server accepts the comment. Close and back both go through onClose, which asks for a
 * second press within 2.8 seconds before discarding typed text. Content mode runs through the
 * CompositeDisposable passed to the first constructor and can then request a raffle chance.
 */
package com.dornevex.mobileplus.ui.comment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.api.MMSApi;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.listener.CallBack;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.ShakeChanceHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论发布对话框
 */
public class CommentPublishDialog extends Dialog {
    @ViewInject(R.id.comment_edit)
    private EditText edit;

    private Content content;

    private Channel channel;

    private Context context;

    /**
     * Mode flags are checked in order: isBaoliao first, then isChanel, otherwise content mode.
     */
    private boolean isBaoliao;

    private int baoliao_id;

    private boolean isChanel;

    // 上次提示舍弃评论内容的时间
    private long lastTime = 0;

    /***** -- 抽奖相关 -- *****/
    private int relatedRaffleId;
    private int relatedRaffleChance;
    /***** -- 抽奖相关 -- *****/

    public void setContent(Content content) {
        // Needs a non-null content. The raffle id and chance are copied now, so later changes to
        // content are not seen.
        this.content = content;
        this.relatedRaffleId = content.getRelatedRaffleId();
        this.relatedRaffleChance = content.getRelatedRaffleChance();
    }

    /**
     * Only the (Context, CompositeDisposable) constructor sets this. Content mode adds its request
     * to it, so dialogs built with the other constructors cannot publish content comments.
     */
    private CompositeDisposable mDisposable;

    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    public void setBaoliao() {
        isBaoliao = true;
    }

    public CommentPublishDialog(Context context, CompositeDisposable mDisposable) {
        super(context);
        this.mDisposable = mDisposable;
        init(context);
    }

    public CommentPublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CommentPublishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Injection must follow setContentView so the annotated fields and click handlers bind to the
     * inflated layout. Touches outside do not cancel the dialog, so closing always goes through
     * the close icon or back.
     */
    private void init(Context context) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_comment_publish, null);
        setContentView(view);
        x.view().inject(this, view);
        edit.requestFocus();
    }

    @Event(R.id.iconClose)
    private void onClickClose(View view) {
        if (!onClose()) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result from onClose consumes back, so the dialog stays open while the warning
            // shows.
            if (onClose()) {
                return true;
            } else {
                super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    //区分返回的原因  是否放弃评论
    private boolean onClose() {
        // Returns true when the press should be swallowed. Empty text closes at once. With text
        // and lastTime still 0, a press at 10000 ms warns and records 10000. A press at 11500 is
        // 1500 ms later, so it returns false and the dialog closes; a press at 14000 would warn
        // again.
        if (TextUtils.isEmpty(edit.getText().toString())) {
            return false;
        } else {
            if (System.currentTimeMillis() - lastTime > 2800) {
                ToastUtils.showToast("再按一次舍弃评论内容");
                lastTime = System.currentTimeMillis();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 进度提示框
     */
    private ProgressDialog dialog;

    protected void showProgressDialog(String message) {
        showProgressDialog("", message);
    }

    /**
     * Reuses the progress dialog while it is showing and only changes its text, so repeated calls
     * do not stack dialogs.
     */
    protected void showProgressDialog(String title, String message) {
        if (null != dialog && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(getContext(), title, message);
        }
    }

    protected void dismissProgressDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Event(R.id.comment_publish)
    private void onClickPublish(View view) {
        final String commentText = edit.getText().toString();

        // Empty text stops here, before any progress dialog is shown or request is sent.
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.showToast("请填写评论内容");
            return;
        }

        showProgressDialog("正在发表评论...");

        if (isBaoliao) {
            try {
                // Baoliao comments are sent with 0 as the first argument and the id set by
                // setBaoliao_id. Success means a true success field in the reply.
                MMSApi.saveComment(0, baoliao_id, commentText, new CallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            dismissProgressDialog();
                            // An empty body counts as failure. The progress dialog is dismissed
                            // before parsing, so a parse error only shows the failure toast.
                            if (TextUtils.isEmpty(json)) {
                                ToastUtils.showToast("评论失败");
                            } else {
                                JSONObject result = new JSONObject(json);
                                if (result.getBoolean("success")) {
                                    ToastUtils.showToast("评论成功");
                                    CommentPublishDialog.this.dismiss();
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");

                        dismissProgressDialog();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (isChanel) {
            try {
                // Channel mode needs setChannel first. Success here means the result field equals
                // the string "1".
                MMSApi.addLiveComment(channel.getChannel_id(), commentText, new CallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            dismissProgressDialog();
                            if (TextUtils.isEmpty(json)) {
                                ToastUtils.showToast("评论失败");
                            } else {
                                JSONObject result = new JSONObject(json);
                                if (result.getString("result").equals("1")) {
                                    ToastUtils.showToast("评论成功");
                                    CommentPublishDialog.this.dismiss();
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");

                        dismissProgressDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Parameters are built inside the observable from content, the typed text and the
                // current User. cId is sent only for a non-zero content id, and the member fields
                // only when a user is present.
                mDisposable.add(Observable.create(emitter -> {
                    User user = User.getInstance();
                    Map<Object, Object> params = new HashMap<>();
                    params.put("contentType", content.getContentType());
                    params.put("contentId", content.getRealId());
                    params.put("comment", commentText);
                    params.put("contentTitle", content.getTitle());
                    params.put("contentKeyword", "");
                    params.put("frechannelId", content.getFrechannelId());
                    params.put("contentCode", content.getCode());
                    if (content.getContentId() != 0) {
                        params.put("cId", content.getContentId());
                    }

                    if (user != null) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }
                    params.put("nodeCode", "YOUR_NODE_CODE");
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(map -> BaseModel.instance().addCommentData((Map<String, Object>) map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String json) {
                                try {
                                    dismissProgressDialog();
                                    JSONObject result = new JSONObject(json);

                                    // A suc value of 1 means the comment was accepted. The
                                    // server's message is shown either way, and "" + message turns
                                    // a null message into text.
                                    int suc = result.getInt("suc");
                                    String message = result.getString("message");

                                    if (suc == 1) {
                                        JsonParser.filterData(json);

                                        ToastUtils.showToast(message);
                                        CommentPublishDialog.this.dismiss(); // 关闭发布评论Dialog对话框

                                        // A raffle chance is requested only for content linked to
                                        // a raffle. It passes the raffle id, the content's real id
                                        // and 6.
                                        if (relatedRaffleId > 0) {// 抽奖机会
                                            ShakeChanceHandler.getDrawRaffleChance(mDisposable, context,
                                                    relatedRaffleId, content.getRealId(), 6, null);
                                        }

                                    } else {
                                        ToastUtils.showToast("" + message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("评论失败");
                                }
                            }

                            // Failed requests never reach onNext, so the progress dialog is also
                            // dismissed here.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.showToast("评论失败");
                                dismissProgressDialog();
                            }

                        }));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Must be paired with setChannel for channel mode. It is ignored when setBaoliao was also
     * called.
     */
    public void setIsChanel(boolean isChanel) {
        this.isChanel = isChanel;
    }
}
