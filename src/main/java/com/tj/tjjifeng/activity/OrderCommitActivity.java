/*
 * Runs the checkout screen for one product passed in the intent extra "product": the user picks a
 * quantity and, for mailed goods, an address, then submits the order. updateView reads the
 * product's delivery type and exchange mode. Delivery type 2 loads the saved addresses, and any
 * mode other than 2 first fetches the user's score so updateMoney can enable or disable the submit
 * button. Submitting goes through a confirm dialog to addOrderForm. orderParser then either opens
 * the order detail (mode 1) or a pay dialog, whose choice requests prepay data and hands it to
 * PayUtil. Fields such as currentNum, totalMoney, userAddress and exchangeMode carry state between
 * these steps, and each request is added to the base class's composite disposable.
 */
package com.tj.tjjifeng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.pay.PayResultCallBack;
import com.tj.basesharelibrary.pay.PayUtil;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.event.ProductNumberChangeEvent;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.AddAndSubView;
import com.tj.tjjifeng.view.ShopPayDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Expects a Serializable Product under the extra "product"; the submit handler refuses to go on
 * when it is absent.
 */
public class OrderCommitActivity extends JBaseActivity implements ImageLoaderInterface {
    private TextView title, product_total, product_name, add_address, tv_linkMan, tv_phoneNumber, tv_address, pickUpAddress, merchantName;
    private ImageView product_img;
    private ImageButton back;
    private LinearLayout linear_addsubview, deliveryType1;
    private View ll_delivery_address;
    private RelativeLayout deliveryType2;
    private TextView product_commit, tv_price, tv_add, tv_notice, tv_money;
    /**
     * Address used for delivery type 2. It is filled by getUserAddresses (a default-flagged entry,
     * else the first one) or by the address picker's result, and the submit handler requires it
     * for that type.
     */
    private UserReceiveAddress userAddress;

    /**
     * Display copies that setAdderssInfo writes; addOrderForm builds the sent values from
     * userAddress, not from these. Only address starts as "".
     */
    private String linkMan, phoneNumber, address = "";
    /**
     * deliveryType 1 shows the pick-up block, 2 the mailing address, and any other value hides the
     * address area. exchangeMode picks the pricing branch in updateMoney: 2 is money only, 3 is
     * points plus money, and any other value is points only. Only exchangeMode is explicitly
     * initialised; deliveryType keeps the int default 0.
     */
    private int deliveryType, exchangeMode = 0;
    private User user;
    private Product product;
    private int currentNum = 1;  // 兑换数量
    /**
     * user_Integal stays 0 until getScoreDetails answers, so any positive point total keeps
     * submission disabled until then.
     */
    private int totalIntegal = 0, user_Integal; // 总积分，用户积分
    private String totalMoney = "0"; // 积分加钱的金额

