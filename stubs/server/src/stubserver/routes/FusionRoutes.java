// Stand-in for the partner feed service read by the fusion SDK stand-in (CTSFeedsFragment): a plain
// JSON array per page of a channel (pages count from 1 here, as the SDK sends them).
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Routes;
import stubserver.Store;

import java.util.List;

import static stubserver.Store.num;
import static stubserver.Store.str;

public final class FusionRoutes implements Area {

    @Override
    public void register(Routes r, Store db) {
        // GET fusion/feeds?channel=&page=&size= -> [{id, style, title, source, publishTime, summary, thumbnails[], url}]
        r.on("fusion/feeds", q -> {
            List<JsonObject> all = db.filter("fusionFeeds", q, "channel");
            all.sort((a, b) -> Long.compare(num(b, "publishTime"), num(a, "publishTime")));
            int size = Math.max(q.i("size", 10), 1), from = (Math.max(q.i("page", 1), 1) - 1) * size;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(from + size, all.size()); i++) {
                JsonObject o = all.get(i).deepCopy();
                o.addProperty("id", str(o, "id"));
                out.add(o);
            }
            return out;
        });
        r.on("fusion/float", q -> new Routes.Reply(200, "text/html;charset=UTF-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>智荐</title></head><body><h3>智荐广西</h3></body></html>"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }
}
