/*
 * Keeps Top records in the local xUtils database. Lookups match on contentId plus contentType,
 * while deletion matches on contentId alone.
 */
package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Top;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TopDao {

    private DbManager db;

    public TopDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns true when findAll yields a non-null, non-empty list of rows that share both
     * contentId and contentType.
     */
    public boolean exist(Top top) throws DbException {

        List<Top> top2 = db.selector(Top.class).where("contentId", "=", top.getContentId())
                .and("contentType", "=", top.getContentType())
                .findAll();
        if (top2 != null && top2.size() >0){
            return true;
        }else {
            return false;
        }
    }

    public void addTop(Top top) throws DbException {
        db.saveOrUpdate(top);
    }

    /**
     * Removes every Top row whose contentId equals id, whatever its contentType.
     */
    public void deteleTop(int id) throws DbException {
        WhereBuilder b = WhereBuilder.b("contentId","=",id);
        db.delete(Top.class,b);
    }

}
