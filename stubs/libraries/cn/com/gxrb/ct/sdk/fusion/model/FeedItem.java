// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): common part of the entry styles.
package cn.com.gxrb.ct.sdk.fusion.model;

public abstract class FeedItem implements IFeedType {
    private String id;
    private String url;
    private Shared shared;
    private Media media;

    public void fill(String id, String url, Shared shared, Media media) {
        this.id = id;
        this.url = url;
        this.shared = shared;
        this.media = media;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Shared getShared() {
        return shared;
    }

    public Media getMedia() {
        return media;
    }

    @Override
    public <T> T getItemData(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }
}
