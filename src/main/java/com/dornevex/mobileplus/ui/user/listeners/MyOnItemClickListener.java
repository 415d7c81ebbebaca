/*
 * Callback contract for a click on an item view, with its position.
 */
package com.dornevex.mobileplus.ui.user.listeners;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
