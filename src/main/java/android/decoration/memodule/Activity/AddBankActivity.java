/*
 * Screen that collects a payout account (holder name, card number, reserved phone, verification
 * code, opening bank) and posts it to the addDeposit endpoint. The bank is picked from a bottom
 * popup list, and its index is kept in SelectPos and sent as deposit_type. The code button posts
 * the phone to sendMobileCode and, on success, runs a 60-second countdown that locks the button.
 * Both requests share one recovery path: on errcode 10002 they register a GetTokenUtils callback,
 * request a new token, and re-run themselves. The countdown subscription is kept in mDisposable so
 * onDestroy can stop it.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityAddBankBinding;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡页面
 */

public class AddBankActivity extends BaseActivity {
    private ActivityAddBankBinding binding;
    /**
     * Index into the popup's bank list, sent unchanged as deposit_type. It stays 0 (the first
     * entry) if the user never opens the picker, so reordering the list changes what each index
     * means.
     */
    private int SelectPos = 0;//选择银行的position
    /**
     * Reassigned on every pop() call, because each call inflates a new popup view.
     */
    private RecyclerView PopAddBankNameRcl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        binding = getBinding(R.layout.activity_add_bank);
        onTitleBack(binding.getRoot(), "添加储蓄卡");
        init();
    }

    private void init() {
        // Checks name, card number, phone and bank in that order and shows only the first missing
        // one. The code field is not checked here and is sent as typed.
        binding.OrderDetailSureOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.AddBankUserNameEd.getText().toString())) {
                    showToast("请填写姓名");
                } else if (TextUtils.isEmpty(binding.AddBankNumCardEd.getText().toString())) {
                    showToast("请填写卡号");
                } else if (TextUtils.isEmpty(binding.AddBankPhoneEd.getText().toString())) {
                    showToast("请填写预留手机号");
                } else if (TextUtils.isEmpty(binding.AddBankkhhEd.getText().toString())) {
                    showToast("请填写开户行");
                } else {
                    // The dialog is dismissed in the success callback of addDeposit.
                    AppUtils.ShowProgressBarDialog(AddBankActivity.this, "加载中...");
                    addDeposit();
                }

            }
        });

        binding.AddBankSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop(v);
            }
        });

        binding.RegisterGetCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.AddBankPhoneEd.getText().toString())) {
                    showToast("请填写预留手机号");
                } else {
                    AppUtils.ShowProgressBarDialog(AddBankActivity.this, "加载中...");
                    // The type string is passed through to sendcode, which uses it for the first
                    // request and for the retry after a token refresh.
                    sendcode("7");
                }
            }
        });

    }

    /**
     * Holds the countdown subscription from sendcode so onDestroy can dispose it. Without this,
     * ticks would keep calling into the binding after the screen is gone.
     */
    Disposable mDisposable;

    /**
     * 添加提款时候的 接口
     */
    private void addDeposit() {
        // All values are read from the views at call time. A retry after a token refresh therefore
        // re-sends whatever the fields contain at that moment.
        ZNetWorkApi.post(Port.addDeposit)
                .params("member_type", "" + GetLoginDataNew.getMemberType())
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("deposit_type", "" + SelectPos)
                .params("deposit_name", binding.AddBankUserNameEd.getText().toString())
                .params("deposit_number", binding.AddBankNumCardEd.getText().toString())
                .params("mobile", binding.AddBankPhoneEd.getText().toString())
                .params("code", binding.RegisterInputCodeEd.getText().toString())
                .params("deposit_open", binding.AddBankkhhEd.getText().toString())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(AddBankActivity.this);
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        // errcode 0 closes the screen, 10002 refreshes the token and retries, and
                        // anything else shows a generic failure toast.
                        if (resultInfo.getErrcode() == 0) {
                            showToast("添加成功");
                            finish();
                        } else if (resultInfo.getErrcode() == 10002) {
                            // The callback must be registered before GetNewtoken is called, so
                            // that the token result triggers a fresh addDeposit with the new
                            // token.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    addDeposit();
                                }
                            });

                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            showToast("添加失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // A token timeout reported by the callback base class simply re-runs the
                        // whole request.
                        addDeposit();
                    }
                });
    }


    /**
     * Binds each bank name string into item_select_bank, so row position equals list index.
     */
    private class BankListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BankListAdapter(@Nullable List<String> data) {
            super(R.layout.item_select_bank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.ItemSelectBankName, item);
        }
    }

    /**
     * Builds a new bottom popup on every click, listing six banks. Picking a row stores its index
     * in SelectPos, shows the name, and dismisses the popup. For example, tapping 建设银行 stores 1,
     * so deposit_type is sent as "1".
     */
    private void pop(View v) {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_bank, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background drawable set, so the popup takes focus and can be closed
        // with back or an outside touch as well as by picking a row.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopAddBankNameRcl = contentView.findViewById(R.id.PopAddBankNameRcl);
        PopAddBankNameRcl.setLayoutManager(new LinearLayoutManager(this));
        // The order of this list defines the deposit_type values the server receives.
        final List<String> bankNames = new ArrayList<>();
        bankNames.add("工商银行");
        bankNames.add("建设银行");
        bankNames.add("中国银行");
        bankNames.add("交通银行");
        bankNames.add("农业银行");
        bankNames.add("招商银行");
        BankListAdapter mBankListAdapter = new BankListAdapter(bankNames);
        PopAddBankNameRcl.setAdapter(mBankListAdapter);
        mBankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectPos = position;//获取选择时的下标
                binding.AddBankName.setText(bankNames.get(position));//设置银行的名字

                popupWindow.dismiss();

            }
        });

        popupWindow.setAnimationStyle(R.style.PayPwd);
        // Dims the activity while the popup is shown. The dismiss listener restores full alpha
        // however the popup closes.
        AppUtils.BackgroundAlpha(this, 0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(AddBankActivity.this, 1.0f);
            }
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取验证码
     */
    private void sendcode(final String type) {
        // On errcode 0 starts the countdown, on 10002 refreshes the token and calls itself again
        // with the same type, and otherwise shows the server's errmsg.
        ZNetWorkApi.post(Port.sendMobileCode)
                .params("mobile", binding.AddBankPhoneEd.getText().toString())
                .params("type", type)
                .execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The progress dialog is dismissed before parsing, so a JSONException
                        // still leaves the screen usable.
                        AppUtils.DismissProgress(AddBankActivity.this);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("errcode") == 0) {
                                //发送验证码成功
                                showToast("验证码发送成功");

                                // Emits 1 to 60, one per second, starting immediately. onNext
                                // shows 60 - aLong, so the label reads 59 on the first tick down
                                // to 0 on the last. onComplete then re-enables the button and
                                // restores its text.
                                Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Observer<Long>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                mDisposable = d;
                                            }

                                            @Override
                                            public void onNext(Long aLong) {
                                                // Disabled on each tick rather than once, so the
                                                // button stays locked for the whole countdown.
                                                binding.RegisterGetCodeBtn.setClickable(false);
                                                binding.RegisterGetCodeBtn.setText(60 - aLong + "秒后重新获取");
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
                                //token过期
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        sendcode(type);
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                showToast(jsonObject.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a code has been sent successfully, hence the check before disposing.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }
}
