/*
 * Shows the logged-in member's balance and links to the income detail, bank card and withdrawal
 * screens. onResume calls findTotalBalance each time the screen comes back, so the figure is
 * refreshed after returning from those screens. The reply is a raw JSON string parsed into
 * NoDataApiResult. Two paths can repeat the request: the callback's TokenTimeOut, and an errcode
 * of 10002 in the parsed body, which asks GetTokenUtils for a new token and runs the query again
 * once it arrives.
 */
package android.decoration.memodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityMyWalletBinding;
import android.decoration.memodule.mode.BankInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.os.Bundle;
import android.view.View;

import java.util.List;

public class MyWalletActivity extends BaseActivity {

    private ActivityMyWalletBinding binding;

    /**
     * Holds the last parsed balance reply and is overwritten on every successful response.
     */
    NoDataApiResult mNoDataApiResult ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        binding = getBinding(R.layout.activity_my_wallet);
        onTitleBack(binding.getRoot(), "我的钱包");

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findTotalBalance();
    }

    /**
     * Only wires click handlers, and each one opens another activity without passing extras.
     */
    private void init() {
        binding.MyWalletDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this, IncomeDetailActivity.class));
            }
        });
        binding.MyPackageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this, MyPackageActivity.class));
            }
        });
        binding.MyWalletWithdrawDepositBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this, AkeyWithdrawActivity.class));
            }
        });
    }

    //余额
    private void findTotalBalance() {
        ZNetWorkApi.post(Port.findTotalBalance)
                .params("member_type", GetLoginDataNew.getMemberType() + "")
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Parsing happens here because the callback is typed to String rather than
                        // to a model.
                        mNoDataApiResult = GsonBinder.toObj(s, NoDataApiResult.class) ;
                        // Errcode 0 puts rsp straight into the balance view. Any code other than 0
                        // or 10002 leaves the old text unchanged.
                        if (mNoDataApiResult.getErrcode() == 0) {
                            binding.MyWalletBalanceTv.setText(mNoDataApiResult.getRsp());
                        } else if (mNoDataApiResult.getErrcode() == 10002){
                            // The success listener is registered before GetNewtoken is called, so
                            // it is in place when the token arrives.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    findTotalBalance();
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        findTotalBalance();
                    }
                });
    }

    /**
     * Sends the same member_type and member_id pair as findTotalBalance, but to the findDeposit
     * port, and a token timeout reruns it.
     */
    private void findDeposit() {
        ZNetWorkApi.post(Port.findDeposit)
                .params("member_type", GetLoginDataNew.getMemberType() + "")
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<BankInfo>>() {
                    @Override
                    public void onSuccess(List<BankInfo> s) {
                        if (s != null && s.size() > 0) {
                            showToast("暂无银行卡，请添加银行卡");
                            startActivity(new Intent(MyWalletActivity.this,AddBankActivity.class));
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        findDeposit();
                    }
                });

    }
}
