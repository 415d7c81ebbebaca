/*
 * Loads and shows the guest posts of one live room in a SmartRefreshView. onViewCreated reads the
 * arguments, builds the adapter over the speeches list, and wires refresh, load-more and retry to
 * adjust page before calling load(). load() builds the request parameters when subscribed, fetches
 * listGuestReviewByLiveroomid, and passes the parsed list to SmartRefreshHelp.showListData
 * together with page and speeches. The two click listeners are handed to the adapter only once, in
 * onViewCreated, so they must be set before the view is created.
 */
package com.dornevex.mobileplus.ui.liveroom;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.liveroom.adapter.LiveRoomListAdapter;
import com.dornevex.mobileplus.ui.liveroom.interfaces.CommentListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickImage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The "tw" (图文) tab of a live room: the guests' posts of the room (arguments "roomId",
 * "styleType"), newest first, paged with pull to refresh and load more. Voice/video and picture
 * taps go to the listeners the room sets; a reply goes to the room when it is a CommentListener.
 */
@ContentView(R.layout.fragment_live_room_tab_template)
public class LiveRoomTabTemplateFragment extends BaseFragment {

    @ViewInject(R.id.smart_refresh_layout)
    private SmartRefreshView refreshView;

    private final List<Comment> speeches = new ArrayList<>();
    /**
     * Ten posts per page.
     */
    private final Page page = new Page(10);
    private LiveRoomListAdapter adapter;
    /**
     * These listeners are read only when the adapter is built; setting them afterwards does not
     * reach the adapter.
     */
    private View.OnClickListener onClickItemVoid;
    private OnClickImage onClickBigImage;
    private int roomId;

    public void setOnClickListenerItemVoid(View.OnClickListener listener) {
        this.onClickItemVoid = listener;
    }

    public void setOnClickListenerBigImage(OnClickImage listener) {
        this.onClickBigImage = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments give roomId 0 and styleType 0.
        roomId = args == null ? 0 : args.getInt("roomId");
        adapter = new LiveRoomListAdapter(context, speeches);
        adapter.setStyleType(args == null ? 0 : args.getInt("styleType"));
        // The reply listener is the host context only when it implements CommentListener;
        // otherwise it is null.
        adapter.setOnClickListener(null, onClickItemVoid, onClickBigImage,
                context instanceof CommentListener ? (CommentListener) context : null);
        refreshView.setLayoutManager(new LinearLayoutManager(context));
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh restarts at the first page, and load more advances one page. The
                // page object is changed before load() so the request reads the new number.
                page.setFirstPage();
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                load();
            }
        });
        refreshView.setOnReTryListener(() -> {
            page.setFirstPage();
            load();
        });
        // The loading state is shown before the first request is made.
        refreshView.showLoading();
        load();
    }

    private void load() {
        // The map is built inside create, so pageNo is read at subscription time, after the page
        // change made just before load().
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomid", roomId);
                    // orderType is always sent as 0.
                    params.put("orderType", 0);
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    e.onNext(params);
                    e.onComplete();
                }).flatMap(params -> BaseModel.instance().listGuestReviewByLiveroomid(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // The parsed posts, the page and the shared speeches list all go to the
                        // helper, which updates the list and the refresh view.
                        SmartRefreshHelp.showListData(refreshView, page, adapter,
                                JsonParser.listGuestReviewByLiveroomid(result), speeches);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // rollBackPage() pairs with the nextPage() or setFirstPage() called before
                        // load(), so a failed page does not leave page ahead of the data shown.
                        page.rollBackPage();
                        refreshView.finishRefreshAndLoadMore();
                        // The network-error view replaces the list only when it has no rows;
                        // otherwise the rows already loaded stay on screen.
                        if (speeches.isEmpty()) refreshView.showNetError();
                    }
                }));
    }
}
