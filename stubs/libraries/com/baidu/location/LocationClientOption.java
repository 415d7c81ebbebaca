// Stand-in for the Baidu location SDK (com.baidu.location): request options; scanSpan > 0 repeats the fix.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setScanSpan(int millis) {
        this.scanSpan = millis;
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setCoorType(String type) {
    }

    public void setOpenGps(boolean open) {
    }
}
