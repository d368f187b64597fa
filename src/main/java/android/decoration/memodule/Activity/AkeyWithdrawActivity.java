/*
 * Collects a withdrawal request (real name, phone, amount and a payout option) and posts it to the
 * server. One click handler takes taps on the option icons and labels and records the chosen
 * option in PayType. The submit button validates the fields in order, shows a progress dialog and
 * calls addApplication. That request reads the form when it is sent. On success it closes the
 * screen, fetches a fresh token and resends, or shows the server's message.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityAkeyWithdrawBinding;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

public class AkeyWithdrawActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAkeyWithdrawBinding binding;
    /**
     * Sent as the "status" parameter. Only the first option's handler assigns it, always setting
     * 0; the second option only shows a toast.
     */
    private int PayType = 0;//0 支付宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akey_withdraw);
        binding = getBinding(R.layout.activity_akey_withdraw);
        onTitleBack(binding.getRoot(), "提现");

        init();
    }

    private void init() {
        binding.AkeyWithdrawZFBQ.setOnClickListener(this);
        binding.AkeyWithdrawZFB.setOnClickListener(this);
        binding.AkeyWithdrawWXQ.setOnClickListener(this);
        binding.AkeyWithdrawWX.setOnClickListener(this);
        binding.AkeyWithdrawBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon and its label share a case, so tapping either one marks the first option
            // selected and the second unselected.
            case R.id.AkeyWithdrawZFB:
            case R.id.AkeyWithdrawZFBQ:
                //支付宝
                binding.AkeyWithdrawZFBQ.setImageResource(R.mipmap.xuanzhon);
                binding.AkeyWithdrawWXQ.setImageResource(R.mipmap.weixuanzhon);
                PayType = 0;
                break;
            case R.id.AkeyWithdrawWX:
            case R.id.AkeyWithdrawWXQ:
                //微信
                showToast("敬请期待");
                break;
            // Checks run in the order name, phone, amount. Each failure shows a toast and breaks
            // out, so only the first missing field is reported and no request is sent.
            case R.id.AkeyWithdrawBtn:
                //提现
                if (TextUtils.isEmpty(binding.AkeyWithdrawRealName.getText().toString())) {
                    showToast("请填写真实姓名");
                    break;
                }
                if (TextUtils.isEmpty(binding.AkeyWithdrawPhone.getText().toString())) {
                    showToast("请填写手机号");
                    break;
                }
                // Only a plain decimal number is an amount; a lone decimal point is not.
                if (!binding.AkeyWithdrawMoney.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                    showToast("请填写提现金额");
                    break;
                }
                // The pattern check above runs first, so Double.valueOf only sees forms it can
                // parse, such as "250", "100." or ".5". For example, "99.99" parses to 99.99 and
                // is refused, while "100" passes.
                if (Double.valueOf(binding.AkeyWithdrawMoney.getText().toString()) < 100) {
                    showToast("最低提现100元");
                    break;
                }
                // The dialog stays up until onSuccess dismisses it.
                AppUtils.ShowProgressBarDialog(this, "加载中...");
                addApplication();
                break;
        }
    }

    private void addApplication() {
        // Each field is read from its view here, so a resend after a token refresh uses whatever
        // the form holds at that moment. "is_wallet" is fixed at "0".
        ZNetWorkApi.post(Port.addApplication)
                .params("member_type", "" + GetLoginDataNew.getMemberType())
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("money", binding.AkeyWithdrawMoney.getText().toString())
                .params("is_wallet", "0")
                .params("mobile", binding.AkeyWithdrawPhone.getText().toString())
                .params("member_name", binding.AkeyWithdrawRealName.getText().toString())
                .params("status", "" + PayType)
                .execute(new NewSimpleCallBack<String>() {
                    // A token timeout simply resends the whole request.
                    @Override
                    public void TokenTimeOut() {
                        //重新获取token
                        addApplication();
                    }

                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(AkeyWithdrawActivity.this);
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo.getErrcode() == 0) {
                            showToast("提现成功");
                            finish();
                        } else if (resultInfo.getErrcode() == 10002) {
                            // The retry listener is registered on the shared GetTokenUtils
                            // instance before GetNewtoken is called, so it is already in place to
                            // resend when the new token arrives.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    addApplication();
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            showToast(resultInfo.getErrmsg());
                        }
                    }
                });
    }
}
