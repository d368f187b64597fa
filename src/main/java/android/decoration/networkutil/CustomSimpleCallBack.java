/*
 * Error-handling base for requests that must not trigger a token refresh: every error first
 * dismisses the progress indicator, then maps known server codes to fixed toasts.
 * NewSimpleCallBack uses it for the token request itself, so a 10002 there is ignored instead of
 * starting another refresh.
 */
package android.decoration.networkutil;

import android.decoration.utils.AppUtils;
import android.decoration.utils.LogUtils;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

//这个方法是直接用来刷新token 的不需要用到 token该类
public abstract class CustomSimpleCallBack<T> extends CallBack<T> {


    public CustomSimpleCallBack() {

    }
    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(ApiException e) {
        AppUtils.DismissProgress(AppUtils.getContext());


        // 401 and 10002 end silently; any unlisted code shows the exception message as a toast and
        // also logs it.
        switch (e.getCode()) {

            case 500:
                AppUtils.showToast("系统出错了");
                break;

            case 401:
                break;
            case 10002:

                break;
            case 20005://短信已发，一分钟再试
                AppUtils.showToast("短信已发,一分钟再试");
                break;
            case 20006: //验证码发送失败
                AppUtils.showToast("验证码发送失败");
                break;
            case 30002://该手机号已被其他工匠注册
                AppUtils.showToast("该手机号已被其他工匠注册");
                break;
            case 30003://该手机号暂未注册
                AppUtils.showToast("该手机号暂未注册");
                break;
            default:

                AppUtils.showToast(e.getMessage());
                LogUtils.showLog(e.getMessage());


                break;
        }

    }

}
