/*
 * Binds and clears the two views of a ScrollRecommendListAdapter.ViewHolder. The constructor looks
 * up the image and name views in the row and assigns them to the holder's fields, and fails if
 * either is missing or of the wrong type; unbind sets them to null.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;

public class ScrollRecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScrollRecommendListAdapter.ViewHolder target;

  @UiThread
  public ScrollRecommendListAdapter$ViewHolder_ViewBinding(ScrollRecommendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mainIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollRecommendListAdapter.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
    target.titleTV = null;
  }
}
