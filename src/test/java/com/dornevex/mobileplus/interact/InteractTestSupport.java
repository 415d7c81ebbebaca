package com.dornevex.mobileplus.interact;

import com.dornevex.mobileplus.bean.Content;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;

import java.util.function.Predicate;

import stubserver.Store;

/** Shared set-up of the interaction tests: a signed-in member or a guest, and a content item. */
final class InteractTestSupport {

    static void signIn(int memberId) {
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(memberId);
        user.setUsername("member" + memberId);
        user.setPhone("1380000000" + memberId);
        user.setIsLogined(true);
    }

    static void signOut() {
        User.getInstance().clearUserInfo();
    }

    /** A news item (contentType 5) of the stand-in's seed, open for comments. */
    static Content news(int id) {
        Content content = new Content();
        content.setId(id);
        content.setContentId(id);
        content.setContentType(Content.Type.NEWS.value());
        content.setTitle("新闻" + id);
        content.setShareUrl("https://share.example/" + id);
        content.setIsAllowComment(true);
        return content;
    }

    /** Items of a stand-in collection matching p (read under the store's lock, as the server writes). */
    static int count(Store db, String collection, Predicate<JsonObject> p) {
        synchronized (db) {
            return db.where(collection, p).size();
        }
    }

    static int field(Store db, String collection, Object id, String field) {
        synchronized (db) {
            return Store.num(db.get(collection, id), field);
        }
    }

    private InteractTestSupport() {
    }
}
