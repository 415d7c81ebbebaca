// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): entry style 1 (one picture).
package cn.com.gxrb.ct.sdk.fusion.model;

public class FeedStyle1 extends FeedItem {
}
