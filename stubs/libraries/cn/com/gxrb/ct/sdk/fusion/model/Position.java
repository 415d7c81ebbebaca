// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): where along its side a float window sits
// (Kotlin objects: Position.Top.INSTANCE, Position.Center.INSTANCE, Position.Bottom.INSTANCE).
package cn.com.gxrb.ct.sdk.fusion.model;

public abstract class Position {
    private Position() {
    }

    public static final class Top extends Position {
        public static final Top INSTANCE = new Top();
    }

    public static final class Center extends Position {
        public static final Center INSTANCE = new Center();
    }

    public static final class Bottom extends Position {
        public static final Bottom INSTANCE = new Bottom();
    }
}
