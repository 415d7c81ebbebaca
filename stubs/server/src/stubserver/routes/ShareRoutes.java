// Stand-in for the app's backend (test/launcher only): sharing - the forward count of a short
// video, counted once per successful share.
package stubserver.routes;

import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Routes;
import stubserver.Store;

import static stubserver.Env.*;
import static stubserver.Store.num;

public final class ShareRoutes implements Area {

    @Override
    public void register(Routes r, Store db) {
        r.on("member/anonymous/amc/forwardShortVideo", q -> {
            JsonObject c = Items.contentById(db, q.s("id", "contentId"));
            if (c == null) return fail("内容不存在");
            c.addProperty("forwardCount", num(c, "forwardCount") + 1);
            return ok(obj("forwardCount", num(c, "forwardCount")));
        });
    }
}
