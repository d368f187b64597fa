// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.subsciber;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Passes a request's outcome to its CallBack: onStart when subscribed, then onSuccess or onError,
 * and onCompleted last in both cases.
 */
public class CallBackSubscriber<T> extends BaseSubscriber<T> {

    private final CallBack<T> mCallBack;

    public CallBackSubscriber(CallBack<T> callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onStart() {
        mCallBack.onStart();
    }

    @Override
    public void onNext(T t) {
        mCallBack.onSuccess(t);
    }

    @Override
    public void onError(ApiException e) {
        mCallBack.onError(e);
        mCallBack.onCompleted();
    }

    @Override
    public void onComplete() {
        mCallBack.onCompleted();
    }
}
