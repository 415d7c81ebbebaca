// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): one feed entry; getItemData hands it
// out as the concrete style class asked for (null for another class).
package cn.com.gxrb.ct.sdk.fusion.model;

public interface IFeedType {
    <T> T getItemData(Class<T> type);
}
