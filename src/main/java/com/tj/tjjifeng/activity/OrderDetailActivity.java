/*
 * Shows one points-shop order, fetched by the id in the launching intent, and lets the user pay
 * for it, cancel it, or confirm its delivery. initEventAndData binds the views and then requests
 * the order detail, and setOrderInfo lays out the price, status and delivery sections from the
 * parsed order. The order field is refilled by each detail load. It gates the pay, cancel and
 * product-detail taps and supplies the amounts for the pay dialog. Every server call wraps
 * orderFormId or a parameter map in a one-item Observable, flatMaps it to a BaseModel request, and
 * adds the subscription to the activity's composite disposable. A successful payment or
 * cancellation posts a list-refresh event and reloads the detail.
 */
package com.tj.tjjifeng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.pay.PayResultCallBack;
import com.tj.basesharelibrary.pay.PayUtil;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.event.IntegralShopEvent;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.ShopPayDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends JBaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView product_img;
    private TextView order_name;
    private TextView tv_price;
    private TextView tv_add;
    private TextView tv_money;
    private TextView tv_time;
    private TextView serialNumber;
    private TextView commodityNumber;
    private TextView tv_status;
    private LinearLayout lin_time;
    private TextView exchangeTime;
    private LinearLayout lin_change_des;
    private TextView change_des;
    private LinearLayout lin_pick_info;
    private TextView pick_info;
    private TextView pic_address;
    private LinearLayout lin_get_info;
    private TextView get_user;
    private TextView get_phone;
    private TextView get_address;
    private LinearLayout wliu_info;
    private TextView expressSerialNumber;
    private TextView expressName;
    private TextView tv_confirm;
    /**
     * Null until a detail response parses to a non-null order. A later load that parses to null
     * sets it back to null. The pay, cancel and product-image taps all check it first.
     */
    private IntegralOrderListBean.DataBean.Order order;
    /**
     * Read once in init from the "orderFormId" extra, defaulting to 0 when the extra is absent. It
     * is sent with every request this screen makes.
     */
    private int orderFormId;
    private LinearLayout ll_pay;
    private TextView tv_cancel;
    private TextView tv_pay;
    /**
     * Intent action of the broadcast that confirmTakeDelivery sends after a parsed confirm-receipt
     * response.
     */
    public static final String GET_SUCCESS = "success";

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integarl_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // init must run first: it reads orderFormId from the intent and looks up the views that
        // the detail response writes into.
        init();
        getOrderFormDetailed();
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(this);
        // Views cast to JTextView must be that class in the layout, or the cast throws
        // ClassCastException even though the fields are typed TextView.
        title = (JTextView) findViewById(R.id.title);
        findViewById(R.id.top_rel_img).setOnClickListener(this);

        product_img = (ImageView) findViewById(R.id.product_img);
        order_name = (JTextView) findViewById(R.id.order_name);
        tv_price = (JTextView) findViewById(R.id.order_integral);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_time = (TextView) findViewById(R.id.tv_time);
        serialNumber = (JTextView) findViewById(R.id.serialNumber);
        commodityNumber = (JTextView) findViewById(R.id.commodityNumber);
        tv_status = (JTextView) findViewById(R.id.order_status);

        lin_time = (LinearLayout) findViewById(R.id.lin_time);
        exchangeTime = (JTextView) findViewById(R.id.exchangeTime);

        lin_change_des = (LinearLayout) findViewById(R.id.lin_change_des);
        change_des = (JTextView) findViewById(R.id.change_des);

        lin_pick_info = (LinearLayout) findViewById(R.id.lin_pick_info);
        pick_info = (JTextView) findViewById(R.id.pick_info);
        pic_address = (JTextView) findViewById(R.id.pic_address);

        lin_get_info = (LinearLayout) findViewById(R.id.lin_get_info);
        get_user = (JTextView) findViewById(R.id.get_user);
        get_phone = (JTextView) findViewById(R.id.get_phone);
        get_address = (JTextView) findViewById(R.id.get_address);

        wliu_info = (LinearLayout) findViewById(R.id.wliu_info);
        expressSerialNumber = (JTextView) findViewById(R.id.expressSerialNumber);
        expressName = (JTextView) findViewById(R.id.expressName);

        tv_confirm = (TextView) findViewById(R.id.confirm);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        // The same view is held in tv_confirm. Its taps reach onClick, which calls
        // confirmTakeDelivery, and setOrderInfo controls its visibility.
        findViewById(R.id.confirm).setOnClickListener(this);
        title.setText("订单详情");

        // Every later request reuses this value, so an intent without the extra makes all calls
        // use id 0.
        orderFormId = getIntent().getIntExtra("orderFormId", 0);

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail has loaded, or after a response that parsed to null, are
                // ignored.
                if (order != null) {
                    orderPay();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order != null) {
                    cancelOrderDialog();
                }
            }
        });

    }

    private void getOrderFormDetailed() {
        // The emitter reads orderFormId when subscribed. flatMap turns it into the detail request,
        // and the shared RxSchedulers transformer is applied before subscribing.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(orderFormId);
            emitter.onComplete();
        }).flatMap((Function<Integer, ObservableSource<String>>) integer -> BaseModel.instance().getOrderFormDetailed(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // If the parser returns null, order becomes null while the views keep
                        // whatever the previous load displayed.
                        order = JifenParser.getOrderFormDetailed(s);
                        if (order != null) {
                            setOrderInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handler runs, so a failed detail load shows nothing extra
                        // here.
                        super.onError(e);
                    }
                }));
    }

    private void confirmTakeDelivery() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(orderFormId);
            emitter.onComplete();
        }).flatMap((Function<Integer, ObservableSource<String>>) integer -> BaseModel.instance().confirmTakeDelivery(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // Parsed by JifenParser.filterData, so the "result" and "message" keys
                            // are looked up in whatever object that method returns.
                            JSONObject jsonObject = JifenParser.filterData(s);
                            // getString throws if a key is absent. The catch below then shows a
                            // failure toast, and the broadcast does not happen.
                            String result = jsonObject.getString("result");
                            String message = jsonObject.getString("message");
                            // Only the string "1" counts as success. Then the activity finishes
                            // 800 ms later through a Handler created on the thread running onNext.
                            if (!TextUtils.isEmpty(result) && result.equals("1")) {
                                ToastUtils.showToast("确认收货成功");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 800);
                            } else {
                                ToastUtils.showToast(message);
                            }
                            // The GET_SUCCESS broadcast goes out on both the success branch and
                            // the other-result branch.
                            Intent intent = new Intent(GET_SUCCESS);
                            sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("确认收货失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * exchangeMode picks the price layout: 1 shows points only, 2 shows cash only, 3 shows both,
     * and any other value hides them all. The points figure is quantity times unit price; for
     * example 2 items at 150 points each show 300.
     */
    private void setOrderInfo() {
        order_name.setText(order.getCommodityName());
        GlideUtils.loadImageFX(product_img, order.getPicUrl());
        int exchangeMode = order.getExchangeMode();
        int number = order.getCommodityNumber();
        serialNumber.setText(order.getSerialNumber());
        commodityNumber.setText(order.getCommodityNumber() + "");
        if (exchangeMode == 1) {
            tv_money.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText(number * order.getPrice() + "");
        } else if (exchangeMode == 2) {
            tv_money.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tv_money.setText(order.getTotalMoney() + "元");
        } else if (exchangeMode == 3) {
            tv_money.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_money.setText(order.getTotalMoney() + "元");
            tv_price.setText(number * order.getPrice() + "");
        } else {
            tv_money.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the points view keeps its space in the layout for an
            // unknown mode.
            tv_price.setVisibility(View.INVISIBLE);
        }

        tv_time.setText(order.getOrderFormTime());
        // The exchange-time row appears only when the server sent a non-empty time.
        if (!TextUtils.isEmpty(order.getExchangeTime())) {
            lin_time.setVisibility(View.VISIBLE);
            exchangeTime.setText(order.getExchangeTime());

        } else {
            lin_time.setVisibility(View.GONE);
        }

        int status = order.getStatus();
        int payStatus = order.getPayStatus();
        //如果是积分兑换商品，不用支付，直接进到待发货或者已提货/已发货
        if (exchangeMode == 1) {
            setOrderStatus(order);
            ll_pay.setVisibility(View.GONE);
        } else if (payStatus == 1) {//如果支付状态是待支付，则显示支付按钮。并可以取消
            ll_pay.setVisibility(View.VISIBLE);
            tv_confirm.setVisibility(View.GONE);
            tv_status.setText("待支付");
            tv_status.setTextColor(getResources().getColor(R.color.color_e32417));

        } else if (payStatus == 3) {//如果支付状态是支付失败，显示支付按钮
            tv_status.setText("支付失败");
            tv_status.setTextColor(getResources().getColor(R.color.color_e32417));
            ll_pay.setVisibility(View.VISIBLE);

        } else if (payStatus == 4) {//支付取消
            tv_status.setText("取消支付");
            tv_status.setTextColor(getResources().getColor(R.color.color_e32417));
            ll_pay.setVisibility(View.GONE);

        } else if (payStatus == 2) {//如果支付状态是已支付，设置订单状态
            setOrderStatus(order);
            ll_pay.setVisibility(View.GONE);

        }

        // From here on the commodity type and delivery type choose which of the description,
        // recipient, pickup and logistics sections are visible.
        if (order.getCommodityType() == 1) {//判断兑换商品还是兑换服务 1是商品，2是服务
            change_des.setVisibility(View.GONE);
            lin_change_des.setVisibility(View.GONE);
            if (order.getDeliveryType() == 2) { //判断取货方式
                lin_get_info.setVisibility(View.VISIBLE);
                lin_pick_info.setVisibility(View.GONE);
                //status 1 待发货 2待提货 3已发货 4已提货 5 已取消
                if (status == 3 || status == 4) {
                    //订单状态是已提货或者已发货 展示物流信息
                    wliu_info.setVisibility(View.VISIBLE);
                    expressSerialNumber.setText(order.getExpressSerialNumber());
                    expressName.setText(order.getExpressName());
                    // Only status 3 shows the confirm button, so confirmTakeDelivery can be
                    // reached only for an order in that state.
                    if (status == 3) {
                        tv_confirm.setVisibility(View.VISIBLE);
                    } else {
                        tv_confirm.setVisibility(View.GONE);
                    }
                } else {
                    tv_confirm.setVisibility(View.GONE);
                }
                // Recipient name, phone and address are filled for every delivery order, whatever
                // its status.
                get_phone.setText(order.getPhoneNumber());
                get_user.setText(order.getLinkMan());
                get_address.setText(order.getDeliveryAddress());
            } else if (order.getDeliveryType() == 1) {
                //自取
                lin_get_info.setVisibility(View.GONE);
                lin_pick_info.setVisibility(View.VISIBLE);
                wliu_info.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                pic_address.setText(order.getPickUpAddress());
                pick_info.setText(order.getAuthenticationCode());
                //如果订单已取消，验证码则不显示
                if (status == 5) {
                    lin_pick_info.setVisibility(View.GONE);
                }

            }
        } else if (order.getCommodityType() == 2) {
            //服务
            change_des.setVisibility(View.VISIBLE);
            lin_change_des.setVisibility(View.VISIBLE);
            lin_get_info.setVisibility(View.GONE);
            lin_pick_info.setVisibility(View.GONE);
            wliu_info.setVisibility(View.GONE);
            tv_confirm.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(order.getExchangeDesc())) {
                // The description is rendered as HTML. When it is empty, change_des keeps any text
                // it already had.
                change_des.setText(Html.fromHtml(order.getExchangeDesc()));
            }
        }
    }

    /**
     * 设置订单状态
     *
     * @param order
     */
    public void setOrderStatus(IntegralOrderListBean.DataBean.Order order) {
        //status 1 待发货 2待提货 3已发货 4已提货 5 已取消
        int status = order.getStatus();
        // Reads status from the order passed in, not from the field. A status outside 1 to 5
        // leaves tv_status unchanged.
        if (status == 4) {
            tv_status.setText("已提货");
            tv_status.setTextColor(getResources().getColor(R.color.order_orange));
        } else if (status == 1) {
            tv_status.setText("待发货");
            tv_status.setTextColor(getResources().getColor(R.color.color_e32417));
        } else if (status == 2) {
            tv_status.setText("待提货");
            tv_status.setTextColor(getResources().getColor(R.color.color_228CDE));
        } else if (status == 3) {
            tv_status.setText("已发货");
            tv_status.setTextColor(getResources().getColor(R.color.color_30009E));
        } else if (status == 5) {
            tv_status.setText("已取消");
            tv_status.setTextColor(getResources().getColor(R.color.color_228CDE));
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id for the views wired to this activity in init. The pay and cancel
        // buttons have their own listeners.
        if (v.getId() == R.id.confirm) {
            confirmTakeDelivery();
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.top_rel_img) {
            // Opens the product page only once the order is loaded, passing its commodityId.
            if (order != null) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("commodityId", order.getCommodityId());
                startActivity(intent);
            }
        }
    }

    /**
     * 订单支付
     */
    private void orderPay() {
        // Checks the order state on the server before any payment UI appears. The response must
        // carry suc, message and data objects.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(orderFormId);
            emitter.onComplete();
        }).flatMap((Function<Integer, ObservableSource<String>>) integer -> BaseModel.instance().validateOrderState(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An empty response ends the call silently, with no toast.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s);
                                int suc = jsonObject.getInt("suc");
                                String message = jsonObject.getString("message");
                                // data is read before suc is checked, so a response without it
                                // goes to the catch and shows the generic status-failure toast
                                // even when suc is not 1.
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (suc == 1) {
                                    int  orderState = data.getInt("orderState");
                                    // orderState 0 cancels the order at once, without the
                                    // confirmation dialog used by the cancel button.
                                    if (orderState == 0) {
                                        orderCancel();
                                    } else {  //发起支付
                                        // The server timeout plus the order's total and its Alipay
                                        // and WeChat discount amounts go to the dialog. The extra
                                        // discount argument is always 0.0.
                                        int  timeOutSeconds = data.getInt("timeOutSeconds");
                                        if (order != null) {
                                            Double alipayDiscountAmount = order.getAlipayDiscountAmount();
                                            Double weChatDiscountAmount = order.getWeChatDiscountAmount();
                                            showPayDialog(order.getTotalMoney() +"",  timeOutSeconds,alipayDiscountAmount, 0.0, weChatDiscountAmount);
                                        }
                                    }
                                } else {
                                    ToastTools.showToast(mContext,message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastTools.showToast(mContext,"获取订单支付状态失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or stream errors show the same toast as an unparseable response.
                        ToastTools.showToast(mContext,"获取订单支付状态失败");
                    }
                }));
    }

    /**
     * 确认支付弹窗
     * @param consumeTotalMoney  支付总金额
     */
    private void showPayDialog(String consumeTotalMoney,  int timeOutSeconds , Double alipayDiscountRate, Double extraDiscountRate, Double weChatDiscountRate) {

        // The dialog gets orderFormId and reports back through three callbacks. Cancelling the
        // order calls orderCancel with no further confirmation, choosing a method calls
        // getPayInfo, and backing out only shows a toast.
        new ShopPayDialog(mContext, consumeTotalMoney,timeOutSeconds, orderFormId, alipayDiscountRate, extraDiscountRate, weChatDiscountRate,new ShopPayDialog.ShopPayDialogCallback() {
            @Override
            public void cancelOrderCallback() { //取消订单
                orderCancel();
            }

            @Override
            public void payWay(int payWay) {
                getPayInfo(payWay);
            }

            @Override
            public void cancelPay() {
                ToastTools.showToast(mContext,"支付已取消");
            }
        }).showPayDialog();
    }

    /**
     * 获取支付信息
     * @param payWay  支付方式:0微信；1支付宝
     */
    private void getPayInfo(int payWay) {
        // The progress dialog is dismissed in both onNext and onError, so it closes whether the
        // request succeeds or fails.
        showDialog("正在唤起支付");
        Map<String, Object> map = new HashMap<>();
        map.put("orderFormId", orderFormId);
        // Only 0 maps to "WeChat". Any other value, not just 1, requests "Alipay".
        if (payWay == 0) map.put("payType", "WeChat");
        else map.put("payType", "Alipay");
        // These two values are constants sent unchanged with every prepay request, alongside the
        // order id and pay type.
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        map.put("terminalType", "1");
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map1 -> BaseModel.instance().getPrepayInfo(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Parsing happens before dismissDialog, so the payment SDK can be launched
                        // while the progress dialog is still showing.
                        payInfoParser(s, orderFormId, payWay);
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }
                }));
    }

    /**
     * 解析下单返回支付信息
     * @param orderInfo
     */
    private void payInfoParser(String orderInfo, int formId, int payWay) {
        // Any exception in the parsing below, including a missing key, ends in the generic
        // payment-failure toast.
        try {
            if (TextUtils.isEmpty(orderInfo)) {
                ToastTools.showToast(mContext,"支付失败");
                return;
            }
            JSONObject jsonObject = new JSONObject(orderInfo);
            int suc = jsonObject.getInt("suc");
            if (suc == 1) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                PayVo payVo = new PayVo();
                // The callback handles the SDK result. On success it posts the list-refresh event
                // and reloads this order, so the status and pay buttons update.
                PayUtil payUtil = new PayUtil(mContext, new PayResultCallBack() {
                    @Override
                    public void onPaySucceed() {
                        ToastTools.showToast(mContext,"支付成功");
                        LiveEventBus.get(IntegralShopEvent.REFRESH_MY_ORDER_LIST).post("刷新我的订单列表");
                        getOrderFormDetailed();
                    }

                    @Override
                    public void onPayCancel() {
                        ToastTools.showToast(mContext,"支付取消");
                    }

                    @Override
                    public void onPayFailure() {
                        ToastTools.showToast(mContext,"支付失败");
                    }
                });
                if (payWay == 0) { //微信
                    // WeChat needs a non-empty data object with all seven keys. An empty object
                    // shows a failure toast, and a missing key throws into the catch.
                    if (dataJsonObject.length() > 0) {
                        payVo.setAppid(dataJsonObject.getString("appid"));
                        payVo.setNoncestr(dataJsonObject.getString("noncestr"));
                        payVo.setPackageValue(dataJsonObject.getString("package"));
                        payVo.setPartnerid(dataJsonObject.getString("partnerid"));
                        payVo.setPrepayid(dataJsonObject.getString("prepayid"));
                        payVo.setTimestamp(dataJsonObject.getString("timestamp"));
                        payVo.setSign(dataJsonObject.getString("sign"));
                        payUtil.payByWay(payVo, "WeChat");
                    } else {
                        ToastTools.showToast(mContext, "支付失败");
                        return;
                    }
                } else if (payWay == 1) { //支付宝
                    // The Alipay order string travels in the sign field. A missing "aliOrderinfo"
                    // leaves it empty, and payByWay is still called.
                    payVo.setSign(dataJsonObject.has("aliOrderinfo") ? dataJsonObject.getString("aliOrderinfo") : "");
                    payUtil.payByWay(payVo, "Alipay");
                }
            } else {
                ToastTools.showToast(mContext, "支付失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showToast(mContext,"支付失败");
        }
    }

    private void cancelOrderDialog() {
        // Confirming runs orderCancel and then dismisses the dialog. The negative button only
        // dismisses it.
        new AlertDialog.Builder(OrderDetailActivity.this)
                .setTitle("确定取消订单吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderCancel();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void orderCancel() {
        // The cancel request carries the order id and the current user's id from the User
        // singleton.
        Map<String, Object> map = new HashMap<>();
        map.put("orderFormId", orderFormId);
        map.put("memberId", User.getInstance().getUserId());
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map1 -> BaseModel.instance().cancelOrderForm(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An empty response ends silently. JSON without suc or message goes to the
                        // catch and shows the cancel-failure toast.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int suc = jsonObject.getInt("suc");
                                String message = jsonObject.getString("message");
                                // On success the order list is told to refresh and this screen
                                // reloads the detail, so the cancelled status and hidden pay
                                // buttons are shown.
                                if (suc == 1) {
                                    ToastTools.showToast(mContext,"订单已取消，请重新下单");
                                    LiveEventBus.get(IntegralShopEvent.REFRESH_MY_ORDER_LIST).post("刷新我的订单列表");
                                    getOrderFormDetailed();
                                } else {
                                    ToastTools.showToast(mContext,message);
                                }
                            } catch (JSONException e) {
                                ToastTools.showToast(mContext,"订单取消失败");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stream errors show the same cancel-failure toast as unparseable JSON.
                        ToastTools.showToast(mContext,"订单取消失败");
                    }
                }));
    }
}
