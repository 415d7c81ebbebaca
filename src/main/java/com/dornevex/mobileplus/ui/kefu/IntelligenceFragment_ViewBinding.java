/*
 * Binds the web view, progress bar and title view of an IntelligenceFragment from its inflated
 * layout and sets them back to null on unbind, with the parent binding handling the base
 * fragment's fields.
 */
package com.dornevex.mobileplus.ui.kefu;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseFragment_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class IntelligenceFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private IntelligenceFragment target;

  public IntelligenceFragment_ViewBinding(IntelligenceFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.web = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    IntelligenceFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.progressBar = null;
    target.titleText = null;

    super.unbind();
  }
}
