/*
 * Lists the current user's own messages page by page, and lets the user delete one message or
 * clear them all. It also toggles an edit mode that shows the include_whole bar. initEventAndData
 * looks up the views, registers with EventBus, sets the listeners and starts loadData, then
 * creates the adapter over the shared mContentList that loadData's callback fills. Edit mode is
 * kept in step with UserMessageActivity through MessageTabEvent in both directions. Each
 * successful delete or clear ends in another loadData call.
 */
package com.dornevex.mobileplus.ui.message;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.DeleteItemBean;
import com.dornevex.mobileplus.bean.UserMessageBean;
import com.dornevex.mobileplus.event.MessageTabEvent;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.user.adapter.UserMessageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 用户消息fragment
 */
public class UserMessageFragment extends JBaseFragment implements UserMessageAdapter.ItemDeleteCallBack, View.OnClickListener {

    private SmartRefreshLayout swipe_refresh_layout;
    private RecyclerView user_message_list;
    private Page page;
    private User user;
    private UserMessageAdapter adapter;
    private LinearLayout layout_no_data;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    JTextView jt_empty,jt_cancel;

    RelativeLayout include_whole;

    boolean isRefresh = false;
    private boolean isEdit = false;

    /**
     * Handed to UserMessageAdapter and to CommonObserverSubscriber by reference, so it is cleared
     * and refilled in place.
     */
    private List<UserMessageBean.DataBean.ArrJsonBean> mContentList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_message;
    }

    @Override
    protected void initEventAndData() {
        // findView must run first, because initView and its click listeners use the views it
        // assigns.
        findView();
        initEventBus();
        initView();
        loadData();
        userHeaderText.setText("我的消息");
        // The adapter receives mContentList and this fragment as its delete callback, which routes
        // the adapter's deletions to itemDelete.
        adapter = new UserMessageAdapter(mContext, mContentList);
        adapter.setCallBack(this);
        user_message_list.setAdapter(adapter);
    }

    private void findView() {
        include_whole= findViewById(R.id.include_whole);

        jt_empty= findViewById(R.id.jt_empty);
        jt_cancel= findViewById(R.id.jt_cancel);

        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
        user_message_list = findViewById(R.id.user_message_list);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        layout_no_data = findViewById(R.id.layout_no_data);
    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        user_message_list.setLayoutManager(new LinearLayoutManager(mContext));

        // Clear-all sends the user's id, or 0 when there is no User instance. It reloads only when
        // the reply's suc field equals 1, and a reply that cannot be parsed is printed and
        // otherwise ignored.
        jt_empty.setOnClickListener(view -> {
            getComPositeDisposable().add(Observable.create(emitter -> {
                emitter.onNext(user!=null?user.getUserId():0);
                emitter.onComplete();
            }).flatMap(integer -> BaseModel.instance().deleteAllSelfMassageByMemberId((Integer) integer))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            Log.e("TAG", "一键清空="+s);
                            //清空成功刷新加载数据
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int suc = jsonObject.getInt("suc");
                                if (suc==1){
                                    loadData();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }));

        });
        jt_cancel.setOnClickListener(view ->{
            // Toggles edit mode locally, redraws the rows, shows or hides include_whole, and posts
            // the new state so the activity's button label follows.
            isEdit = !isEdit;
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
            include_whole.setVisibility(isEdit?View.VISIBLE:View.GONE);
            //发出通知
            EventBus.getDefault().post(new MessageTabEvent(isEdit));
        } );



    }

    final void loadData() {
        // The parameters are read when the stream is subscribed, so they reflect the page after
        // any reset or advance made before this call.
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", user.getUserId());
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map ->
                BaseModel.instance().findSelfMassageListByMemberId((Map<String, Object>) map)
        ).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(swipe_refresh_layout, user_message_list,
                        layout_no_data, mContentList, page){
                    @Override
                    public void onNext(String s) {
                        // The adapter's clear runs for the first page before the reply is parsed,
                        // even if the reply then fails the suc check.
                        if (page.isFirstPage()){
                            adapter.clear();
                        }
                        UserMessageBean bean = new Gson().fromJson(s, UserMessageBean.class);
                        // A reply without suc == 1 or without data leaves mContentList unchanged
                        // and does not touch the footer.
                        if (bean.getSuc()==1){
                            if (null != bean.getData()){
                                List<UserMessageBean.DataBean.ArrJsonBean> list = bean.getData().getArrJson();
                                // On the first page, load-more is turned back on and the list is
                                // replaced when rows came back. On later pages an empty list ends
                                // paging and any rows are appended, so 10 shown plus 10 returned
                                // gives 20.
                                if (page.isFirstPage()){
                                    swipe_refresh_layout.setNoMoreData(false);
                                    if (list != null && list.size() != 0) {
                                        mContentList.clear();
                                        mContentList.addAll(list);
                                    }
                                } else {
                                    if (list == null || list.size() == 0) {
                                        swipe_refresh_layout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mContentList.addAll(list);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onEmptyViewClick(View v) {
                        // Tapping the empty view sets the page number to 0 and sends the request
                        // again.
                        page.setPageNo(0);
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));

    }

    @Override
    public void itemDelete(int position) {
        getComPositeDisposable().add(Observable.create(emitter -> {
            emitter.onNext(position);
            emitter.onComplete();
        }).flatMap(integer -> BaseModel.instance().deleteSelfMassageByMassageId((Integer) integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        DeleteItemBean bean =new Gson().fromJson(s, DeleteItemBean.class);
                        if (bean.getSuc()==1){
                            //成功刷新加载数据
                            page.setFirstPage();
                            loadData();
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent loginEvent) {
        isEdit = loginEvent.show;
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
        include_whole.setVisibility(isEdit?View.VISIBLE:View.GONE);
    }

    @Subscribe
    public void initEventBus() {
        // Registration happens in initEventAndData and unregistration in onDestroyView, so events
        // reach this fragment only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
