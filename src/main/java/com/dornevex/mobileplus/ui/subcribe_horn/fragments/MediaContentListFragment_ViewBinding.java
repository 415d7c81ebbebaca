/*
 * Binds the three views that MediaContentListFragment declares with BindView from the inflated
 * layout to its fields, and nulls them again on unbind. Butter Knife's findRequiredViewAsType
 * throws when an id is missing from the layout or its view has a different type.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MediaContentListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private MediaContentListFragment target;

  public MediaContentListFragment_ViewBinding(MediaContentListFragment target, View source) {
    // The base class binds its own fields first, so this class only handles the fields the
    // fragment declares.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediaContentListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;

    // Base-class bindings are released after this class's own fields, the reverse of the order in
    // which they were bound.
    super.unbind();
  }
}
