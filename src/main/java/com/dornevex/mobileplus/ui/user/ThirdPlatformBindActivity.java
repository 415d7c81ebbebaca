/*
 * Shows one row per ThirdPlatform.PlatformType in the UserListActivity list. Refresh is disabled
 * because the rows come from the enum, and each row's bound state comes from the User singleton
 * rather than from the network. A tap binds or unbinds through NewThirdPlatformHandler. On success
 * the User is saved with SharedUser and the list is redrawn. Activity results are forwarded to
 * UMShareAPI, which the platform sign-in flows report through.
 */
package com.dornevex.mobileplus.ui.user;

import android.content.Intent;
import android.view.View;

import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.ui.handler.NewThirdPlatformHandler;
import com.dornevex.mobileplus.ui.user.adapter.UserRowAdapter;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;
import java.util.List;

/**
 * 绑定第三方账号: WeChat, QQ and Weibo with the account bound to the member, if any; a tap binds
 * an unbound platform or unbinds a bound one (NewThirdPlatformHandler), and the stored member
 * follows.
 */
public class ThirdPlatformBindActivity extends UserListActivity<ThirdPlatform.PlatformType> {

    /**
     * Created in createAdapter with the activity's composite disposable, so its requests are tied
     * to this screen.
     */
    private NewThirdPlatformHandler handler;

    @Override
    protected String title() {
        return "第三方账号绑定";
    }

    @Override
    protected UserRowAdapter<ThirdPlatform.PlatformType> createAdapter() {
        handler = new NewThirdPlatformHandler(this, getComPositeDisposable());
        refreshLayout.setEnableRefresh(false);
        UserRowAdapter<ThirdPlatform.PlatformType> rows = new UserRowAdapter<ThirdPlatform.PlatformType>(this, items) {
            @Override
            protected void bind(RowHolder holder, ThirdPlatform.PlatformType item, int position) {
                // The bound state is read again from User each time a row is drawn, so
                // notifyDataSetChanged shows the new state.
                ThirdPlatform bound = bound(item);
                holder.title.setText(name(item));
                RowHolder.text(holder.desc, bound == null ? "未绑定" : "已绑定 " + bound.getNickname());
                RowHolder.text(holder.time, null);
                holder.action.setVisibility(View.VISIBLE);
                holder.action.setText(bound == null ? "绑定" : "解绑");
            }
        };
        rows.setOnRowClickListener((view, position) -> {
            ThirdPlatform.PlatformType type = items.get(position);
            // On failure nothing is saved or redrawn, and the row keeps its old state.
            NewThirdPlatformHandler.Callback done = ok -> {
                if (ok) {
                    new SharedUser(this).writeUserInfo(User.getInstance());
                    adapter.notifyDataSetChanged();
                }
            };
            // Bind or unbind is decided from User's list at tap time, not from what the row
            // showed.
            if (bound(type) == null) {
                handler.bind(type, done);
            } else {
                handler.unbind(type, done);
            }
        });
        return rows;
    }

    private static String name(ThirdPlatform.PlatformType type) {
        // Any type other than WeiXin and QQ is labelled 微博.
        return type == ThirdPlatform.PlatformType.WeiXin ? "微信" : type == ThirdPlatform.PlatformType.QQ ? "QQ" : "微博";
    }

    /**
     * Returns the first non-null entry of that type; returns null when the list is null or has no
     * such entry.
     */
    private static ThirdPlatform bound(ThirdPlatform.PlatformType type) {
        List<ThirdPlatform> list = User.getInstance().getBindThirdPlatforms();
        if (list != null) {
            for (ThirdPlatform p : list) {
                if (p != null && p.getPlatformType() == type) {
                    return p;
                }
            }
        }
        return null;
    }

    @Override
    protected void load() {
        // One row per enum value, in declaration order.
        show(Arrays.asList(ThirdPlatform.PlatformType.values()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
