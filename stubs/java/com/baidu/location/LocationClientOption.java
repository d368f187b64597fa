// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project from its calls alone.
package com.baidu.location;

/** How a LocationClient locates. The stand-in honours isNeedAddress: without it no city is given. */
public class LocationClientOption {

    private boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    boolean isNeedAddress() {
        return isNeedAddress;
    }
}
