// Stand-in for the app's backend (test/launcher only; the real backend is not reachable). A small
// JDK HttpServer on 127.0.0.1 that answers the paths the app calls from a store seeded by
// stubs/server/data/*.json. Data may name URLs as "${server}/files/NAME"; the placeholder is replaced
// by this server's address on output, and /files/* serves data/files/, uploads, or a generated PNG.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Runs a JDK HttpServer bound to 127.0.0.1. It builds a Store from the data directory, and every
 * Area in Areas.ALL registers its handlers on one Routes table; two diagnostic routes then list
 * the logged requests and the route keys. Each request is decoded and added to a log kept at 500
 * entries at most. A request under files/ is served from uploads first, then from disk inside
 * data/files, and otherwise gets a generated solid-colour PNG, except media and archive
 * extensions, which get a 404. Any other request goes to its handler while the store's lock is
 * held, so handler calls never overlap. A missing route gives 404 and a thrown exception gives
 * 500, both as JSON with suc 0. A Reply is sent as given, a byte array as octet-stream, and
 * anything else as JSON with "${server}/" replaced by this server's address.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store db;
    private final Routes routes;
    private final String url;
    /** The last requests ("METHOD path?query"), newest last; read through /_stub/requests. */
    final Deque<String> log = new ArrayDeque<>();

    private StubServer(int port, Path dataDir) throws IOException {
        db = new Store(dataDir);
        routes = new Routes(db);
        for (Area a : Areas.ALL) a.register(routes, db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        routes.on("_stub/requests", q -> {
            synchronized (log) {
                return Env.arr(log);
            }
        });
        routes.on("_stub/routes", q -> Env.arr(routes.table.keySet()));
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh copy of the seed data. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, dataDir());
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return url;
    }

    public Store store() {
        return db;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + s.url());
    }

    /** stubserver.data property, else stubs/server/data under the working directory or a parent. */
    static Path dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return Paths.get(prop);
        Path p = Paths.get("").toAbsolutePath();
        while (p != null) {
            Path d = p.resolve("stubs/server/data");
            if (Files.isDirectory(d)) return d;
            p = p.getParent();
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            synchronized (log) {
                log.addLast(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
                if (log.size() > 500) log.removeFirst();
            }
            String rel = Routes.norm(path);
            if (rel.startsWith("files/")) {
                sendFile(ex, rel.substring(6));
                return;
            }
            Req q = new Req(ex.getRequestMethod(), rel, query, ex.getRequestHeaders(), body);
            q.store = db;
            Routes.Handler h = routes.find(rel);
            Object out;
            int status = 200;
            if (h == null) {
                System.err.println("[stub-server] no route: " + ex.getRequestMethod() + " /" + rel);
                status = 404;
                out = Env.obj("suc", 0, "message", "接口不存在: /" + rel, "code", "404", "text", "not found");
            } else {
                try {
                    synchronized (db) {
                        out = h.handle(q);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    out = Env.obj("suc", 0, "message", "服务器错误: " + e, "code", "500", "text", String.valueOf(e));
                }
            }
            if (out instanceof Routes.Reply) {
                Routes.Reply r = (Routes.Reply) out;
                send(ex, r.status, r.type, r.body);
            } else if (out instanceof byte[]) {
                send(ex, status, "application/octet-stream", (byte[]) out);
            } else {
                String text = out instanceof JsonElement ? GSON.toJson((JsonElement) out) : String.valueOf(out);
                send(ex, status, "application/json;charset=UTF-8", expand(text).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Replaces the "${server}/" placeholder with this server's address. */
    public String expand(String text) {
        return text.replace("${server}/", url);
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] data = db.files.get(name);
        Path f = db.dir.resolve("files").resolve(name).normalize();
        if (data == null && f.startsWith(db.dir.resolve("files")) && Files.isRegularFile(f)) data = Files.readAllBytes(f);
        String lower = name.toLowerCase();
        String type = Files.probeContentType(Paths.get(lower));
        if (data == null) {
            if (lower.matches(".*\\.(mp4|mp3|m3u8|flv|aac|apk|pdf|zip)$")) {
                send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            data = placeholderPng(name);
            type = "image/png";
        }
        send(ex, 200, type == null ? "application/octet-stream" : type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A solid 160x90 PNG whose colour derives from the name, so different images look different. */
    static byte[] placeholderPng(String name) {
        int w = 160, h = 90, c = name.hashCode();
        byte r = (byte) (64 + ((c >> 16) & 127)), g = (byte) (64 + ((c >> 8) & 127)), b = (byte) (64 + (c & 127));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
