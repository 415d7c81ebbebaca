/*
 * Runs a raffle mini-game (scratch card, smash or spinning wheel) in a WebView that loads bundled
 * asset pages, and exchanges prize data with those pages through a JavaScript bridge registered as
 * "java". The flow starts in initEventAndData, which calls loadGetDetail to fetch the activity
 * details. If the user is logged in, lotteyr_type 2 goes straight to requestData; any other type
 * first runs loadDateTime to fetch the remaining chances. requestData chooses the page from
 * raffleForm, and for the wheel it first fetches the award list through loadlistAward. Each
 * finished page load pushes raffleJson and jsonraffleResult into the bridge; when the page asks
 * for a draw, loadDate calls the server and hands the new result back through the bridge, all via
 * fields shared between the network callbacks and the page callbacks.
 */
package com.dornevex.mobileplus.ui.shake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.shake.dialog.DialogShowLookAwardActivity;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

// 刮奖
@ContentView(R.layout.activity_web_shake)
public class WebShakeActivity extends BaseActivityByDust {

    /**
     * Log tag used by the WebView client callbacks.
     */
    private static final String TAG = WebShakeActivity.class.getSimpleName();

    /**
     * Page for raffleForm 2. requestData loads no page at all for raffleForm 0, 1 or any other
     * value not listed.
     */
    private static final String raffle_gua_uri = "file:///android_asset/raffle_gua.html";
    /**
     * Page for raffleForm 4.
     */
    private static final String raffle_za_uri = "file:///android_asset/raffle_za.html";
    /**
     * Page for raffleForm 3; it is loaded only after loadlistAward has filled raffleJson with the
     * award list.
     */
    private static final String raffle_zhuan_uri = "file:///android_asset/raffle_zhuan.html";

