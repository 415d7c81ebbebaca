// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): loads the feed pages of one channel and
// shows them in an attached RecyclerView.
package cn.com.gxrb.ct.sdk.fusion.model;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ISdkFeedLoader {
    int LOAD_START = 0;
    int LOAD_DONE = 1;
    int LOAD_FAILED = 2;

    /** Called with LOAD_START when a load begins, then LOAD_DONE + the new entries or LOAD_FAILED + an empty list. */
    void setLoadFeedListener(Function2<? super Integer, ? super List<? extends IFeedType>, Unit> listener);

    /** refresh = reload the first page; otherwise the next page is appended. */
    void loadFeeds(boolean refresh);

    void attachRv(RecyclerView recyclerView);

    void detachRv(RecyclerView recyclerView);
}