    /**
     * Sent as address, linkMan and phoneNumber by addOrderForm. For delivery type 1 only
     * comit_adress is filled, so the other two go out as empty strings.
     */
    String comit_adress = "", comit_linkMan = "", commit_phoneNumber = "";

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_product_commit_activity;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * Binds the views, wires the click handlers, and reads the product extra before calling
     * updateView, which fills the whole screen from that product.
     */
    private void initView() {
        title = findViewById(R.id.title);
        linear_addsubview = findViewById(R.id.linear_addsubview);
        tv_notice = findViewById(R.id.notice);
        deliveryType1 = findViewById(R.id.deliveryType1);
        ll_delivery_address = findViewById(R.id.address_parent);
        pickUpAddress = findViewById(R.id.pickUpAddress);
        merchantName = findViewById(R.id.merchantName);

        deliveryType2 = findViewById(R.id.deliveryType2);
        tv_linkMan = findViewById(R.id.linkMan);
        tv_phoneNumber = findViewById(R.id.phoneNumber);
        tv_address = findViewById(R.id.address);
        add_address = findViewById(R.id.add_address);
        product_total = findViewById(R.id.product_total);
        product_name = findViewById(R.id.product_name);
        product_img = findViewById(R.id.product_img);
        tv_price = findViewById(R.id.product_integral);
        tv_add = findViewById(R.id.tv_add);
        tv_money = findViewById(R.id.tv_money);
        product_commit = findViewById(R.id.product_commit);
        title.setText("提交订单");
        back = findViewById(R.id.back);

        back.setOnClickListener(view -> finish());
        // Guards run in order: a product must exist, the user must be logged in (otherwise the
        // handler returns with no message), and delivery type 2 needs an address. Only then does
        // the confirm dialog open.
        product_commit.setOnClickListener(view -> {
            if (product == null) {
                ToastUtils.showToast("商品不能为空");
                return;
            }
            if (!User.getInstance().isLogined()) {
                return;
            }
            if (deliveryType == 2) {
                if (userAddress == null) {
                    ToastTools.showToast(mContext, "请添加收获地址");
                    return;
                }
            }
            subCommitDialog();
        });
        // The add-address link and the address row below both open the address picker with request
        // code 1; onActivityResult reads any OK result whatever its code.
        add_address.setOnClickListener(view -> {
            startActivityForResult(new Intent(OrderCommitActivity.this, UserAddressActivity.class), 1);
        });
        deliveryType2.setOnClickListener(view -> startActivityForResult(new Intent(OrderCommitActivity.this, UserAddressActivity.class), 1));
        user = User.getInstance();
        // Read after the listeners are set but before updateView, which is the first method that
        // dereferences it.
        product = (Product) getIntent().getSerializableExtra("product");
        updateView();
    }

