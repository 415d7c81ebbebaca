/*
 * Configures a RecyclerView ItemTouchHelper that lets an item be dragged in any of the four
 * directions, never swiped. Each move is passed as adapter positions to the listener, which
 * performs the reorder.
 */
package com.dornevex.mobileplus.modules;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnItemPositionChangeListener mListener;

    public ItemTouchHelperCallback(OnItemPositionChangeListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 可以向上下左右四个方向拖动,不支持滑动
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // A swipe flag of zero disables swiping, so onSwiped is never reached.
        final int swipeFlags = 0;
        // 构造出拖曳的标志
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (mListener != null) {
            // The listener's result tells ItemTouchHelper whether the move happened; without a
            // listener every move is refused.
            return mListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    // 自定义的接口
    public interface OnItemPositionChangeListener {
        boolean onItemMove(int src, int target);
    }
}
