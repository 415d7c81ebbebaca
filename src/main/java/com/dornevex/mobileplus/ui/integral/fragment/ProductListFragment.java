package com.dornevex.mobileplus.ui.integral.fragment;

/**
 * The app's mall product list: the points module's grid (category, member and keyword filters,
 * product taps open the product page) under this package's name.
 */
public class ProductListFragment extends com.tj.tjjifeng.fragment.ProductListFragment {

    /** cateId 0 lists every category. */
    public static ProductListFragment newInstance(int cateId) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args(cateId));
        return fragment;
    }
}
