/*
 * Shows the child columns of one parent column as swipeable tabs. newInstance stores the parent id
 * in the arguments. onCreateView inflates the layout, reads that id back and starts loadData.
 * loadData requests the children over the network and, once the JSON arrives, builds a
 * MultiColumnAdapter on the child fragment manager and links the tab strip to the pager. The
 * request is added to the base fragment's composite disposable, so it is tied to that fragment's
 * lifetime.
 */
package com.dornevex.mobileplus.ui.multicomposite;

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
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiColumnFragment extends BaseFragment {
    //多个子栏目的父栏目

    private ViewPager vpColumn;
    private MultiColumnAdapter multiColumnAdapter;
    private SlidingTabLayout columnTabLayout;
    private int parentId;//查询子栏目的父id

    /**
     * The parent id travels in the arguments bundle under PARENT_ID, so it is still there when the
     * system re-creates the fragment.
     */
    public static MultiColumnFragment newInstance(int param1) {
        Bundle args = new Bundle();
        args.putInt("PARENT_ID", param1);
        MultiColumnFragment fragment = new MultiColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_multi_column, container, false);
        columnTabLayout = (SlidingTabLayout) inflate.findViewById(R.id.multi_tab_layout);
        // In the grey theme only the selected tab text colour is changed, to black.
        if (GrayUitls.isThemeGrey()) {
            int color = context.getResources().getColor(R.color.black);
            columnTabLayout.setTextSelectColor(color);
        }
        vpColumn = (ViewPager) inflate.findViewById(R.id.vp_column);
        // Falls back to 0 when the argument is missing. It must be read before loadData, because
        // the request map is built from this field.
        parentId = getArguments().getInt("PARENT_ID", 0);
        loadData();
        return inflate;
    }

    private void loadData() {
        // Building the parameter map inside an Observable puts it and the flatMap request into one
        // chain. That chain takes the shared result handling and is disposed with the fragment.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("parentId", parentId);
            params.put("isLocalColumn", "");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) stringObjectMap -> BaseModel.instance().getChildrenByParentId(stringObjectMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        // Each response builds a fresh adapter over the parsed columns. Using the
                        // child fragment manager nests the page fragments inside this fragment's
                        // lifecycle.
                        List<Column> tabColumns = JsonParser.getMultiHomeColumnList(json);
                        multiColumnAdapter = new MultiColumnAdapter(getChildFragmentManager(), tabColumns);
                        vpColumn.setAdapter(multiColumnAdapter);
                        // This must come after setAdapter so the tab strip reads its titles from
                        // the new adapter's getPageTitle.
                        columnTabLayout.setupWithViewPager(vpColumn);

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // Errors are passed to CommonObserverSubscriber unchanged. Since no
                        // adapter is set on failure, the pager stays empty.
                        super.onError(throwable);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));

    }


}
