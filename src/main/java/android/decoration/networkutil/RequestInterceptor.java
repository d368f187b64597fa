/*
 * Abstract OkHttp interceptor: subclasses supply intercept plus an expiry check and a handler for
 * expired responses, each given the request method.
 */
package android.decoration.networkutil;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

public abstract class RequestInterceptor implements Interceptor {

    public abstract Response responseExpired(Interceptor.Chain chain, String method);

    //是否过期
    public abstract boolean isResponseExpired(Response response, String method);

    private boolean isText(MediaType mediaType) {
        if (null == mediaType) {
            return false;
        }
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json"))
                return true;
        }
        return false;
    }
}
