// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the application context, the base URL that relative request paths are joined to, and the
 * one OkHttpClient every request uses.
 */
public final class EasyHttp {

    private static Application sContext;
    private static volatile EasyHttp singleton;

    private String mBaseUrl;
    private final OkHttpClient mOkHttpClient;

    private EasyHttp() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static EasyHttp getInstance() {
        if (singleton == null) {
            synchronized (EasyHttp.class) {
                if (singleton == null) {
                    singleton = new EasyHttp();
                }
            }
        }
        return singleton;
    }

    /** Must be called once, from Application.onCreate. */
    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("EasyHttp.init(Application) was not called");
        }
        return sContext;
    }

    /** The address that relative paths such as "/api/v1/..." are appended to. */
    public EasyHttp setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public static String getBaseUrl() {
        return getInstance().mBaseUrl;
    }

    public static OkHttpClient getOkHttpClient() {
        return getInstance().mOkHttpClient;
    }
}
