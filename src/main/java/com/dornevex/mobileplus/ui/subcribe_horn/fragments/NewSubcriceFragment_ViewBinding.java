/*
 * Connects the fragment's three annotated view fields to views in the inflated layout, using
 * Butter Knife's required-view lookup, which fails if an id is missing or has the wrong type.
 * unbind clears those fields and then the base class bindings. It throws if called a second time,
 * because target is set to null on the first call.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewSubcriceFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private NewSubcriceFragment target;

  public NewSubcriceFragment_ViewBinding(NewSubcriceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSubcriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind call hit the
    // exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;

    super.unbind();
  }
}
