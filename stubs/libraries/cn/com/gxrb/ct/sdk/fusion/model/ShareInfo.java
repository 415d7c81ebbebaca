// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): what to share and where
// (shareType 0 WeChat, 1 WeChat moments, 2 Weibo, 3 QQ, 4 QZone).
package cn.com.gxrb.ct.sdk.fusion.model;

public class ShareInfo {
    public String link;
    public String title;
    public String summary;
    public String pic;
    public int shareType;
}
