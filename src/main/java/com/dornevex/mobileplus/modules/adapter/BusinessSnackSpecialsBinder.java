/*
 * Renders one Product as a tile in a QuickItemBinder-based multi-type list, using
 * business_recycler_item_snack. Each bind loads the picture into iv_snack_specials, writes the
 * price text into tv_snack_specials_price and then applies GrayUitls text coloring to that view.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjjifeng.bean.Product;

public class BusinessSnackSpecialsBinder extends QuickItemBinder<Product> {

    @Override
    public void convert(BaseViewHolder holder, Product data) {
        JTextView mTvPrice = holder.getView(R.id.tv_snack_specials_price);
        JImageView mIvPrice = holder.getView(R.id.iv_snack_specials);

        GlideUtils.loaderImage(getContext(), data.getPicUrl(), mIvPrice);
        mTvPrice.setText(getPriceTxt(data));
        GrayUitls.setTextColorGray(mTvPrice,getContext());
        GrayUitls.setTextColorGray(mTvPrice,getContext());
    }


    /**
     * Builds the price text by exchange mode. Mode 1 gives "<price>积分". Mode 2 gives "<money>元",
     * or "0" when the money string is null or empty. Mode 3 gives "<price>积分+" followed by the
     * money part, so 30 and "" give "30积分+0". Unmatched modes return an empty string.
     */
    private String getPriceTxt(Product p) {
        int exchangeMode = p.getExchangeMode();
        int price = p.getPrice();
        String moneyStr = p.getMoneyStr();

        String itemPriceStr = "";
        switch (exchangeMode) {
            case 1:
                itemPriceStr = price + "积分";
                break;
            case 2:
                itemPriceStr = TextUtils.isEmpty(moneyStr) ? "0" : moneyStr + "元";
                break;
            case 3:
                itemPriceStr = price + "积分+";
                itemPriceStr = itemPriceStr + (TextUtils.isEmpty(moneyStr) ? "0" : moneyStr + "元");
                break;
            default:
                break;
        }
        return itemPriceStr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_recycler_item_snack;
    }


}
