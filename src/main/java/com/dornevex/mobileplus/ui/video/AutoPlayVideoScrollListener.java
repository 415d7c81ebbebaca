package com.dornevex.mobileplus.ui.video;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;

/**
 * Scroll listener of the content lists: when the list comes to rest, the first visible row's
 * inline player (R.id.video_item_player) starts on Wi-Fi; rows are released when they scroll out.
 * The tag names the list in VideoPlayManager.
 */
public class AutoPlayVideoScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private ScrollCalculatorHelper helper;
    private final String tag;

    public AutoPlayVideoScrollListener(LinearLayoutManager layoutManager, String tag) {
        this.layoutManager = layoutManager;
        this.tag = tag;
    }

    private ScrollCalculatorHelper helper(RecyclerView recyclerView) {
        if (helper == null) {
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            // Whole visible height of the list, so the first row showing its player qualifies.
            helper = new ScrollCalculatorHelper(R.id.video_item_player, location[1],
                    location[1] + recyclerView.getHeight());
            helper.setTag(tag);
        }
        return helper;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        helper(recyclerView).onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // SearchMediaFrament hands its manager over before it has made it: then the list's own is read.
        LinearLayoutManager manager = layoutManager != null ? layoutManager : (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        helper(recyclerView).onScroll(recyclerView, first, last, last - first);
    }
}
