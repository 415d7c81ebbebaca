/*
 * Shows and posts messages for one account. launch packs id, name and icon into extras;
 * initEventAndData reads them, sets up the header, list and send button, then loads the labels
 * once and the first page of messages. loadMessages pages through Page and SmartRefreshHelp, and
 * send posts the trimmed text with the checked label, if any, then reloads from page one on
 * success. Both list answers go through list(), which pulls data.list out of the raw JSON and
 * converts it to beans.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message board of one self-media account (TJMediaSubProvider.launchMediaMessageBoardActivity):
 * the messages left to it, newest first, and a box to leave one under a chosen label. Leaving a
 * message needs a signed-in member and some text.
 */
public class MediaMessageBoardActivity extends JBaseActivity {

    /**
     * These keys are shared by launch and initEventAndData, so a change must be made in both.
     */
    private static final String KEY_ID = "mediaId";
    private static final String KEY_NAME = "name";
    private static final String KEY_ICON = "iconPath";

    private int mediaId;
    private SmartRefreshView listView;
    private RadioGroup labels;
    private EditText input;
    /**
     * Same scheme as the other paged lists: nextPage before a load, rollBackPage when a later page
     * fails.
     */
    private final Page page = new Page();
    /**
     * Built as a field so it exists before initEventAndData attaches it to the list.
     */
    private final BaseQuickAdapter<Message, BaseViewHolder> adapter =
            new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.selfmedia_item_message) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, Message m) {
                    // The label suffix is added only when labelName is non-empty, giving "name
                    // time  #label"; without a label the line ends at the time.
                    String label = TextUtils.isEmpty(m.labelName) ? "" : "  #" + m.labelName;
                    holder.setText(R.id.msg_member, m.memberName + "  " + m.creationTime + label);
                    holder.setText(R.id.msg_content, m.content);
                    holder.setText(R.id.msg_reply, "回复：" + m.reply);
                    // The reply row is hidden when reply is empty, so the "回复：" prefix set just
                    // above is not seen.
                    holder.setGone(R.id.msg_reply, TextUtils.isEmpty(m.reply));
                }
            };

    public static void launch(Context context, int mediaId, String name, String iconPath) {
        Intent intent = new Intent(context, MediaMessageBoardActivity.class);
        intent.putExtra(KEY_ID, mediaId);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_ICON, iconPath);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.selfmedia_activity_message_board;
    }

    @Override
    protected void initEventAndData() {
        // 0 when the extra is absent; sent as selfMediaId in both loading and posting.
        mediaId = getIntent().getIntExtra(KEY_ID, 0);
        String name = getIntent().getStringExtra(KEY_NAME);
        ((TextView) findViewById(R.id.selfmedia_title)).setText("留言板");
        ((TextView) findViewById(R.id.board_name)).setText(name);
        GlideUtils.loadCircleImage((CircleImageView) findViewById(R.id.board_icon), getIntent().getStringExtra(KEY_ICON));
        findViewById(R.id.selfmedia_back).setOnClickListener(v -> finish());
        labels = findViewById(R.id.board_labels);
        input = findViewById(R.id.board_input);
        listView = findViewById(R.id.board_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadMessages();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadMessages();
            }
        });
        listView.setOnReTryListener(() -> {
            page.setFirstPage();
            loadMessages();
        });
        findViewById(R.id.board_send).setOnClickListener(v -> send());
        // Labels load once and independently of the messages; if they fail, the group stays empty
        // and messages can still be sent without a label.
        loadLabels();
        listView.showLoading();
        page.setFirstPage();
        loadMessages();
    }

    private void loadLabels() {
        getComPositeDisposable().add(BaseModel.instance().listSelfMediaMessagesLabel(ConfigKeep.getNodeCode())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        for (Label label : list(json, Label.class)) {
                            RadioButton button = new RadioButton(mContext);
                            // generateViewId gives each button a unique id so the RadioGroup can
                            // track the checked one; the label's own id travels in the tag because
                            // it is not the view id.
                            button.setId(View.generateViewId());
                            button.setTag(label.id);
                            button.setText(label.name);
                            labels.addView(button);
                        }
                    }
                }));
    }

    /**
     * Shows no loader itself; the first call relies on showLoading in initEventAndData and later
     * ones on the pull animation.
     */
    private void loadMessages() {
        Map<String, Object> map = new HashMap<>();
        map.put("selfMediaId", mediaId);
        map.put("nodeCode", ConfigKeep.getNodeCode());
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        getComPositeDisposable().add(BaseModel.instance().listSelfMediaMessages(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        SmartRefreshHelp.showListData(listView, page, adapter, list(json, Message.class), adapter.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listView.finishRefreshAndLoadMore();
                        // A failed first page shows the network error; a failed later page keeps
                        // the rows and steps the page back for the next load-more.
                        if (page.isFirstPage()) {
                            listView.showNetError();
                        } else {
                            page.rollBackPage();
                        }
                    }
                }));
    }

    private void send() {
        // The login check comes before reading the text, so a signed-out user never sends
        // anything.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(mContext);
            return;
        }
        // Trimmed first, so text of only spaces counts as empty and is rejected.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入留言内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("selfMediaId", mediaId);
        map.put("memberId", User.getInstance().getUserId());
        map.put("content", text);
        // With no button checked the id is View.NO_ID, the lookup finds nothing and labelId is
        // left out of the request.
        View checked = labels.findViewById(labels.getCheckedRadioButtonId());
        if (checked != null) {
            // The tag holds the label's int id, set in loadLabels.
            map.put("labelId", checked.getTag());
        }
        map.put("nodeCode", ConfigKeep.getNodeCode());
        getComPositeDisposable().add(BaseModel.instance().saveSelfMediaMessages(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Result result = BaseJsonParser.getResult(json);
                        // The server's message is shown whether or not the post succeeded.
                        ToastUtils.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            input.setText("");
                            // Reloading from page one drops the old pages and brings in the new
                            // message.
                            page.setFirstPage();
                            loadMessages();
                        }
                    }
                }));
    }

    /** The data.list of an answer as beans (empty when absent). */
    private static <T> List<T> list(String json, Class<T> type) {
        // optJSONArray gives null when the answer has no list array, which is passed on as a null
        // string.
        org.json.JSONArray list = BaseJsonParser.filterData(json).optJSONArray("list");
        return GsonTool.fromJsonList(list == null ? null : list.toString(), type);
    }

    /** A message: who left it, when, under which label, and the account's reply. */
    static class Message {
        String memberName;
        String creationTime;
        String labelName;
        String content;
        String reply;
    }

    static class Label {
        /**
         * Stored in the RadioButton tag and sent back as labelId when posting.
         */
        int id;
        String name;
    }
}
