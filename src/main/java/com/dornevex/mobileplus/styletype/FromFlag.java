package com.dornevex.mobileplus.styletype;

/**
 * Where a content item was opened from; sent to the server as "fromFlag". The values follow the
 * server's isSpecialContent (1 = inside a special), which JsonParser copies into the from-flag.
 */
public class FromFlag {
    /** An ordinary list item. */
    public static final int NORMAL = 0;
    /** An item inside a special (专题/专栏), which the server looks up with the extra cId. */
    public static final int SPECIAL = 1;
}
