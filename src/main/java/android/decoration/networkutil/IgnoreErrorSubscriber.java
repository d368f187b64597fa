/*
 * Subscriber for Object results whose onError does nothing, so failures pass silently.
 */
package android.decoration.networkutil;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;

public class IgnoreErrorSubscriber extends BaseSubscriber<Object>{


    @Override
    public void onError(ApiException e) {
    }
}
