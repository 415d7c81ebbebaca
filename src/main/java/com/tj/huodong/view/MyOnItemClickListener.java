package com.tj.huodong.view;

import android.view.View;

/**
 * A tap on a control inside one list row (e.g. its share button), with the row's position.
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
