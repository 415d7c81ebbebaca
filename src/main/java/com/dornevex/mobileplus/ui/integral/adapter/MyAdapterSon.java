package com.dornevex.mobileplus.ui.integral.adapter;

import android.content.Context;

import com.dornevex.mobileplus.ui.integral.bean.Category;

import java.util.List;

/** Rows of the category popup's second column: the sub categories of the chosen category. */
public class MyAdapterSon extends MyAdapterLeft {

    public MyAdapterSon(Context context, List<Category> categories) {
        super(context, categories);
    }
}
