// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): entry style 3 (three pictures).
package cn.com.gxrb.ct.sdk.fusion.model;

public class FeedStyle3 extends FeedItem {
}
