// Stand-in for the Sensors Analytics receiver (the "sa" path of the analytics server): takes the SDK's
// batches (form fields gzip and data_list = base64 of a gzipped JSON array, or plain with gzip=0) and
// keeps each event in the "analyticsEvents" collection for tests to read.
package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import stubserver.Area;
import stubserver.Routes;
import stubserver.Store;

public final class AnalyticsRoutes implements Area {

    @Override
    public void register(Routes r, Store db) {
        r.on("sa", q -> {
            String data = q.s("data_list");
            String gzip = q.s("gzip");
            if (data.isEmpty()) return new Routes.Reply(400, "text/plain", new byte[0]);
            String json = "0".equals(gzip) ? data : new String(new GZIPInputStream(new ByteArrayInputStream(
                    Base64.getMimeDecoder().decode(data))).readAllBytes(), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                db.add("analyticsEvents", e.getAsJsonObject());
            }
            return new Routes.Reply(200, "text/plain", new byte[0]);
        });
    }
}
