/*
 * For news content it queries the user's collection by id and saves the news through a new
 * HistoryDao. Gallery and video content have empty branches, and the method returns false in every
 * case.
 */
package com.dornevex.mobileplus.ui.handler;

import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.db.HistoryDao;

@Deprecated
public class CollectHandler {

    public static boolean collect(Content content) {
        HistoryDao dao = new HistoryDao();
        if (content.getType() == Content.Type.NEWS) {
            dao.getOneUserCollection(content.getId());
            dao.saveNews(false, content);
        } else if (content.getType() == Content.Type.GALLERY) {

        } else if (content.getType() == Content.Type.VIDEO) {

        }
        return false;
    }
}
