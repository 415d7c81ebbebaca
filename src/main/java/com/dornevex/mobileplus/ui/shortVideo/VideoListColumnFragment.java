/*
 * Loads the child columns of one parent column and shows each one as a swipeable page with a
 * matching tab. newInstance puts the parent id into the arguments. onCreateView inflates the
 * layout, finds the tab layout and pager, reads the id and starts loadData. loadData sends the id
 * to getChildrenByParentId and parses the reply into columns. Only then does it build the pager
 * adapter and link the tabs, so both stay empty until the reply arrives.
 */
package com.dornevex.mobileplus.ui.shortVideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.shortVideo.adapter.VideoListColumnAdapter;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListColumnFragment extends BaseFragment {

    private SlidingTabLayout columnTabLayout;
    private int parentId;
    private ViewPager vpColumn;
    private VideoListColumnAdapter videoListColumnAdapter;

    public static VideoListColumnFragment newInstance(int parentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("PARENT_ID", parentId);
        VideoListColumnFragment multiHomeFragment = new VideoListColumnFragment();
        multiHomeFragment.setArguments(bundle);
        return multiHomeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_column, container, false);
        columnTabLayout = view.findViewById(R.id.multi_tab_layout);
        vpColumn = view.findViewById(R.id.vp_column);
        // Assumes the fragment came from newInstance, since getArguments() is not null-checked; a
        // missing key falls back to 0.
        parentId = getArguments().getInt("PARENT_ID", 0);
        // The views are looked up before the load starts so that the result callback can use them.
        loadData();
        return view;
    }


    private void loadData() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("parentId", parentId);
            paramsMap.put("isLocalColumn", "");

            emitter.onNext(paramsMap);
            emitter.onComplete();
        }).flatMap(paramsMap -> BaseModel.instance().getChildrenByParentId(paramsMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        LogUtil.i("AAA", value);
                        final List<Column> columns = JsonParser.getMultiHomeColumnList(value);
                        // The child fragment manager is used because the page fragments live
                        // inside this fragment.
                        videoListColumnAdapter = new VideoListColumnAdapter(getChildFragmentManager(), columns);
                        vpColumn.setAdapter(videoListColumnAdapter);
                        // Tabs are linked after the adapter is set, so they are built from the
                        // adapter's page titles.
                        columnTabLayout.setupWithViewPager(vpColumn);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }
}
