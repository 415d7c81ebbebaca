package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Reservation;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the programme reservations (table am_reservation, bean Reservation) in the local
 * xUtils database.
 */
public class ReservationDao {

    private DbManager db;

    public ReservationDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    /** Every reservation, soonest programme first; empty when none (or the table is new). */
    public List<Reservation> findAll() {
        try {
            List<Reservation> all = db.selector(Reservation.class).orderBy("reservationtime").findAll();
            return all == null ? new ArrayList<>() : all;
        } catch (DbException e) {
            return new ArrayList<>();
        }
    }

    public void delete(int id) {
        try {
            db.deleteById(Reservation.class, id);
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }
}
