// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): layout of the float window: side,
// place, margins (dp), size (px), the share of it tucked behind the screen edge, dragging (not supported by
// the stand-in) and whether it shows a close button.
package cn.com.gxrb.ct.sdk.fusion.model;

public class FloatWindConf {
    public final Align align;
    public final Position position;
    public final int marginX;
    public final int marginY;
    public final int size;
    public final float hideRatio;
    public final boolean draggable;
    public final boolean closable;

    public FloatWindConf(Align align, Position position, int marginX, int marginY, int size, float hideRatio,
                         boolean draggable, boolean closable) {
        this.align = align;
        this.position = position;
        this.marginX = marginX;
        this.marginY = marginY;
        this.size = size;
        this.hideRatio = hideRatio;
        this.draggable = draggable;
        this.closable = closable;
    }
}
