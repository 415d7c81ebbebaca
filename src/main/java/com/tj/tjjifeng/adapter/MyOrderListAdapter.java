/*
 * Shows the user's points-mall orders with product image, name, order time, a price line and a
 * colored status label. The price line depends on the exchange mode: points only, money only, or
 * points plus money, each total being quantity times unit price. The status label comes from the
 * payment status for modes that involve money, and from the order status once the order is paid or
 * when it was exchanged purely for points. Row taps report the adapter position to a listener set
 * by the caller.
 */
package com.tj.tjjifeng.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;

import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<IntegralOrderListBean.DataBean.Order> orderList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The list is kept by reference, so clear() empties the caller's list as well.
     */
    public MyOrderListAdapter(List<IntegralOrderListBean.DataBean.Order> list) {
        orderList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .jifen_integral_order_list_item, parent, false);

        // Resources are taken here so the inner ViewHolder can resolve status colors; creation
        // always precedes binding, so res is set before setOrderStatus runs.
        res = parent.getContext().getResources();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        IntegralOrderListBean.DataBean.Order bean = getItem(position);
        // A null order skips content binding, while the row still gets a click listener.
        if (bean != null) {
            viewholder.setContent(bean);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        if (orderList != null)
            return orderList.size();
        return 0;
    }

    public IntegralOrderListBean.DataBean.Order getItem(int position) {
        if (orderList != null) {
            return orderList.get(position);
        } else
            return null;
    }

    /**
     * Empties the held list without notifying the RecyclerView; the caller must refresh it
     * afterwards.
     */
    public void clear() {
        if (orderList != null) {
            orderList.clear();
        }
    }

    private Resources res;

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView time;
        private TextView integral;
        private TextView status;
        private ImageView img;
        private TextView tv_add;
        private TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.product_img);
            name = (JTextView) itemView.findViewById(R.id.order_name);
            time = (JTextView) itemView.findViewById(R.id.time);
            integral = (JTextView) itemView.findViewById(R.id.integral);
            status = (JTextView) itemView.findViewById(R.id.status);
            tv_add = (JTextView) itemView.findViewById(R.id.tv_add);
            tv_money = (JTextView) itemView.findViewById(R.id.tv_money);

        }

        public void setContent(IntegralOrderListBean.DataBean.Order bean) {
            name.setText(bean.getCommodityName());
            time.setText(bean.getOrderFormTime());

            // The exchange mode picks which price views show: 1 shows points only, 2 money only,
            // and 3 both, joined by tv_add.
            int type = bean.getExchangeMode();

            if (type == 1) {
                // Total points are quantity times unit points, e.g. 2 items at 150 points give a
                // total of 300.
                integral.setText((bean.getCommodityNumber() * bean.getPrice())
                        + "积分");
                integral.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_money.setVisibility(View.GONE);
            } else if (type == 2) {
                integral.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_money.setVisibility(View.VISIBLE);
                // The money total is quantity times the unit money value, followed by 元.
                tv_money.setText(bean.getCommodityNumber() * bean.getMoney() + "元");
            } else if (type == 3) {
                integral.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_money.setVisibility(View.VISIBLE);
                integral.setText((bean.getCommodityNumber() * bean.getPrice())
                        + "积分");
                tv_money.setText(bean.getCommodityNumber() * bean.getMoney() + "元");
            } else {
                // 没有type对应的兑换方式则全部隐藏
                integral.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_money.setVisibility(View.GONE);
            }

            GlideUtils.loadImage(img, bean.getPicUrl(), "options");
            setOrderStatus(status, bean);
        }

        /**
         * For points-only orders (mode 1) payment does not matter and the order status decides the
         * label. For other modes, payStatus 1, 3 and 4 show red pending, failed and cancelled
         * labels, and 2 (paid) falls through to the order status. Any other payStatus leaves the
         * label as the view last had it.
         */
        public void setOrderStatus(TextView status, IntegralOrderListBean.DataBean.Order bean) {
            int payStatus = bean.getPayStatus();

            if (bean.getExchangeMode() == 1) {//积分兑换 状态只需要参考订单状态
               /* 订单状态 1 待发货    2 待提货    3 已发货     4 已提货      5 已取消*/
                setChangeState(status, bean);
            } else if (payStatus == 1) {
                //待支付
                status.setText("待支付");
                status.setTextColor(res.getColor(R.color.color_e32417));
                status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
            } else if (payStatus == 3) {
                //支付失败
                status.setText("支付失败");
                status.setTextColor(res.getColor(R.color.color_e32417));
                status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
            } else if (payStatus == 4) {
                //取消支付
                status.setText("取消支付");
                status.setTextColor(res.getColor(R.color.color_e32417));
                status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
            } else if (payStatus == 2) {
                //已支付  显示订单状态
                setChangeState(status, bean);
            }
        }

        /**
         * Maps order status 1 to 5 to a label with its own text color and matching outline
         * drawable; 2 and 5 share the same style. A status outside 1 to 5 changes nothing.
         */
        private void setChangeState(TextView status, IntegralOrderListBean.DataBean.Order bean) {
            int orderStatus = bean.getStatus();

            if (orderStatus == 4) {
                status.setText("已提货");
                status.setTextColor(res.getColor(R.color.color_fa952f));
                status.setBackgroundResource(R.drawable.shape_r5_s1_fa952f);
            } else if (orderStatus == 1) {
                status.setText("待发货");
                status.setTextColor(res.getColor(R.color.color_e32417));
                status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
            } else if (orderStatus == 2) {
                status.setText("待提货");
                status.setTextColor(res.getColor(R.color.color_228CDE));
                status.setBackgroundResource(R.drawable.shape_r5_s1_228cde);
            } else if (orderStatus == 3) {
                status.setText("已发货");
                status.setTextColor(res.getColor(R.color.color_30009E));
                status.setBackgroundResource(R.drawable.shape_r5_s1_30009e);
            } else if (orderStatus == 5) {
                status.setText("已取消");
                status.setTextColor(res.getColor(R.color.color_228CDE));
                status.setBackgroundResource(R.drawable.shape_r5_s1_228cde);
            }
        }
    }

    /**
     * Receives the adapter position of the tapped row; the caller resolves it through getItem.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
