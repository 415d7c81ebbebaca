/*
 * Lists the app's runtime permissions in the user-list screen. load builds one String[] per
 * permission, holding label, use and permission name, and hands the list to show. The adapter's
 * bind reads each row and checks the grant at bind time. Every row opens the same app settings
 * page, and onRestart reloads the list so a change made there shows on return.
 */
package com.dornevex.mobileplus.ui.permit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dornevex.mobileplus.ui.user.UserListActivity;
import com.dornevex.mobileplus.ui.user.adapter.UserRowAdapter;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用权限: the system permissions the app asks for, what each is used for and whether it is
 * granted; a tap opens the app's system settings page to change it.
 */
public class AppPermitActivity extends UserListActivity<String[]> {

    public static void launchAppPermitActivity(Context context) {
        context.startActivity(new Intent(context, AppPermitActivity.class));
    }

    @Override
    protected String title() {
        return "应用权限";
    }

    @Override
    protected UserRowAdapter<String[]> createAdapter() {
        listHead.setVisibility(android.view.View.VISIBLE);
        listHead.setText("点击条目前往系统设置开启或关闭权限");
        UserRowAdapter<String[]> rows = new UserRowAdapter<String[]>(this, items) {
            @Override
            protected void bind(RowHolder holder, String[] item, int position) {
                holder.title.setText(item[0]);
                RowHolder.text(holder.desc, item[1]);
                RowHolder.text(holder.time, null);
                holder.action.setVisibility(android.view.View.VISIBLE);
                // The grant is checked on each bind rather than stored, so a reloaded list shows
                // the current state.
                holder.action.setText(ContextCompat.checkSelfPermission(mContext, item[2])
                        == PackageManager.PERMISSION_GRANTED ? "已开启" : "去设置");
            }
        };
        // The position is not used: every row opens the same page through Utils.toAppSelfSetting.
        rows.setOnRowClickListener((view, position) -> Utils.toAppSelfSetting(this));
        return rows;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        reload();
    }

    @Override
    protected void load() {
        // From API 33, reading images uses READ_MEDIA_IMAGES instead of external storage, and
        // notifications need POST_NOTIFICATIONS, which older versions lack. Both the photo row's
        // permission and the notification row depend on this flag.
        boolean t = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"相机", "拍摄头像、爆料图片和视频", Manifest.permission.CAMERA});
        list.add(new String[]{"相册和存储", "选择图片、保存分享图片",
                t ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE});
        list.add(new String[]{"位置", "本地天气、本地新闻和爆料地点", Manifest.permission.ACCESS_FINE_LOCATION});
        list.add(new String[]{"麦克风", "录制爆料语音", Manifest.permission.RECORD_AUDIO});
        list.add(new String[]{"电话", "识别设备，统计阅读", Manifest.permission.READ_PHONE_STATE});
        if (t) {
            list.add(new String[]{"通知", "接收新闻推送", Manifest.permission.POST_NOTIFICATIONS});
        }
        show(list);
    }
}
