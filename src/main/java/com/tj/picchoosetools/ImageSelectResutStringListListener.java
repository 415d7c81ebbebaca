package com.tj.picchoosetools;

import java.util.List;

/** The local paths of the pictures picked (or taken and cropped). */
public interface ImageSelectResutStringListListener {
    void callBack(List<String> paths);
}
