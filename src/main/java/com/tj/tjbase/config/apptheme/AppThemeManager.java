package com.tj.tjbase.config.apptheme;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the app theme (colours, tab bar, top bar, grey mourning mode) configured on the server.
 * The last theme received is kept in ConfigKeep, so screens are themed from the first frame of
 * the next start; loadAppTheme refreshes it from the server.
 */
public class AppThemeManager {

    private static final String KEY_THEME_JSON = "app_theme_json";
    /** Theme colour used while no theme (or no valid colour) is configured. */
    public static final int DEFAULT_THEME_COLOR = 0xFF228CDE;

    private static volatile AppThemeManager instance;
    private final Gson gson = new Gson();
    private AppTheme appTheme;

    private AppThemeManager() {
    }

    public static AppThemeManager getInstance() {
        if (instance == null) {
            synchronized (AppThemeManager.class) {
                if (instance == null) {
                    instance = new AppThemeManager();
                }
            }
        }
        return instance;
    }

    /** The current theme; null while none is known (no theme fetched or stored yet). */
    public synchronized AppTheme getAppTheme() {
        if (appTheme == null) {
            try {
                String json = ConfigKeep.getString(KEY_THEME_JSON, "");
                if (!TextUtils.isEmpty(json)) {
                    appTheme = gson.fromJson(json, AppTheme.class);
                }
            } catch (Exception e) {
                LogUtil.e("AppThemeManager", "stored theme unreadable: " + e);
            }
        }
        return appTheme;
    }

    /** Replaces the current theme and keeps it for the next start. */
    public synchronized void setAppTheme(AppTheme theme) {
        appTheme = theme;
        ConfigKeep.putString(KEY_THEME_JSON, theme == null ? "" : gson.toJson(theme));
    }

    /**
     * Fetches the theme of the app (appCode) from the server and makes it current; a failed or
     * empty answer keeps the theme already held. whenDone (may be null) runs on the main thread
     * once the answer, or the failure, is in.
     */
    public void loadAppTheme(CompositeDisposable disposable, String appCode, Runnable whenDone) {
        CommonObserverSubscriber<String> observer = BaseModel.instance().getAppThemeTotalStyles(appCode)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        if (BaseJsonParser.getResult(json).isSuccess()) {
                            String data = BaseJsonParser.filterData(json).toString();
                            if (data.length() > 2) {
                                setAppTheme(gson.fromJson(data, AppTheme.class));
                            }
                        }
                        if (whenDone != null) {
                            whenDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("AppThemeManager", "theme not loaded: " + e);
                        if (whenDone != null) {
                            whenDone.run();
                        }
                    }
                });
        if (disposable != null) {
            disposable.add(observer);
        }
    }

    /** The theme colour (basic style) as a colour int. */
    public int getAppThemeLightColor() {
        AppTheme theme = themeOrEmpty();
        String color = theme.getBasicStyle() == null ? null : theme.getBasicStyle().getThemeColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                LogUtil.e("AppThemeManager", "bad theme colour " + color);
            }
        }
        return DEFAULT_THEME_COLOR;
    }

    /** 1 when play counts are shown on lists. */
    public int getShowPlayCountGlobalFlag() {
        return themeOrEmpty().getShowPlayCountGlobalFlag();
    }

    /** True in the grey (mourning) mode: the whole UI is drawn without colour. */
    public boolean isGrayTheme() {
        AppTheme theme = themeOrEmpty();
        if (theme.getGray() != null && theme.getGray().getIsColorless() == 1) {
            return true;
        }
        return theme.getBasicInfo() != null && theme.getBasicInfo().getIsColorless() == 1;
    }

    private AppTheme themeOrEmpty() {
        AppTheme theme = getAppTheme();
        return theme == null ? new AppTheme() : theme;
    }
}
