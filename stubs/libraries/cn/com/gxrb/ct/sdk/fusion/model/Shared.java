// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): the text part of an entry.
package cn.com.gxrb.ct.sdk.fusion.model;

public class Shared {
    private final String title;
    private final String source;
    private final long publishTime;
    private final String summary;

    public Shared(String title, String source, long publishTime, String summary) {
        this.title = title;
        this.source = source;
        this.publishTime = publishTime;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    /** Seconds since the epoch. */
    public long getPublishTime() {
        return publishTime;
    }

    public String getSummary() {
        return summary;
    }
}
