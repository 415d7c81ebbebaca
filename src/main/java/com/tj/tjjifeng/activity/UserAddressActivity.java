/*
 * Lists the member's receiving addresses in a RecyclerView, using a list the screen owns and
 * refills from the server on every resume. A tap reaches onItemClick with the tapped view, and its
 * id picks the action: set as default, confirm and delete, return the address to a calling screen,
 * or open the edit form. Each change goes through change, which shows the outcome and reloads, so
 * the shown list is only ever rebuilt from a server response and never edited locally.
 */
package com.tj.tjjifeng.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.UserReceiveAddressAdapter;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.listener.MyOnItemClickListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's receiving addresses: add, edit, delete, make default. Started for a result (the
 * order screen), a tap on an address returns it under "address".
 */
public class UserAddressActivity extends JBaseActivity implements MyOnItemClickListener {

    /**
     * Handed to the adapter in initEventAndData; loadAddresses clears and refills this same
     * instance rather than assigning a new list.
     */
    private final List<UserReceiveAddress> addresses = new ArrayList<>();
    private UserReceiveAddressAdapter adapter;
    private TextView empty;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_user_address;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("收货地址");
        empty = findViewById(R.id.address_empty);
        RecyclerView list = findViewById(R.id.address_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserReceiveAddressAdapter(this);
        adapter.setListener(this);
        adapter.setAddressList(addresses);
        list.setAdapter(adapter);
        // Started without a result; a new address appears because onResume reloads the list when
        // this screen comes back.
        findViewById(R.id.address_add).setOnClickListener(v -> startActivity(new Intent(this, AddUserAddressActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // also after adding or editing one
        loadAddresses();
    }

    private void loadAddresses() {
        getComPositeDisposable().add(BaseModel.instance().listAddress(User.getInstance().getUserId())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        addresses.clear();
                        addresses.addAll(JifenParser.getAddresses(s));
                        adapter.notifyDataSetChanged();
                        // The empty view is shown exactly when the server returned no addresses.
                        empty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null item ends the handling with no action.
        UserReceiveAddress address = adapter.getItem(position);
        if (address == null) {
            return;
        }
        int id = view.getId();
        // The branches test the tapped child view in order. item_view returns a result only when a
        // calling activity exists; otherwise it falls through to the edit branch.
        if (id == R.id.chooseDefauleAddress) {
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", User.getInstance().getUserId());
            map.put("addressId", address.getId());
            change(BaseModel.instance().updateDefaultAddress(map), "已设为默认地址");
        } else if (id == R.id.useraddress_delete) {
            // Deletion waits for the positive button. The id goes as a string here, while the
            // default change sends it inside a map.
            new AlertDialog.Builder(this).setTitle("确定删除该地址吗")
                    .setPositiveButton("确定", (d, w) -> change(BaseModel.instance().deleteAddress(String.valueOf(address.getId())), "已删除"))
                    .setNegativeButton("取消", null).show();
        } else if (id == R.id.item_view && getCallingActivity() != null) {
            // getCallingActivity is non-null only when this screen was started for a result, so
            // only then is the address sent back and the screen closed.
            setResult(RESULT_OK, new Intent().putExtra("address", address));
            finish();
        } else {
            // Any other view, including item_view when not started for a result, opens the form in
            // edit mode with this address.
            startActivity(new Intent(this, AddUserAddressActivity.class).putExtra("address", address));
        }
    }

    /** Sends a change, tells its outcome and shows the list again. */
    private void change(Observable<String> call, String done) {
        getComPositeDisposable().add(call.compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = JifenParser.getResult(s);
                        ToastUtils.showToast(result.isSuccess() ? done : result.getMsg());
                        // Reloads even when the server refused, so the list matches the server
                        // either way.
                        loadAddresses();
                    }
                }));
    }
}
