/*
 * Binds NetUseAgreementActivity's title and web view fields and its back view's tap handler, on
 * top of the bindings made by MvpBaseActivity_ViewBinding. The base constructor runs first. The
 * base unbind runs last, after this class has cleared its own fields and listener.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity_ViewBinding;

public class NetUseAgreementActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private NetUseAgreementActivity target;

  private View view7f0a05da;

  @UiThread
  public NetUseAgreementActivity_ViewBinding(NetUseAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetUseAgreementActivity_ViewBinding(final NetUseAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // iv_back is bound only for its click, so it has no field. It is kept in view7f0a05da just so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a05da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NetUseAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    view7f0a05da.setOnClickListener(null);
    view7f0a05da = null;

    super.unbind();
  }
}
