/*
 * Shows points-mall products, each row with image, name, remaining stock and a price that depends
 * on the exchange mode. Values are turned into strings, and modes 1, 2 and 3 choose which of the
 * points, plus-sign and money views are visible. Taps pass both the tapped view and the adapter
 * position to a listener set by the caller.
 */
package com.tj.tjjifeng.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ImageLoaderInterface {
    private List<Product> products;

    /**
     * The list is kept by reference, so clear() also empties the caller's list, and no notify call
     * is made there.
     */
    public ProductListAdapter(List<Product> list) {
        products = list;
    }

    public void clear() {
        if (products != null) {
            products.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .jifen_integral_product_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null product skips binding; the click listener is attached either way.
        Product bean = getItem(position);
        ViewHolder viewholder = (ViewHolder) holder;
        if (bean != null) {
            viewholder.setproduct(bean);
        }

        holder.itemView.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Returns null only when no list is held; positions outside the list throw from List.get.
     */
    public Product getItem(int position) {
        if (products != null) {
            return products.get(position);
        } else {
            return null;
        }

    }

    @Override
    public int getItemCount() {
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView tv_price;
        private TextView remain;

        private ImageView img;
        private TextView tv_add;
        private TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.product_name);
            img = itemView.findViewById(R.id.product_img);
            tv_price = itemView.findViewById(R.id.integral);
            remain = itemView.findViewById(R.id.remain);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_add = itemView.findViewById(R.id.tv_add);
        }

        private void setproduct(Product bean) {
            name.setText(bean.getName());
            GlideUtils.loadImage(img, bean.getPicUrl(), "options");

            ViewUtils.setViewRate(img, 4, 3);  //设置控件高宽比

            // For example, a remain of 5 shows 剩余5个.
            remain.setText("剩余" + bean.getRemain() + "个");

            // 兑换方式 1积分 2余额 3余额+积分
            String type = "" + bean.getExchangeMode();
            // 积分
            String coin = "" + bean.getPrice();
            // 余额
            String money = "" + bean.getMoneyStr();

            // The mode is compared as a string, so an exchangeMode of 3 becomes "3" and selects
            // the money-plus-points branch. Each branch sets all three visibilities, so a recycled
            // row drops the previous product's layout.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    //纯积分
                    tv_money.setVisibility(View.GONE);
                    tv_add.setVisibility(View.GONE);
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText(TextUtils.isEmpty(coin) ? "0" : coin);
                } else if (type.equals("2")) {
                    //货币
                    tv_money.setVisibility(View.VISIBLE);
                    tv_add.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                    tv_money.setText((TextUtils.isEmpty(money) ? "0" : money) + "元");
                } else if (type.equals("3")) {
                    //货币+积分
                    tv_money.setVisibility(View.VISIBLE);
                    tv_add.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    tv_money.setText((TextUtils.isEmpty(money) ? "0" : money) + "元");
                    tv_price.setText((TextUtils.isEmpty(coin) ? "0" : coin));
                } else {
                    //以上都不符合则全部隐藏
                    tv_money.setVisibility(View.GONE);
                    tv_add.setVisibility(View.GONE);
                    // Unlike the other views, the points view is made INVISIBLE rather than GONE,
                    // so it still takes up its space in the row.
                    tv_price.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Package-private and read at tap time, so a listener set after binding still receives clicks.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Gets the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
