/*
 * Base callback that turns a raw response body into a typed BasicResponse subclass and routes it
 * by its ret code. onSuccess(call, body) parses with Gson using the subclass's type argument. It
 * then either passes the object to the abstract onSuccess(T), starts a token refresh, or reports
 * the server message. onFail and parse errors go through onError, which maps exception types to
 * ExceptionReason values that onException shows as toasts. After a refresh the new token is stored
 * in Single and onRestToken is called.
 */
package android.decoration.networkutil.test;

import android.decoration.R;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.RequestCallBackable;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.Single;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.HttpException;

public abstract class DefaultRequestCallBack<T extends BasicResponse> implements RequestCallBackable
{
    /**
     * 响应成功
     * @param call
     * @param body
     */
    @Override
    public void onSuccess(Call<ResponseBody> call, String body)
    {
        T t;
        try {
            // Gson reports malformed JSON as JsonParseException or a subclass of it, so it is
            // caught below and ends as a PARSE_ERROR toast.
            t = parseJson2T(body);
            // A null result, as Gson gives for an empty body, becomes the same parse error, so the
            // lines below can dereference t.
            if (t == null) throw new JsonParseException("empty body");
        } catch (JsonParseException e) {
            onError(e);
            return;
        }
        int code= t.getRet();
        String msg = t.getMsg();
        if (code==0){
            onSuccess(t);
        }
        //token过期重新获取
        else if(code==10002){
            // With ret 10002 neither onSuccess(T) nor onError runs; this response is dropped and
            // only the token request follows.
            token();
        } else {
            // A failing ret with an empty msg falls back to a generic resource string, e.g. ret 1
            // with msg "" toasts response_return_error.
            if (TextUtils.isEmpty(msg)){
                msg=  AppUtils.getContext().getString(R.string.response_return_error);
            }
            onError(new LWException(msg));
        }
    }

    /**
     * 响应失败
     * @param t
     */
    @Override
    public void onFail(Call<ResponseBody> call, Throwable t)
    {
        onError(t);
    }

    public abstract void onSuccess(T t);

    /**
     * 异常处理
     * @param t
     */
    public void onError(Throwable t)
    {
        // Checks run in this order. SocketTimeoutException is an InterruptedIOException, so read
        // timeouts land in CONNECT_TIMEOUT. LWException carries a server message and is toasted as
        // is, not mapped to a reason.
        if (t instanceof HttpException){
            onException(ExceptionReason.BAD_NETWORK);
        }else if (t instanceof ConnectException
                || t instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (t instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (t instanceof JsonParseException
                || t instanceof JSONException
                || t instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else if (t instanceof LWException){
            AppUtils.showToast(t.getMessage());
        }else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    /**
     * 异常枚举类
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

    /**
     * Overridable; each reason shows one localized toast, and any reason without its own case uses
     * the unknown-error text.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                AppUtils.showToast(AppUtils.getContext().getString( R.string.connect_error));
                break;

            case CONNECT_TIMEOUT:
                AppUtils.showToast(AppUtils.getContext().getString( R.string.connect_timeout));
                break;

            case BAD_NETWORK:
                AppUtils.showToast(AppUtils.getContext().getString( R.string.bad_network));
                break;

            case PARSE_ERROR:
                AppUtils.showToast(AppUtils.getContext().getString( R.string.parse_error));
                break;

            case UNKNOWN_ERROR:
            default:
                AppUtils.showToast(AppUtils.getContext().getString( R.string.unknown_error));
                break;
        }
    }

    /**
     * 核心代码，解析泛型T
     * @param body
     * @return
     */
    private T parseJson2T(String body)
    {
        Gson gson = new Gson();
        // Only the direct superclass is inspected, so the concrete T must be given where
        // DefaultRequestCallBack is extended, e.g. new DefaultRequestCallBack<Foo>(){...}; a
        // non-generic direct superclass makes this cast throw ClassCastException.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] types = pt.getActualTypeArguments();
        Log.e("url",types[0]+":types");
        return gson.fromJson(body, types[0]);
    }

    private void token(){
        // Asks for a new access token with the client-credentials grant. The call is asynchronous,
        // so onSuccess(call, body) has already returned when the token arrives; only the success
        // callback is overridden here.
        ZNetWorkApi.postToken(Port.token)
                .params("client_id","YOUR_CLIENT_ID")
                .params("client_secret","YOUR_CLIENT_SECRET")
                .params("grant_type","client_credentials")
                .execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The token is stored before onRestToken runs, so work done there can
                            // read it from Single.
                            Single.newInstants().setToke(jsonObject.getString("access_token"));
                             onRestToken();
                        } catch (JSONException e) {
                            // A response that is not JSON, or that has no access_token, reaches
                            // onError. onRestToken is not called in that case.
                            e.printStackTrace();
                            DefaultRequestCallBack.this.onError(e);
                        }
                    }
                });
    }

    /**
     * 下次获取重新请求保存好的token
     */
    public abstract void onRestToken();
}
