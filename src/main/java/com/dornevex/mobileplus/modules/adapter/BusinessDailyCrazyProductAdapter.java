/*
 * Shows Product items in a RecyclerView, one business_daily_crazy_product_list_item row each. A
 * row holds the name, the picture, a price line built from the exchange mode and a label that
 * every row shares. Row clicks go to one optional listener with the bound position. GrayUitls
 * styling and the theme-dependent label background are applied once, when each view holder is
 * created, not on every bind.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.bean.Product;

import java.util.List;

public class BusinessDailyCrazyProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ImageLoaderInterface {
    /**
     * Optional: while it is null, row clicks do nothing.
     */
    OnItemClickListener onItemClickListener;
    private List<Product> products;
    /**
     * Text written into every row's tv_dailycrazy_name. When it is null or empty, that view keeps
     * the text it already has.
     */
    private String dailyFrenzyLabel;

    public BusinessDailyCrazyProductAdapter(List<Product> goods, String dailyFrenzyLabel) {
        this.products = goods;
        this.dailyFrenzyLabel = dailyFrenzyLabel;
    }

    /**
     * Clears the list passed to the constructor in place, so the caller's list is emptied too. No
     * notify call is made here, so the RecyclerView does not refresh on its own.
     */
    public void clear() {
        if (products != null) {
            products.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .business_daily_crazy_product_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Product p = getItem(position);
        ViewHolder vh = (ViewHolder) holder;
        if (p != null) {
            vh.setproduct(p);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });


    }

    /**
     * Returns null only when the list itself is null. An index out of range throws from List.get.
     */
    public Product getItem(int p) {
        if (products != null) {
            return products.get(p);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds the price text from the exchange mode. Mode 1 gives the price plus "积分" (100 gives
     * "100积分"). Mode 2 gives the money string plus "元", or "0" when that string is null or empty.
     * Mode 3 joins both (100 and "9.9" give "100积分+9.9元"). Any other mode gives an empty string.
     */
    private String getPriceTxt(Product p) {
        int exchangeMode = p.getExchangeMode();
        int price = p.getPrice();
        String extraMoneyStr = p.getMoneyStr();
        String itemPriceStr = "";
        switch (exchangeMode) {
            case 1:
                itemPriceStr = price + "积分";
                break;
            case 2:
                itemPriceStr = TextUtils.isEmpty(extraMoneyStr) ? "0" : extraMoneyStr + "元";
                break;
            case 3:
                itemPriceStr = price + "积分+";
                itemPriceStr = itemPriceStr + (TextUtils.isEmpty(extraMoneyStr) ? "0" : extraMoneyStr + "元");
                break;
            default:
                break;
        }
        return itemPriceStr;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView img;
        private TextView integral;
        private TextView tv_dailycrazy_name;
        private final View btn_detail;

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.product_name);
            img = v.findViewById(R.id.product_img);
            integral = v.findViewById(R.id.integral);
            btn_detail = v.findViewById(R.id.btn_detail);
            tv_dailycrazy_name = v.findViewById(R.id.tv_dailycrazy_name);

            GrayUitls.setShapeTagGray(tv_dailycrazy_name);
            GrayUitls.setViewGray(btn_detail, btn_detail.getContext());
            GrayUitls.setTextColorGray(integral, integral.getContext());

            // Runs after the GrayUitls calls above. setBackground replaces any background those
            // calls put on the label, choosing the gray drawable or the normal one by the theme
            // check.
            if (GrayUitls.isThemeGrey()) {
                tv_dailycrazy_name.setBackground(tv_dailycrazy_name.getContext().getResources().getDrawable(R.drawable.bussion_mfq_leftbottem_shape_bg_gray));
            } else {
                tv_dailycrazy_name.setBackground(tv_dailycrazy_name.getContext().getResources().getDrawable(R.drawable.bussion_mfq_leftbottem_shape_bg));
            }

        }

        private void setproduct(Product p) {
            name.setText(p.getName());
            GlideUtils.loadImage(img, p.getPicUrl(), "options");
            integral.setText(getPriceTxt(p));
            if (!TextUtils.isEmpty(dailyFrenzyLabel)) {
                tv_dailycrazy_name.setText(dailyFrenzyLabel);
            }
        }
    }
}
