/*
 * Copies the optional status view into MvpBaseActivity on bind and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so it finds the view anywhere in the
 * content layout.
 */
package com.dornevex.mobileplus.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.customview.EmptyLayout;

/**
 * ButterKnife binding of MvpBaseActivity: the optional status layout shared by the MVP screens.
 */
public class MvpBaseActivity_ViewBinding implements Unbinder {
  private MvpBaseActivity target;

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no empty_layout, which is why
    // every MvpBaseActivity status method checks mEmptyLayout first.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvpBaseActivity target = this.target;
    // A second unbind throws; MvpBaseActivity.onDestroy calls it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
