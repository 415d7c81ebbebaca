/*
 * Form screen for a single receiving address that fills its fields from an address passed in the
 * intent when editing, checks the input on save, and sends an add or an update request built from
 * the same field map. On success it sets RESULT_OK and closes. When the server refuses, it shows
 * the server's message and stays open so the input can be corrected.
 */
package com.tj.tjjifeng.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.http.JifenParser;

import java.util.HashMap;
import java.util.Map;

/** Adds a receiving address, or edits the one passed under "address". */
public class AddUserAddressActivity extends JBaseActivity {

    private EditText receiver, phone, province, city, county, detail;
    private CheckBox isDefault;
    private UserReceiveAddress address;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_add_user_address;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        receiver = findViewById(R.id.address_receiver);
        phone = findViewById(R.id.address_phone);
        province = findViewById(R.id.address_province);
        city = findViewById(R.id.address_city);
        county = findViewById(R.id.address_county);
        detail = findViewById(R.id.address_detail);
        isDefault = findViewById(R.id.address_default);
        // Null when the screen is opened to add; this same field later picks the title, whether
        // addressId is sent, and which request is made.
        address = (UserReceiveAddress) getIntent().getSerializableExtra("address");
        ((TextView) findViewById(R.id.title)).setText(address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            receiver.setText(address.getReceiverName());
            phone.setText(address.getPhone());
            province.setText(address.getProvince());
            city.setText(address.getCity());
            county.setText(address.getCounty());
            detail.setText(address.getDetailAddress());
            isDefault.setChecked(address.isDefaultAddress());
        }
        findViewById(R.id.address_save).setOnClickListener(v -> save());
    }

    /**
     * Returns the trimmed text, so a field holding only spaces counts as empty in save.
     */
    private static String text(EditText e) {
        return e.getText().toString().trim();
    }

    private void save() {
        if (TextUtils.isEmpty(text(receiver))) {
            ToastUtils.showToast("请输入收货人姓名");
            return;
        }
        // Accepts exactly eleven digits starting with 1, e.g. 13800000000 passes, while
        // 23800000000 or a ten-digit number fails.
        if (!text(phone).matches("1\\d{10}")) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(text(province)) || TextUtils.isEmpty(text(city)) || TextUtils.isEmpty(text(county))
                || TextUtils.isEmpty(text(detail))) {
            ToastUtils.showToast("请填写完整的收货地址");
            return;
        }
        // The key names are the server's: the receiver's name goes under nice and the street
        // detail under address.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("nice", text(receiver));
        map.put("phone", text(phone));
        map.put("province", text(province));
        map.put("city", text(city));
        map.put("county", text(county));
        map.put("address", text(detail));
        // The default flag is sent as 1 or 0, not as a boolean.
        map.put("isDefaultAddress", isDefault.isChecked() ? 1 : 0);
        if (address != null) {
            // Only an edit carries addressId; an add sends no id at all.
            map.put("addressId", address.getId());
        }
        // The same map and the same result handling serve both cases; only the endpoint depends on
        // address.
        getComPositeDisposable().add((address == null ? BaseModel.instance().addAddress(map) : BaseModel.instance().updateAddress(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = JifenParser.getResult(s);
                        if (result.isSuccess()) {
                            ToastUtils.showToast("保存成功");
                            // RESULT_OK informs a caller that started this screen for a result;
                            // UserAddressActivity starts it plainly and picks up the change by
                            // reloading in onResume.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }
                }));
    }
}
