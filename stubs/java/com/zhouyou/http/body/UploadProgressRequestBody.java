// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** A request body that reports each write of the body it wraps. */
public class UploadProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressResponseCallBack callBack;

    public UploadProgressRequestBody(RequestBody delegate, ProgressResponseCallBack callBack) {
        this.delegate = delegate;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long contentLength = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                callBack.onResponseProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
