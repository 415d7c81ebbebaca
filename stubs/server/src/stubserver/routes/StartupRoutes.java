// Stand-in for the app's backend (test/launcher only): start-up configuration (start ads,
// pop-up and floating ads, app theme with the bottom navigation, version), home buttons,
// in-page ads and outer links, today's weather.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Routes;
import stubserver.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class StartupRoutes implements Area {

    @Override
    public void register(Routes r, Store db) {
        String amc = "member/anonymous/amc/", tpl = "member/anonymous/template/";
        r.value(amc + "getStartAdHb", "startAd");
        r.on(amc + "getPopUpsAd", q -> firstShown(db, "popUpsAds"));
        r.on(amc + "getFloatAd", q -> firstShown(db, "floatAds"));
        r.on(tpl + "getAppThemeTotalStyle", q -> tpl(db.object("appTheme")));
        r.on(tpl + "getVersionMode", q -> tpl(db.object("version")));
        r.value(amc + "getAppFunButtonConfigNew", "appButtons");
        r.on(amc + "getPlAdInfo", q -> {
            JsonObject ad = db.find("ads", "adId", q.s("adId", "id"));
            return ad == null ? fail("广告不存在") : ok(db.shape("ad", ad));
        });
        r.on(amc + "getOuterLinkById", q -> {
            JsonObject l = db.get("outerLinks", q.s("id", "outerLinkId", "contentId"));
            return l == null ? fail("链接不存在") : ok(l);
        });
        r.on("cis/getOtherUrl", q -> {
            JsonObject l = db.get("otherUrls", q.s("id"));
            return l == null ? obj("url", "") : obj("url", str(l, "url"));
        });
        r.on(amc + "getTodayWeatherInfoByCityName", q -> {
            // cities are stored as the app asks for them, without a trailing 市 (a chosen city keeps it)
            JsonObject city = db.find("weather", "city", q.s("cityName").replaceFirst("市$", ""));
            if (city == null) return fail("暂无该城市天气");
            // the forecast is dated from today, as the hot-list header matches dates to today and tomorrow
            JsonArray future = new JsonArray();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            JsonArray days = city.getAsJsonArray("days");
            for (int i = 0; i < days.size(); i++) {
                JsonObject d = days.get(i).getAsJsonObject().deepCopy();
                d.addProperty("date", day.format(new Date(System.currentTimeMillis() + i * 86_400_000L)));
                future.add(d);
            }
            return ok(obj("city", str(city, "city"), "realtime", city.get("realtime"), "future", future));
        });
    }

    /** The first ad of a collection that is switched on (isShow 1), or suc 0 when none is. */
    private static JsonObject firstShown(Store db, String coll) {
        JsonObject ad = db.first(coll, o -> num(o, "isShow") == 1);
        return ad == null ? fail("暂无广告") : ok(ad);
    }
}
