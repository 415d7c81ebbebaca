/*
 * Binds the splash screen's views to fields of SplashActivity and clears them again. The
 * constructor finds each view by id under a root view and stores it on the activity. unbind nulls
 * the same fields so the activity no longer holds them. Binding must come first, and unbind may
 * run only once.
 */
package com.dornevex.mobileplus.ui.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornevex.mobileplus.R;
import com.tj.tjplayer.video.ad.AdVideoPlayer;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout missing any of these views fails at this point.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.daojishiLl = Utils.findRequiredViewAsType(source, R.id.daojishi_ll, "field 'daojishiLl'", LinearLayout.class);
    target.daojishiMiaoshu = Utils.findRequiredViewAsType(source, R.id.daojishi_miaoshu, "field 'daojishiMiaoshu'", TextView.class);
    target.staticConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'staticConvenientBanner'", ConvenientBanner.class);
    target.dynamicConvenientBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_convenientBanner, "field 'dynamicConvenientBanner'", ConvenientBanner.class);
    target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", LinearLayout.class);
    target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    target.adVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideoPlayer'", AdVideoPlayer.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.daojishiLl = null;
    target.daojishiMiaoshu = null;
    target.staticConvenientBanner = null;
    target.dynamicConvenientBanner = null;
    target.llCoverLayout = null;
    target.ivCenterIcon = null;
    target.adVideoPlayer = null;
  }
}
