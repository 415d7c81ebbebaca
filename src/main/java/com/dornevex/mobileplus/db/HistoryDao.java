/*
 * Keeps the local reading history and the local favourites (news, audio) of the current user in
 * the xUtils database. A record is a favourite when history is false.
 */
package com.dornevex.mobileplus.db;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.bean.User;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryDao {

    private DbManager db;

    public HistoryDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            // xUtils 3.8 declares DbException on getDb.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The current user's favourite with this content id, or null.
     */
    public Record getOneUserCollection(int contentId) {
        try {
            return db.selector(Record.class).where("contentId", "=", contentId)
                    .and("userId", "=", User.getInstance().getUserId())
                    .and("history", "=", false).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteCollection(int contentId) {
        try {
            db.delete(Record.class, WhereBuilder.b("contentId", "=", contentId)
                    .and("userId", "=", User.getInstance().getUserId()).and("history", "=", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an audio item as history (true) or favourite (false).
     */
    public void saveAudio(boolean history, Content content) {
        save(history, content, Content.Type.AUDIO.value());
    }

    /**
     * Stores a news item as history (true) or favourite (false).
     */
    public void saveNews(boolean history, Content content) {
        save(history, content, Content.Type.NEWS.value());
    }

    private void save(boolean history, Content content, int contentType) {
        Record record = new Record();
        record.contentId = content.getContentId() != 0 ? content.getContentId() : content.getId();
        record.contentType = contentType;
        record.title = content.getTitle();
        record.imgUrl = content.getImgUrl();
        record.userId = User.getInstance().getUserId();
        record.history = history;
        record.time = System.currentTimeMillis();
        try {
            db.delete(Record.class, WhereBuilder.b("contentId", "=", record.contentId)
                    .and("userId", "=", record.userId).and("history", "=", history));
            db.save(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Table(name = "am_history")
    public static class Record {
        @Column(name = "id", isId = true)
        public int id;
        @Column(name = "contentId")
        public int contentId;
        @Column(name = "contentType")
        public int contentType;
        @Column(name = "title")
        public String title;
        @Column(name = "imgUrl")
        public String imgUrl;
        @Column(name = "userId")
        public int userId;
        @Column(name = "history")
        public boolean history;
        @Column(name = "time")
        public long time;
    }
}
