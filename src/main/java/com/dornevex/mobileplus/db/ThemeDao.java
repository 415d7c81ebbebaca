/*
 * Keeps the theme JSON of each home channel in the local xUtils database, one row per channel.
 */
package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.SaveTheme;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ThemeDao {

    private DbManager db;

    public ThemeDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored theme of the channel, or null.
     */
    public SaveTheme finalAllByChannelId(int channelId) {
        try {
            return db.selector(SaveTheme.class).where("channelId", "=", channelId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the stored theme of each given channel.
     */
    public void saveOrUpdate(List<SaveTheme> themes) {
        if (themes == null) {
            return;
        }
        try {
            for (SaveTheme theme : themes) {
                db.delete(SaveTheme.class, WhereBuilder.b("channelId", "=", theme.getChannelId()));
                db.save(theme);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every stored theme, then stores the given ones.
     */
    public void saveOrUpdateBeforeClear(List<SaveTheme> themes) {
        try {
            db.delete(SaveTheme.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        saveOrUpdate(themes);
    }
}
