/*
 * Logs in with a phone number and an SMS code. The get-code button requests a code of type
 * MobileCodeType.Speeddiness and, on errcode 0, runs a 60-second countdown on the button. The
 * login button checks that both fields are filled, shows a progress dialog and posts soonLogin. On
 * success the first LoginInfo is persisted as JSON under "loginInfo", set on the Single instance,
 * and MainActivity is started. Token expiry is handled through NewSimpleCallBack.TokenTimeOut and
 * through errcode 10002 with GetTokenUtils. mDisposable holds the current countdown and is
 * disposed in onDestroy.
 */
package android.decoration.loginmodule;

import android.content.Intent;
import android.decoration.MainActivity;
import android.decoration.R;
import android.decoration.databinding.ActivitySpeedinessLoginBinding;
import android.decoration.loginmodule.mode.LoginInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.LogUtils;
import android.decoration.utils.MobileCodeType;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedinessLoginActivity extends BaseActivity {

    private ActivitySpeedinessLoginBinding binding;
    /**
     * Replaced by each new countdown in onSubscribe and disposed in onDestroy, so ticks never
     * reach the binding after destruction.
     */
    Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speediness_login);
        binding = getBinding(R.layout.activity_speediness_login);
        init();

    }

    private void init(){
        binding.SpeedinessCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(binding.SpeedinessMobile.getText().toString())){
                    showToast("请输入手机号");
                    return;
                }
                 // false marks a first attempt, so a 10002 reply may still trigger the one token
                 // refresh.
                 sendcode(false);

            }
        });
        binding.SpeedinessLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(binding.SpeedinessMobile.getText().toString())){
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(binding.SpeedinessCodeEd.getText().toString())){
                    showToast("请输入验证码");
                    return;
                }
                // The dialog is dismissed in soonLogin's onSuccess.
                AppUtils.ShowProgressBarDialog(SpeedinessLoginActivity.this,"登录中");

                soonLogin();

            }
        });

        binding.LoginAlterPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password-change screen without finishing this one.
                startActivity(new Intent(SpeedinessLoginActivity.this,AlterPwdActivity.class));
            }
        });

        binding.LoginShortcutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this screen returns to whichever screen started it.
                finish();
            }
        });
    }

//登录

    private void soonLogin() {
        // TokenTimeOut reruns the same request, reading the mobile and code fields again.
        ZNetWorkApi.post(Port.soonLogin)
                .params("mobile",binding.SpeedinessMobile.getText().toString())
                .params("code",binding.SpeedinessCodeEd.getText().toString()).execute(new NewSimpleCallBack<List<LoginInfo>>() {
            @Override
            public void TokenTimeOut() {
                soonLogin();
            }

            @Override
            public void onSuccess(List<LoginInfo> mLoginInfo) {
                AppUtils.DismissProgress(SpeedinessLoginActivity.this);
                // Only the first entry of the returned list is used, for the log, the stored JSON
                // and the Single instance.
                LogUtils.showLog( mLoginInfo.get(0).getMobile());
                // The same LoginInfo is written to SharePreUtils as Gson JSON under the key
                // "loginInfo" and kept in memory on Single.
                SharePreUtils.getInstance().put("loginInfo", new Gson().toJson(mLoginInfo.get(0)) );
                Single.newInstants().setLoginInfo(mLoginInfo.get(0));

                // This activity is not finished here, so it stays below MainActivity on the back
                // stack.
                startActivity(new Intent(SpeedinessLoginActivity.this,MainActivity.class));
            }
        });
    }

//获取验证码

    // tokenRenewed is true for the one resend after a new token.
    private void sendcode(final boolean tokenRenewed) {
        ZNetWorkApi.post(Port.sendMobileCode)
                .params("mobile", binding.SpeedinessMobile.getText().toString())
                .params("type", MobileCodeType.Speeddiness + "").execute(new NewSimpleCallBack<String>() {
            @Override
            public void TokenTimeOut() {
                // The resend passes true, so a 10002 in its reply shows errmsg instead of
                // refreshing the token again.
                sendcode(true);
            }

            @Override
            public void onSuccess(String customApiResult) {
                AppUtils.DismissProgress(SpeedinessLoginActivity.this);
                try {
                    JSONObject jsonObject = new JSONObject(customApiResult);
                    // 0 starts the countdown, 10002 refreshes the token and retries once, and
                    // anything else (or 10002 on that retry) shows errmsg.
                    if (jsonObject.getInt("errcode") == 0) {
                        showToast("验证码发送成功");
                        // Emits 1 to 60, one per second from the start, so the label counts 59
                        // down to 0. onComplete then re-enables the button about 59 seconds after
                        // the send.
                        Observable.intervalRange(1, 60, 0L, 1L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread()) //操作UI主要在UI线程
                                .subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // A second send's countdown replaces the first one.
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                }
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Keeping the button unclickable during the countdown prevents
                                // overlapping sends.
                                binding.SpeedinessCodeBtn.setClickable(false);
                                binding.SpeedinessCodeBtn.setText( 60 - aLong + "秒后重新获取");

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                binding.SpeedinessCodeBtn.setClickable(true);
                                binding.SpeedinessCodeBtn.setText("获取验证码");

                            }
                        });
                    }else if (jsonObject.getInt("errcode") == 10002 && !tokenRenewed) {
                        // The listener is registered before GetNewtoken so it exists when the
                        // token arrives. The retry uses true, which limits the refresh to one
                        // round.
                        GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                            @Override
                            public void TokenSucess(String access_token) {
                                sendcode(true);
                            }
                        });
                        GetTokenUtils.getInstance().GetNewtoken();
                    }  else {
                        showToast(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged: no toast appears, no countdown
                    // starts, and the button stays usable.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null){
            mDisposable.dispose();
        }

    }
}
