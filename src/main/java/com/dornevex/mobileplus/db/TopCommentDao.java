/*
 * Stores and looks up TopComment records in the local xUtils database. A comment counts as already
 * topped when a row matches both its commentId and its contentType.
 */
package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.TopComment;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TopCommentDao {

    private DbManager db;

    public TopCommentDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns true when at least one stored row has the same commentId and contentType. A null or
     * an empty result from findAll both give false.
     */
    public boolean exist(TopComment topComment) throws DbException {

        List<TopComment> top2 = db.selector(TopComment.class).where("commentId", "=", topComment.getCommentId())
                .and("contentType", "=", topComment.getContentType())
                .findAll();
        if (top2 != null && top2.size() >0){
            return true;
        }else {
            return false;
        }
    }

    public void addTop(TopComment topComment) throws DbException {
        db.saveOrUpdate(topComment);
    }

    public List<TopComment> queryAll() throws DbException{
        return db.selector(TopComment.class).findAll();
    }

}
