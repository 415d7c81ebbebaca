/*
 * Search words typed by the user (news search and service search), newest first, kept in the
 * local xUtils database. A word searched again moves to the top instead of being stored twice.
 */
package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.KeyWord;
import com.dornevex.mobileplus.ui.servicehall.bean.ServiceKeyWord;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchHistoryDao {

    /** How many words each history keeps. */
    private static final int MAX_HISTORY = 10;

    private DbManager db;

    public SearchHistoryDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    public void addKeyWord(KeyWord keyWord) throws DbException {
        db.delete(KeyWord.class, WhereBuilder.b("word", "=", keyWord.getWord()));
        db.save(keyWord);
    }

    public List<KeyWord> getHistories() throws DbException {
        return db.selector(KeyWord.class).orderBy("time", true).limit(MAX_HISTORY).findAll();
    }

    public void deteleAll() throws DbException {
        db.delete(KeyWord.class);
    }

    public void addServiceKeyWord(ServiceKeyWord keyWord) throws DbException {
        db.delete(ServiceKeyWord.class, WhereBuilder.b("word", "=", keyWord.getWord()));
        db.save(keyWord);
    }

    public List<ServiceKeyWord> getServiceKeyWordHistories() throws DbException {
        return db.selector(ServiceKeyWord.class).orderBy("time", true).limit(MAX_HISTORY).findAll();
    }

    public void deteleAllServiceKeyWord() throws DbException {
        db.delete(ServiceKeyWord.class);
    }
}
