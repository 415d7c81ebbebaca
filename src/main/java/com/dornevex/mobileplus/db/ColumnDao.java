/*
 * Keeps columns in the local xUtils database: the home column list (useLocation "home", per node
 * code) and the district child columns (useLocation "district", per parent id). Database errors
 * are logged; queries then give an empty list.
 */
package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Column;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ColumnDao {

    private static final String HOME = "home";
    private static final String DISTRICT = "district";

    private DbManager db;

    public ColumnDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Home columns stored for nodeCode, in sort order.
     */
    public List<Column> homeQueryAllByNodeCode(String nodeCode) {
        try {
            return orEmpty(db.selector(Column.class).where("useLocation", "=", HOME)
                    .and("nodeCode", "=", nodeCode).orderBy("sort").findAll());
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * District child columns stored under parentId, in sort order.
     */
    public List<Column> districtQueryAllByParentId(int parentId) {
        try {
            return orEmpty(db.selector(Column.class).where("useLocation", "=", DISTRICT)
                    .and("parentId", "=", parentId).orderBy("sort").findAll());
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void saveOrUpdate(List<Column> columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        try {
            db.saveOrUpdate(columns);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the given stored columns (rows read from this DAO).
     */
    public void deleteOrUpdate(List<Column> columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        try {
            db.delete(columns);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every stored home column.
     */
    public void deleteSubScribeList() {
        delete(WhereBuilder.b("useLocation", "=", HOME));
    }

    public void deleteByParentId(int parentId) {
        delete(WhereBuilder.b("parentId", "=", parentId));
    }

    private void delete(WhereBuilder where) {
        try {
            db.delete(Column.class, where);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static List<Column> orEmpty(List<Column> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
