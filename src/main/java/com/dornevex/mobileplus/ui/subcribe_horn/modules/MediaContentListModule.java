package com.dornevex.mobileplus.ui.subcribe_horn.modules;

import dagger.Module;

/**
 * Dagger module named by FragmentComponent. It provides nothing: MediaContentListFragment builds
 * its presenter by hand.
 */
@Module
public class MediaContentListModule {
}
