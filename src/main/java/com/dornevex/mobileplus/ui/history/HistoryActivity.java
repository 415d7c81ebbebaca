/*
 * Shows the history records of the current owner as a paged list and lets the user open, delete or
 * clear them. load() merges the owner map with the page's number and size, calls getHistoryRecord,
 * and hands the parsed data.list rows to show(); any parse or network failure goes to
 * showFailed(). A tap on a row's action view deletes that one record, and any other tap opens the
 * content. The header clear action removes every record of the owner. Both deletions go through
 * delete(), which toasts the server's message and then calls reload(), so each request targets the
 * identity owner() picks.
 */
package com.dornevex.mobileplus.ui.history;

import android.view.View;

import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.user.UserListActivity;
import com.dornevex.mobileplus.ui.user.adapter.UserRowAdapter;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 我的历史: the contents opened on this account (or, logged out, on this device) as the detail
 * screens recorded them (statistics/addHistoryRecord), newest first. A tap opens the content,
 * 删除 removes one record, 清空 removes them all.
 */
public class HistoryActivity extends UserListActivity<JSONObject> {

    @Override
    protected String title() {
        return "我的历史";
    }

    @Override
    protected boolean paged() {
        return true;
    }

    @Override
    protected UserRowAdapter<JSONObject> createAdapter() {
        // Labels the header's right-hand view; the clearing itself is handled by the @Event method
        // further down.
        headerRight.setText("清空");
        UserRowAdapter<JSONObject> rows = new UserRowAdapter<JSONObject>(this, items) {
            @Override
            protected void bind(RowHolder holder, JSONObject item, int position) {
                holder.title.setText(item.optString("title"));
                // History rows carry no description, so null is passed for it.
                RowHolder.text(holder.desc, null);
                RowHolder.text(holder.time, item.optString("creationTime"));
                holder.picture(mContext, item.optString("imageUrl"));
                holder.action.setVisibility(View.VISIBLE);
                holder.action.setText("删除");
            }
        };
        rows.setOnRowClickListener((view, position) -> {
            JSONObject item = items.get(position);
            // The action view's id decides the branch: it deletes the record, while a tap anywhere
            // else opens the content.
            if (view.getId() == com.dornevex.mobileplus.R.id.user_item_action) {
                Map<String, Object> map = owner();
                // A single record is deleted by passing its id, as a string, under "ids".
                map.put("ids", item.optString("id"));
                delete(BaseModel.instance().deleteHistoryRecord(map));
            } else {
                // optInt yields 0 for a missing key, so a row without contentId, contentType or
                // typeId opens with 0 in that place.
                UserRowAdapter.openContent(this, item.optInt("contentId"), item.optInt("contentType"),
                        item.optInt("typeId"), item.optString("title"));
            }
        });
        return rows;
    }

    /** Whose history: the member, else this device. */
    private Map<String, Object> owner() {
        // A fresh map is built on every call, so load() and the delete calls can add their own
        // keys without affecting each other.
        Map<String, Object> map = new HashMap<>();
        User user = User.getInstance();
        // A logged-in member is identified by userId; otherwise the Android ID stands in, so
        // history survives without an account.
        if (user.isLogined()) {
            map.put("userId", user.getUserId());
        } else {
            map.put("deviceId", DeviceUtils.getAndroidID());
        }
        return map;
    }

    @Override
    protected void load() {
        Map<String, Object> map = owner();
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        getComPositeDisposable().add(BaseModel.instance().getHistoryRecord(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        List<JSONObject> got = new ArrayList<>();
                        try {
                            // Expects {"data":{"list":[...]}}. If any key is missing or not of
                            // that type, a JSONException is thrown and the return below skips
                            // show(), so a half-parsed page is never displayed.
                            JSONArray list = new JSONObject(s).getJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                got.add(list.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                            showFailed();
                            return;
                        }
                        // An empty list also reaches show(), which leaves the paging and empty
                        // state to the base class.
                        show(got);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default error handling runs first; then the list shows its failed
                        // state.
                        super.onError(e);
                        showFailed();
                    }
                }));
    }

    @Event(com.dornevex.mobileplus.R.id.userAddressAdd)
    private void onClearClick(View v) {
        // Sends only the owner map, with no ids, so every record of this member or device is
        // removed.
        delete(BaseModel.instance().deleteHistoryRecordByUserId(owner()));
    }

    /**
     * Shared by single delete and clear-all. Only the success path is handled here, so a failed
     * call is left to the subscriber's default onError and the list is not reloaded.
     */
    private void delete(Observable<String> call) {
        getComPositeDisposable().add(call.compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The toast text is the msg field of the server's reply, not a fixed
                        // string.
                        showToast(JsonParser.getResult(s).getMsg());
                        reload();
                    }
                }));
    }
}
