/*
 * Keeps two in-memory column lists, myColumns and moreColumns, each shown in a four-wide grid
 * through its own ComposSubColumnAdapter; only the subscribed grid gets an ItemTouchHelper for
 * dragging. Both lists start from separate requests that run in parallel. Every later move between
 * the lists rewrites the column's subscribed value (2 when added, 0 when removed), sets changed
 * and redraws both grids. On exit, an unchanged list finishes at once; a changed one is re-sorted
 * by ColumnHelper and posted as JSON, and the activity finishes whether the post succeeds or
 * fails.
 */
package com.dornevex.mobileplus.ui.subscribe;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.modules.ComposSubColumnAdapter;
import com.dornevex.mobileplus.modules.ItemTouchHelperCallback;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.subscribe.bean.SubmitSubscribeBean;
import com.dornevex.mobileplus.ui.subscribe.helper.ColumnHelper;
import com.google.gson.Gson;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor opened from the home tab. "我的频道" lists the subscribed columns, "频道推荐"
 * the others. Tapping a recommended column subscribes it; in edit mode (the edit button, or a
 * long press on a column) columns can be dragged into another order or removed, except the fixed
 * ones (subscribed 1). Tapping one of my columns goes back to it. On leaving, a changed list is
 * sent to the server first; the result carries the new list ("intent.extra.RESULT") and the tapped
 * column ("intent.extra.current_column").
 */
public class SubscribeActivity extends BaseActivityByDust {

    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    public static final String EXTRA_CURRENT_COLUMN = "intent.extra.current_column";
    /** The content types the home tab shows (as CompositeFragment asks for them). */
    private static final String HOME_CONTENT_TYPES = "0,6,9,11";
    private static final String APP_CODE = "APP_ID_PLACEHOLDER";

