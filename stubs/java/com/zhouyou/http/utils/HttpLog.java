// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {

    private static final String TAG = "RxEasyHttp";

    private HttpLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
