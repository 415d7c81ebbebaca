/*
 * Binds the mall block of a home list from a Content's MallJsonBean: two horizontal product strips
 * (timed sales and snack specials) inside a shared container, a daily-frenzy list, a middle
 * product list and two "more" views. Each strip is shown only when its product list has items, and
 * the shared container is hidden only when both lists are empty. A product tap in any of the four
 * lists opens the product detail screen with that product's id, and both "more" views open the
 * shopping mall screen. When the bean is null nothing is touched, so the views keep the state of
 * their previous bind.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.MallJsonBean;
import com.dornevex.mobileplus.modules.adapter.BusinessDailyCrazyProductAdapter;
import com.dornevex.mobileplus.modules.adapter.BusinessProductAdapter;
import com.dornevex.mobileplus.modules.adapter.BusinessSaleOnTimeBinder;
import com.dornevex.mobileplus.modules.adapter.BusinessSnackSpecialsBinder;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.bean.Product;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BusinessModelViewHolder extends RecyclerView.ViewHolder {

  private final Context mContext;
  private RecyclerView mRecyclerSaleOnTime;
  /**
   * Each strip has an outer group whose visibility is toggled and an inner background group that
   * is recolored under the grey theme.
   */
  private ViewGroup llSaleOnTime;
  private ViewGroup ll_sale_on_time_bg;
  private RecyclerView mRecyclerSnack;
  private RecyclerView mDailyCrazyRcvProduct,middleRcvProduct;
  private ViewGroup llSnackSpecials;
  private ViewGroup ll_snack_specials_bg;
  private LinearLayout mLlSaleOnTimeAndSnackSpecials;
  private JTextView tv_more_shop,tv_more_shopjian,tv_lsth,tv_zdkq;

  public BusinessModelViewHolder(View itemView, Context context) {
    super(itemView);
    this.mContext = context;
    mLlSaleOnTimeAndSnackSpecials = itemView.findViewById(R.id.ll_sale_on_time_and_snack_specials);
    llSaleOnTime = itemView.findViewById(R.id.ll_sale_on_time);
    ll_sale_on_time_bg = itemView.findViewById(R.id.ll_sale_on_time_bg);
    mRecyclerSaleOnTime = itemView.findViewById(R.id.recy_zdkq);
    llSnackSpecials = itemView.findViewById(R.id.ll_snack_specials);
    ll_snack_specials_bg = itemView.findViewById(R.id.ll_snack_specials_bg);
    mRecyclerSnack = itemView.findViewById(R.id.recy_lsth);
    mDailyCrazyRcvProduct = itemView.findViewById(R.id.daily_crazy_rcv_product);
    middleRcvProduct = itemView.findViewById(R.id.middle_rcv_product);
    tv_more_shop = itemView.findViewById(R.id.tv_more_shop);
    tv_more_shopjian = itemView.findViewById(R.id.tv_more_shopjiantou);
    tv_lsth = itemView.findViewById(R.id.tv_lsth);
    tv_zdkq = itemView.findViewById(R.id.tv_zdkq);

    // Under the grey theme both strip backgrounds switch to a grey drawable. This happens only at
    // construction, because setData never changes the backgrounds.
    if (GrayUitls.isThemeGrey()) {
      ll_sale_on_time_bg.setBackgroundResource(R.drawable.common_shape_view_bg_gray);
      ll_snack_specials_bg.setBackgroundResource(R.drawable.common_shape_view_bg_gray);
    }

  }

  public void setData(Content p) {
    MallJsonBean mallJsonBean = p.getMallJsonBean();
    if (mallJsonBean != null) {
      List<Product> saleOnTimeJsonArray = mallJsonBean.getSaleOnTimeJsonArray();
      // The sale label is set before the emptiness check, so it updates even when the strip ends
      // up hidden.
      tv_zdkq.setText(mallJsonBean.getSaleOnTimeLabel());
      if (saleOnTimeJsonArray != null && saleOnTimeJsonArray.size() > 0) {
        // The shared container is made visible by whichever strip has items. When only snack
        // specials are present, the matching step below does it.
        mLlSaleOnTimeAndSnackSpecials.setVisibility(View.VISIBLE);
        llSaleOnTime.setVisibility(View.VISIBLE);
        // Disabling nested scrolling keeps the horizontal strip out of nested scrolling with its
        // enclosing scroll parent.
        mRecyclerSaleOnTime.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        // A new binder adapter is created on each bind, with a binder registered only for Product,
        // so items are drawn by BusinessSaleOnTimeBinder according to their class.
        BaseBinderAdapter adapterSaleOnTime = new BaseBinderAdapter();
        adapterSaleOnTime.addItemBinder(Product.class, new BusinessSaleOnTimeBinder());
        mRecyclerSaleOnTime.setLayoutManager(layoutManager);
        mRecyclerSaleOnTime.setAdapter(adapterSaleOnTime);
        adapterSaleOnTime.setList(saleOnTimeJsonArray);
        // The handler reads position i from the adapter's current data, not from the captured
        // list. Only Product items launch the detail screen.
        adapterSaleOnTime.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
            if (mRecyclerSaleOnTime == null) {
              return;
            }
            if (adapterSaleOnTime != null) {
              List<?> datas = adapterSaleOnTime.getData();
              Object o = datas.get(i);
              if (o instanceof Product) {
                Product product = (Product) o;
                if (product != null) {
                  TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
                }
              }
            }
          }
        });
      } else if (saleOnTimeJsonArray == null || saleOnTimeJsonArray.size() == 0) {
        llSaleOnTime.setVisibility(View.GONE);
      }

      List<Product> snackSpecialsJsonArray = mallJsonBean.getSnackSpecialsJsonArray();
      if (snackSpecialsJsonArray != null && snackSpecialsJsonArray.size() > 0) {
        mLlSaleOnTimeAndSnackSpecials.setVisibility(View.VISIBLE);
        llSnackSpecials.setVisibility(View.VISIBLE);
        // Unlike the sale label, the snack label is set only when its strip has items.
        tv_lsth.setText(mallJsonBean.getSnackSpecialsLabel());
        mRecyclerSnack.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        BaseBinderAdapter adapterSnack = new BaseBinderAdapter();
        adapterSnack.addItemBinder(Product.class, new BusinessSnackSpecialsBinder());
        mRecyclerSnack.setLayoutManager(layoutManager);
        mRecyclerSnack.setAdapter(adapterSnack);
        adapterSnack.setList(snackSpecialsJsonArray);
        adapterSnack.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
            if (mRecyclerSaleOnTime == null) {
              return;
            }
            if (adapterSnack != null) {
              List<?> datas = adapterSnack.getData();
              Object o = datas.get(i);
              if (o instanceof Product) {
                Product product = (Product) o;
                if (product != null) {
                  TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
                }
              }
            }
          }
        });
      } else if (snackSpecialsJsonArray == null || snackSpecialsJsonArray.size() == 0) {
        llSnackSpecials.setVisibility(View.GONE);
      }

      // Example: if the sale list is null and the snack list is empty, both sides are true and the
      // whole container is hidden. If either list holds even one product, that list's branch above
      // has already made the container visible.
      if ((saleOnTimeJsonArray == null || saleOnTimeJsonArray.size() == 0) && ((snackSpecialsJsonArray == null || snackSpecialsJsonArray.size() == 0))) {
        mLlSaleOnTimeAndSnackSpecials.setVisibility(View.GONE);
      }

      List<Product> dailyFrenzyJsonArray = mallJsonBean.getDailyFrenzyJsonArray();
      // This list is never hidden here. The list and its label go to the adapter as they are, even
      // when the list is null or empty.
      BusinessDailyCrazyProductAdapter businessDailyCrazyProductAdapter = new BusinessDailyCrazyProductAdapter(dailyFrenzyJsonArray, mallJsonBean.getDailyFrenzyLabel());
      businessDailyCrazyProductAdapter.setOnItemClickListener(new BusinessDailyCrazyProductAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // A null item from getItem is ignored, so the tap does nothing.
          Product product = businessDailyCrazyProductAdapter.getItem(position);
          //下一步去商品详情页
          if (product != null) {
            TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
          }
        }
      });
      // Both product lists get default vertical layout managers and new adapters on every bind.
      mDailyCrazyRcvProduct.setLayoutManager(new LinearLayoutManager(mContext));
      mDailyCrazyRcvProduct.setAdapter(businessDailyCrazyProductAdapter);

      List<Product> mallHomeJsonArray = mallJsonBean.getMallHomeJsonArray();
      BusinessProductAdapter mProductAdapter = new BusinessProductAdapter(mallHomeJsonArray);
      mProductAdapter.setOnItemClickListener(new BusinessProductAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          Product product = mProductAdapter.getItem(position);
          //下一步去商品详情页
          if (product != null) {
            TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
          }
        }
      });
      middleRcvProduct.setLayoutManager(new LinearLayoutManager(mContext));
      middleRcvProduct.setAdapter(mProductAdapter);
      // The "more" text and its arrow view have identical handlers, and both open the shopping
      // mall screen.
      tv_more_shop.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(mContext);
        }
      });

      tv_more_shopjian.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(mContext);

        }
      });
    }
  }

  public void setContent(CompositeDisposable mDisposable, Content content, Context context) {

  }

}
