/*
 * Dagger component in the per-fragment scope, built from MediaContentListModule, whose single
 * inject method fills the injectable fields of a MediaContentListFragment.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.component;

import com.dornevex.mobileplus.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.dornevex.mobileplus.ui.subcribe_horn.modules.MediaContentListModule;
import com.mvp.library.base.PerFragment;

import dagger.Component;

@PerFragment
@Component(modules = {MediaContentListModule.class})
public interface FragmentComponent {
    void inject(MediaContentListFragment mediaContentListFragment);
}
