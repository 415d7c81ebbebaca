/*
 * Shows the reservations kept in ReservationDao through the shared list screen and lets the member
 * cancel one. The base class calls createAdapter before its first load, so the DAO made there is
 * ready when load reads it. Each cancel deletes the row by id and then rebuilds the whole list
 * from the DAO.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;

import com.dornevex.mobileplus.bean.Reservation;
import com.dornevex.mobileplus.db.ReservationDao;
import com.dornevex.mobileplus.ui.user.adapter.UserRowAdapter;

/**
 * 我的预约: the programme reservations kept on this device (ReservationDao), soonest first;
 * 取消预约 removes one.
 */
public class UserAppointActivity extends UserListActivity<Reservation> {

    /**
     * Set in createAdapter, which runs before the first load.
     */
    private ReservationDao dao;

    @Override
    protected String title() {
        return "我的预约";
    }

    @Override
    protected UserRowAdapter<Reservation> createAdapter() {
        dao = new ReservationDao();
        UserRowAdapter<Reservation> rows = new UserRowAdapter<Reservation>(this, items) {
            @Override
            protected void bind(RowHolder holder, Reservation item, int position) {
                holder.title.setText(item.getProgram_title());
                RowHolder.text(holder.desc, item.getChannel_title());
                RowHolder.text(holder.time, item.getProgram_date() + " " + item.getProgram_startime());
                holder.picture(mContext, item.getChanel_img());
                holder.action.setVisibility(View.VISIBLE);
                holder.action.setText("取消预约");
            }
        };
        rows.setOnRowClickListener((view, position) -> {
            if (view.getId() == com.dornevex.mobileplus.R.id.user_item_action) {
                // Only the action button deletes. Position indexes items, which show() last
                // refilled from findAll. reload() goes back to the first page, so show() replaces
                // the list instead of appending to it.
                dao.delete(items.get(position).getId());
                showToast("已取消预约");
                reload();
            }
        });
        return rows;
    }

    @Override
    protected void load() {
        show(dao.findAll());
    }
}
