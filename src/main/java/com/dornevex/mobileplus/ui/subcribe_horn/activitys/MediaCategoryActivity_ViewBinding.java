/*
 * Binds MediaCategoryActivity's four view fields by id from a source view and routes taps on back,
 * tv_search and search_close to its onViewClicked through DebouncingOnClickListener. The clicked
 * views are kept so that unbind can detach their listeners and null every field; a second unbind
 * call throws.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity_ViewBinding;

public class MediaCategoryActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MediaCategoryActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners.
   */
  private View view7f0a00db;

  private View view7f0a0b0c;

  private View view7f0a0e66;

  @UiThread
  public MediaCategoryActivity_ViewBinding(MediaCategoryActivity target) {
    // Without an explicit source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaCategoryActivity_ViewBinding(final MediaCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'inputSearch' and method 'onViewClicked'");
    target.inputSearch = Utils.castView(view, R.id.tv_search, "field 'inputSearch'", TextView.class);
    view7f0a0e66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'onViewClicked'");
    target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", TextView.class);
    view7f0a0b0c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaCategoryActivity target = this.target;
    // target serves as the bound flag: it is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.inputSearch = null;
    target.searchClose = null;
    target.recyclerView = null;

    // Listeners are removed so the views stop calling into the activity.
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
    view7f0a0e66.setOnClickListener(null);
    view7f0a0e66 = null;
    view7f0a0b0c.setOnClickListener(null);
    view7f0a0b0c = null;

    // The base class then releases its own bindings.
    super.unbind();
  }
}
