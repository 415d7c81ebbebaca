// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): entry style 2 (a large picture).
package cn.com.gxrb.ct.sdk.fusion.model;

public class FeedStyle2 extends FeedItem {
}
