/*
 * Implements TJJiFengProvider and registers it with ARouter, so other modules can open this
 * module's screens without referencing its activity classes. launchJiFengActivity opens its screen
 * directly. The other four launch methods first check User.isAlreadyLogined(). When the user is
 * not logged in, they show a toast and hand off to the app provider's login screen instead. init
 * is empty, so the provider keeps no state between calls.
 */
package com.tj.tjjifeng.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.activity.AddUserAddressActivity;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.tj.tjjifeng.activity.UserIntegralDetailActivity;

/**
 * ARouter resolves this provider by this path, so callers that look it up by path depend on the
 * exact string.
 */
@Route(path = "/provider/tjjifeng")
public class TJJiFengProviderImpl implements TJJiFengProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchJiFengActivity(Context context) {
        // No login check here, unlike every other launch method.
        context.startActivity(new Intent(context, UserIntegralActivity2.class));
    }

    @Override
    public void launchJiFengDetailActivity(Context context) {
        if (User.isAlreadyLogined()) {
            context.startActivity(new Intent(context, UserIntegralDetailActivity.class));
        } else {
            ToastUtils.showToast("请先登录");
            // Only the login screen opens, and this method does not reopen the requested screen
            // after login.
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchJiFengShoppingMallActivity(Context context) {
        if (User.isAlreadyLogined()) {
            context.startActivity(new Intent(context, IntegralMainActivity.class));
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchJiFengShopDetailActivity(Context context, int productId) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // The id is sent under the key "commodityId", not "productId", so whatever reads this
            // intent must use that key.
            intent.putExtra("commodityId", productId);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchJiFengShopUserAddressActivity(Context context) {
        if (User.isAlreadyLogined()) {
            context.startActivity(new Intent(context, AddUserAddressActivity.class));
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }
}
