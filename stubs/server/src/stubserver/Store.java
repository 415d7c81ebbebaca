// Stand-in for the app's backend (test/launcher only): the in-memory data store. Every
// stubs/server/data/*.json file is an object whose array members are named collections (arrays under
// the same name in several files are joined), whose "_shapes" member holds default objects that items
// are completed with on output, and whose other members are single named values. Writes stay in
// memory; a new server starts again from the files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonObject> shapes = new HashMap<>();
    private final Map<String, JsonElement> values = new HashMap<>();
    /** Binary files written at run time (uploads), served under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    final Path dir;

    Store(Path dir) throws IOException {
        this.dir = dir;
        List<Path> paths;
        try (Stream<Path> s = Files.list(dir)) {
            paths = s.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        for (Path p : paths) {
            JsonObject root = JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                String key = e.getKey();
                JsonElement v = e.getValue();
                if ("_shapes".equals(key)) {
                    for (Map.Entry<String, JsonElement> s : v.getAsJsonObject().entrySet()) {
                        shapes.put(s.getKey(), s.getValue().getAsJsonObject());
                    }
                } else if (key.startsWith("//")) {
                    // comment member
                } else if (v.isJsonArray()) {
                    List<JsonObject> list = list(key);
                    for (JsonElement item : v.getAsJsonArray()) list.add(item.getAsJsonObject());
                } else {
                    values.put(key, v);
                }
            }
        }
    }

    // ---- collections ----

    /** The live list of a collection (created empty when unknown). */
    public List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> p) {
        return list(name).stream().filter(p).collect(Collectors.toList());
    }

    public JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonObject o : list(name)) {
            if (p.test(o)) return o;
        }
        return null;
    }

    /** The item whose field equals value (compared as text), or null. */
    public JsonObject find(String name, String field, Object value) {
        String v = String.valueOf(value);
        return first(name, o -> v.equals(str(o, field)));
    }

    public JsonObject get(String name, Object id) {
        return find(name, "id", id);
    }

    /**
     * Equality filters taken from the request: each spec is "param" or "param=field"; a filter applies
     * only when the request carries the parameter. Values compare as text; a comma list in the request
     * matches any of its members.
     */
    public List<JsonObject> filter(String name, Req q, String... specs) {
        return where(name, o -> matches(o, q, specs));
    }

    public static boolean matches(JsonObject o, Req q, String... specs) {
        for (String spec : specs) {
            int eq = spec.indexOf('=');
            String param = eq < 0 ? spec : spec.substring(0, eq);
            String field = eq < 0 ? spec : spec.substring(eq + 1);
            if (!q.has(param)) continue;
            String have = str(o, field);
            boolean any = false;
            for (String want : q.params.get(param).split(",")) {
                if (want.trim().equals(have)) any = true;
            }
            if (!any) return false;
        }
        return true;
    }

    /** Adds an item: a new "id" (one above the largest) unless it has one, and creationTime. */
    public JsonObject add(String name, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(name));
        if (!o.has("creationTime")) o.addProperty("creationTime", now());
        list(name).add(o);
        return o;
    }

    public int nextId(String name) {
        int max = 0;
        for (JsonObject o : list(name)) {
            try {
                max = Math.max(max, o.get("id").getAsInt());
            } catch (RuntimeException ignored) {
                // items without a numeric id
            }
        }
        return max + 1;
    }

    public int remove(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = list(name);
        int before = l.size();
        l.removeIf(p);
        return before - l.size();
    }

    /** Keeps a file (an upload) so /files/<name> serves it. */
    public void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    // ---- single values and shapes ----

    public JsonElement value(String name) {
        return values.get(name);
    }

    public JsonObject object(String name) {
        JsonElement e = values.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public void put(String name, JsonElement v) {
        values.put(name, v);
    }

    /**
     * A copy of the named shape overlaid with the item, so every key the app's parsers insist on is
     * present. Nested objects merge one level deep.
     */
    public JsonObject shape(String shape, JsonObject item) {
        JsonObject base = shapes.containsKey(shape) ? shapes.get(shape).deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            JsonElement old = base.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                JsonObject merged = old.getAsJsonObject();
                for (Map.Entry<String, JsonElement> n : e.getValue().getAsJsonObject().entrySet()) {
                    merged.add(n.getKey(), n.getValue().deepCopy());
                }
            } else {
                base.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return base;
    }

    public JsonArray shapeAll(String shape, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(shape(shape, o));
        return a;
    }

    // ---- marks: likes, collects, subscriptions ... ({owner, target} items of a collection) ----

    /** Sets or clears owner's mark on target; true when something changed. */
    public boolean mark(String coll, String owner, String target, boolean on) {
        boolean has = marked(coll, owner, target);
        if (on && !has) {
            JsonObject o = new JsonObject();
            o.addProperty("owner", owner);
            o.addProperty("target", target);
            add(coll, o);
            return true;
        }
        if (!on && has) {
            remove(coll, o -> owner.equals(str(o, "owner")) && target.equals(str(o, "target")));
            return true;
        }
        return false;
    }

    public boolean marked(String coll, String owner, String target) {
        return first(coll, o -> owner.equals(str(o, "owner")) && target.equals(str(o, "target"))) != null;
    }

    public int marks(String coll, String target) {
        return where(coll, o -> target.equals(str(o, "target"))).size();
    }

    // ---- members and tokens ----

    public JsonObject memberByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject t = find("tokens", "token", token);
        return t == null ? null : get("members", str(t, "memberId"));
    }

    // ---- helpers ----

    /** A field as text ("" when absent or null); numbers without a trailing ".0". */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            }
            return p.getAsString();
        }
        return e.toString();
    }

    public static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
