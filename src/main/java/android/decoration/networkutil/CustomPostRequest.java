package android.decoration.networkutil;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

/**
 * Parses answers as CustomApiResult, so typed callbacks receive rsp and a non-zero errcode arrives
 * as ApiException(errcode, errmsg).
 */
public class CustomPostRequest extends PostRequest {

    public CustomPostRequest(String url) {
        super(url);
    }

    @Override
    public <T> Disposable execute(CallBack<T> callBack) {
        return super.execute(new CallBackProxy<CustomApiResult<T>, T>(callBack) {
        });
    }
}
