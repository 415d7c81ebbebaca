/*
 * Shows a points-mall product detail screen for the commodity id passed in the launching intent.
 * initEventAndData runs initView, which binds the views, reads commodityId and loads a local HTML
 * template, then initDataGetIntegral, which fetches the member's score. That request's onComplete
 * or onError then starts getCommodityDetailed, so scoreAll is settled before a points price is
 * compared against it. The detail response fills the labels and the picture banner, hands its HTML
 * to the template through invokeJs, and sets the exchange button's text and enabled state. The
 * button checks login and opens OrderCommitActivity with the loaded product, and onStart/onStop
 * report page start and end for analytics.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JifenParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;

public class ProductDetailActivity extends JBaseActivity {

    private TextView tv_change, title, product_name, tv_price, remain, tv_merchant_name, tv_delivery_type,
            tv_qg_excnumber, tv_qg_time, tv_delivery_address, tv_money, tv_add;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout loading_layout;
    private ImageView back;
    /**
     * Null until the detail response parses; the button handler returns early while it is null.
     */
    private Product product;
    /**
     * Read from the "commodityId" intent extra in initView, defaulting to 0 when the extra is
     * absent.
     */
    private int commodityId;
    private ConvenientBanner convenientBanner;
    private WebView web_detail;
    /**
     * Static, so every instance of this screen writes the same two titles into one shared array.
     */
    public static final String[] tabTitles = new String[2];
    private LinearLayout ll_delivery_address;
    /**
     * Local template page shown in the WebView; the product's detail HTML is passed to its
     * JavaScript function setContent.
     */
    public static final String huodong_template_uri = "file:///android_asset/activityContent.html";
    /**
     * Member's score, 0 until the score response arrives and stays 0 if that request fails, in
     * which case any positive points price shows the insufficient-points state.
     */
    private int scoreAll = 0;

    /**
     * Passed to the banner's setPages; the banner asks it for a new TopItemHolder for each page
     * view it builds.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_integral_product_detail;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first: it sets commodityId and the view fields that both request
        // callbacks use.
        initView();
        initDataGetIntegral();
    }

    private void getCommodityDetailed() {
        // commodityId is emitted when the stream is subscribed, and flatMap turns it into the
        // detail request.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(commodityId);
                emitter.onComplete();
            }
        }).flatMap(integer -> BaseModel.instance().
                getCommodityDetailed(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        // The parser's result may be null, in which case no view is updated and
                        // only the loading layout is hidden.
                        product = JifenParser.getCommodityDetailed(json);
                        if (product != null) {
                            // The id comes from the requested commodityId, so the product handed
                            // to OrderCommitActivity carries it.
                            product.setId(commodityId);
                            // Pushes the detail HTML into the template page by calling its
                            // setContent function.
                            invokeJs("setContent", product.getDetail());
                            initTopPics();
                            // An exchangeNumber of 0 hides the per-member limit line; for example
                            // 2 shows a limit of 2 items per member.
                            if (product.getExchangeNumber() != 0) {
                                tv_qg_excnumber.setVisibility(View.VISIBLE);
                                tv_qg_excnumber.setText("每位会员只能购买" + product.getExchangeNumber() + "个");
                            } else {
                                tv_qg_excnumber.setVisibility(View.GONE);
                            }
                            product_name.setText(product.getName());
                            remain.setText("剩余" + product.getRemain() + "个");
                            tv_merchant_name.setText("由" + product.getMerchantName() + "提供");
                            // deliveryType 1 shows self-pickup; any other value shows express
                            // delivery.
                            tv_delivery_type.setText(product.getDeliveryType() == 1 ? "自提" : "快递");
                            String address = product.getPickUpAddress();
                            // The address row is shown only when a pickup address is present.
                            if (!TextUtils.isEmpty(address)) {
                                ll_delivery_address.setVisibility(View.VISIBLE);
                                tv_delivery_address.setText(address);
                            } else {
                                ll_delivery_address.setVisibility(View.GONE);
                            }
                            // Mode 1 is points only; the button is disabled when the price exceeds
                            // scoreAll, e.g. price 500 against scoreAll 300 gives the
                            // insufficient-points text and the dimmed background.
                            if (product.getExchangeMode() == 1) {
                                tv_money.setVisibility(View.GONE);
                                tv_add.setVisibility(View.GONE);
                                tv_price.setVisibility(View.VISIBLE);
                                tv_price.setText(!TextUtils.isEmpty(product.getPrice() + "") ? product.getPrice() + "" : "0");
                                if (product.getPrice() > scoreAll) {
                                    tv_change.setText("积分不足");
                                    tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                                    tv_change.setEnabled(false);
                                } else {
                                    tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
                                    tv_change.setText("立即兑换");
                                    tv_change.setEnabled(true);
                                }
                            } else if (product.getExchangeMode() == 2) {
                                tv_money.setVisibility(View.VISIBLE);
                                tv_add.setVisibility(View.GONE);
                                tv_price.setVisibility(View.GONE);
                                tv_money.setText((!TextUtils.isEmpty(product.getMoneyStr()) ? product.getMoneyStr() : "0") + "元");
                                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
                                tv_change.setText("立即购买");
                                tv_change.setEnabled(true);
                            } else if (product.getExchangeMode() == 3) {
                                tv_money.setVisibility(View.VISIBLE);
                                tv_add.setVisibility(View.VISIBLE);
                                tv_price.setVisibility(View.VISIBLE);
                                // An empty money string is shown as 0, e.g. "" gives "0元".
                                tv_money.setText((TextUtils.isEmpty(product.getMoneyStr()) ? "0" : product.getMoneyStr()) + "元");

                                tv_price.setText(!TextUtils.isEmpty(product.getPrice() + "") ? product.getPrice() + "" : "0");
                                if (product.getPrice() > scoreAll) {
                                    tv_change.setText("积分不足");
                                    tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                                    tv_change.setEnabled(false);
                                } else {
                                    tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
                                    tv_change.setText("立即购买");
                                    tv_change.setEnabled(true);
                                }
                            } else {
                                tv_money.setVisibility(View.GONE);
                                tv_add.setVisibility(View.GONE);
                                tv_price.setVisibility(View.INVISIBLE);
                            }

                            // Runs after the mode branches, so zero stock disables the button even
                            // when a branch enabled it; the button text is left unchanged.
                            if (product.getRemain() == 0) {
                                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                                tv_change.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading layout is hidden on failure as well, so it does not stay
                        // over the screen.
                        loading_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        // The loading layout is hidden on completion and from onError.
                        loading_layout.setVisibility(View.GONE);
                    }
                }));

    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.base_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.base_tablayout);
        tv_change = (TextView) findViewById(R.id.go_change);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        back = (ImageView) findViewById(R.id.back);
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        product_name = (TextView) findViewById(R.id.product_detail_name);
        tv_price = (TextView) findViewById(R.id.product_detail_integral);
        tv_money = findViewById(R.id.tv_money);
        tv_add = findViewById(R.id.tv_add);
        remain = (TextView) findViewById(R.id.product_detail_remain);
        tv_merchant_name = (TextView) findViewById(R.id.tv_merchant_name);
        tv_delivery_type = (TextView) findViewById(R.id.product_detail_deliveryType);
        ll_delivery_address = findViewById(R.id.ll_delivery_address);
        tv_delivery_address = findViewById(R.id.tv_delivery_address);
        web_detail = (WebView) findViewById(R.id.product_detail_web_detail);
        tv_qg_excnumber = (TextView) findViewById(R.id.tv_qg_excnumber);
        tv_qg_time = (TextView) findViewById(R.id.tv_qg_time);
        initWebDetail();
        back.setOnClickListener(view -> finish());
        // Checks run in order: login first, then a loaded product, then stock above zero.
        tv_change.setOnClickListener(view -> {
            if (!User.getInstance().isLogined()) {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
                return;
            }

            if (product == null) return;

            // Stock is checked again on click, so a negative remain also blocks the order.
            if (product.getRemain() <= 0) return;

            if (product != null) {
                Intent intent = new Intent(this, OrderCommitActivity.class);
                // The product goes through the intent as an extra, so Product must be Serializable
                // or Parcelable.
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
        title.setText("商品详情");
        commodityId = getIntent().getIntExtra("commodityId", 0);
        tabTitles[0] = "基本信息";
        tabTitles[1] = "商品详情";
    }

    private void initWebDetail() {
        WebSettings settings = web_detail.getSettings();
        // JavaScript must be on for the javascript: URLs built by invokeJs to run setContent in
        // the template.
        settings.setJavaScriptEnabled(true);
        web_detail.setWebViewClient(new MyWebViewClient());
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Only the template is loaded here; the detail content is injected later, once the detail
        // response arrives.
        web_detail.loadUrl(huodong_template_uri);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            final AlphaAnimation mHideAnim = new AlphaAnimation(1.0f, 0.0f);
            mHideAnim.setDuration(500);
            super.onPageFinished(view, url);

        }

        /**
         * Returning true stops the WebView from following links tapped inside the detail content.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

    }

    /**
     * Builds a javascript: URL that calls action with every parameter as a quoted string and loads
     * it in web_detail; for example invokeJs("setContent", "<p>a</p>") loads
     * javascript:setContent('<p>a</p>').
     */
    public void invokeJs(final String action, final Object... paramas) {
        // Posted to the UI thread because the WebView may only be used from that thread, and
        // callers may come from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null action does nothing.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer strb = new StringBuffer("javascript:").append(action).append("(");

                StringBuffer strbParams = new StringBuffer("");
                if (paramas != null) {
                    for (int i = 0; i < paramas.length; i++) {
                        // escape so the value stays inside the single-quoted JS string literal
                        String param = String.valueOf(paramas[i]).replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        // Each parameter goes through String.valueOf, so a null element becomes
                        // the text 'null'.
                        strbParams.append("'").append(param).append("',");
                    }
                }
                // deleteCharAt removes the trailing comma after the last parameter; with no
                // parameters the call is built as action().
                if (!TextUtils.isEmpty(strbParams.toString())) {
                    strb.append(strbParams.deleteCharAt(strbParams.length() - 1));
                }
                strb.append(")");
                if (web_detail != null) {

                    String url = strb.toString();
                    web_detail.loadUrl(url);
                }
            }
        });
    }

    private void initTopPics() {
        // The banner is shown only when there is at least one picture and is hidden otherwise.
        if (product.getPics() != null && product.getPics().size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            // Sizes the banner to a 16:9 ratio.
            ViewUtils.setViewRate(convenientBanner, 16, 9);
            // Auto-turning every 3000 ms, page dots and looping are used only when there is more
            // than one picture.
            if (product.getPics().size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                // A single picture gets transparent indicator images, so no dots are visible, and
                // looping is turned off.
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(this.cbViewHolderCreator, product.getPics());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the member's score first, then chains the commodity detail request from onComplete
     * or onError.
     */
    private void initDataGetIntegral() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The current user's id is emitted at subscription time and flatMap turns it into
                // the score request.
                emitter.onNext(User.getInstance().getUserId());
                emitter.onComplete();
            }
        }).flatMap(integer -> BaseModel.instance().
                getMemberScoreBymemberId(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        try {
                            JSONObject data = BaseJsonParser.filterData(json);
                            // A response without "score" gives 0; a JSONException leaves scoreAll
                            // at its previous value.
                            scoreAll = data.has("score") ? data.getInt("score") : 0;

                        } catch (JSONException e) {
                            e.printStackTrace();                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The detail still loads when the score request fails, with scoreAll left
                        // at its previous value.
                        getCommodityDetailed();
                    }

                    @Override
                    public void onComplete() {
                        // Chaining the detail request here means the price comparison sees the
                        // score loaded in onNext.
                        getCommodityDetailed();
                    }
                }));

    }


    //顶部轮播图片项
    class TopItemHolder implements Holder<String> {
        /**
         * Set in createView and reused by UpdateUI, so each holder serves exactly one page view.
         */
        private ImageView image;

        @Override
        public View createView(Context context) {
            image = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(layoutParams);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {

            // Loads the picture URL for this page into the holder's image view.
            GlideUtils.loadImageFX(image, data);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the end event in onStop, so each visible period of the page is tracked once.
        SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_detail_interalshop));
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(getString(R.string.track_detail_interalshop));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
