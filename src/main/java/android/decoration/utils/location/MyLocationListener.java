/*
 * Receives Baidu location results. When a result is a GPS, network or offline fix that has a
 * non-empty city, it stores that city in Single for other code to read as the current city. Any
 * other result only logs its location type code.
 */
package android.decoration.utils.location;

import android.decoration.utils.LogUtils;
import android.decoration.utils.Single;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * 定位回调：a successful location with a city becomes Single's CityName; a failure leaves it as it
 * was.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        int locType = location.getLocType();
        // Only these three type codes count as a fix. Every other code is treated as a failure and
        // logged.
        boolean success = locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
        if (success && !TextUtils.isEmpty(location.getCity())) {
            Single.newInstants().setCityName(location.getCity());
        } else {
            LogUtils.showLog("定位失败:" + locType);
        }
    }
}
