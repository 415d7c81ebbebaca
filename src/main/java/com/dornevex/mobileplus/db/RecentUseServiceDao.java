/*
 * Services the user opened recently in the service hall, newest first, kept in the local xUtils
 * database. Opening a service again moves it to the top.
 */
package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.RecentUseServiceDBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class RecentUseServiceDao {

    /** How many services the history keeps. */
    private static final int MAX_HISTORY = 8;

    private static RecentUseServiceDao instance;
    private DbManager db;

    private RecentUseServiceDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized RecentUseServiceDao getInstance() {
        if (instance == null) {
            instance = new RecentUseServiceDao();
        }
        return instance;
    }

    /**
     * Records that the service (of the given click type) was opened at time.
     */
    public void addRecentUseServiceDBFile(int serviceId, int type, String name, long time) {
        RecentUseServiceDBean bean = new RecentUseServiceDBean();
        bean.setServiceId(serviceId);
        bean.setType(type);
        bean.setName(name);
        bean.setTime(time);
        try {
            db.delete(RecentUseServiceDBean.class,
                    WhereBuilder.b("serviceId", "=", serviceId).and("type", "=", type));
            db.save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<RecentUseServiceDBean> getHistories() throws DbException {
        return db.selector(RecentUseServiceDBean.class).orderBy("time", true).limit(MAX_HISTORY).findAll();
    }

    public void deteleAll() throws DbException {
        db.delete(RecentUseServiceDBean.class);
    }
}
