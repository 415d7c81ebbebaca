package com.tj.baoliao;

import android.content.Context;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * Screens of the app that the tip module opens through the app provider.
 */
public class JumpRout {

    /**
     * All comments of one tip: the app's comment list for content type BAOLIAO and the tip id (the
     * same CommentBean shape the detail screen uses to publish a comment).
     */
    public static void launchBaoLiaoAllCommentActivity(Context context, int baoLiaoId, String title) {
        CommentBean bean = new CommentBean(0, baoLiaoId, TypeContent.BAOLIAO.value(), 0, 0, title, "");
        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(context, bean);
    }
}
