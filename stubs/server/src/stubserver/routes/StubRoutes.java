// Stand-in for the app's backend (test/launcher only): paths that exist only on the stand-in, for
// tests and the launcher (SMS is not sent, so the code is read here; a signed-in session can be made
// without the sign-in screens).
package stubserver.routes;

import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Routes;
import stubserver.Store;

import static stubserver.Env.*;
import static stubserver.Store.str;

public final class StubRoutes implements Area {

    @Override
    public void register(Routes r, Store db) {
        // GET /_stub/sms?phone=... -> {"phone":..,"code":..} (code null when none was sent)
        r.on("_stub/sms", q -> {
            JsonObject s = db.find("smsCodes", "phone", UserRoutes.phone(q));
            return obj("phone", UserRoutes.phone(q), "code", s == null ? null : str(s, "code"));
        });
        // web pages named in the data (links, share URLs): a minimal page showing the path
        Routes.Handler page = q -> new Routes.Reply(200, "text/html;charset=UTF-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + q.path + "</title></head><body><h3>"
                        + q.path + "</h3></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        r.on("web/*", page);
        r.on("share/*", page);
        // GET /_stub/token?phone=... -> a fresh access token and memberInfo for a seeded member
        r.on("_stub/token", q -> {
            JsonObject m = UserRoutes.memberByPhone(db, UserRoutes.phone(q));
            if (m == null) return fail("该手机号未注册");
            return ok(obj("access_token", UserRoutes.issueToken(db, m), "memberInfo", UserRoutes.memberInfo(db, m)));
        });
    }
}
