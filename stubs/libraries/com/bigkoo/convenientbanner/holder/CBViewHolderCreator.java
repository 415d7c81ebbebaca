// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): creates one Holder per page view.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
