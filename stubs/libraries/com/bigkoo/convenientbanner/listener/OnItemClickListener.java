// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): click on a page, with its data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
