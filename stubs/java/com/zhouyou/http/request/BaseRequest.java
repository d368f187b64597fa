// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.subsciber.CallBackSubscriber;
import com.zhouyou.http.utils.Utils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to a path (joined to EasyHttp's base URL) or a full URL, with string params in the
 * order they were added; a repeated key keeps its last value and a null value is left out.
 * execute() sends it with OkHttp on an io thread and answers on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final Gson GSON = new Gson();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /** Parses the body as the library's own ApiResult (code, msg, data). */
    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(new CallBackProxy<ApiResult<T>, T>(callBack) {
        });
    }

    /**
     * Sends the request. A callback of type String receives the raw body whatever it holds.
     * Otherwise the body is parsed as proxy.getType(): a result that is not ok arrives as
     * onError(new ApiException(code, msg)), an ok one as onSuccess(data) (onError with
     * ApiException.UNKNOWN when data is null). HTTP statuses other than 2xx arrive as onError
     * with the status as code.
     */
    public <T> Disposable execute(final CallBackProxy<? extends ApiResult<T>, T> proxy) {
        final CallBack<T> callBack = proxy.getCallBack();
        final Request request = generateRequest(getFullUrl());
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                final Call call = EasyHttp.getOkHttpClient().newCall(request);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try {
                    String body;
                    Response response = call.execute();
                    try {
                        ResponseBody responseBody = response.body();
                        body = responseBody == null ? "" : responseBody.string();
                        if (!response.isSuccessful()) {
                            throw new ApiException(response.code(), "网络错误");
                        }
                    } finally {
                        response.close();
                    }
                    emitter.onNext(parse(body, proxy));
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallBackSubscriber<T>(callBack));
    }

    /**
     * The callback's value from the body. The result's code is checked before its data is parsed
     * into the callback's type, so an error answer whose data does not fit that type still
     * arrives as its own code and message.
     */
    @SuppressWarnings("unchecked")
    private <T> T parse(String body, CallBackProxy<? extends ApiResult<T>, T> proxy) throws ApiException {
        Type dataType = proxy.getCallBack().getType();
        if (dataType == String.class) {
            return (T) body;
        }
        ApiResult<?> probe = GSON.fromJson(body, TypeToken.getParameterized(proxy.getResultClass(), JsonElement.class).getType());
        if (probe == null) {
            throw new ApiException(ApiException.PARSE_ERROR, "解析错误");
        }
        if (!probe.isOk()) {
            throw new ApiException(probe.getCode(), probe.getMsg());
        }
        ApiResult<T> result = GSON.fromJson(body, proxy.getType());
        if (result.getData() == null) {
            throw new ApiException(ApiException.UNKNOWN, "未知错误");
        }
        return result.getData();
    }

    /** The path joined to the base URL, or the URL itself when it is absolute. */
    protected String getFullUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String baseUrl = EasyHttp.getBaseUrl();
        if (baseUrl == null) {
            throw new IllegalStateException("EasyHttp.getInstance().setBaseUrl(...) was not called");
        }
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        }
        if (!baseUrl.endsWith("/") && !url.startsWith("/")) {
            return baseUrl + "/" + url;
        }
        return baseUrl + url;
    }

    protected abstract Request generateRequest(String fullUrl);
}
