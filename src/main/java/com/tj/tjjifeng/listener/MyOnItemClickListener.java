package com.tj.tjjifeng.listener;

import android.view.View;

/** A tap on one of a row's views; the view's id tells which one. */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
