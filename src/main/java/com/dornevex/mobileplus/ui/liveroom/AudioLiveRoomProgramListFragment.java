/*
 * Lists a live room's programs for yesterday, today or tomorrow, and opens the audio of an item
 * whose liveStatus is 3. Arguments supply the room id and a style value; styleType 2 gives a black
 * background, and any other value a fixed color. onViewCreated binds the views, sets up the list
 * and refresh, and then loads. loadData sends liveroomId and dateType to the server, parses the
 * JSON reply with Gson and refills mContentList, which backs the adapter, showing the empty layout
 * when no items come back. The day tabs restyle their labels, set dateType and reload.
 * Pull-to-refresh, onResume and the empty view also reload.
 */
package com.dornevex.mobileplus.ui.liveroom;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.liveroom.adapter.AudioLiveRoomProgramAdapter;
import com.dornevex.mobileplus.ui.liveroom.bean.AudioLiveRoomProgramBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioLiveRoomProgramListFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = AudioLiveRoomProgramListFragment.class.getSimpleName();
    private LinearLayout mTopSelect;
    private LinearLayout mLlYesterday;
    private JTextView mTvYesterday;
    private LinearLayout mLlToday;
    private JTextView mTvToday;
    private LinearLayout mLlTomorrow;
    private JTextView mTvTomorrow;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    LinearLayout layout_no_data;
    private RelativeLayout rlRoot;

    /**
     * Room id taken from the "roomId" argument; it stays 0 when the fragment has no arguments.
     */
    private int liveroomid = 0;
    public AudioLiveRoomProgramAdapter mAdapter;
    /**
     * Defaults to 1, but when a bundle exists getInt returns 0 for a missing key, so only an
     * explicit 2 gives the black background.
     */
    private int styleType = 1;
    /**
     * onClick sets this from the chosen tab; it starts at 2, today.
     */
    private int dateType = 2;
    /**
     * contentList
     */
    List<AudioLiveRoomProgramBean.DataBean.ListBean> mContentList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity in the inherited context field. onClick uses it for colors and
        // the item click uses it to open content.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_audio_live_resh, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView must find the views before findView sets them up, and before
        // loadData can show or hide layout_no_data.
        initView(view);
        findView();
        loadData();
    }

    private void initView(View view) {
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        mTopSelect = (LinearLayout) view.findViewById(R.id.top_select);
        mLlYesterday = (LinearLayout) view.findViewById(R.id.ll_yesterday);
        mTvYesterday = (JTextView) view.findViewById(R.id.tv_yesterday);
        mLlToday = (LinearLayout) view.findViewById(R.id.ll_today);
        mTvToday = (JTextView) view.findViewById(R.id.tv_today);
        mLlTomorrow = (LinearLayout) view.findViewById(R.id.ll_tomorrow);
        mTvTomorrow = (JTextView) view.findViewById(R.id.tv_tomorrow);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        layout_no_data = (LinearLayout) view.findViewById(R.id.layout_no_data);
        mLlYesterday.setOnClickListener(this);
        mLlToday.setOnClickListener(this);
        mLlTomorrow.setOnClickListener(this);
    }

    private void findView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveroomid = bundle.getInt("roomId");
            styleType = bundle.getInt("styleType");
        }
        if (styleType==2){
            rlRoot.setBackgroundResource(R.color.black);
        }else {
            rlRoot.setBackgroundColor(Color.parseColor("#EBF2FA"));
        }
        //recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AudioLiveRoomProgramAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(mAdapter);

        //设置刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes at once instead of waiting for the reply; the reload
                // then runs while the old list stays on screen.
                refreshLayout.finishRefresh();
                loadData();
            }
        });
        //没有更多数据
        mRefreshLayout.setEnableLoadMore(false);
        //adapter item 的点击事件
        mAdapter.setOnItemClickListener(new AudioLiveRoomProgramAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Only items with liveStatus 3 respond. Within those, a missing audioJson or a
                // contentId of 0 shows the "no program" toast. For example, contentId 0 gives the
                // toast, while contentId 57 builds a Content with that id plus id, fromFlag and
                // contentType, and opens it.
                if (mContentList != null) {
                    AudioLiveRoomProgramBean.DataBean.ListBean data = mContentList.get(position);
                    if (data != null) {
                        int liveStatus = data.getLiveStatus();
                        if (liveStatus == 3) {
                            AudioLiveRoomProgramBean.DataBean.ListBean.AudioInfoBean audioInfo
                                    = data.getAudioJson();
                            if (audioInfo != null) {
                                int contentId = audioInfo.getContentId();
                                int id = audioInfo.getId();
                                int Flag = audioInfo.getFromFlag();
                                int type = audioInfo.getContentType();
                                if (contentId != 0) {
                                    Content content = new Content();
                                    content.setContentId(contentId);
                                    content.setId(id);
                                    content.setFromFlag(Flag);
                                    content.setContentType(type);
                                    OpenHandler.openContent(context, content);
                                } else {
                                    ToastUtils.showToast("暂无节目");
                                }
                            } else {
                                ToastUtils.showToast("暂无节目");
                            }
                        }
                    }

                }

            }
        });
    }

    private void loadData() {
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("liveroomId", liveroomid);
                    map.put("dateType", dateType);//日期类型（1昨天2今天3明天）
                    e.onNext(map);
                    e.onComplete();
                })
                        .flatMap(map -> BaseModel.instance().getLiveRoomPrograms(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                AudioLiveRoomProgramBean bean = new Gson().fromJson(s, AudioLiveRoomProgramBean.class);
                                // A null bean or null data leaves the list and empty view as they
                                // were. A missing or empty list clears the items and shows
                                // layout_no_data; otherwise the items are replaced and the empty
                                // view hidden.
                                if (bean != null) {
                                    AudioLiveRoomProgramBean.DataBean data = bean.getData();
                                    if (data != null) {
                                        List<AudioLiveRoomProgramBean.DataBean.ListBean> list = data.getList();
                                        if (list == null || list.size() == 0) {
                                            layout_no_data.setVisibility(View.VISIBLE);
                                            mContentList.clear();
                                        } else {
                                            layout_no_data.setVisibility(View.GONE);
                                            mContentList.clear();
                                            mContentList.addAll(list);
                                        }

                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }


                            @Override
                            public void onEmptyViewClick(View emptyView) {
                                loadData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so returning from an opened program fetches the
        // list again for the current dateType.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Each tab sets its own label to size 17 in the title color and the other two to size 13
        // in the subtitle color, then sets dateType and reloads. For example, tapping ll_tomorrow
        // sets dateType to 3, so the next request asks for tomorrow's programs.
        switch (view.getId()) {
            case R.id.ll_today://today
                mTvYesterday.setTextSize(13);
                mTvYesterday.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                mTvToday.setTextSize(17);
                mTvToday.setTextColor(context.getResources().getColor(R.color.base_title_color));
                mTvTomorrow.setTextSize(13);
                mTvTomorrow.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));

                dateType = 2;
                loadData();
                break;
            case R.id.ll_tomorrow://tomorrow
                mTvYesterday.setTextSize(13);
                mTvYesterday.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                mTvToday.setTextSize(13);
                mTvToday.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                mTvTomorrow.setTextSize(17);
                mTvTomorrow.setTextColor(context.getResources().getColor(R.color.base_title_color));
                dateType = 3;
                loadData();
                break;
            case R.id.ll_yesterday://yesterday
                mTvYesterday.setTextSize(17);
                mTvYesterday.setTextColor(context.getResources().getColor(R.color.base_title_color));
                mTvToday.setTextSize(13);
                mTvToday.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                mTvTomorrow.setTextSize(13);
                mTvTomorrow.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                dateType = 1;
                loadData();
                break;
        }
    }
}
