/*
 * Caches the views of one inflated layout by id: the first getView for an id calls findViewById
 * and stores the result in a SparseArray. Later calls return the stored view without searching
 * again.
 */
package com.tj.tjbase.customview.dialog;

import android.util.SparseArray;
import android.view.View;

/** Looks up (and caches) the views of a dialog's layout. */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller uses the result.
        return (T) view;
    }
}
