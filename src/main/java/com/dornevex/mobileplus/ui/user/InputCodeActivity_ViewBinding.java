/*
 * Binds InputCodeActivity's title and code field and its two tap handlers (back view, submit), on
 * top of the bindings made by MvpBaseActivity_ViewBinding, in the form ButterKnife generates.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity_ViewBinding;

public class InputCodeActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private InputCodeActivity target;

  /**
   * The clickView view is kept so unbind can detach its listener.
   */
  private View viewClickView;

  private View viewSubmit;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // With no source given, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    // The base class binds its own fields before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description when the id is missing or the view has
    // another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clickView, "method 'clickView'");
    viewClickView = view;
    // DebouncingOnClickListener drops a second click that comes before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails fast instead of clearing twice.
    this.target = null;

    target.titleTV = null;
    target.messageEdit = null;

    // Listeners are detached so the views no longer refer to the activity.
    viewClickView.setOnClickListener(null);
    viewClickView = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
