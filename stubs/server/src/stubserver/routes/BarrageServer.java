// Stand-in for the barrage (live chat) server of the anchor lives (test/launcher only): a WebSocket
// server (Java-WebSocket) on 127.0.0.1. A client joins a room with ws://HOST:PORT/barrage?anchorLiveId=N.
// Each message a client sends (JSON of the app's BarrageNodeContent) is passed on to the room's other
// listeners as {"checkStatus":true,"content":message}; chat texts (type 1) and likes (type 2) are also
// logged in the store (textBarrages, topLogs). When someone joins or leaves, the room gets the
// viewer count as a type 6 message.
package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import stubserver.Store;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static stubserver.Env.obj;
import static stubserver.Store.num;
import static stubserver.Store.str;

final class BarrageServer extends WebSocketServer {

    private final Store db;
    private final CountDownLatch started = new CountDownLatch(1);

    private BarrageServer(Store db) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.db = db;
        setDaemon(true);
        setReuseAddr(true);
    }

    /** Starts on a free port and waits until it listens. */
    static BarrageServer start(Store db) {
        BarrageServer s = new BarrageServer(db);
        s.start();
        try {
            if (!s.started.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("barrage server did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** How many clients are in the room. */
    int listeners(String room) {
        return room(room).size();
    }

    private List<WebSocket> room(String room) {
        return getConnections().stream().filter(c -> room.equals(c.getAttachment())).collect(Collectors.toList());
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = URI.create(handshake.getResourceDescriptor()).getQuery();
        String room = "";
        for (String kv : query == null ? new String[0] : query.split("&")) {
            if (kv.startsWith("anchorLiveId=")) room = kv.substring(13);
        }
        conn.setAttachment(room);
        count(room);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String room = conn.getAttachment();
        if (room != null) count(room);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String room = conn.getAttachment();
        JsonObject content;
        try {
            JsonElement e = JsonParser.parseString(message);
            if (!e.isJsonObject()) return;
            content = e.getAsJsonObject();
        } catch (RuntimeException notJson) {
            return;
        }
        int type = num(content, "type");
        synchronized (db) {
            if (type == 1) {
                JsonObject body = content.has("content") && content.get("content").isJsonObject() ? content.getAsJsonObject("content") : new JsonObject();
                db.add("textBarrages", obj("anchorLiveId", room, "memberId", num(content, "memberId"),
                        "memberNickname", str(content, "memberNickname"), "memberImageUrl", str(content, "memberImageUrl"),
                        "textContent", str(body, "textContent")));
            } else if (type == 2) {
                db.add("topLogs", obj("anchorLiveId", room, "memberId", num(content, "memberId")));
            }
        }
        String node = obj("checkStatus", true, "content", content).toString();
        for (WebSocket other : room(room)) {
            if (other != conn) other.send(node);
        }
    }

    /** Tells everyone in the room how many are watching. */
    private void count(String room) {
        List<WebSocket> in = room(room);
        String node = obj("checkStatus", true, "content", obj("type", 6, "count", in.size())).toString();
        for (WebSocket c : in) {
            if (c.isOpen()) c.send(node);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
        ex.printStackTrace();
    }
}
