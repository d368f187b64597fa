// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.callback;

import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.utils.Utils;

import java.lang.reflect.Type;

/**
 * Wraps a callback and names the ApiResult subtype the body is parsed as. It is always created as
 * an anonymous subclass so that the result type can be read back, e.g.
 * {@code new CallBackProxy<CustomApiResult<T>, T>(callBack) {}}.
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {

    private final CallBack<R> mCallBack;

    public CallBackProxy(CallBack<R> callBack) {
        mCallBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return mCallBack;
    }

    /** The ApiResult subtype that this proxy names, e.g. CustomApiResult. */
    public Class<?> getResultClass() {
        Class<?> resultClass = Utils.getRawType(Utils.findTypeArgument(getClass(), CallBackProxy.class, 0));
        return ApiResult.class.isAssignableFrom(resultClass) ? resultClass : ApiResult.class;
    }

    /**
     * The type the whole body is parsed as: the result type parameterized with the callback's
     * type, e.g. CustomApiResult&lt;List&lt;OrderInfo&gt;&gt;.
     */
    public Type getType() {
        return TypeToken.getParameterized(getResultClass(), mCallBack.getType()).getType();
    }
}
