/*
 * A single UploadManager is built once from the server URL. pushFileList sums the file sizes and
 * starts a chain: next fetches a token, upload sends that one file, and its completion calls next
 * for the following index. Only one file is in flight at a time, so results keep the files' order.
 * The first failure calls onFail and stops the chain.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads pictures and videos one after another: for each file an upload token is fetched
 * (getResourceUploadToken, picType 0 picture / 1 video), the file goes to the upload host (the
 * configured server) with it, and the id from the upload answer is collected. Progress is
 * reported in bytes over all files.
 */
public class PushFileManager {

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile PushFileManager instance;
    private final UploadManager uploadManager;

    private PushFileManager() {
        // The configuration is read only here, so a server URL changed later does not affect this
        // singleton's uploads.
        uploadManager = new UploadManager(uploadConfiguration());
    }

    /** Qiniu settings that send uploads to the configured server (host[:port], its scheme). */
    public static Configuration uploadConfiguration() {
        Uri server = Uri.parse(Config.getServerUrl());
        // Uri.getPort returns -1 when the URL names no port, and then the bare host is used; with
        // port 8443 the zone host becomes host:8443.
        String host = server.getPort() > 0 ? server.getHost() + ":" + server.getPort() : server.getHost();
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps("https".equals(server.getScheme()))
                .build();
    }

    public static PushFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushFileManager.class) {
                if (instance == null) {
                    instance = new PushFileManager();
                }
            }
        }
        return instance;
    }

    /** A shown, non-cancelable progress dialog (0-100) for an upload. */
    public ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在上传...");
        // With a max of 100, callers must turn bytes into a percent; for example, 250 of 400 bytes
        // is 62.
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void pushFileList(List<UpFile> files, Context context, PushFilesCallback callback) {
        long total = 0;
        for (UpFile f : files) {
            // File.length is 0 for a file that does not exist, so such a file adds nothing to the
            // total.
            total += f.getFile().length();
        }
        // An empty list reaches next with index 0 and size 0, so onSucess fires at once with an
        // empty result list.
        next(files, 0, total, 0, new ArrayList<>(), callback);
    }

    private void next(List<UpFile> files, int index, long total, long done, List<UpFileCallBean> results,
                      PushFilesCallback callback) {
        if (index >= files.size()) {
            callback.onSucess(results);
            return;
        }
        UpFile upFile = files.get(index);
        Map<String, Object> params = new HashMap<>();
        params.put("source", 2);
        params.put("enterpriseCode", ConfigKeep.getNodeCode());
        params.put("picType", upFile.getType());
        BaseModel.instance().getResourceUploadToken(params).subscribe(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String json) {
                String token = BaseJsonParser.filterData(json).optString("token");
                // Either a failed envelope or an empty token aborts the whole batch before this
                // file is sent.
                if (!BaseJsonParser.getResult(json).isSuccess() || token.isEmpty()) {
                    callback.onFail("获取上传凭证失败");
                    return;
                }
                upload(files, index, total, done, results, callback, token);
            }

            @Override
            public void onError(Throwable e) {
                // super shows the error toast; with the no-argument constructor it has no list to
                // update.
                super.onError(e);
                callback.onFail("获取上传凭证失败");
            }
        });
    }

    private void upload(List<UpFile> files, int index, long total, long done, List<UpFileCallBean> results,
                        PushFilesCallback callback, String token) {
        UpFile upFile = files.get(index);
        long size = upFile.getFile().length();
        UploadOptions options = new UploadOptions(null, null, false,
                (key, percent) -> callback.onLoading(total, done + (long) (size * percent)), null);
        uploadManager.put(upFile.getFile(), null, token, (key, info, response) -> {
            // A failure ends the chain here: next is not called, so later files are never sent and
            // the results gathered so far are not delivered.
            if (info == null || !info.isOK() || response == null) {
                callback.onFail(info == null ? "上传失败" : "上传失败: " + info.error);
                return;
            }
            JSONObject data = BaseJsonParser.filterData(response.toString());
            // Any type other than TYPE_VIDEO is read as a picture id.
            int id = upFile.getType() == UpFile.TYPE_VIDEO ? data.optInt("streamId") : data.optInt("pictureId");
            results.add(new UpFileCallBean(id, upFile.getType(), data.optString("accessUrl")));
            callback.onLoading(total, done + size);
            next(files, index + 1, total, done + size, results, callback);
        }, options);
    }
}
