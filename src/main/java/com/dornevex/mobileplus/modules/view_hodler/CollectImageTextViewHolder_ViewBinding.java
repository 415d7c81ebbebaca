/*
 * Looks up the five views of CollectImageTextViewHolder by id and assigns them to its fields,
 * using Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type.
 * unbind sets the same fields back to null.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;

public class CollectImageTextViewHolder_ViewBinding implements Unbinder {
  private CollectImageTextViewHolder target;

  @UiThread
  public CollectImageTextViewHolder_ViewBinding(CollectImageTextViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.itemNewshistoryPic = Utils.findRequiredViewAsType(source, R.id.item_newshistory_pic, "field 'itemNewshistoryPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.itemHistoryRl = Utils.findRequiredViewAsType(source, R.id.item_history_rl, "field 'itemHistoryRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectImageTextViewHolder target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.itemNewshistoryPic = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.itemHistoryRl = null;
  }
}
