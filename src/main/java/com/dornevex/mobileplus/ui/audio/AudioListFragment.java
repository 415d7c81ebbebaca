package com.dornevex.mobileplus.ui.audio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.ui.news.NewsListFragment;

/**
 * A column of audio items (home column of content type 11): the column's feed as the news list
 * shows it, with the audio rows; the column's play-all event plays its audio list.
 */
public class AudioListFragment extends NewsListFragment {

    public static Fragment newInstance(int columnId) {
        AudioListFragment fragment = new AudioListFragment();
        Bundle bundle = new Bundle();
        // The keys NewsListFragment reads its column from.
        bundle.putInt("columnId", columnId);
        bundle.putString("columnName", "");
        fragment.setArguments(bundle);
        return fragment;
    }
}
