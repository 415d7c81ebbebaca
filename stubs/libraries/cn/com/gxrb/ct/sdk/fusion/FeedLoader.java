// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion): the feed loader of one channel.
// It reads pages from the server stand-in - GET <Config.getServerUrl()>fusion/feeds?channel=&page=&size=
// [&userId=] answering a JSON list of {id, style 0-3, title, source, publishTime (s), summary, thumbnails[],
// url} - and shows them in the attached RecyclerView with the app's IFeedsAdapter views. A tap opens the
// entry through IFusionInf.onOpenUrl; a long press offers the share targets and shares through
// IFusionInf.onShare.
package cn.com.gxrb.ct.sdk.fusion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.gxrb.ct.sdk.fusion.model.FeedItem;
import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle0;
import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle1;
import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle2;
import cn.com.gxrb.ct.sdk.fusion.model.FeedStyle3;
import cn.com.gxrb.ct.sdk.fusion.model.IFeedType;
import cn.com.gxrb.ct.sdk.fusion.model.IFeedsAdapter;
import cn.com.gxrb.ct.sdk.fusion.model.IFusionInf;
import cn.com.gxrb.ct.sdk.fusion.model.ISdkFeedLoader;
import cn.com.gxrb.ct.sdk.fusion.model.Media;
import cn.com.gxrb.ct.sdk.fusion.model.ShareInfo;
import cn.com.gxrb.ct.sdk.fusion.model.Shared;
import cn.com.gxrb.ct.sdk.fusion.model.UserProfile;

import com.tj.tjbase.common.Config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class FeedLoader implements ISdkFeedLoader {
    private static final int PAGE_SIZE = 20;
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();
    @SuppressWarnings("unchecked")
    private static final Class<? extends FeedItem>[] STYLES = new Class[]{
            FeedStyle0.class, FeedStyle1.class, FeedStyle2.class, FeedStyle3.class};
    private static final String[] SHARE_TARGETS = {"微信", "朋友圈", "微博", "QQ", "QQ空间"};

    private final String channel;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<FeedItem> feeds = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private Function2<? super Integer, ? super List<? extends IFeedType>, Unit> listener;
    private int page;
    private boolean loading;

    FeedLoader(String channel) {
        this.channel = channel;
    }

    @Override
    public void setLoadFeedListener(Function2<? super Integer, ? super List<? extends IFeedType>, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public void attachRv(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void detachRv(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() == adapter) {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void loadFeeds(boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        int wanted = refresh ? 1 : page + 1;
        UserProfile user = Fusion.fusionInf != null ? Fusion.fusionInf.onGetUserProfile() : null;
        String url = Config.getServerUrl() + "fusion/feeds?channel=" + Uri.encode(channel) + "&page=" + wanted
                + "&size=" + PAGE_SIZE + (user != null ? "&userId=" + Uri.encode(user.getUserId()) : "");
        report(LOAD_START, Collections.emptyList());
        NETWORK.execute(() -> {
            List<FeedItem> got;
            try {
                got = parse(fetch(url));
            } catch (Exception e) {
                got = null;
            }
            List<FeedItem> result = got;
            main.post(() -> {
                loading = false;
                if (result == null) {
                    report(LOAD_FAILED, Collections.emptyList());
                    return;
                }
                page = wanted;
                if (refresh) {
                    feeds.clear();
                }
                feeds.addAll(result);
                adapter.notifyDataSetChanged();
                report(LOAD_DONE, result);
            });
        });
    }

    private void report(int code, List<FeedItem> items) {
        if (listener != null) {
            listener.invoke(code, items);
        }
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private static List<FeedItem> parse(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        List<FeedItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            int style = o.optInt("style", 0);
            FeedItem item = STYLES[style >= 0 && style < STYLES.length ? style : 0].getDeclaredConstructor().newInstance();
            List<String> thumbnails = new ArrayList<>();
            JSONArray pictures = o.optJSONArray("thumbnails");
            for (int j = 0; pictures != null && j < pictures.length(); j++) {
                thumbnails.add(pictures.getString(j));
            }
            item.fill(o.optString("id"), o.optString("url"),
                    new Shared(o.optString("title"), o.optString("source"), o.optLong("publishTime"), o.optString("summary")),
                    new Media(thumbnails));
            items.add(item);
        }
        return items;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void share(Activity activity, FeedItem item) {
        IFusionInf inf = Fusion.fusionInf;
        if (inf == null || activity == null) {
            return;
        }
        new AlertDialog.Builder(activity).setItems(SHARE_TARGETS, (dialog, which) -> {
            ShareInfo info = new ShareInfo();
            info.link = item.getUrl();
            info.title = item.getShared().getTitle();
            info.summary = item.getShared().getSummary();
            List<String> pictures = item.getMedia().getThumbnails();
            info.pic = pictures.isEmpty() ? "" : pictures.get(0);
            info.shareType = which;
            inf.onShare(activity, info, code -> {
                inf.onToast(code == 0 ? "分享成功" : code == 1 ? "分享已取消" : code == 2 ? "未安装该应用" : "分享失败");
                return Unit.INSTANCE;
            });
        }).show();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Class<?> type = feeds.get(position).getClass();
            for (int i = 0; i < STYLES.length; i++) {
                if (STYLES[i] == type) {
                    return i;
                }
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IFeedsAdapter views = Fusion.feedsAdapter;
            Class<? extends FeedItem> type = STYLES[viewType];
            View view = views != null && views.handleFeedType(type) ? views.onCreateFeedView(parent.getContext(), type) : null;
            boolean unhandled = view == null;
            if (unhandled) {
                view = new View(parent.getContext());
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    unhandled ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FeedItem item = feeds.get(position);
            IFeedsAdapter views = Fusion.feedsAdapter;
            if (views != null && views.handleFeedType(item.getClass())) {
                views.onBindView(holder.itemView, item);
            }
            holder.itemView.setOnClickListener(v -> {
                if (Fusion.fusionInf != null) {
                    Fusion.fusionInf.onOpenUrl(activityOf(v.getContext()), item.getShared().getTitle(), item.getUrl());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                share(activityOf(v.getContext()), item);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }
    }
}
