/*
 * Shows the signed-in member's points home screen: total and today's points, sign-in streak, rank
 * and a list of point tasks. Every onResume fires four BaseModel requests, all added to the
 * activity's composite disposable: sign-in and score data, member rank, and the activity and
 * ballot lists. The sign-in response fills the streak row and task list and sets scoreRuleCode.
 * The activity and ballot responses only set the isHasActivity and isHasVote flags. toIntentScore
 * reads scoreRuleCode and those flags to pick the screen to open, whether reached from the
 * toFinish button or from a tapped task.
 */
package com.tj.tjjifeng.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralTaskListAdapter;
import com.tj.tjjifeng.adapter.SignAdapter;
import com.tj.tjjifeng.bean.CommonResultBean;
import com.tj.tjjifeng.bean.SignBean;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的积分首页
 */
public class UserIntegralActivity2 extends JBaseActivity implements View.OnClickListener {
    private WrapToolbar wrapToolbar;
    private JTextView mTvIntegralRank;//积分排名
    private JTextView mTvSignContinueDay;//连续签到天数
    private JTextView mTvSignDayScore;//连续签到获得积分
    private JTextView mIntegralTodayGet;//今日获得积分
    private TextView integralScore;//总积分
    /**
     * Refreshed from User.getInstance() on each initData call; the sign-in request reads its id
     * when the stream is subscribed.
     */
    private User user;
    private RecyclerView mRcvTask;//任务列表
    private RecyclerView recycleViewSign;//签到列表
    /**
     * Given to the task adapter in initView; initData later points this field at the response's
     * score rule list and hands that list to addContents.
     */
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> mTaskList = new ArrayList<>();
    /**
     * Shared with mSignAdapter and rebuilt in place on each sign-in response, so the adapter keeps
     * the same list object.
     */
    private List<SignBean> signList = new ArrayList<>();
    private MyIntegralTaskListAdapter aTaskAdapter;
    private SignAdapter mSignAdapter;
    private Page page = new Page();

