/*
 * Binds MediaDetailActivity's annotated fields and click handlers to views in its layout, and
 * releases them again. The constructor looks up each view under source, failing if a required id
 * is missing, and casts it to the field's type. It also attaches debouncing click listeners that
 * forward to subClick, onMedia_back and onShareViewClick. unbind reverses this once: it nulls the
 * fields, detaches the listeners and then lets the base class unbind.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity_ViewBinding;
import com.tj.tjbase.customview.CircleImageView;

public class MediaDetailActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
	private MediaDetailActivity target;

	private View view2131364847;
	private View view2131363822;
	private View view2131363838;

	/**
	 * Uses the window's decor view as the lookup root, so the activity's content view must already
	 * be set.
	 */
	public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
		this(target, target.getWindow()
						   .getDecorView());
	}

	public MediaDetailActivity_ViewBinding(
			final MediaDetailActivity target,
			View source
	) {
		super(target, source);

		this.target = target;

		View view;
		target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar,
				"field 'appBar'",
				AppBarLayout.class
		);
		target.titleTV = Utils.findRequiredViewAsType(source, R.id.title,
				"field 'titleTV'",
				TextView.class
		);
		target.tablayout = Utils.findRequiredViewAsType(source, R.id.base_tablayout,
				"field 'tablayout'",
				TabLayout.class
		);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.base_viewpager,
				"field 'viewpager'",
				ViewPager.class
		);
		// R.id.sub is both a field and a click target, so it is found once as a plain View, then
		// cast for subState and kept in view2131364847 for unbind.
		view = Utils.findRequiredView(source, R.id.sub,
				"field 'subState' and method 'subClick'"
		);
		target.subState = Utils.castView(view, R.id.sub,
				"field 'subState'",
				TextView.class
		);
		view2131364847 = view;
		// The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
		// double tap does not fire subClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.subClick(p0);
			}
		});
		target.media_title =
				Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'media_title'",
						TextView.class
				);
		target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'",
				TextView.class
		);
		target.media_descTV =
				Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'",
						TextView.class
				);
		target.media_photo =
				Utils.findRequiredViewAsType(source, R.id.media_photo,
						"field 'media_photo'",
						CircleImageView.class
				);
		view = Utils.findRequiredView(source, R.id.media_back,
				"method 'onMedia_back'"
		);
		view2131363822 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMedia_back(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.media_share,
				"method 'onShareViewClick'"
		);
		view2131363838 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShareViewClick(p0);
			}
		});
		
	}

	@Override
	public void unbind() {
		MediaDetailActivity target = this.target;
		// A second call throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.appBar = null;
		target.titleTV = null;
		target.tablayout = null;
		target.viewpager = null;
		target.subState = null;
		target.media_title = null;
		target.tv_info = null;
		target.media_descTV = null;
		target.media_photo = null;

		// Removing the listeners stops the views from holding the activity through the anonymous
		// listener classes.
		view2131364847.setOnClickListener(null);
		view2131364847 = null;
		view2131363822.setOnClickListener(null);
		view2131363822 = null;
		view2131363838.setOnClickListener(null);
		view2131363838 = null;

		super.unbind();
	}
}
