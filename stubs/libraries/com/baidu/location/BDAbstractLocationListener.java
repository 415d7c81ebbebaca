// Stand-in for the Baidu location SDK (com.baidu.location): abstract location listener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
