// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project from its calls alone.
package com.baidu.location;

/** One location result: its type says whether it succeeded, and how. */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private String city;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /** The city name, e.g. 北京市; null when the location failed or no address was asked for. */
    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
