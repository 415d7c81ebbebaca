// Stand-in for the app's backend (test/launcher only): the route table. A path (relative to the
// server root, leading "/" ignored) maps to a handler; any HTTP method is accepted, as the app's
// interfaces declare GET and POST twins of the same path.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Env.*;

public final class Routes {

    /** Answers one request: a JsonElement, a String (sent as is), a byte[] or a {@link Reply}. */
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A reply with its own status and content type. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    final Map<String, Handler> table = new TreeMap<>();
    private final Store db;

    Routes(Store db) {
        this.db = db;
    }

    static String norm(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** Registers a handler; a later registration of the same path replaces the earlier one. */
    public Routes on(String path, Handler h) {
        table.put(norm(path), h);
        return this;
    }

    /** The exact path's handler, else the longest registered "prefix/*" covering it. */
    Handler find(String path) {
        String p = norm(path);
        Handler h = table.get(p);
        for (int i = p.lastIndexOf('/'); h == null && i > 0; i = p.lastIndexOf('/', i - 1)) {
            h = table.get(p.substring(0, i) + "/*");
        }
        return h;
    }

    // ---- one-line route kinds ----

    /** amc list: items of a collection filtered by the given specs ("param" or "param=field"), paged. */
    public Routes list(String path, String coll, String shape, String listKey, String... filters) {
        return on(path, q -> ok(page(q, db.filter(coll, q, filters)).data(db, shape, listKey)));
    }

    /** amc get-by-id: the item whose "id" equals the request's idParam, or suc 0. */
    public Routes byId(String path, String coll, String shape, String idParam) {
        return on(path, q -> {
            JsonObject o = db.get(coll, q.s(idParam));
            return o == null ? fail("内容不存在") : ok(shape == null ? o : db.shape(shape, o));
        });
    }

    /** amc create: a new item from every request parameter (plus memberId when signed in). */
    public Routes create(String path, String coll) {
        return on(path, q -> {
            JsonObject o = new JsonObject();
            q.params.forEach(o::addProperty);
            if (q.memberId() > 0) o.addProperty("memberId", q.memberId());
            return ok("提交成功", db.add(coll, o));
        });
    }

    /** amc update: copies the request parameters onto the item named by idParam. */
    public Routes update(String path, String coll, String idParam) {
        return on(path, q -> {
            JsonObject o = db.get(coll, q.s(idParam));
            if (o == null) return fail("数据不存在");
            q.params.forEach((k, v) -> {
                if (!k.equals(idParam)) o.addProperty(k, v);
            });
            return ok("修改成功", o);
        });
    }

    /** amc delete of the item named by idParam (a comma list deletes several). */
    public Routes delete(String path, String coll, String idParam) {
        return on(path, q -> {
            List<String> ids = List.of(q.s(idParam).split(","));
            int n = db.remove(coll, o -> ids.contains(Store.str(o, "id")));
            return n > 0 ? ok("删除成功", obj("count", n)) : fail("数据不存在");
        });
    }

    /** A fixed single value from the data files, in the amc envelope (configuration documents). */
    public Routes value(String path, String name) {
        return on(path, q -> ok(db.value(name)));
    }
}
