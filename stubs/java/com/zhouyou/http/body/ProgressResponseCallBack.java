// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.body;

/** Told how many bytes of an uploaded file have been written. Called on the request's thread. */
public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
