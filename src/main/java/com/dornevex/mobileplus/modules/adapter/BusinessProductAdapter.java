/*
 * Lists Product items in a RecyclerView, one business_integral_product_list_item row each, showing
 * the name, the picture and a price line built from the product's exchange mode. The adapter keeps
 * a reference to the list it was given rather than making a copy. Row clicks, with their bound
 * position, go to one optional listener. GrayUitls styling for the detail button and the price
 * text runs once, when each view holder is created.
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

public class BusinessProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ImageLoaderInterface {
    OnItemClickListener onItemClickListener;
    private List<Product> products;

    public BusinessProductAdapter(List<Product> goods) {
        this.products = goods;
    }

    /**
     * Empties the shared list in place without notifying the RecyclerView. A notify call is needed
     * afterwards for the rows to disappear from the screen.
     */
    public void clear() {
        if (products != null) {
            products.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .business_integral_product_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Product p = getItem(position);
        ViewHolder vh = (ViewHolder) holder;
        if (p != null) {
            vh.setproduct(p);
        }
        // The lambda captures the position at bind time. If items are inserted or removed without
        // a rebind, clicks report the old index.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });


    }

    public Product getItem(int p) {
        if (products != null) {
            return products.get(p);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Examples: mode 3 with price 50 and an empty money string gives "50积分+0". Mode 2 with "12"
     * gives "12元". An unknown mode gives an empty string, so the price view shows nothing.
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
        private final View btn_detail;
        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.product_name);
            img = v.findViewById(R.id.product_img);
            integral = v.findViewById(R.id.integral);
            btn_detail = v.findViewById(R.id.btn_detail);
            GrayUitls.setViewGray(btn_detail, btn_detail.getContext());
            GrayUitls.setTextColorGray(integral, integral.getContext());

        }

        /**
         * Called only with a non-null product. The name, image and price are all rewritten on each
         * bind, so a recycled row shows none of its earlier values.
         */
        private void setproduct(Product p) {
            name.setText(p.getName());
            GlideUtils.loadImage(img, p.getPicUrl(), "options");
            integral.setText(getPriceTxt(p));
        }
    }
}
