package com.tj.tjbase.route.tjjifeng;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/** Entry points of the points (积分) module. */
public interface TJJiFengProvider extends IBaseProvider {

    /** Points overview of the member. */
    void launchJiFengActivity(Context context);

    /** Points history. */
    void launchJiFengDetailActivity(Context context);

    /** Points mall. */
    void launchJiFengShoppingMallActivity(Context context);

    void launchJiFengShopDetailActivity(Context context, int productId);

    void launchJiFengShopUserAddressActivity(Context context);
}
