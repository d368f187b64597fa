// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Every failure a callback sees. A server answer whose result is not ok carries the server's code
 * and message; an HTTP status other than 2xx carries that status; local failures carry the codes
 * below.
 */
public class ApiException extends Exception {

    /** Anything not listed below, and a successful answer without data. */
    public static final int UNKNOWN = 1000;
    /** The body could not be parsed into the callback's type. */
    public static final int PARSE_ERROR = 1001;
    /** No connection could be made, or it broke. */
    public static final int NETWORK_ERROR = 1002;
    /** The connection or the read timed out. */
    public static final int TIMEOUT_ERROR = 1003;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof JsonParseException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof InterruptedIOException) {
            return new ApiException(e, TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败,请检查网络");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }
}
