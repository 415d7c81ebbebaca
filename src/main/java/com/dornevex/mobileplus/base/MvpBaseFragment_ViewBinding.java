package com.dornevex.mobileplus.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ButterKnife base binding of MvpBaseFragment; MvpBaseFragment binds no views of its own, so it
 * only keeps the target for the subclass bindings.
 */
public class MvpBaseFragment_ViewBinding implements Unbinder {
  private MvpBaseFragment target;

  @UiThread
  public MvpBaseFragment_ViewBinding(MvpBaseFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
