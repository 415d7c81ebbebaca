// Stand-in for the app's backend (test/launcher only): response envelopes and small JSON helpers used
// by the route classes (import static stubserver.Env.*).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class Env {

    private static final Gson GSON = new Gson();

    private Env() {
    }

    /** The "amc" envelope: {"suc":1,"message":"成功","data":data}. */
    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject ok(String message, Object data) {
        return obj("suc", 1, "message", message, "data", data == null ? new JsonObject() : data);
    }

    /** A refused "amc" call: {"suc":0,"message":message,"data":{}}. */
    public static JsonObject fail(String message) {
        return obj("suc", 0, "message", message, "data", new JsonObject());
    }

    /**
     * The template / member-subscription envelope {"code":"200","text":..,"data":..}; it also carries
     * suc/message so callers checking either convention read success.
     */
    public static JsonObject tpl(Object data) {
        return obj("code", "200", "text", "成功", "suc", 1, "message", "成功", "data", data);
    }

    public static JsonObject tplFail(String text) {
        return obj("code", "500", "text", text, "suc", 0, "message", text, "data", JsonNull.INSTANCE);
    }

    /** A JsonObject from key/value pairs; values go through {@link #json}. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(String.valueOf(kv[i]), json(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(json(o));
        return a;
    }

    public static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Map) return GSON.toJsonTree(v);
        return GSON.toJsonTree(v);
    }

    /** A copy of o with extra key/value pairs set. */
    public static JsonObject with(JsonObject o, Object... kv) {
        JsonObject c = o.deepCopy();
        JsonObject add = obj(kv);
        for (Map.Entry<String, JsonElement> e : add.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    /** One page of a list, read from pageNo/page/currentPage and pageSize/rows/limit; pages count from 0 as the app sends them. */
    public static final class Page {
        public final int no, size, total;
        public final List<JsonObject> items;

        Page(Req q, List<JsonObject> all, int defSize) {
            int n = q.i(0, "pageNo", "page", "currentPage", "pageIndex");
            int s = q.i(defSize, "pageSize", "rows", "limit", "size");
            no = Math.max(n, 0);
            size = s <= 0 ? defSize : s;
            total = all.size();
            int from = (int) Math.min((long) no * size, total);
            items = all.subList(from, Math.min(from + size, total));
        }

        public int pages() {
            return (total + size - 1) / size;
        }

        /** {listKey:[...], total, pageNo, pageSize, totalPage, count} with items completed by shape. */
        public JsonObject data(Store db, String shape, String listKey) {
            return obj(listKey, shape == null ? arr(items) : db.shapeAll(shape, items), "total", total,
                    "pageNo", no, "pageSize", size, "totalPage", pages(), "count", total);
        }
    }

    public static Page page(Req q, List<JsonObject> all) {
        return new Page(q, all, 10);
    }

    public static Page page(Req q, List<JsonObject> all, int defSize) {
        return new Page(q, all, defSize);
    }
}
