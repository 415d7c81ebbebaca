/*
 * Adds paging to a RecyclerView by wrapping the owner's adapter in WrapAdapter, which puts an
 * optional header row before the owner's items and a footer row after them. Scrolling near the end
 * and footer taps both go through startLoadMore. The loading, failed and hasMore flags then decide
 * the footer text and whether another load may start, until notifyMoreFinish or notifyLoadFaild
 * ends the load. Any flag change rebinds the whole list. The owner adapter's change events are
 * forwarded with positions shifted past the header.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView that wraps its adapter with an optional header view and a load-more footer.
 * Scrolling to the end (or tapping the footer) asks the OnLoadMoreListener for the next page;
 * the owner then calls notifyMoreFinish with the page it got (an empty page means there is no
 * more) or notifyLoadFaild, which lets the footer offer a retry. Item positions given to the
 * OnItemClickListener are positions in the owner's adapter, not counting the header.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * View types near Integer.MIN_VALUE, away from usual owner types; an owner adapter returning
     * either value would have its row taken for the header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private WrapAdapter wrapAdapter;
    private View headerView;
    /**
     * loadMoreEnable hides the footer and blocks all loads; autoLoadMore only governs loads
     * started by scrolling; loading blocks a second request until the owner answers; failed stops
     * scroll-started loads until the footer is tapped; hasMore turns false after an empty page.
     */
    private boolean loadMoreEnable = true;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean failed;
    private boolean hasMore = true;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Works only with a LinearLayoutManager or its subclass GridLayoutManager, the
                // managers that report the last visible position here.
                if (!autoLoadMore || failed || wrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                // Fires once the last owner item or the footer is visible: a header, ten items and
                // a footer give 12 rows, so position 10, the last item, is enough.
                if (last >= wrapAdapter.getItemCount() - 2) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer is taken off the previous owner adapter so its changes no longer reach this
        // list.
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /**
     * Shows the view above the items; null removes the header.
     */
    public void setHeaderView(View view) {
        headerView = view;
        if (wrapAdapter != null) {
            // A header added or removed shifts every position, so the whole list is rebound.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        refreshFooter();
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Ends the current load; an empty or null page means the list is complete.
     */
    public void notifyMoreFinish(List<?> page) {
        loading = false;
        failed = false;
        // hasMore is judged from this page alone: a page of 20 keeps paging, an empty one shows
        // the end text and blocks further loads.
        hasMore = page != null && !page.isEmpty();
        refreshFooter();
    }

    /**
     * Ends the current load after a failure; the footer then offers a retry.
     */
    public void notifyLoadFaild() {
        loading = false;
        // failed keeps the scroll listener from retrying at once; only a footer tap clears it.
        failed = true;
        refreshFooter();
    }

    private void startLoadMore() {
        // No load while one is running, after the last page, without a listener, or while the
        // owner adapter is empty.
        if (!loadMoreEnable || loading || !hasMore || onLoadMoreListener == null
                || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        loading = true;
        failed = false;
        refreshFooter();
        // Posted, because scroll callbacks run while the list lays out.
        post(new Runnable() {
            @Override
            public void run() {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * A full rebind, since the footer row may appear, disappear or change its text.
     */
    private void refreshFooter() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private boolean showFooter() {
        // The footer exists only while paging is enabled and the owner has items, so an empty list
        // shows none.
        return loadMoreEnable && wrapAdapter != null && wrapAdapter.inner.getItemCount() > 0;
    }

    private String footerText() {
        // Loading takes precedence over failure, and failure over the more/end text.
        if (loading) {
            return "正在加载...";
        }
        if (failed) {
            return "加载失败，点击重试";
        }
        return hasMore ? "点击加载更多" : "没有更多了";
    }

    /**
     * Holder of the header and footer rows; onViewRecycled uses its type to tell them from the
     * owner's rows.
     */
    private static class PlainHolder extends ViewHolder {
        PlainHolder(View itemView) {
            super(itemView);
        }
    }

    /** Gives the header and the footer the whole row of a grid. */
    private class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup original;

        FullSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup original) {
            this.grid = grid;
            this.original = original;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null) {
                return 1;
            }
            int type = wrapAdapter.getItemViewType(position);
            if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                return grid.getSpanCount();
            }
            // Owner rows keep the owner's span sizes, looked up with positions that leave out the
            // header.
            return original.getSpanSize(position - wrapAdapter.headerCount());
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        // observer is kept so setAdapter can unregister it from this inner adapter later.
        final Adapter inner;
        AdapterDataObserver observer;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Owner positions are shifted by the header row: a change at owner position 3
                    // is row 4 while a header is shown.
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerCount(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    // When the inserted count equals the new total the adapter was empty, so the
                    // footer appears as well and a full refresh is sent, e.g. 10 items inserted
                    // into an empty adapter.
                    if (inner.getItemCount() == count) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeInserted(start + headerCount(), count);
                    }
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    // Removing the last items also removes the footer, so the whole list is
                    // refreshed.
                    if (inner.getItemCount() == 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeRemoved(start + headerCount(), count);
                    }
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int headerCount() {
            return headerView != null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // Header (0 or 1) plus owner items plus footer (0 or 1); a header, 10 items and a
            // footer give 12.
            return headerCount() + inner.getItemCount() + (showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            int p = position - headerCount();
            return p < inner.getItemCount() ? inner.getItemViewType(p) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The header row is an empty frame; the header view is placed in it at bind time.
                FrameLayout box = new FrameLayout(parent.getContext());
                box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new PlainHolder(box);
            }
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                footer.setPadding(pad, pad, pad, pad);
                footer.setGravity(Gravity.CENTER);
                footer.setTextColor(Color.GRAY);
                footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap clears a failure and tries again; while loading or after the last
                        // page startLoadMore still refuses.
                        failed = false;
                        startLoadMore();
                    }
                });
                return new PlainHolder(footer);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Both bind forms go through the payload version, with an empty payload list here.
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                FrameLayout box = (FrameLayout) holder.itemView;
                // The header is re-added only when this frame does not already hold the current
                // header view, e.g. after setHeaderView swapped it.
                if (box.getChildCount() == 0 || box.getChildAt(0) != headerView) {
                    box.removeAllViews();
                    // A view can have only one parent, so the header is detached from whatever
                    // held it before.
                    if (headerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) headerView.getParent()).removeView(headerView);
                    }
                    ViewGroup.LayoutParams lp = headerView.getLayoutParams();
                    // The header keeps its own height unless it has no layout params or asks for
                    // MATCH_PARENT, in which case it wraps its content.
                    box.addView(headerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT ? lp.height : FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                return;
            }
            if (type == TYPE_FOOTER) {
                ((TextView) holder.itemView).setText(footerText());
                return;
            }
            if (onItemClickListener != null) {
                // Set before the owner's bind, so a click listener the owner sets on the row wins.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so a row moved since binding reports
                        // its current owner position; a row no longer in the adapter gives a
                        // negative or out-of-range value and is ignored.
                        int p = holder.getAdapterPosition() - headerCount();
                        if (p >= 0 && p < inner.getItemCount() && onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, p);
                        }
                    }
                });
            }
            // The owner binds with its own position, header excluded, and receives the payloads.
            inner.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Header and footer holders were not created by the owner's adapter, so only the
            // owner's holders are passed back to it.
            if (!(holder instanceof PlainHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            // Runs when the adapter is attached, so only a GridLayoutManager already set at that
            // point gets the full-span lookup.
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) lm;
                GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
                // A lookup left by an earlier adapter is unwrapped, so lookups do not pile up.
                grid.setSpanSizeLookup(new FullSpanLookup(grid, current instanceof FullSpanLookup
                        ? ((FullSpanLookup) current).original : current));
            }
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