    /**
     * Both lists are final and only changed in place, each time followed by refresh() so the grids
     * redraw.
     */
    private final ArrayList<Column> myColumns = new ArrayList<>();
    private final ArrayList<Column> moreColumns = new ArrayList<>();
    private ComposSubColumnAdapter myAdapter;
    private ComposSubColumnAdapter moreAdapter;
    private TextView editTV;
    /**
     * isEdit mirrors the adapter's edit flag and the edit button text.
     */
    private boolean isEdit;
    /**
     * changed is set by any drag, removal or addition and is never cleared; it decides whether
     * leave() posts to the server.
     */
    private boolean changed;
    /**
     * leaving stops a second leave() from running, for example a back press while the save dialog
     * is up.
     */
    private boolean leaving;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_subscribe;
    }

    @Override
    protected void initEventAndData() {
        editTV = findViewById(R.id.tv_subscribe_edit);
        RecyclerView myRV = findViewById(R.id.rv_my_columns);
        RecyclerView moreRV = findViewById(R.id.rv_more_columns);
        myRV.setLayoutManager(new GridLayoutManager(this, 4));
        moreRV.setLayoutManager(new GridLayoutManager(this, 4));
        myAdapter = new ComposSubColumnAdapter(this, myColumns, false);
        moreAdapter = new ComposSubColumnAdapter(this, moreColumns, false);
        myRV.setAdapter(myAdapter);
        moreRV.setAdapter(moreAdapter);
        // Only my columns can be dragged; each move reports through setItemMoveListener below, so
        // a reorder alone counts as a change.
        new ItemTouchHelper(new ItemTouchHelperCallback(myAdapter)).attachToRecyclerView(myRV);

        myAdapter.setItemMoveListener((from, to) -> changed = true);
        myAdapter.setOnDeleteIconClickListener(position -> {
            // In edit mode a row tap comes here too; fixed columns stay.
            if (position < 0 || position >= myColumns.size() || isFixed(myColumns.get(position))) {
                return;
            }
            // The removed column goes to the top of the recommended list with subscribed 0, so it
            // is an ordinary unsubscribed column again.
            Column column = myColumns.remove(position);
            column.setSubscribed(0);
            moreColumns.add(0, column);
            changed = true;
            refresh();
        });
        myAdapter.setOnItemClickListener(new ComposSubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                // Tapping one of my columns goes through leave(), so pending changes are saved
                // before returning with it.
                leave(myColumns.get(position));
            }

            @Override
            public void onItemLongClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                setEdit(true);
            }
        });
        moreAdapter.setOnItemClickListener(new ComposSubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                Column column = moreColumns.remove(position);
                // A newly subscribed column gets 2, not 1, and is appended at the end, so isFixed
                // does not protect it and it can be removed again.
                column.setSubscribed(2);
                myColumns.add(column);
                changed = true;
                refresh();
            }

            @Override
            public void onItemLongClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
            }
        });
        editTV.setOnClickListener(v -> setEdit(!isEdit));
        findViewById(R.id.iv_subscribe_close).setOnClickListener(v -> leave(null));
        // The two requests run concurrently. Whichever answers first fills its own list, and each
        // answer redraws both grids.
        load(BaseModel.instance().getListSubscribe(HOME_CONTENT_TYPES), myColumns);
        load(BaseModel.instance().listFreeMemberSubscribe(APP_CODE), moreColumns);
    }

    private void load(Observable<String> request, List<Column> into) {
        getComPositeDisposable().add(request.compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // If parsing gives null, the target list is left empty rather than keeping
                        // its old entries.
                        List<Column> list = JsonParser.getColumnListByKey(json, "list");
                        into.clear();
                        if (list != null) {
                            into.addAll(list);
                        }
                        // This is a reference comparison: only the subscribed list is formatted.
                        // For example, [B(2), A(1)] becomes [A, B] with sort 1 and 2.
                        if (into == myColumns) {
                            ColumnHelper.formatColumns(myColumns);
                        }
                        refresh();
                    }
                }));
    }

    private static boolean isFixed(Column column) {
        // A null subscribed counts as not fixed.
        return column.getSubscribed() != null && column.getSubscribed() == 1;
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        myAdapter.setEdit(edit);
        editTV.setText(edit ? "完成" : "编辑");
        refresh();
    }

    private void refresh() {
        myAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        leave(null);
    }

    /** Saves a changed list (and waits for the answer, so leaving does not cancel it), then returns. */
    private void leave(Column current) {
        // leaving is set before any work and never reset, because every path ends in finish().
        if (leaving) {
            return;
        }
        leaving = true;
        if (!changed) {
            deliver(current);
            return;
        }
        // The list is re-sorted here as well, because drags may have moved columns. Fixed ones go
        // first again, and sort follows the final order.
        ColumnHelper.formatColumns(myColumns);
        SubmitSubscribeBean data = new SubmitSubscribeBean();
        // Every column of my list, fixed ones included, is sent in its final order.
        for (Column column : myColumns) {
            SubmitSubscribeBean.Bean bean = new SubmitSubscribeBean.Bean();
            bean.setColumnId(column.getId());
            bean.setColumnName(column.getName());
            bean.setContentType(column.getContentType());
            bean.setSubscribed(column.getSubscribed());
            bean.setExistSubcolumn(column.isExistSubcolumn());
            bean.setImageUrl(column.getColumn_img());
            bean.setIsShowImageResource(column.getIsShowImageResource());
            bean.setTag(column.getTag());
            bean.setIsPosition(column.getIsLocation());
            bean.setChannelType(column.getChannelType());
            data.getChildArray().add(bean);
        }
        showDialog("保存中...");
        getComPositeDisposable().add(BaseModel.instance().addMemberSubscribes(new Gson().toJson(data))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        deliver(current);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save still leaves the screen, so the returned list is the local
                        // one whatever the server answered.
                        super.onError(e);
                        deliver(current);
                    }
                }));
    }

    private void deliver(Column current) {
        dismissDialog();
        Intent data = new Intent();
        // An emptied list is not returned, so removing every column gives no EXTRA_RESULT.
        if (changed && !myColumns.isEmpty()) {
            data.putExtra(EXTRA_RESULT, myColumns);
        }
        if (current != null) {
            data.putExtra(EXTRA_CURRENT_COLUMN, current);
        }
        // getExtras() is null when nothing was put. Closing with no change and no tapped column
        // therefore gives RESULT_CANCELED, and any extra gives RESULT_OK.
        setResult(data.getExtras() == null ? RESULT_CANCELED : RESULT_OK, data);
        finish();
        // The slide animation is set right after finish() so it applies to this exit.
        overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }
}
