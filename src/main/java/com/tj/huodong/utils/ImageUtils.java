package com.tj.huodong.utils;

/**
 * Image sizing helpers of the activities module; the same ratio rules as the app's ImageUtils
 * (getImageWidthHeightFromRes, setImageViewRatio), reached under this module's name.
 */
public class ImageUtils extends com.dornevex.mobileplus.utils.ImageUtils {
}
