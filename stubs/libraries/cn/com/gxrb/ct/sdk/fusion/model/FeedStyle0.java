// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): entry style 0 (text only).
package cn.com.gxrb.ct.sdk.fusion.model;

public class FeedStyle0 extends FeedItem {
}
