/*
 * Connects MineCollectActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it to the activity. The back
 * and edit views also get debounced click listeners that call onViewClicked and oneditClicked. The
 * two clickable views are kept so unbind can detach their listeners. unbind nulls every field, and
 * a second call throws IllegalStateException.
 */
package com.dornevex.mobileplus.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.view.LoadingView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MineCollectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private MineCollectActivity target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view7f0a0d2f;

  /**
   * Keeps the edit-toggle view so unbind can remove its listener.
   */
  private View view7f0a0ee4;

  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with this description when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view7f0a0d2f = view;
    // Debouncing suppresses rapid repeated clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Combines the required lookup with the cast to the field's type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_clear, "field 'tvUserClear' and method 'oneditClicked'");
    target.tvUserClear = Utils.castView(view, R.id.tv_user_clear, "field 'tvUserClear'", TextView.class);
    view7f0a0ee4 = view;
    // The edit toggle is debounced in the same way, so a double tap does not flip the mode twice
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneditClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
    target.tvEmptyImge = Utils.findRequiredViewAsType(source, R.id.tv_empty_imge, "field 'tvEmptyImge'", ImageView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MineCollectActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the guard.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvUserClear = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;
    target.tvEmptyImge = null;
    target.tvEmptyTitle = null;
    target.loading = null;
    target.bar = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f0a0d2f.setOnClickListener(null);
    view7f0a0d2f = null;
    view7f0a0ee4.setOnClickListener(null);
    view7f0a0ee4 = null;
  }
}
