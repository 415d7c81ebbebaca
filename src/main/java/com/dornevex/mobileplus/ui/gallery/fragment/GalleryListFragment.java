package com.dornevex.mobileplus.ui.gallery.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.ui.news.NewsListFragment;

/**
 * A column of picture sets (home column of content type 6): the column's feed with the gallery
 * rows of the news list; a tap opens the picture set. refresh() is the news list's.
 */
public class GalleryListFragment extends NewsListFragment {

    public static Fragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        Bundle bundle = new Bundle();
        // The keys NewsListFragment reads its column from.
        bundle.putInt("columnId", columnId);
        bundle.putString("columnName", "");
        fragment.setArguments(bundle);
        return fragment;
    }
}
