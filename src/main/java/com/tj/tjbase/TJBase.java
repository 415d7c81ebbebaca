package com.tj.tjbase;

import android.content.Context;
import android.graphics.Typeface;

import com.tj.tjbase.common.Config;

/**
 * Configuration of the base module, set up once by the Application:
 * {@code TJBase.init(this).setIcon(R.mipmap.ic_launcher).setFontType(typeface)}.
 * The host defaults to {@link Config#getServerUrl()}, so it is already set when
 * {@code com.tj.tjbase.net.service.BaseApi.BASE_URL} is first read (even before init).
 */
public class TJBase {

    private static final TJBase INSTANCE = new TJBase();

    private Context context;
    /** Set only by setHost; otherwise the configured server address is read on each call. */
    private String host;
    private int icon;
    private Typeface fontType;

    private TJBase() {
    }

    public static TJBase getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the application context; returns the instance so the other settings can be chained.
     */
    public static TJBase init(Context context) {
        INSTANCE.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public String getHost() {
        return host != null ? host : Config.getServerUrl();
    }

    /** A null or empty host keeps the configured server address. */
    public TJBase setHost(String host) {
        if (host != null && !host.isEmpty()) {
            this.host = host.endsWith("/") ? host : host + "/";
        }
        return this;
    }

    /** Drawable id of the app icon (drawn on the shared news cards). */
    public int getIcon() {
        return icon;
    }

    public TJBase setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /** The app font for JTextView; null keeps the system font. */
    public Typeface getFontType() {
        return fontType;
    }

    public TJBase setFontType(Typeface fontType) {
        this.fontType = fontType;
        return this;
    }
}
