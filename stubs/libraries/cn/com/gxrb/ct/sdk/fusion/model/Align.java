// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): which side a float window sticks to
// (Kotlin objects: Align.Left.INSTANCE, Align.Right.INSTANCE).
package cn.com.gxrb.ct.sdk.fusion.model;

public abstract class Align {
    private Align() {
    }

    public static final class Left extends Align {
        public static final Left INSTANCE = new Left();
    }

    public static final class Right extends Align {
        public static final Right INSTANCE = new Right();
    }
}
