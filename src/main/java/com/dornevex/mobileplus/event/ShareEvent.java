/*
 * Carries an Android Context together with a Content item. It also declares three static string
 * names: SHARE_EVENT, SHARE_EVENT_MEDIA and SHARE_EVENT_VIDEO.
 */
package com.dornevex.mobileplus.event;

import android.content.Context;

import com.dornevex.mobileplus.bean.Content;

public class ShareEvent {

    public static String SHARE_EVENT = "share_event";
    public static String SHARE_EVENT_MEDIA = "share_event_media";
    public static String SHARE_EVENT_VIDEO = "share_event_video_detial";
    /**
     * Holding the Context keeps it reachable for as long as the event object itself is referenced.
     */
    private Context context;
    private Content content;

    public ShareEvent(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
