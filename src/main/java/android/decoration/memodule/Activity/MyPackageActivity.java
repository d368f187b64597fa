/*
 * Lists the logged-in member's saved bank cards. onResume asks the findDeposit port for the cards
 * and puts them into a MyPackageAdapter, and the button wired in init opens AddBankActivity.
 * Because the fetch runs in onResume, not onCreate, a card added on that screen shows up when the
 * user comes back.
 */
package android.decoration.memodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityMyPackageBinding;
import android.decoration.memodule.Adapter.MyPackageAdapter;
import android.decoration.memodule.mode.BankInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

public class MyPackageActivity extends BaseActivity {

    private ActivityMyPackageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_package);
        binding = getBinding(R.layout.activity_my_package);
        onTitleBack(binding.getRoot(), "我的卡包");

        init();
    }

    //我的卡包列表
    private void init() {
        // The layout manager is set once here, and each successful fetch only swaps in a new
        // adapter.
        binding.MyPackageRcl.setLayoutManager(new LinearLayoutManager(this));
        binding.OrderDetailServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPackageActivity.this, AddBankActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        findDeposit();
    }

    /**
     * member_type is an int made into a string by concatenation, while member_id is sent as
     * returned.
     */
    private void findDeposit() {
        ZNetWorkApi.post(Port.findDeposit)
                .params("member_type", GetLoginDataNew.getMemberType() + "")
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<BankInfo>>() {
                    @Override
                    public void onSuccess(List<BankInfo> s) {
                        // A null or empty list leaves the previous adapter in place, so the last
                        // cards shown stay on screen.
                        if (s != null && s.size() > 0) {
                            binding.MyPackageRcl.setAdapter(new MyPackageAdapter(s));
                        }
                    }

                    // A token timeout reruns the same request, with no retry limit.
                    @Override
                    public void TokenTimeOut() {
                        findDeposit();
                    }
                });

    }
}
