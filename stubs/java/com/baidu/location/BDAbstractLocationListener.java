// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project from its calls alone.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
