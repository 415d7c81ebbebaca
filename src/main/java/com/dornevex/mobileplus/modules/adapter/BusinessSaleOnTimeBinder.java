/*
 * Renders one Product as a tile in a QuickItemBinder-based multi-type list, using
 * business_recycler_item_saleontime. Each bind loads the product picture into iv_sale_on_time,
 * writes a price line derived from the exchange mode and then applies GrayUitls text coloring to
 * that price view.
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

public class BusinessSaleOnTimeBinder extends QuickItemBinder<Product> {


    @Override
    public void convert(BaseViewHolder holder, Product data) {
        JTextView mTvPrice = holder.getView(R.id.tv_sale_on_time_one_price);
        JImageView mIvPrice = holder.getView(R.id.iv_sale_on_time);

        GlideUtils.loaderImage(getContext(), data.getPicUrl(), mIvPrice);
        mTvPrice.setText(getPriceTxt(data));
        GrayUitls.setTextColorGray(mTvPrice,getContext());


    }

    /**
     * Mode 1 gives points only (20 gives "20积分"). Mode 2 gives money only, with "0" for a null or
     * empty money string. Mode 3 gives both (20 and "5" give "20积分+5元"). Any other mode leaves the
     * text empty.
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
        return R.layout.business_recycler_item_saleontime;
    }


}
