// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): the pictures of an entry.
package cn.com.gxrb.ct.sdk.fusion.model;

import java.util.List;

public class Media {
    private final List<String> thumbnails;

    public Media(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }
}
