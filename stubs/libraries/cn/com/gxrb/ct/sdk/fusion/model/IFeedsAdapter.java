// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): the app's views for the feed styles it handles.
package cn.com.gxrb.ct.sdk.fusion.model;

import android.content.Context;
import android.view.View;

public interface IFeedsAdapter {
    boolean handleFeedType(Class<? extends IFeedType> type);

    View onCreateFeedView(Context context, Class<? extends IFeedType> type);

    void onBindView(View view, IFeedType feed);
}
