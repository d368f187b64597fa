/*
 * Registers a new account of one of two kinds, chosen by the "Type" extra, "Account" or "Artisan".
 * The get-code button sends an SMS code request and, on errcode 0, runs a 60-second countdown on
 * that button. The submit button checks that the four input fields are filled, then posts them to
 * the register or the craftsmanRegister endpoint. On success it returns result code 110 with the
 * phone and password, then finishes. For token expiry, a callback is registered on the
 * GetTokenUtils singleton before GetNewtoken is called, and that callback reruns the same request.
 * The countdown subscription is kept in mDisposable so that onDestroy can cancel it.
 */
package android.decoration.loginmodule;

import android.content.Intent;
import android.decoration.R;
import android.decoration.appmanager.AppManager;
import android.decoration.databinding.ActivityRegisterBinding;
import android.decoration.loginmodule.mode.SendRegisterInfo;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ActivityRegisterBinding binding;
    /**
     * Read once in onCreate. Values other than "Account" and "Artisan", including null, leave the
     * protocol label unset, and no branch in onClick sends a code or registers.
     */
    private String Type;
    /**
     * Holds the running countdown subscription so that onDestroy can stop ticks that would write
     * to the binding after destruction.
     */
    Disposable mDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        binding = getBinding(R.layout.activity_register);
        Type = getIntent().getStringExtra("Type");
        init();
    }

    private void init(){
        binding.RegisterGetCodeBtn.setOnClickListener(this);
        binding.RegisterOk.setOnClickListener(this);
        binding.RegisterGoLoginBtn.setOnClickListener(this);
        binding.RegisterProtocol.setOnClickListener(this);



        if (TextUtils.equals(Type,"Account")){
            binding.RegisterProtocol.setText("商家注册协议");
        }else if (TextUtils.equals(Type,"Artisan")){
            binding.RegisterProtocol.setText("工匠注册协议");
        }
    }

    /**
     * type is the code-type string sent to the server: onClick passes "6" for Account and
     * MobileCodeType.Reigster for Artisan. The progress dialog shown by onClick is dismissed first
     * thing when a reply arrives.
     */
    private void sendcode(final String type) {
        ZNetWorkApi.post(Port.sendMobileCode)
                .params("mobile", binding.RegisterInputPhoneEd.getText().toString())
                .params("type",type).execute(new CustomSimpleCallBack<String>() {
            @Override
            public void onSuccess(String customApiResult) {
                AppUtils.DismissProgress(RegisterActivity.this);
                try {
                    JSONObject jsonObject=new JSONObject(customApiResult);
                    if (jsonObject.getInt("errcode") == 0){
                         showToast("验证码发送成功");
                        // intervalRange(1, 60, 0, 1s) emits 1 to 60, the first value at once and
                        // then one per second. The label therefore starts at 59 and reaches 0
                        // about 59 seconds later, after which onComplete restores the button
                        // immediately.
                        Observable.intervalRange(1, 60, 0L, 1L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread()) //操作UI主要在UI线程
                                .subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Disabling the click on every tick blocks another send while the
                                // countdown is running.
                                binding.RegisterGetCodeBtn.setClickable(false);
                                binding.RegisterGetCodeBtn.setText( 60 - aLong + "秒后重新获取");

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
                    }else if (jsonObject.getInt("errcode") == 10002) {
                        // The listener is set on the shared GetTokenUtils instance before the new
                        // token is requested, so it is in place when the token arrives. The retry
                        // then goes through this same errcode handling.
                        GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                            @Override
                            public void TokenSucess(String access_token) {
                                sendcode(type);
                            }
                        });
                        GetTokenUtils.getInstance().GetNewtoken();
                    }else {
                        showToast(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks errcode, is only logged, so the user
                    // sees no message and no countdown starts.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the same four fields as register, but to the craftsman endpoint. TokenTimeOut from
     * NewSimpleCallBack reruns the whole request, reading the fields again.
     */
    private void craftsmanRegister() {
        ZNetWorkApi.post(Port.craftsmanRegister)
                .params("mobile", binding.RegisterInputPhoneEd.getText().toString())
                .params("code", binding.RegisterInputCodeEd.getText().toString())
                .params("password", binding.RegisterInputPwdEd.getText().toString())
                .params("passwordRep", binding.RegisterSurePwdEd.getText().toString())
                .execute(new NewSimpleCallBack<String>() {
            @Override
            public void TokenTimeOut() {
                craftsmanRegister();
            }

            @Override
            public void onSuccess(String customApiResult) {
                AppUtils.DismissProgress(RegisterActivity.this);
                // Only errcode and errmsg of the parsed NoDataApiResult are used.
                NoDataApiResult mNoDataApiResult=GsonBinder.toObj(customApiResult,NoDataApiResult.class);
                if (mNoDataApiResult.getErrcode() == 0){
                    showToast("注册成功");
                    Intent intent = new Intent();
                    // The phone and password are read from the fields when the success reply
                    // arrives and are returned in the result intent under "SendRegisterInfo".
                    // SelectRegisterActivity looks for result code 110 and forwards this intent.
                    intent.putExtra("SendRegisterInfo", new SendRegisterInfo(binding.RegisterInputPhoneEd.getText().toString(),binding.RegisterInputPwdEd.getText().toString()));
                    RegisterActivity.this.setResult(110,intent);
                    finish();
                }else if (mNoDataApiResult.getErrcode() == 10002) {
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            craftsmanRegister();
                        }
                    });
                    GetTokenUtils.getInstance().GetNewtoken();
                }else {
                    showToast(mNoDataApiResult.getErrmsg());
                }
            }
        });
    }




    /**
     * This is the "Account" path. Its parameters, errcode handling and result intent are the same
     * as in craftsmanRegister, and only the endpoint differs.
     */
    private void register() {
        ZNetWorkApi.post(Port.register)
                .params("mobile", binding.RegisterInputPhoneEd.getText().toString())
                .params("code", binding.RegisterInputCodeEd.getText().toString())
                .params("password", binding.RegisterInputPwdEd.getText().toString())
                .params("passwordRep", binding.RegisterSurePwdEd.getText().toString())
                .execute(new NewSimpleCallBack<String>() {
            @Override
            public void TokenTimeOut() {
                register();
            }

            @Override
            public void onSuccess(String customApiResult) {
                AppUtils.DismissProgress(RegisterActivity.this);
                NoDataApiResult mNoDataApiResult=GsonBinder.toObj(customApiResult,NoDataApiResult.class);
                if (mNoDataApiResult.getErrcode() == 0){
                    showToast("注册成功");
                    Intent intent = new Intent();
                    intent.putExtra("SendRegisterInfo", new SendRegisterInfo(binding.RegisterInputPhoneEd.getText().toString(),binding.RegisterInputPwdEd.getText().toString()));
                    RegisterActivity.this.setResult(110,intent);
                    finish();
                }else if (mNoDataApiResult.getErrcode() == 10002) {
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            register();
                        }
                    });
                    GetTokenUtils.getInstance().GetNewtoken();
                }else {
                    showToast(mNoDataApiResult.getErrmsg());
                }
            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.RegisterGetCodeBtn :
                if (TextUtils.isEmpty(binding.RegisterInputPhoneEd.getText().toString())){
                    showToast("请输入手机号");
                    return;
                }
                AppUtils.ShowProgressBarDialog(this,"加载中...");
                // Each registration kind asks the server for its own code type, so the code from
                // one kind belongs to that kind's endpoint.
                if (TextUtils.equals(Type,"Account")){
                    sendcode("6");
                }else if (TextUtils.equals(Type,"Artisan")){
                    sendcode(MobileCodeType.Reigster + "");
                }
                break;
            case R.id.RegisterGoLoginBtn :

                // Closes the chooser screen as well as this one, through the static reference that
                // SelectRegisterActivity sets in onCreate and clears in onDestroy.
                AppManager.getAppManager().finishActivity(SelectRegisterActivity.mSelectRegisterActivity);
                finish();
                break;
            case R.id.RegisterOk :
                // The checks run in field order, and only the first empty field gets a toast. Both
                // password fields are checked only for emptiness and are sent as entered.
                if (TextUtils.isEmpty(binding.RegisterInputPhoneEd.getText().toString())){
                    showToast("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(binding.RegisterInputCodeEd.getText().toString())){
                    showToast("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(binding.RegisterInputPwdEd.getText().toString())){
                    showToast("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(binding.RegisterSurePwdEd.getText().toString())){
                    showToast("请确认密码");
                    return;
                }

                AppUtils.ShowProgressBarDialog(RegisterActivity.this, "加载中...");
                if (TextUtils.equals(Type,"Account")){
                    register();
                }else if (TextUtils.equals(Type,"Artisan")){
                    craftsmanRegister();
                }
                break;
            case R.id.RegisterProtocol:
                // The current Type is forwarded, so ProtocolActivity shows the agreement that
                // matches the account kind shown on this screen's label.
                Intent intent = new Intent(RegisterActivity.this,ProtocolActivity.class);
                intent.putExtra("Type",Type);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable is null if no countdown has started.
        if (mDisposable != null){
            mDisposable.dispose();
        }

    }
}
