/*
 * Turns a reservation alarm into a notification that opens the room when tapped. It unpacks the
 * room Content from the Bundle, picks the audio-room or scene activity by live type, wraps that
 * launch in a PendingIntent and posts it on the reservation channel. The room id serves as both
 * the PendingIntent request code and the notification id, so a later alarm for the same room
 * replaces the earlier notification.
 */
package com.dornevex.mobileplus.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.liveroom.LiveAudioRoomTemplateActivity;
import com.dornevex.mobileplus.ui.liveroom.NewLiveRoomSceneActivity;

/**
 * Fires at the start time of a reserved live room (set by the rooms' reservation button): shows a
 * notification that opens the room. The rooms attach a Bundle under the action's name holding
 * "title" and the room as "content".
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Serves as the extra key the Bundle is read from; a sender that stores the Bundle under
     * another key gets no notification.
     */
    public static final String ACTION = "com.zc.hubei_news_am.action.NOTIFICATION";
    private static final String CHANNEL = "live_reservation";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the Bundle, or with no room in it, is dropped silently.
        Bundle b = intent.getBundleExtra(ACTION);
        if (b == null) return;
        Content content = (Content) b.getSerializable("content");
        if (content == null) return;
        // liveType 1 opens the audio room template; every other value, 0 included, opens the scene
        // room.
        Intent open = new Intent(context, content.getLiveType() == 1
                ? LiveAudioRoomTemplateActivity.class : NewLiveRoomSceneActivity.class);
        open.putExtra("roomId", content.getId());
        open.putExtra("title", content.getTitle());
        open.putExtra("content", content);
        // NEW_TASK is needed because the launch comes from a receiver's context, which has no task
        // of its own.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the room id, so each room keeps its own PendingIntent, and
        // UPDATE_CURRENT refreshes the extras of an existing one for the same room.
        PendingIntent tap = PendingIntent.getActivity(context, content.getId(), open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 (API 26); creating the same channel id again on
        // each alarm leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "直播预约", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Auto-cancel removes the notification once it is tapped.
        nm.notify(content.getId(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(content.getTitle())
                .setContentText("您预约的直播开始了")
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
