// Stand-in for the app's backend (test/launcher only): one parsed HTTP request. Parameters from the
// query string, a form body, a multipart body and a JSON object body are merged into one map, the way
// the backend accepts @Query, @Field, @Part and @Body alike.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {

    /** One uploaded file of a multipart body. */
    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method, path;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    /** The body when it is a JSON object, else null. */
    public final JsonObject json;
    /** Set by the server: the store and the address this server answers on. */
    Store store;

    Req(String method, String path, String query, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        parseForm(query);
        String type = header("Content-Type").toLowerCase();
        JsonObject j = null;
        if (type.contains("multipart/")) {
            parseMultipart(type);
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text());
        } else if (body.length > 0 && (text().trim().startsWith("{") || text().trim().startsWith("\""))) {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString()); // a JSON string holding JSON
                if (e.isJsonObject()) {
                    j = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : j.entrySet()) {
                        if (en.getValue().isJsonPrimitive()) {
                            params.putIfAbsent(en.getKey(), en.getValue().getAsString());
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the raw body stays available
            }
        } else if (type.isEmpty()) {
            parseForm(text()); // a form posted without its content type (Android's client adds none)
        }
        json = j;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        String v = headers == null ? null : headers.getFirst(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    /** First non-empty value among the given parameter names, else "". */
    public String s(String... names) {
        for (String n : names) {
            if (has(n)) return params.get(n);
        }
        return "";
    }

    public int i(String name, int def) {
        try {
            return has(name) ? (int) Double.parseDouble(params.get(name).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** First parsable int among the names, else def. */
    public int i(int def, String... names) {
        for (String n : names) {
            int v = i(n, Integer.MIN_VALUE);
            if (v != Integer.MIN_VALUE) return v;
        }
        return def;
    }

    public Part file(String name) {
        for (Part p : files) {
            if (p.name.equals(name)) return p;
        }
        return files.isEmpty() ? null : files.get(0);
    }

    /** The bearer token from the Authorization header or parameter (or access_token / token). */
    public String token() {
        String t = header("Authorization");
        if (t.isEmpty()) t = s("Authorization", "access_token", "token");
        t = t.trim();
        if (t.regionMatches(true, 0, "bearer", 0, 6)) t = t.substring(6).trim();
        return t;
    }

    /** The signed-in member: from the token when it is valid, else from memberId/userId, else 0. */
    public int memberId() {
        JsonObject m = store.memberByToken(token());
        if (m != null) return m.get("id").getAsInt();
        int id = i(0, "memberId", "userId", "uid");
        return Math.max(id, 0);
    }

    /** Who a like/collect/subscription belongs to: "m<id>" for members, "d<deviceId>" otherwise. */
    public String owner() {
        int m = memberId();
        if (m > 0) return "m" + m;
        String d = s("deviceId", "deviceNo");
        if (d.isEmpty()) d = header("deviceId");
        return "d" + (d.isEmpty() ? "anonymous" : d);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.putIfAbsent(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = header("Content-Type").substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the delimiter
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(body, headEnd + 4, Math.max(0, dataEnd - headEnd - 4));
            String name = attr(head, "name"), filename = attr(head, "filename");
            String ct = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
            }
            if (filename != null) {
                files.add(new Part(name, filename, ct, out.toByteArray()));
            } else if (name != null) {
                params.putIfAbsent(name, new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
