/*
 * Binds each AppFindButtonBean to one page of a top banner, inflating banner_top_service for every
 * page and loading one image into its iv view. The image is the bean's large picture url, unless
 * that url is made only of digits.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class AppServiceTopBannerAdapter extends BaseBannerAdapter<AppFindButtonBean> {

    @Override
    protected void bindData(BaseViewHolder<AppFindButtonBean> holder, AppFindButtonBean data, int position, int pageSize) {
        ImageView mIvIcon = holder.findViewById(R.id.iv);
        String img = data.getLargePictureUrl();
        // A purely numeric large picture url is not usable, fall back to the logo
        if (!TextUtils.isEmpty(img) && TextUtils.isDigitsOnly(img)) {
            // If the large url is all digits and the logo url is null or empty, an empty string
            // goes to the loader. For example, "123" with no logo gives "".
            if (TextUtils.isEmpty(data.getLogoPictureUrl())) {
                img = "";
            } else {
                img = data.getLogoPictureUrl();
            }
        }

        GlideUtils.loaderGifORImage(mIvIcon.getContext(), img, mIvIcon);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_top_service;
    }
}
