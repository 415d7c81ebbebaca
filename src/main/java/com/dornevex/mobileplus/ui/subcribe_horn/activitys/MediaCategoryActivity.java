/*
 * Shows the top-level self-media categories in a four-column grid and opens the media list for a
 * tapped category by its name and id. initEvent sets up the grid and its click handler, then
 * starts the one request. The result refills the shared myCategoryList, and on completion that
 * list goes to SmartRefreshHelp, which can show an empty view whose click repeats the request.
 * Back and close finish the screen, and search opens the search screen.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.listener.EmptyViewClickListener;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaCategoryItemAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryDataBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryActivity extends MvpBaseActivity {
    /**
     * These fields are filled by MediaCategoryActivity_ViewBinding from the matching view ids.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_search)
    TextView inputSearch;
    @BindView(R.id.search_close)
    TextView searchClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MediaCategoryItemAdapter listAdapter;
    private List<CategoryBean> myCategoryList = new ArrayList<>();
    private Page page = new Page();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_category;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        listAdapter = new MediaCategoryItemAdapter(getContext(), myCategoryList);
        recyclerView.setAdapter(listAdapter);

        listAdapter.setmOnItemClickListener(new MediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The handler indexes myCategoryList by the clicked position; onNext refills this
                // same list before notifying the adapter.
                CategoryBean bean = myCategoryList.get(position);
                String name = bean.getCategoryName();
                // The id goes to the list screen as a string, so 7 becomes "7".
                String id = bean.getId() + "";
                OpenHandler.openCategoryDownMediaListActivity(getContext(), name, id);
            }
        });

        getSelfMediaCategory();
    }

    @Override
    protected void getDataForNet(boolean isFirstLoad) {

    }

    public void getSelfMediaCategory() {
        // After the loading view is shown, a single empty-string emission starts the chain;
        // flatMap ignores it and requests the categories with a fixed node code and 0, and the
        // compose step turns the reply into a CategoryDataBean.
        showLoading();
        getComPositeDisposable().add(Observable.create((ObservableEmitter<String> emitter) -> {
            emitter.onNext("");
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().
                getSelfMediaCategory("ecdc5307-888e-4322-8817-f04bd81a7e82", 0)).
                compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<CategoryDataBean>() {

                    @Override
                    public void onNext(CategoryDataBean listBean) {
                        List<CategoryBean> beanList = listBean.getList();
                        // Only a non-empty result replaces the list, so an empty one keeps
                        // whatever was already shown.
                        if (beanList != null && beanList.size() > 0) {
                            myCategoryList.clear();
                            myCategoryList.addAll(beanList);
                            listAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // After an error onComplete is not called, so only the network error view
                        // appears.
                        showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Passes the current list so the helper can choose the empty view; tapping
                        // that view repeats the request.
                        SmartRefreshHelp.showEmptyView(null, recyclerView, mEmptyLayout,
                                myCategoryList, new EmptyViewClickListener() {
                                    @Override
                                    public void onViewClick(View view) {
                                        getSelfMediaCategory();
                                    }
                                });
                    }
                }));
    }

    @OnClick({R.id.back, R.id.search_close, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.search_close:
                finish();
                break;

            case R.id.tv_search:
                // Unlike MediaCateMoreActivity, this opens the search screen with a plain intent
                // and no type extra.
                startActivity(new Intent(getContext(), SearchSubMediaActivity.class));
                break;
        }
    }
}