    private JTextView mTodayOrTomorrow;//今日/明日签到提示
    private JTextView toFinish;//立即完成
    /**
     * Stays false until a listActivity response carries a non-empty activity list; parse errors
     * and request errors set it back to false.
     */
    private boolean isHasActivity = false;
    /**
     * Set the same way from the listBallots response, using its list field instead of the activity
     * list.
     */
    private boolean isHasVote = false;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tjuser_activity_user_integral;
    }

    @Override
    protected void initEventAndData() {
        // Views must be found and adapters attached before initEvent uses wrapToolbar and before
        // onResume's requests write into them.
        initView();
        initEvent();
    }


    private void initView() {
        mTvIntegralRank = (JTextView) findViewById(R.id.tv_integral_rank);
        toFinish = (JTextView) findViewById(R.id.toFinish);


        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        integralScore = (TextView) findViewById(R.id.integral_score);
        mIntegralTodayGet = (JTextView) findViewById(R.id.integral_today_get);

        mTvSignContinueDay = (JTextView) findViewById(R.id.tv_signContinueDay);
        mTvSignDayScore = (JTextView) findViewById(R.id.tv_signDayScore);

        mTodayOrTomorrow = (JTextView) findViewById(R.id.today_or_tomorrow);

        mRcvTask = (RecyclerView) findViewById(R.id.srv_refresh);
        recycleViewSign = (RecyclerView) findViewById(R.id.recycleView_sign);
        //任务列表
        mRcvTask.setLayoutManager(new LinearLayoutManager(mContext));
        aTaskAdapter = new MyIntegralTaskListAdapter(mContext, mTaskList);
        mRcvTask.setAdapter(aTaskAdapter);
        //连续签到
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal so the daily sign-in cells form one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSignAdapter = new SignAdapter(signList);
        recycleViewSign.setLayoutManager(manager);
        recycleViewSign.setAdapter(mSignAdapter);




    }

    private void initEvent() {
        findViewById(R.id.integral_how_to_get).setOnClickListener(this);
        findViewById(R.id.integral_mall).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.toFinish).setOnClickListener(this);

        wrapToolbar.setLeftImgClickListenter(() -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The requests run on every resume, not only on creation, so the whole screen is fetched
        // again each time the activity returns to the foreground.
        initData();
        getUserIntegralRankData();
        // The listener is set again on each resume. A tapped task overwrites scoreRuleCode with
        // its own code, then goes through toIntentScore, the same path the toFinish button uses.
        aTaskAdapter.setOnItemClickListener(new MyIntegralTaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserIntegralHomeBean.DataBean.ScoreRuleListBean scoreRuleListBean) {
                scoreRuleCode = scoreRuleListBean.getScoreRuleCode();
                toIntentScore();
            }
        });
    }

    private void getUserIntegralRankData() {
        // The member id is wrapped in a one-item stream, so the network call in flatMap runs only
        // on subscription; handleOtherObservableResult is applied before the subscriber sees the
        // string.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> param = new HashMap<>();
            param.put("memberId", User.getInstance().getUserId());
            e.onNext(param);
            e.onComplete();
        })
                .flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                        return BaseModel.instance().queryMemberScoreRank(map);
                    }
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        Log.e("tj", o);
                        try {
                            JSONObject respond = new JSONObject(o);
                            // The rank text is set only when suc is 1; any other value keeps the
                            // previous text, and a parse error is printed and ignored.
                            if (respond.getInt("suc") == 1) {
                                int rank = respond.getJSONObject("data").getInt("rank");//排名
                                mTvIntegralRank.setText(rank + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }


    private void initData() {
        user = User.getInstance();
        if (null != user) {
            //1.获取活动和投票记录
            getListActivity();
            getListVote();
            //2.获取签到
            try {
                getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        e.onNext(String.valueOf(user.getUserId()));
                        e.onComplete();
                    }
                })
                        .flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String userId) throws Exception {
                                // The id travels as a String and is parsed back to int here; if
                                // parsing throws inside flatMap, the error goes to onError, not to
                                // the surrounding catch.
                                return BaseModel.instance().signAndScore(Integer.parseInt(userId));
                            }
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // Cleared first so each response rebuilds the row instead of
                                // appending to the previous one.
                                signList.clear();
                                Gson gson = new Gson();
                                UserIntegralHomeBean bean = gson.fromJson(s, UserIntegralHomeBean.class);
                                UserIntegralHomeBean.DataBean data = bean.getData();
                                int signContinueScore = data.getSignContinueScore();//连续签到获得积分
                                // Replaces any code a tapped task set earlier, so toFinish then
                                // uses the code from this response.
                                scoreRuleCode = data.getScoreRuleCode();//跳转用的任务编码
                                mTvSignDayScore.setText(signContinueScore + "积分");

                                int totalScore = data.getTotalScore();//总积分
                                integralScore.setText(String.valueOf(totalScore));
                                int signContinueDay = data.getSignContinueDay();//连续签到天数
                                mTvSignContinueDay.setText(signContinueDay + "天");

                                //连续签到集合
                                List<UserIntegralHomeBean.DataBean.DaySignScoreBean> daySignScore = data.getDaySignScore();
                                if (daySignScore != null && daySignScore.size() > 0) {
                                    // Each day entry becomes one cell, marked reached when its
                                    // dayKey is not past the streak. With signContinueDay 3, days
                                    // 1 to 3 are marked and day 4 onward are not.
                                    for (int i = 0; i < daySignScore.size(); i++) {
                                        UserIntegralHomeBean.DataBean.DaySignScoreBean daySignScoreBean = daySignScore.get(i);
                                        int dayKey = daySignScoreBean.getDayKey();
                                        int dayScorePer = daySignScoreBean.getDayScorePer();
                                        SignBean signBean1 = new SignBean("第" + dayKey + "天", dayScorePer, dayKey <= signContinueDay);
                                        signList.add(signBean1);
                                    }
                                }

                                int singEndDayScore = data.getSingEndDayScore();
                                // This last cell is appended even when daySignScore is empty or
                                // null, and counts as reached only once the streak is at least 7.
                                SignBean signBean = new SignBean("继续签到", singEndDayScore, 7 <= signContinueDay);
                                signList.add(signBean);
                                mSignAdapter.notifyDataSetChanged();

                                //0：今日签到可获得 1：明日签到可获得
                                int signToday = data.getSignToday();
                                // Values other than 0 and 1 leave the label as it was.
                                if (signToday == 0) {
                                    mTodayOrTomorrow.setText("今日签到可获得");
                                } else if (signToday == 1) {
                                    mTodayOrTomorrow.setText("明日签到可获得");
                                }
                                int todayTotalScore = data.getTodayTotalScore();
                                mIntegralTodayGet.setText("今日获得" + todayTotalScore + "积分");
                                // The field now refers to the response list; addContents receives
                                // it and notifyDataSetChanged redraws the task list.
                                mTaskList = data.getScoreRuleList();
                                aTaskAdapter.addContents(mTaskList);
                                aTaskAdapter.notifyDataSetChanged();
                            }
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
                );
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The rules entry opens a web view titled 积分规则, and toFinish shares
        // toIntentScore with task taps.
        if (v.getId() == R.id.integral_mall) {
            //进入积分商城
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(mContext);
        } else if (v.getId() == R.id.integral_how_to_get) {
            //如何获得积分
            TJAppProviderImplWrap.getInstance().handleOpenWebView(this, "https://share.example/fhapp/#/score_rule", 0, "积分规则", "");
        } else if (v.getId() == R.id.tv_detail) {
            //进入积分明细
            TJJiFengProviderImplWrap.getInstance().launchJiFengDetailActivity(mContext);
        } else if (v.getId() == R.id.toFinish) {
            toIntentScore();
        }
    }

    /**
     * Stays empty until the sign-in response or a task tap sets it; toIntentScore returns at once
     * while it is empty.
     */
    String scoreRuleCode = "";

    private void toIntentScore() {
        if (TextUtils.isEmpty(scoreRuleCode)) {
            return;
        }
        // A code not listed below matches no case, so nothing happens. The activity and ballot
        // cases open the main tab only when their flag is true, otherwise they show a toast.
        switch (scoreRuleCode) {
            case "tjhdcg"://活动
                if (isHasActivity) {
                    TJAppProviderImplWrap.getInstance().launchMainActivityNewTab(mContext);
                } else {
                    ToastUtils.showToast("暂无活动");
                }
                break;
            case "tpdcfbcg"://投票
                if (isHasVote) {
                    TJAppProviderImplWrap.getInstance().launchMainActivityNewTab(mContext);
                } else {
                    ToastUtils.showToast("暂无投票");
                }
                break;
            // These five codes share one target, the tab opened by launchMainActivityNewTab.
            case "plcg"://评论成功
            case "fxcg"://分享成功
            case "lnr"://留言
            case "dz"://点赞
            case "sc"://收藏
                TJAppProviderImplWrap.getInstance().launchMainActivityNewTab(mContext);
                break;
            case "xsgg":
                TJAppProviderImplWrap.getInstance().launchMainActivityBusinessTab(mContext);
                break;
            case "blcg"://爆料成功
                TJAppProviderImplWrap.getInstance().launchIWantContributeActivity(mContext);


                break;
            case "gksp"://观看视频
                TJAppProviderImplWrap.getInstance().launchMainActivityShortVideo(mContext);
                break;
            case "zbj"://直播间
                TJAppProviderImplWrap.getInstance().launchLiveActivity(mContext);
                break;
            case "dy"://订阅
                // These two launches take the activity's composite disposable as well as the
                // context.
                TJAppProviderImplWrap.getInstance().launchMainActivityShiZhi(getComPositeDisposable(), mContext);
                break;
            case "gkyp"://音频
                TJAppProviderImplWrap.getInstance().launchMainActivityShiTing(getComPositeDisposable(), mContext);
                break;
            // Both codes lead to the mine tab.
            case "mrqd"://每日签到
            case "mrdkkhd"://每日开屏广告打开
                TJAppProviderImplWrap.getInstance().launchNewMineTab(mContext);//会员中心
                break;
            case "yqsjf"://邀请好友
                TJAppProviderImplWrap.getInstance().launchInviteFriendsNewActivity(mContext);
                break;
        }
    }

    /**
     * 活动
     */
    private void getListActivity() {
        try {
            // This request goes into getComPositeDisposable(), as the other requests do.
            CompositeDisposable compositeDisposable = getComPositeDisposable();

        // Asks for pageNo 0 with pageSize 10 under a fixed node code; only whether the returned
        // activity list is non-empty is used.
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map<String, Object> param = new HashMap<>();
                param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                param.put("pageNo", 0);
                param.put("pageSize", 10);
                e.onNext(param);
                e.onComplete();
            }
        })
                .flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                        return BaseModel.instance().listActivity(map);
                    }
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResponse<CommonResultBean>>() {
                            }.getType();
                            HttpResponse<CommonResultBean> responseBean = gson.fromJson(o, type);
                            // A null response, null data, null list or empty list all count as no
                            // activity.
                            if (responseBean != null && responseBean.getData() != null
                                    && responseBean.getData().getActivityList() != null
                                    && responseBean.getData().getActivityList().size() > 0) {
                                isHasActivity = true;
                            } else {
                                isHasActivity = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isHasActivity = false;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The flag is cleared before the base handler runs, so a failed request
                        // never keeps an earlier true.
                        isHasActivity = false;
                        super.onError(e);
                    }
                })
        );
    } catch (
    Throwable e) {
        e.printStackTrace(); isHasActivity=false;}
    }

    /**
     * 投票
     */
    private void getListVote() {
        // Same request shape and node code as getListActivity, but calls listBallots and checks
        // getList instead of getActivityList.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map<String, Object> param = new HashMap<>();
                param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                param.put("pageNo", 0);
                param.put("pageSize", 10);
                e.onNext(param);
                e.onComplete();
            }
        })
                .flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                        return BaseModel.instance().listBallots(map);
                    }
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResponse<CommonResultBean>>() {
                            }.getType();
                            HttpResponse<CommonResultBean> responseBean = gson.fromJson(o, type);
                            if (responseBean != null && responseBean.getData() != null
                                    && responseBean.getData().getList() != null
                                    && responseBean.getData().getList().size() > 0) {
                                isHasVote = true;
                            } else {
                                isHasVote = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isHasVote = false;
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Cleared on failure, as in getListActivity, so a tap on a vote task shows
                        // the toast.
                        isHasVote = false;
                        super.onError(e);

                    }
                })
        );
    }
}
