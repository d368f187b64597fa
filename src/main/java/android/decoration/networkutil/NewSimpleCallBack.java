/*
 * Base callback for token-bearing requests that turns errors into UI feedback and renews an
 * expired token. onError dismisses the progress indicator, puts the optional multi-state view into
 * its error state for every code but 10002, then picks a toast or action by code. Code 10002 runs
 * token(), which stores a fresh access_token in Single and then calls the subclass's TokenTimeOut
 * so it can repeat its request.
 */
package android.decoration.networkutil;

import android.content.Intent;
import android.decoration.appmanager.AppManager;
import android.decoration.appmointmentmodule.Activity.SelectArtisanActivity;
import android.decoration.loginmodule.LoginActivity;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.AppUtils;
import android.decoration.utils.LogUtils;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.decoration.utils.UIUtils;
import android.text.TextUtils;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewSimpleCallBack<T> extends CallBack<T> {


    MultiStateView multiStateView;

    /**
     * Handed to UIUtils.LoadError together with the view; it stays 0 unless the (view, pageIndex)
     * constructor sets it.
     */
    int pageIndex = 0;

    public NewSimpleCallBack() {

    }

    public NewSimpleCallBack(MultiStateView multiStateView) {
        this.multiStateView = multiStateView;

    }

    public NewSimpleCallBack(MultiStateView multiStateView, int pageIndex) {
        this.multiStateView = multiStateView;
        this.pageIndex = pageIndex;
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
        // 10002 is skipped because a refresh and retry follow, so the view should not show an
        // error first.
        if (e.getCode() != 10002) {
            if (multiStateView != null) {
                UIUtils.LoadError(multiStateView, pageIndex);
            }
        }

        switch (e.getCode()) {

            case 500:
                AppUtils.showToast("系统出错了");
                break;

            case 401:
                break;
            case 10002:
                token();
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
            case 11023: // 应该返回上一页
                AppUtils.showToast(e.getMessage());
                AppManager.getAppManager().finishActivity(SelectArtisanActivity.mSelectArtisanActivity);
                break;
            default:
                // A message equal to "未知错误" (unknown error) is only logged; all other messages are
                // toasted and logged.
                if (!TextUtils.equals(e.getMessage(), "未知错误")) {
                    AppUtils.showToast(e.getMessage());
                }

                LogUtils.showLog(e.getMessage());


                break;
        }

    }


    private void JumpLogin() {
        SharePreUtils.getInstance().remove("Pwd");
        Intent intent = new Intent(AppUtils.getContext(), LoginActivity.class);
        SharePreUtils.getInstance().remove("loginInfo");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppUtils.getContext().startActivity(intent);
    }


    private void token() {
        // postToken sends no access_token, and the CustomSimpleCallBack handles error replies with
        // toasts alone, so a failed refresh does not start another one.
        ZNetWorkApi
                .postToken(Port.token)
                .params("client_id", "YOUR_CLIENT_ID")
                .params("client_secret", "YOUR_CLIENT_SECRET")
                .params("grant_type", "client_credentials")
                .execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The token must be stored before TokenTimeOut runs, since a retry
                            // built with ZNetWorkApi.post reads it from Single.
                            Single.newInstants().setToke(jsonObject.getString("access_token"));
                            TokenTimeOut();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON or lacks access_token reaches this
                            // callback's onError as an ApiException, and TokenTimeOut is not
                            // called.
                            NewSimpleCallBack.this.onError(ApiException.handleException(e));
                        }


                    }
                });
    }

    /**
     * token timeout exe retry
     */

    public abstract void TokenTimeOut();


}
