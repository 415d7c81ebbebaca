// Stand-in for the app's backend (test/launcher only): upload tokens and the Qiniu upload host (the
// served Qiniu SDK posts here). Uploaded files are kept in memory and served under /files/; each
// upload becomes a "resources" item whose id is the pictureId / streamId the app sends back later.
package stubserver.routes;

import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.util.UUID;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class UploadRoutes implements Area {

    @Override
    public void register(Routes r, Store db) {
        String amc = "member/anonymous/amc/";
        // token "up:<picType>:<policy>" (picType 0 picture, 1 video, 2 file); the policy part is URL-safe
        // base64 of {"scope","deadline"}, which the Qiniu SDK parses before it uploads
        Routes.Handler token = q -> ok(obj("token", token(q.i("picType", 0)),
                "uploadUrl", "${server}/", "domain", "${server}/files/"));
        r.on(amc + "getResourceUploadToken", token);
        r.on(amc + "getStreamUploadToken", q -> ok(obj("token", token(1),
                "uploadUrl", "${server}/", "domain", "${server}/files/")));
        // Qiniu form upload: multipart token, key (optional), file
        r.on("", q -> {
            if (!q.method.equals("POST")) return obj("suc", 1, "message", "stub server");
            if (!q.s("token").startsWith("up:")) return new Routes.Reply(401, "application/json",
                    "{\"error\":\"bad token\"}".getBytes());
            JsonObject res = store(db, q);
            JsonObject out = obj("hash", str(res, "hash"), "key", str(res, "key"), "suc", 1, "message", "上传成功");
            out.add("data", info(res));
            return out;
        });
        // uploads of the xUtils wrapper: multipart file + type (1 picture, else audio/video); UploadPicBean
        // reads pictureId / streamId (given at the top level and in data)
        r.on(amc + "uploadResourceFile", q -> {
            JsonObject res = store(db, q);
            if (q.i("type", 1) != 1) res.addProperty("picType", 1);
            JsonObject info = info(res);
            JsonObject out = ok("上传成功", info);
            for (String k : new String[]{"pictureId", "streamId", "accessUrl"}) out.add(k, info.get(k));
            return out;
        });
    }

    private static String token(int picType) {
        String policy = "{\"scope\":\"stub:" + UUID.randomUUID() + "\",\"deadline\":4102444800}";
        return "up:" + picType + ":" + java.util.Base64.getUrlEncoder().encodeToString(
                policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject info(JsonObject res) {
        boolean video = num(res, "picType") == 1;
        return obj("accessUrl", str(res, "url"), "url", str(res, "url"), "pictureId", video ? 0 : num(res, "id"),
                "streamId", video ? num(res, "id") : 0, "resourceId", num(res, "id"));
    }

    /** Keeps the uploaded file under /files/<key> and records it as a resource. */
    private static JsonObject store(Store db, Req q) {
        Req.Part f = q.file("file");
        byte[] data = f == null ? q.body : f.data;
        String name = f == null || f.filename.isEmpty() ? "upload.bin" : f.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = q.has("key") ? q.s("key") : "up/" + UUID.randomUUID() + ext;
        db.putFile(key, data);
        String[] tok = q.s("token").split(":");
        int picType = tok.length > 1 ? Integer.parseInt(tok[1]) : (ext.matches("(?i)\\.(mp4|mov|3gp)") ? 1 : 0);
        return db.add("resources", obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(data)),
                "name", name, "size", data.length, "picType", picType, "url", "${server}/files/" + key));
    }
}
