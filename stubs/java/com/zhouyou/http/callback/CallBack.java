// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.utils.Utils;

import java.lang.reflect.Type;

/**
 * A request's callback, always run on the main thread: onStart, then onSuccess or onError, then
 * onCompleted. T is read from the subclass's type argument: String receives the raw body, any
 * other type the parsed data.
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /** The type argument the subclass gives T, e.g. List&lt;OrderInfo&gt;. */
    public Type getType() {
        return Utils.findTypeArgument(getClass(), CallBack.class, 0);
    }
}