    /**
     * Fills the name and first picture, sets the delivery section's visibility, then starts
     * pricing. It also adds the quantity stepper to the screen, whose changes recompute the
     * totals.
     */
    private void updateView() {
        if (product != null) {
            product_name.setText(product.getName());
            if (product.getPics() != null && product.getPics().size() > 0) {
                GlideUtils.loadImageFX(product_img, product.getPics().get(0));
            } else {
                // With no pictures, an empty string is passed as the image source.
                GlideUtils.loadImageFX(product_img, "");
            }
            deliveryType = product.getDeliveryType();
            if (deliveryType == 1) {
                deliveryType1.setVisibility(View.VISIBLE);
                deliveryType2.setVisibility(View.GONE);
                add_address.setVisibility(View.GONE);
                pickUpAddress.setText(product.getPickUpAddress());
                merchantName.setText(product.getMerchantName());
            } else {
                if (deliveryType == 2) {
                    deliveryType1.setVisibility(View.GONE);
                    // The address row's visibility is settled later, in updateAddress, once the
                    // address request completes.
                    getUserAddresses();
                } else {
                    // Any delivery type other than 1 and 2 hides the whole address area, and no
                    // address is ever sent.
                    ll_delivery_address.setVisibility(View.GONE);
                    deliveryType2.setVisibility(View.GONE);
                    add_address.setVisibility(View.GONE);
                }
            }
            exchangeMode = product.getExchangeMode();
            // Money-only mode needs no score, so it prices right away. Every other mode waits for
            // getScoreDetails, which calls updateMoney once the score has arrived.
            if (exchangeMode == 2) {
                updateMoney();
            } else {
                getScoreDetails();
            }
        }
        // The stepper starts at currentNum, which is 1. Its listener stores the new count before
        // recomputing, so a later submit sends the number shown.
        AddAndSubView addAndSubView = new AddAndSubView(this);
        linear_addsubview.addView(addAndSubView);
        addAndSubView.setBuyer_limit(2000);
        addAndSubView.setNum(currentNum);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                currentNum = num;
                updateMoney();
            }
        });

    }

    /**
     * Recomputes the totals from currentNum and the product's prices and switches which price
     * views are shown. Mode 2 only sets the money total and leaves the submit button's state as it
     * is. Mode 3 and the default branch also compare user_Integal with totalIntegal to enable or
     * disable submission.
     */
    private void updateMoney() {
        if (exchangeMode == 2) {
            tv_price.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);

            // Both operands go to Utils.multiply as strings: 3 items at money 9.9 pass "3" and
            // "9.9". The returned string is kept in totalMoney, which later becomes the amount in
            // the pay dialog.
            totalMoney = Utils.multiply(currentNum + "", product.getMoney() + "");
            product_total.setText(totalMoney + "元");
        } else if (exchangeMode == 3) {
            tv_price.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(product.getMoneyStr() + "元");
            tv_price.setText(product.getPrice() + "");
            totalMoney = Utils.multiply(currentNum + "", product.getMoney() + "");
            // The point total is plain int multiplication, so 4 items at price 250 give 1000, and
            // the label reads "1000积分" followed by totalMoney and "元".
            totalIntegal = currentNum * product.getPrice();
            product_total.setText(totalIntegal + "积分" + totalMoney + "元");

            // Only strictly fewer points disables submission. 999 against 1000 shows the notice
            // and "积分不足", while 1000 against 1000 re-enables the button.
            if (user_Integal < totalIntegal) {
                tv_notice.setVisibility(View.VISIBLE);
                product_commit.setText("积分不足");
                product_commit.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                product_commit.setEnabled(false);
            } else {
                product_commit.setText("提交订单");
                tv_notice.setVisibility(View.GONE);
                product_commit.setBackgroundResource(R.drawable.shape_r20_color_theme);
                product_commit.setEnabled(true);
            }


        } else {
            // Reached for every exchange mode except 2 and 3, and prices in points only.
            tv_price.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            totalIntegal = currentNum * product.getPrice();
            product_total.setText(totalIntegal + "积分");
            tv_price.setText(product.getPrice() + "");

            if (user_Integal < totalIntegal) {
                product_commit.setText("积分不足");
                tv_notice.setVisibility(View.VISIBLE);
                product_commit.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                product_commit.setEnabled(false);
            } else {
                product_commit.setText("提交订单");
                tv_notice.setVisibility(View.GONE);
                product_commit.setBackgroundResource(R.drawable.shape_r20_color_theme);
                product_commit.setEnabled(true);
            }

        }

    }


    /**
     * 如果是邮寄，则查询用户的收货地址
     */
    private void getUserAddresses() {
        // Emits the user id as a string and parses it back to an int for listAddress;
        // RxSchedulers.handleOtherObservableResult is applied before subscribing.
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                            emitter.onNext(String.valueOf(user.getUserId()));
                            emitter.onComplete();
                        }
                ).flatMap((Function<String, ObservableSource<String>>) s -> BaseModel.instance().listAddress(Integer.parseInt(s)))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String suc = jsonObject.getString("suc");
                                    String message = jsonObject.getString("message");
                                    // Only a suc of "1" is used; any other value leaves
                                    // userAddress as it was.
                                    if ("1".equals(suc)) {
                                        List<UserReceiveAddress> addresses = JifenParser.getAddresses(s);
                                        if (addresses != null && addresses.size() > 0) {
                                            // Walks every entry, so the last default-flagged one
                                            // wins.
                                            for (UserReceiveAddress address : addresses) {
                                                if (address.isDefaultAddress()) {
                                                    userAddress = address;
                                                }
                                            }
                                            // With no default entry the first address is taken,
                                            // unless userAddress was already set, for example by
                                            // the picker, in which case that value stays.
                                            if (userAddress == null) {
                                                userAddress = addresses.get(0);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }

                            @Override
                            public void onComplete() {
                                // updateAddress runs only when the stream completes, after onNext
                                // has chosen an address. That includes replies with suc other than
                                // "1" or an empty list, which then show the add-address link.
                                updateAddress();
                            }
                        })
        );
    }

    /**
     * Shows the chosen address, or, when there is none, hides the address row and shows the
     * add-address link. It does nothing for delivery types other than 2.
     */
    private void updateAddress() {
        if (product.getDeliveryType() == 2) {
            if (userAddress != null) {
                setAdderssInfo(userAddress);
            } else {
                deliveryType2.setVisibility(View.GONE);
                add_address.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the user's score through signAndScore, stores totalScore in user_Integal and
     * recomputes the totals. A null body or null data keeps the previous score and button state.
     * The try block only covers errors thrown while the chain is built and subscribed.
     */
    private void getScoreDetails() {
        user = User.getInstance();
        if (user != null) {
            try {
                getComPositeDisposable().add(
                        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                                    emitter.onNext(String.valueOf(user.getUserId()));
                                    emitter.onComplete();
                                }
                        ).flatMap((Function<String, ObservableSource<String>>) s -> BaseModel.instance().signAndScore(Integer.parseInt(s)))
                                .compose(RxSchedulers.handleOtherObservableResult())
                                .subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        super.onNext(s);
                                        // Gson maps the raw reply onto UserIntegralHomeBean;
                                        // getData holds the score.
                                        UserIntegralHomeBean userInfo = new Gson().fromJson(s, UserIntegralHomeBean.class);
                                        if (userInfo != null) {
                                            UserIntegralHomeBean.DataBean bean = userInfo.getData();
                                            if (bean != null) {
                                                user_Integal = bean.getTotalScore();
                                                updateMoney();
                                            }

                                        }

                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                })
                );
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Fixes the address, link man and phone from userAddress (type 2) or the product's pick-up
     * address (type 1), then posts the order map. The reply goes to orderParser, and the submit
     * button becomes clickable again on completion or on error. Type 2 needs userAddress to be
     * non-null, which the submit handler checks first.
     */
    private void addOrderForm() {

        if (product.getDeliveryType() == 2) {
            // Province, city, county and detail are joined with no separator, the same way
            // setAdderssInfo shows them on screen.
            comit_adress = userAddress.getProvince() + userAddress.getCity() + userAddress.getCounty() + userAddress.getDetailAddress();
            comit_linkMan = userAddress.getReceiverName();
            commit_phoneNumber = userAddress.getPhone();
        } else if (product.getDeliveryType() == 1) {
            comit_adress = product.getPickUpAddress();
        }
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                            User user = User.getInstance();
                            Map<String, Object> map = new HashMap<>();
                            map.put("commodityId", product.getId());//商品的ID
                            // memberId and memberNickname are added only for a logged-in user; the
                            // submit handler has already required login.
                            if (user != null && user.isLogined()) {
                                map.put("memberId", user.getUserId());
                                map.put("memberNickname", user.getUsername());
                            }
                            map.put("commodityNumber", currentNum);//购买份数
                            map.put("address", comit_adress);
                            map.put("linkMan", comit_linkMan);
                            map.put("phoneNumber", commit_phoneNumber);
                            // sendType is sent as 1 whatever the product's delivery type.
                            map.put("sendType", 1);
                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                ).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().addOrdserForm(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                orderParser(s);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                ToastUtils.showToast("订单提交失败");
                                // Undoes the setClickable(false) from the confirm dialog, so a
                                // failed submission can be retried.
                                product_commit.setClickable(true);
                            }

                            @Override
                            public void onComplete() {
                                product_commit.setClickable(true);
                            }
                        })
        );
    }

    /**
     * On confirm, the submit button is made unclickable before the request starts, so taps while
     * it runs cannot post a second order. Cancel only closes the dialog.
     */
    private void subCommitDialog() {
        new AlertDialog.Builder(this).setTitle("确定提交订单吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        product_commit.setClickable(false);
                        addOrderForm();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Any OK result that carries data replaces userAddress with its "address" extra. A null extra
     * clears userAddress, while setAdderssInfo leaves the old row on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
                setAdderssInfo(userAddress);
            }

        }
    }

    /**
     * Shows the address row, hides the add link and fills in the three fields; a null address
     * changes nothing.
     */
    private void setAdderssInfo(UserReceiveAddress a) {
        if (a != null) {
            deliveryType2.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            address = a.getDetailAddress();
            linkMan = a.getReceiverName();
            phoneNumber = a.getPhone();
            tv_address.setText(a.getProvince() + a.getCity() + a.getCounty() + address);
            tv_linkMan.setText(linkMan);
            tv_phoneNumber.setText(phoneNumber);
        }
    }

    /**
     * Reads suc and message, then data.orderFormId; only suc 1 with a positive id counts as a
     * placed order. An empty reply, any other suc, or a non-positive id shows the server message
     * or the fallback text. Any exception while reading, such as a missing field, shows the
     * parse-failure toast.
     */
    private void orderParser(String value) {
        if (TextUtils.isEmpty(value)) {
            ToastTools.showToast(mContext, "订单提交失败");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            int suc = jsonObject.getInt("suc");
            String message = jsonObject.getString("message");
            if (suc == 1 && jsonObject.getJSONObject("data") != null) {
                JSONObject obj = jsonObject.getJSONObject("data");
                int orderFormId = obj.getInt("orderFormId");
                if (orderFormId > 0) {
                    // stock and points changed: the mall grid reloads
                    EventBus.getDefault().post(new ProductNumberChangeEvent());
                    // Mode 1 needs no payment and goes straight to the order detail. Every other
                    // mode opens the pay dialog with the server's timeOutSeconds and the product's
                    // three discount amounts.
                    if (exchangeMode == 1) {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("orderFormId", orderFormId);
                        startActivity(intent);
                        finish();
                    } else {
                        int timeOutSeconds = obj.getInt("timeOutSeconds");
                        showPayDialog(orderFormId, timeOutSeconds, product.getAlipayDiscountAmount(), product.getCcbDiscountAmount(), product.getWeChatDiscountAmount());
                    }

                } else {

                    ToastTools.showToast(mContext, !TextUtils.isEmpty(message) ? message : "订单提交失败");
                }
            } else {
                ToastTools.showToast(mContext, !TextUtils.isEmpty(message) ? message : "订单提交失败");

            }
        } catch (Exception e) {
            ToastTools.showToast(mContext, "订单解析失败");
        }
    }

    /**
     * The dialog's amount is totalMoney from the last updateMoney call. Cancelling the order calls
     * cancelOrder, choosing a way calls getPayInfo, and leaving without paying opens the order
     * detail and closes this screen.
     */
    private void showPayDialog(final int orderFormId, int payTime, Double alipayDiscountAmount, Double ccbDiscountAmount, Double weChatDiscountAmount) {
        ShopPayDialog shopPayDialog = new ShopPayDialog(mContext, totalMoney, payTime, orderFormId, alipayDiscountAmount, ccbDiscountAmount, weChatDiscountAmount, new ShopPayDialog.ShopPayDialogCallback() {
            @Override
            public void cancelOrderCallback() {
                cancelOrder(orderFormId);
            }

            @Override
            public void payWay(int payWay) {//0-微信,1-支付宝
                getPayInfo(orderFormId, payWay);
            }

            @Override
            public void cancelPay() {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderFormId", orderFormId);
                startActivity(intent);
                finish();
            }
        });
        shopPayDialog.showPayDialog();
    }

    /**
     * Sends orderFormId and memberId to cancelOrderForm. The flatMap ignores its argument and uses
     * the captured map, which is the same object that was emitted.
     */
    private void cancelOrder(int orderFormId) {

        Map<String, Object> map = new HashMap<>();
        map.put("orderFormId", orderFormId);
        map.put("memberId", user.getUserId());

        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                ).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map1 -> BaseModel.instance().cancelOrderForm(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                if (!TextUtils.isEmpty(s)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        int suc = jsonObject.getInt("suc");
                                        String message = jsonObject.getString("message");
                                        // Whatever the outcome, a toast is shown: a fixed text on
                                        // suc 1, otherwise the server message.
                                        if (suc == 1) {
                                            ToastTools.showToast(mContext, "订单已取消，请重新下单");
                                        } else {
                                            ToastTools.showToast(mContext, message);
                                        }
                                        // For every mode except money-only, the score is fetched
                                        // again, and updateMoney then resets the submit button
                                        // from the new value.
                                        if (exchangeMode != 2) {
                                            getScoreDetails();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        })
        );
    }


    /**
     * Shows a progress dialog and requests prepay data. payWay 0 sends payType "WeChat" and any
     * other value sends "Alipay". The reply goes to payInfoParser, and the progress dialog is
     * dismissed after parsing or on error.
     */
    private void getPayInfo(int orderFormId, int payWay) {
        showDialog("正在唤起支付");

        Map<String, Object> map = new HashMap<>();
        map.put("orderFormId", orderFormId);
        if (payWay == 0) {
            map.put("payType", "WeChat");
        } else {
            map.put("payType", "Alipay");
        }
        map.put("nodeCode", "YOUR_NODE_CODE");
        map.put("terminalType", "1");

        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                ).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map1 -> BaseModel.instance().getPrepayInfo(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                payInfoParser(s, orderFormId, payWay);
                                dismissDialog();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                dismissDialog();
                            }
                        })
        );
    }

    /**
     * On suc 1 it builds a PayVo and a PayUtil. PayUtil's callback routes success to the order
     * list, cancel to the order detail, and failure to a toast that keeps this screen open. suc
     * other than 1, an empty reply or an exception instead opens the order detail for orderFormId
     * and closes this screen.
     */
    private void payInfoParser(String value, int orderFormId, int payWay) {
        try {
            if (!TextUtils.isEmpty(value)) {
                JSONObject jsonObject = new JSONObject(value);
                int suc = jsonObject.getInt("suc");
                if (suc == 1) {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    PayVo payVo = new PayVo();
                    PayUtil payUtil = new PayUtil(mContext, new PayResultCallBack() {
                        @Override
                        public void onPaySucceed() {
                            Intent intent = new Intent(mContext, MyOrderListActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onPayCancel() {
                            ToastTools.showToast(mContext, "支付取消");
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("orderFormId", orderFormId);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onPayFailure() {
                            ToastTools.showToast(mContext, "支付失败");
                        }
                    });

                    if (payWay == 0) {
                        // payWay 0 copies seven fields from data into PayVo and needs data to be
                        // non-empty; an empty object only shows "支付失败".
                        if (obj.length() > 0) {
                            payVo.setAppid(obj.getString("appid"));
                            payVo.setNoncestr(obj.getString("noncestr"));
                            payVo.setPackageValue(obj.getString("package"));
                            payVo.setPartnerid(obj.getString("partnerid"));
                            payVo.setPrepayid(obj.getString("prepayid"));
                            payVo.setTimestamp(obj.getString("timestamp"));
                            payVo.setSign(obj.getString("sign"));

                            payUtil.payByWay(payVo, "WeChat");
                        } else {
                            ToastTools.showToast(mContext, "支付失败");
                        }
                    } else if (payWay == 1) {
                        // payWay 1 places the single aliOrderinfo string, or "" when it is absent,
                        // in PayVo's sign field before calling payByWay with "Alipay".
                        payVo.setSign(obj.has("aliOrderinfo") ? obj.getString("aliOrderinfo") : "");
                        payUtil.payByWay(payVo, "Alipay");
                    }
                } else {
                    ToastTools.showToast(mContext, jsonObject.getString("message"));

                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderFormId", orderFormId);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderFormId", orderFormId);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showToast(mContext, "支付失败");

            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("orderFormId", orderFormId);
            startActivity(intent);
            finish();
        }
    }
}
