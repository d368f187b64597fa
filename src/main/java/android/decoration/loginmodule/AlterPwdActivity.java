/*
 * Resets a forgotten password through a phone verification code. The get-code button checks that a
 * number was typed and calls sendcode. sendcode posts the number with type MobileCodeType.AlterPwd
 * and, on errcode 0, locks the button behind a 60-second countdown. The confirm button checks that
 * the phone, code and both password fields are non-empty, then calls forgetPsd, which posts all
 * four and toasts the server's message. mDisposable holds the countdown subscription so that
 * onDestroy can stop it.
 */
package android.decoration.loginmodule;

import android.decoration.R;
import android.decoration.databinding.ActivityAlterPwdBinding;
import android.decoration.networkutil.CustomApiResult;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.LogUtils;
import android.decoration.utils.MobileCodeType;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterPwdActivity extends BaseActivity {


    ActivityAlterPwdBinding binding;
    /**
     * Set in onSubscribe of the latest countdown; null until a code has been sent once.
     */
    Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pwd);
        binding = getBinding(R.layout.activity_alter_pwd);
        init();
    }

    private void init() {
        //发送验证码
        binding.RegisterGetCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(binding.RegisterInputPhoneEd.getText().toString())) {
                    showToast("请输入手机号");
                } else {
                    sendcode();
                }
            }
        });
        //确认
        binding.RegisterOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(binding.RegisterInputPhoneEd.getText().toString())) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(binding.RegisterInputCodeEd.getText().toString())) {
                    showToast("请输入验证码");
                } else if (TextUtils.isEmpty(binding.RegisterInputPwdEd.getText().toString())) {
                    showToast("请输入密码");
                } else if (TextUtils.isEmpty(binding.RegisterSurePwdEd.getText().toString())) {
                    showToast("请确认密码");
                } else {
                    // Only emptiness is checked here; the two passwords are not compared, and both
                    // go to the server as password and rePassword.
                    forgetPsd();
                }
            }
        });
        //返回
        binding.LoginShortcutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //忘记密码
    private void forgetPsd() {
        ZNetWorkApi.post(Port.forgetPsd)
                .params("mobile", binding.RegisterInputPhoneEd.getText().toString())
                .params("code", binding.RegisterInputCodeEd.getText().toString())
                .params("password", binding.RegisterInputPwdEd.getText().toString())
                .params("rePassword", binding.RegisterSurePwdEd.getText().toString()).execute(new NewSimpleCallBack<CustomApiResult>() {
            @Override
            public void TokenTimeOut() {
// On token expiry the request is resent, reading the four fields again at that moment.
forgetPsd();
            }

            @Override
            public void onSuccess(CustomApiResult s) {
                // The screen stays open after success; only the server's msg is shown.
                showToast(s.getMsg());
            }
        });
    }

    //发送验证码
    private void sendcode() {
        ZNetWorkApi.post(Port.sendMobileCode)
                .params("mobile", binding.RegisterInputPhoneEd.getText().toString())
                .params("type", "" + MobileCodeType.AlterPwd).execute(new CustomSimpleCallBack<String>() {
            @Override
            public void onSuccess(String customApiResult) {
                try {
                    // The reply is parsed by hand: errcode 0 means the code was sent, 10002 means
                    // the token expired, and any other value shows errmsg.
                    JSONObject jsonObject = new JSONObject(customApiResult);
                    if (jsonObject.getInt("errcode") == 0) {
                        showToast("验证码发送成功");
                        // Emits 1 to 60, the first at once and then one per second, delivered on
                        // the main thread because of observeOn. The label reads 59 seconds for 1
                        // and 0 seconds for 60, after which onComplete restores the button.
                        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                LogUtils.showLog(aLong + "==========");
                                // Disabled again on every tick, so the button cannot start a
                                // second countdown while one runs.
                                binding.RegisterGetCodeBtn.setClickable(false);
                                binding.RegisterGetCodeBtn.setText((60 - aLong) + "秒后重新获取");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                binding.RegisterGetCodeBtn.setClickable(true);
                                binding.RegisterGetCodeBtn.setText("获取验证码");
                            }
                        });
                    } else if (jsonObject.getInt("errcode") == 10002) {
                        // The callback is registered before GetNewtoken is called, so it is in
                        // place when the new token arrives, and sendcode is then repeated.
                        GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                            @Override
                            public void TokenSucess(String access_token) {
                                sendcode();
                            }
                        });
                        GetTokenUtils.getInstance().GetNewtoken();
                    } else {
                        showToast(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON or lacks errcode is only logged, and the user gets
                    // no message.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks, which would otherwise keep writing to the button after
        // the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
