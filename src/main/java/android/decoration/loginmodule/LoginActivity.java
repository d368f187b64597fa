/*
 * Signs a member in by phone and password, or straight after registration, and fetches the client
 * access token on start. onCreate wires four buttons to onClick and calls token(), which stores
 * access_token in Single. A password login checks both fields and calls registerMobileLogin().
 * Registration goes through SelectRegisterActivity and returns credentials to onActivityResult,
 * which calls the two-argument overload. Both login paths save the first LoginInfo as JSON under
 * the "loginInfo" preference, put it in Single and start MainActivity.
 */
package android.decoration.loginmodule;

import android.content.Intent;
import android.decoration.MainActivity;
import android.decoration.R;
import android.decoration.databinding.ActivityLoginBinding;
import android.decoration.loginmodule.mode.LoginInfo;
import android.decoration.loginmodule.mode.SendRegisterInfo;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.LogUtils;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLoginBinding binding;
    private Disposable loginDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        binding = getBinding(R.layout.activity_login);
        init();
        // Called after init, so the buttons are live while the token request is still in flight.
        token();
    }

    private void init() {
        binding.LoginRegisterBtn.setOnClickListener(this);
        binding.LoginBtn.setOnClickListener(this);
        binding.LoginAlterPwdTv.setOnClickListener(this);
        binding.LoginShortcutBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LoginShortcutBtn:
                //极速登录
                startActivity(new Intent(LoginActivity.this, SpeedinessLoginActivity.class));
                break;
            case R.id.LoginBtn:
                //登录
                if (TextUtils.isEmpty(binding.LoginUserAccountEd.getText().toString())) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(binding.LoginUserPwdEd.getText().toString())) {
                    showToast("请输入密码");
                } else {
                    registerMobileLogin();
                }
                break;
            case R.id.LoginAlterPwdTv:
                //修改密码
                startActivity(new Intent(LoginActivity.this, AlterPwdActivity.class));
                break;
            case R.id.LoginRegisterBtn:
                //注册
                Intent intent = new Intent(LoginActivity.this, SelectRegisterActivity.class);
                // Request code 110 launches registration; onActivityResult below acts on the data
                // it returns.
                startActivityForResult(intent, 110);
                break;
        }
    }
    //登录
    private void registerMobileLogin() {
        // The dialog is dismissed in onSuccess once the reply arrives.
        AppUtils.ShowProgressBarDialog(LoginActivity.this, "登录中");
        ZNetWorkApi.post(Port.registerMobileLogin)
                .params("mobile", binding.LoginUserAccountEd.getText().toString())
                .params("password", binding.LoginUserPwdEd.getText().toString()).execute(new NewSimpleCallBack<List<LoginInfo>>() {
            @Override
            public void TokenTimeOut() {
                // The retry re-reads both fields, so edits made in the meantime go into the resent
                // request.
                registerMobileLogin();
            }

            @Override
            public void onSuccess(List<LoginInfo> mLoginInfo) {
                AppUtils.DismissProgress(LoginActivity.this);
                // Only the first LoginInfo is used; get(0) needs the list to hold at least one
                // entry.
                LogUtils.showLog(mLoginInfo.get(0).getMobile());
                //存储登录信息
                SharePreUtils.getInstance().put("loginInfo", new Gson().toJson(mLoginInfo.get(0)));
                Single.newInstants().setLoginInfo(mLoginInfo.get(0));
                // MainActivity closes every other screen, LoginActivity too, when it starts.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }
        });
    }
    //注册登录
    private void registerMobileLogin(final String account, final String pwd) {
        AppUtils.ShowProgressBarDialog(LoginActivity.this, "登录中");
        ZNetWorkApi.post(Port.registerMobileLogin)
                .params("mobile", account)
                .params("password", pwd).execute(new NewSimpleCallBack<List<LoginInfo>>() {
            @Override
            public void TokenTimeOut() {
                // Retries with the captured credentials rather than the text fields, since this
                // path starts from registration.
                registerMobileLogin(account, pwd);
            }

            @Override
            public void onSuccess(List<LoginInfo> mLoginInfo) {
                AppUtils.DismissProgress(LoginActivity.this);
                LogUtils.showLog(mLoginInfo.get(0).getMobile());
                //存储登录信息
                SharePreUtils.getInstance().put("loginInfo", new Gson().toJson(mLoginInfo.get(0)));
                Single.newInstants().setLoginInfo(mLoginInfo.get(0));
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Unlike the password path, this one finishes LoginActivity itself right after
                // starting MainActivity.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on a result code of 110 with non-null data; the SendRegisterInfo extra supplies the
        // account and password for an automatic login.
        if(resultCode==110&&data!=null){
            SendRegisterInfo sendRegisterInfo= (SendRegisterInfo) data.getSerializableExtra("SendRegisterInfo");
            if(data.getSerializableExtra("SendRegisterInfo")!=null)
            registerMobileLogin(sendRegisterInfo.getAccount(),sendRegisterInfo.getPwd());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void token() {
        // Uses postToken with the client-credentials grant; the access_token from the JSON reply
        // is stored through Single.setToke for later requests.
        ZNetWorkApi.postToken(Port.token)
                .params("client_id", "YOUR_CLIENT_ID")
                .params("client_secret", "YOUR_CLIENT_SECRET")
                .params("grant_type", "client_credentials").execute(new CustomSimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Single.newInstants().setToke(jsonObject.getString("access_token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
