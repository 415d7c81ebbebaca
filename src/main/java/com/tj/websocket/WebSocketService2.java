package com.tj.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Barrage (live chat) connection of an anchor live room. Started with "anchor_live_id" and
 * "barrage_node_url", it joins the room's channel on the barrage server over a WebSocket and hands
 * every message that arrives to the app as a "WEBSOCKET_ACTION" broadcast with the text in the
 * String extra "message". sendMsg sends a message to the room; the server passes it on to the
 * room's other listeners, so the sender's own copy is broadcast here. A dropped connection is
 * opened again after RETRY_MS unless closeWebsocket(true) closed it.
 */
public class WebSocketService2 extends Service {

    public static final String ACTION = "WEBSOCKET_ACTION";
    public static final String EXTRA_MESSAGE = "message";
    private static final long RETRY_MS = 5000;

    private static WebSocketService2 running;
    private static WebSocket socket;
    private static boolean closedByUser;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private String url;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = this;
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("barrage_node_url"))) {
            String base = intent.getStringExtra("barrage_node_url");
            url = base + (base.contains("?") ? "&" : "?") + "anchorLiveId=" + intent.getIntExtra("anchor_live_id", 0);
            connect();
        }
        return START_NOT_STICKY;
    }

    private void connect() {
        closeWebsocket(false);
        closedByUser = false;
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (webSocket == socket) broadcast(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                if (webSocket == socket && !closedByUser) {
                    handler.postDelayed(WebSocketService2.this::retry, RETRY_MS);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (webSocket == socket && !closedByUser) {
                    handler.postDelayed(WebSocketService2.this::retry, RETRY_MS);
                }
            }
        });
    }

    private void retry() {
        if (!closedByUser && running == this) connect();
    }

    private void broadcast(String text) {
        sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra(EXTRA_MESSAGE, text));
    }

    /**
     * Sends one message (JSON of a BarrageNodeContent) to the room; does nothing while no
     * connection is open. What was sent is broadcast as the room's copy of it.
     */
    public static void sendMsg(String msg) {
        WebSocket s = socket;
        WebSocketService2 service = running;
        if (s == null || service == null || !s.send(msg)) return;
        try {
            JsonObject node = new JsonObject();
            node.addProperty("checkStatus", true);
            node.add("content", JsonParser.parseString(msg));
            service.broadcast(node.toString());
        } catch (RuntimeException notJson) {
            // only barrage messages are echoed
        }
    }

    /**
     * Closes the connection; byUser = true also stops it from being opened again.
     */
    public static void closeWebsocket(boolean byUser) {
        closedByUser = byUser;
        WebSocket s = socket;
        socket = null;
        if (s != null) s.close(1000, "closed");
    }

    @Override
    public void onDestroy() {
        closeWebsocket(true);
        handler.removeCallbacksAndMessages(null);
        if (running == this) running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
