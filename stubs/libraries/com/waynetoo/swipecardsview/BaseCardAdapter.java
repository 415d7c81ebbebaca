// Stand-in for SwipeCardsView (com.waynetoo.swipecardsview): supplies the cards (one layout, bound per position).
package com.waynetoo.swipecardsview;

import android.view.View;

public abstract class BaseCardAdapter<T> {
    public abstract int getCount();

    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardview);

    /** How many cards are stacked on screen at once. */
    public int getVisibleCardCount() {
        return 3;
    }
}
