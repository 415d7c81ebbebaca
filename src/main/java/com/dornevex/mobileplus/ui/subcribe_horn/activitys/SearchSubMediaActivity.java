/*
 * Lets the user search subscription accounts by keyword and toggle subscriptions from the results.
 * The keyboard's search action, and every return to the screen through onRestart, reset the page
 * and call searchSelfMedia. That method builds a request map from the typed text, the logged-in
 * user and the optional type extra, sends it through BaseModel, and hands the reply to
 * SmartRefreshHelp to fill mContentList behind the shared MediaListAdapter. A subscribe tap checks
 * login first, then asks MediaSubHandler to toggle the account, updates the row and broadcasts the
 * new state on both EventBus and LiveEventBus.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.event.MediaSubEvent;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaListAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索订阅号界面
 */
public class SearchSubMediaActivity extends JBaseActivity {


    /**
     * Intent extra key for the optional account type filter; newInstance writes it and
     * initEventAndData reads it back.
     */
    private static final String PARA_TYPE = "type";
    private LinearLayout searchTop;
    private ImageView back;
    private EditText editText_search;
    private JTextView searchClose;
    private SmartRefreshView smartRefreshView;

    private MediaListAdapter searchAdapter;
    /**
     * Backing list owned by this activity and shared by reference with searchAdapter, so changing
     * its contents and notifying the adapter is how results reach the screen.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    private Page page = new Page();
    /**
     * Stays -1 when the extra is missing, which searchSelfMedia reads as no type filter.
     */
    private int type;

    /**
     * Starts the screen with the given type; pass -1 to search without a type filter.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, SearchSubMediaActivity.class);
        intent.putExtra(PARA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_searchsub_media;
    }

    @Override
    protected void initEventAndData() {
        // Registered before any view work and unregistered in onDestroy; greenrobot EventBus
        // requires the class to declare at least one @Subscribe method, which onEventMainThread
        // supplies.
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // getIntExtra falls back to -1, the same value searchSelfMedia checks before adding
            // the type parameter.
            type = getIntent().getIntExtra(PARA_TYPE, -1);

        }
        searchTop = findViewById(R.id.search_top);
        back = findViewById(R.id.back);
        editText_search = findViewById(R.id.input_search);
        searchClose = findViewById(R.id.search_close);
        smartRefreshView = findViewById(R.id.smartRefreshView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The close label and the back arrow both just end the activity.
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MediaListAdapter(getBaseContext(), mContentList);
        smartRefreshView.setAdapter(searchAdapter);

        // Positions come from the adapter and index mContentList directly, so the list and the
        // adapter must stay in step.
        searchAdapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
              @Override
              public void onClick(View view, int position) {
                  MeidaListBean meidaListBean = mContentList.get(position);
                  if (meidaListBean != null) {
                      OpenHandler.openMediaDetail(getBaseContext(), meidaListBean.getId());
                  }
              }

              @Override
              public void onSubClick(View view, int position) {
                  // Logged-out users are sent to login instead and nothing is toggled; onRestart
                  // reruns the search when they come back.
                  if (!User.isAlreadyLogined()) {
                      Intent intent = new Intent(mContext, UserLoginActivity.class);
                      startActivity(intent);
                  } else {
                      MeidaListBean meidaListBean = mContentList.get(position);
                      if (meidaListBean != null) {
                          MediaSubHandler.isSubscribe(getComPositeDisposable(), meidaListBean.getId(), new CallbackInterface1() {
                              @Override
                              public void onComplete(boolean isSuccess, int isRead) {
                                  // isRead is the state reported after the toggle: 1 marks the
                                  // bean subscribed, anything else unsubscribed. Only this row is
                                  // redrawn, then the state goes out on both buses so other
                                  // screens can refresh.
                                  if (isSuccess) {
                                      if (isRead == 1) {
                                          meidaListBean.setIsSubscribe(1);
                                      } else {
                                          meidaListBean.setIsSubscribe(0);
                                      }
                                      searchAdapter.notifyItemChanged(position);
                                      EventBus.getDefault().post(new MediaSubEvent(isRead));
                                      LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(isRead));

                                  }
                              }
                          });
                      }
                  }
              }
          }


        );

        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resets paging so a new keyword replaces the old results instead of being
                    // treated as a further page.
                    page.setFirstPage();
                    searchSelfMedia();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page one with the current text whenever the activity comes back to the front, so
        // subscription changes made elsewhere or a fresh login show up.
        page.setFirstPage();
        searchSelfMedia();
    }

    private void searchSelfMedia() {
        // The keyword is read once, at call time; an empty box still sends a request with an empty
        // keyWord.
        String key = editText_search.getEditableText().toString();
        // The map is built inside create, so it is assembled only on subscription; the disposable
        // goes into the activity's composite so it is cleared along with it.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> info = new HashMap<>();
            info.put("keyWord", key);
            // userId is sent only when a User instance exists, so logged-out searches still run.
            if (user != null) {
                info.put("userId", user.getUserId());
            }
            info.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            info.put("pageNo", page.getPageNo());
            info.put("pageSize", page.getPageSize());
            // With type -1 the key is left out entirely rather than sent as -1.
            if (type != -1) {
                info.put("type", type);
            }
            emitter.onNext(info);
            emitter.onComplete();
        }).flatMap(stringObjectMap -> BaseModel.instance().searchSelfMedia(stringObjectMap))
                .compose(RxSchedulers.handleObservableOldResult()).subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
            @Override
            public void onNext(MediaListDataBean mediaListDataBean) {
                SmartRefreshHelp.finishRefresh(smartRefreshView);
                List<MeidaListBean> list = mediaListDataBean.getList();
                // A null list only triggers the toast; it is still passed on to showListData
                // together with page, so that helper decides how an empty result is shown.
                if (list == null) {
                    ToastUtils.showToast("暂无数据");
                }
                SmartRefreshHelp.showListData(smartRefreshView, page, searchAdapter, list, mContentList);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError runs first, then the list switches to its network-error view.
                smartRefreshView.showNetError();
            }

            @Override
            public void onComplete() {
                // Stops both the pull-to-refresh and load-more indicators once the single reply
                // has been handled.
                smartRefreshView.finishRefreshAndLoadMore();
            }
        }));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also receives the MediaSubEvent posted by this activity's own subscribe handler, and ignores
     * it.
     */
    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {

    }

    /**
     * Alternative subscribe handler that expects a Content bean in the clicked view's tag; with no
     * tag it does nothing after the login check.
     */
    public class SubClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!User.isAlreadyLogined()) {
                startActivity(new Intent(getBaseContext(), UserLoginActivity.class));
            } else {
                Content content = (Content) v.getTag();
                if (content != null) {
                    MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccess, int isRead) {
                            if (isSuccess) {
                                // Unlike onSubClick, no bean field is changed here; the whole list
                                // is redrawn and the new state is only broadcast.
                                searchAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MediaSubEvent(isRead));
                                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(isRead));

                            }
                        }
                    });
                }
            }
        }
    }
}
