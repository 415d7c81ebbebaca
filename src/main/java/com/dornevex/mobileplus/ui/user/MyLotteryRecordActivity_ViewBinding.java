/*
 * Connects MyLotteryRecordActivity's fields to views in its layout through ButterKnife and sends
 * taps on the back view to onViewClicked. The constructor fills every field from the given root
 * view. unbind undoes this, so the activity no longer holds the views or the listener.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyLotteryRecordActivity_ViewBinding implements Unbinder {
  private MyLotteryRecordActivity target;

  private View view7f0a0d2f;

  @UiThread
  public MyLotteryRecordActivity_ViewBinding(MyLotteryRecordActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLotteryRecordActivity_ViewBinding(final MyLotteryRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout. The
    // description names both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view7f0a0d2f = view;
    // The debouncing listener drops taps that arrive too close together, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLotteryRecordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // The back view is kept only so its click listener can be removed here.
    view7f0a0d2f.setOnClickListener(null);
    view7f0a0d2f = null;
  }
}
