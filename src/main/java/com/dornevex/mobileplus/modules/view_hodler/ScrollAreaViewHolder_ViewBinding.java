/*
 * ButterKnife binding for ScrollAreaViewHolder. The constructor assigns the required recycleView
 * to mRecycleView. unbind clears that field and the target, and throws on any repeated call.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;

public class ScrollAreaViewHolder_ViewBinding implements Unbinder {
  private ScrollAreaViewHolder target;

  @UiThread
  public ScrollAreaViewHolder_ViewBinding(ScrollAreaViewHolder target, View source) {
    this.target = target;

    // If the view is missing or of another type, this fails, and the string names the field.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollAreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field makes a repeated unbind throw.
    this.target = null;

    target.mRecycleView = null;
  }
}