    /**
     * Created in initWebView. onPageFinished and the draw callback in loadDate both dereference
     * it, so initWebView has to run before any page load or draw.
     */
    private JSBridgeInterface bridge;
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;//加载网址进度条
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.base_iv_back)
    private ImageView ivBack;//返回上一级
    @ViewInject(R.id.progress_bar_middle)
    private ProgressBar progressBarMiddle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;//重新加载按钮控件
    private WebSettings settings;
    private User user = null;
    /**
     * Defaults to 0 when the intent has no extra; it is sent as "id" for details and as
     * "drawRaffleId" for counts, awards and draws.
     */
    private int drawRaffleId;//抽奖id
    /**
     * Only the value 2 gets special handling in loadGetDetail. Every other value, including the
     * default 1, queries the remaining chances first.
     */
    private int lotteyr_type;//1 验证码开奖, 2 答题开奖
    private String detail = "";// 活动说明
    private String title = "";// 活动主题
    /**
     * Sent with each draw and overwritten from each draw response; getJSONZhuan and getJSONResult
     * expose it to the page as surplusTimesBefore.
     */
    private int surplusTimes = 0;// 剩余机会次数
    private boolean suc = false;// 抽奖请求是否成功
    /**
     * Built by getJSONZhuan. It stays an empty string until a count, award or detail response
     * arrives, and while empty setRaffle does not notify the page.
     */
    private String raffleJson = "";// 奖品库
    /**
     * Written only by loadDate, so the first page load sees an empty result and setRaffleResult
     * skips the notification.
     */
    private String jsonraffleResult = "";// 奖品结果
    // 抽奖返回数据
    private Content mContentResult;
    // 查询抽奖详情返回数据
    private Content mGetRaffleResult;
    // 查询转盘奖项返回数据
    private List<Content> listRaffle;

    /**
     * Intent extra keys that callers use to start this screen; findview reads them.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DTEAIl = "detail";
    public static final String EXTRA_LOTTERY_TYPE = "lotteyr_type";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_LIST = "islist";

    //加载方式，刮刮，摇一摇，抽奖 1 摇一摇 2 刮刮 3 转盘 4 抽奖
    public static final String EXTRA_RAFFLEFORM = "raffleform";
    /**
     * Zero when the extra is absent, which requestData treats as "load nothing".
     */
    private int raffleForm;

    /**
     * Sent to the detail query as "cId" only when it is non-zero.
     */
    private int countId;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_shake;
    }

    /**
     * findview must run first, because initview needs title and loadGetDetail needs drawRaffleId
     * and countId. The middle progress bar is hidden right away, without waiting for the
     * asynchronous detail request.
     */
    @Override
    protected void initEventAndData() {
        findview();
        initview();
        initWebView();

        loadGetDetail();
        progressBarMiddle.setVisibility(View.GONE);
    }

    /**
     * getStringExtra returns null when an extra is absent, so title and detail can be null here;
     * initview guards title with TextUtils.isEmpty.
     */
    private void findview() {
        user = User.getInstance();
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, 1);
        raffleForm = getIntent().getIntExtra(EXTRA_RAFFLEFORM, 0);
    }

    /**
     * Shows the title passed in the intent straight away; loadGetDetail replaces it with the
     * server title once that arrives.
     */
    private void initview() {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        ivBack.setVisibility(View.VISIBLE);
    }

    @Event(value = {R.id.base_iv_back}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v == ivBack) {
            finish();
        }
    }

    /**
     * Sets up the WebView before any URL is loaded, so the clients and the bridge are in place for
     * the first page.
     */
    private void initWebView() {
        // Starts the page at 100% scale.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // 加载JS脚本
        settings.setJavaScriptEnabled(true);

        // 设置不能缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Together with overview mode, this lays the asset page out at the width of the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // java与js交互
        bridge = new JSBridgeInterface(this, web);
        // The page reaches the bridge as window.java. The same name is used in onDestroy, so the
        // two must change together.
        web.addJavascriptInterface(bridge, "java");
    }

    @Override
    protected void onDestroy() {
        // The bridge is removed after the base teardown, but only if view injection supplied a
        // WebView.
        super.onDestroy();
        if (web != null) {
            // 移除js交互接口
            web.removeJavascriptInterface("java");
        }
    }


    // java与js交互 bridge
    class JSBridgeInterface extends JSTool {

        /**
         * Both strings are returned to the page by getRaffle and getRaffleResult. The page learns
         * that new values exist only through setRaffle and setRaffleResult.
         */
        private String mraffleJson = "";//奖品库
        private String mjsonraffleResult = "";//奖品结果

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        // 初始化设置mraffleJson 和 mjsonraffleResult
        public void setContent(String jsonMobile, String jsonMobileResult) {
            this.mraffleJson = jsonMobile;
            this.mjsonraffleResult = jsonMobileResult;
            setRaffle();
            setRaffleResult();
        }

        // 设置mjsonraffleResult
        public void setContentResult(String jsonMobileResult) {
            this.mjsonraffleResult = jsonMobileResult;
            setRaffleResult();
        }

        // 请求抽奖结果
        @JavascriptInterface
        public void onClickGetRaffleResult() {
            loadDate(0);
        }

        // 通知页面读取奖品库
        public void setRaffle() {
            if (TextUtils.isEmpty(mraffleJson))
                return;
            invokeJs("setRaffle");
        }

        // 显示结果
        public void setRaffleResult() {
            if (TextUtils.isEmpty(mjsonraffleResult))
                return;
            invokeJs("setRaffleResult");
        }

        /**
         * Pulled by the page after the setRaffle notification.
         */
        @JavascriptInterface
        public String getRaffle() {
            return mraffleJson;
        }

        @JavascriptInterface
        public String getRaffleResult() {
            return mjsonraffleResult;
        }

        // 弹出领奖弹窗
        @JavascriptInterface
        public void popRaffleResult() {
            Intent intent = new Intent(WebShakeActivity.this, DialogShowLookAwardActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Only logs; progress and alerts keep the default WebChromeClient behaviour.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }
    }

    // 加载网页
    class MyWebViewClient extends WebViewClient {
        /**
         * Shows the top progress bar with a 300 ms fade-in each time a page starts loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted " + url);

            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A 500 ms fade-out is started, but the bar is hidden in the same step.
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0);
            alphaAnimation2.setDuration(500);
            progressBar.startAnimation(alphaAnimation2);
            progressBar.setVisibility(View.GONE);

            String title = view.getTitle();
            LogUtil.i(TAG, "onPageFinished title: " + title + " url:" + url);

            super.onPageFinished(view, url);

            // Runs on every finished load. After the wheel page loads, this is how raffleJson,
            // which already holds the award list, reaches the page.
            bridge.setContent(raffleJson, jsonraffleResult);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every navigation the page attempts is handed to OpenHandler.openWeb. Returning true
            // keeps the WebView on the asset page, and empty URLs are dropped silently.
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(WebShakeActivity.this, url);
            }
            return true;
        }
    }

    // 刚进入时加载的数据
    // 仅加载剩余次数
    private void loadDateTime() {
        // Hides the retry control before the request; onError shows it again.
        reload.setVisibility(View.GONE);

        try {
            // 参数
            user = User.getInstance();
            // The parameter map is built inside the emitter, so it is created only when the
            // subscription starts, using the current drawRaffleId and user.
            Disposable disposable = Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                Map<String, Object> map = new HashMap<>();
                map.put("drawRaffleId", drawRaffleId);
                map.put("memberId", user.getUserId());
                // 是否免费
                map.put("freeFlag", 0);
                e.onNext(map);
                e.onComplete();
            }).flatMap(map -> BaseModel.instance().getDrawRaffleTimes(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String jsonString) {
                            super.onNext(jsonString);
                            try {
                                // 数据
                                JSONObject json = JsonParser.filterData(jsonString);
                                // getInt throws JSONException when the key is missing. The catch
                                // below then leaves surplusTimes and raffleJson at their previous
                                // values, but onComplete still loads the page.
                                surplusTimes = json.getInt("surplusTimes");
                                // 提示
                                String message = json.getString("message");
                                // 转盘奖池
                                raffleJson = getJSONZhuan(null);
                                // 无刮奖机会时强提醒
                                if (surplusTimes == 0) {
                                    showToast(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            reload.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            requestData();
                        }
                    });
            // Registered with the base activity's composite so the base class can manage the
            // subscription.
            getComPositeDisposable().add(disposable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 已经获取到活动详情，加载剩余次数之后加载对应页面
    private void requestData() {
        /**
         * 加载方式， 刮刮，摇一摇，抽奖 1 摇一摇 2 刮刮 3 转盘 4 抽奖
         */
        if (raffleForm == 2) {//刮刮卡
            //加载刮奖页面
            web.loadUrl(raffle_gua_uri);
        } else if (raffleForm == 4) {
            //抽奖
            web.loadUrl(raffle_za_uri);
        } else if (raffleForm == 3) {
            //转盘
            //加载转盘奖池
            reload.setVisibility(View.GONE);

            // The wheel page needs the award list in raffleJson before it loads, so the page load
            // is deferred to loadlistAward's onComplete.
            loadlistAward();
        }
    }

    // 转盘查询奖池
    private void loadlistAward() {
        try {
            Disposable disposable = Observable.create((ObservableEmitter<Integer> e) -> {
                e.onNext(drawRaffleId);
                e.onComplete();
            }).flatMap(id -> BaseModel.instance().listAwardByDrawRaffleId(id))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String jsonString) {
                            super.onNext(jsonString);
                            // getJSONZhuan handles a null or empty list by producing an empty
                            // awardList, so the wheel page still receives a valid object.
                            listRaffle = JsonParser.listAwardByDrawRaffleId(jsonString);
                            raffleJson = getJSONZhuan(listRaffle);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            reload.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            //加载转盘奖池
                            web.loadUrl(raffle_zhuan_uri);
                        }
                    });
            getComPositeDisposable().add(disposable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 查询获奖结果
    private void loadDate(int freeFlag) {
        try {
            Disposable disposable = Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                // A local User shadows the field; the user is looked up again on each draw.
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("drawRaffleId", drawRaffleId);
                map.put("memberId", user.getUserId());
                map.put("surplusTimes", surplusTimes);
                map.put("freeFlag", freeFlag);
                e.onNext(map);
                e.onComplete();
            }).flatMap(map -> BaseModel.instance().doDrawRaffle(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String jsonString) {
                            super.onNext(jsonString);
                            // 成功与否
                            suc = JsonParser.isSuccess(jsonString);
                            mContentResult = JsonParser.doDrawRaffle(jsonString);
                            // 动态获取抽奖后次数
                            surplusTimes = mContentResult.getSurplusTimes();
                            // 奖品结果
                            jsonraffleResult = getJSONResult(mContentResult);
                            // getJSONResult returns null for a null bean, and setRaffleResult
                            // treats null as empty, so the page is then not notified.
                            bridge.setContentResult(jsonraffleResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

            getComPositeDisposable().add(disposable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 抽中的结果转为json
    private String getJSONResult(Content bean) {
        try {
            JSONObject resultJson = new JSONObject();
            if (bean != null) {
                resultJson.put("surplusTimesBefore", surplusTimes);
                resultJson.put("surplusTimes", bean.getSurplusTimes());
                resultJson.put("result", bean.getResult());
                resultJson.put("awardName", bean.getAwardName());// 奖品名称
                // 活动细节
                if (!TextUtils.isEmpty(bean.getDetails())) {
                    resultJson.put("description", bean.getDetails());
                } else {
                    resultJson.put("description", "");
                }
                return resultJson.toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 抽奖转盘
    private String getJSONZhuan(List<Content> beans) {
        try {
            JSONObject prizeJosn = new JSONObject();
            JSONArray awardListJson = new JSONArray();//奖品库
            if (beans != null && beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    Content bean = beans.get(i);
                    JSONObject awardJson = new JSONObject();
                    awardJson.put("resourceUrl", bean.getResourceUrl());
                    awardJson.put("awardName", bean.getAwardName());
                    awardJson.put("details", bean.getDetails());
                    // Entries are placed by index, so the array order follows the list order
                    // returned by the server.
                    awardListJson.put(i, awardJson);
                }
            }
            // Reads surplusTimes at the moment of the call, so the pool shows the count known when
            // it was built.
            prizeJosn.put("surplusTimesBefore", surplusTimes);
            prizeJosn.put("awardList", awardListJson);
            return prizeJosn.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 加载抽奖活动详情
    private void loadGetDetail() {
        try {
            // 参数
            Disposable disposable = Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("id", drawRaffleId);
                // The optional parameters are added only when available: cId when countId is
                // non-zero, memberId when a user instance exists.
                if (countId != 0)
                    map.put("cId", countId);
                if (user != null)
                    map.put("memberId", user.getUserId());
                e.onNext(map);
                e.onComplete();
            }).flatMap(map -> BaseModel.instance().findOneDrawRaffleById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String jsonString) {
                            super.onNext(jsonString);
                            mGetRaffleResult = JsonParser.getDrawRaffleItem(jsonString);
                            // 主题
                            title = mGetRaffleResult.getTitle();
                            // 说明
                            detail = mGetRaffleResult.getDetails();
                            // 主题
                            if (!TextUtils.isEmpty(title))
                                tvTitle.setText(title);
                            // When the user is not logged in, the chain stops here and no raffle
                            // page is ever loaded.
                            if (User.isAlreadyLogined()) {

                                if (lotteyr_type == 2) {
                                    //答题开奖不需要进行查询剩余次数，直接赋值一次，以进入抽奖页面
                                    surplusTimes = 1;
                                    // 转盘奖池
                                    raffleJson = getJSONZhuan(null);
                                    requestData();
                                } else
                                    //验证码开奖 需	查询 剩余次数
                                    loadDateTime();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
            getComPositeDisposable().add(disposable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
