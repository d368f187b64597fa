// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.request;

import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.body.UploadProgressRequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request whose params travel in the body: application/x-www-form-urlencoded, or
 * multipart/form-data as soon as a file is added.
 */
public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    private final List<FileParam> fileParams = new ArrayList<>();

    public BaseBodyRequest(String url) {
        super(url);
    }

    /** Adds a file part named key; callBack, if not null, hears the upload progress. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        fileParams.add(new FileParam(key, file, fileName, callBack));
        return (R) this;
    }

    /** The HTTP method: POST, PUT or DELETE. */
    protected abstract String method();

    @Override
    protected Request generateRequest(String fullUrl) {
        return new Request.Builder().url(fullUrl).method(method(), generateRequestBody()).build();
    }

    private RequestBody generateRequestBody() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (FileParam fileParam : fileParams) {
            String contentType = URLConnection.guessContentTypeFromName(fileParam.fileName);
            RequestBody fileBody = RequestBody.create(
                    MediaType.parse(contentType == null ? "application/octet-stream" : contentType), fileParam.file);
            if (fileParam.callBack != null) {
                fileBody = new UploadProgressRequestBody(fileBody, fileParam.callBack);
            }
            multipart.addFormDataPart(fileParam.key, fileParam.fileName, fileBody);
        }
        return multipart.build();
    }

    private static class FileParam {
        final String key;
        final File file;
        final String fileName;
        final ProgressResponseCallBack callBack;

        FileParam(String key, File file, String fileName, ProgressResponseCallBack callBack) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
            this.callBack = callBack;
        }
    }
}
