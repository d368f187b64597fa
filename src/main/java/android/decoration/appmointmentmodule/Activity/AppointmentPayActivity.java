/*
 * Shows the details of a placed appointment order and lets the user pay or cancel it. init fills
 * the views from the PayOrderDetailInfo in the intent and wires the buttons to onClick, which
 * routes to Alipay, offline payment, a placeholder toast or a cancel confirmation. The network
 * calls post the order number held in orderId with the member id. On error code 10002 or a token
 * timeout they fetch a new token or repeat themselves. A successful Alipay payment opens
 * SelectArtisanActivity for request 101, and when that returns this activity sets result 102 and
 * finishes.
 */
package android.decoration.appmointmentmodule.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.MainActivity;
import android.decoration.R;
import android.decoration.alipay.ALiPayListener;
import android.decoration.alipay.AliPayManager;
import android.decoration.appmanager.AppManager;
import android.decoration.appmointmentmodule.Adapter.PayImageAdapter;
import android.decoration.appmointmentmodule.mode.PayOrderDetailInfo;
import android.decoration.databinding.ActivityAppointmentPayBinding;
import android.decoration.memodule.Activity.LookBigPictureActivity;
import android.decoration.memodule.Activity.OrderDetailActivity;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.Constant;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentPayActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAppointmentPayBinding binding;
    /**
     * Read from the intent in init and dereferenced at once, so launching without the
     * "mPayOrderDetailInfo" extra throws a NullPointerException.
     */
    private PayOrderDetailInfo mPayOrderDetailInfo;
    /**
     * Holds the "OrderSn" extra; every payment and cancel request sends it as order_sn.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_pay);
        binding = getBinding(R.layout.activity_appointment_pay);
        // With no "Location" extra the title uses the two-argument onTitleBack. When the extra is
        // present, the supplied click listener opens MainActivity and finishes this screen.
        if (TextUtils.isEmpty(getIntent().getStringExtra("Location"))) {
            onTitleBack(binding.getRoot(), "支付中心");
        } else {
            onTitleBack(binding.getRoot(), "下单成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AppointmentPayActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
        init();
    }

    private void init() {
        orderId = getIntent().getStringExtra("OrderSn");
        mPayOrderDetailInfo = (PayOrderDetailInfo) getIntent().getSerializableExtra("mPayOrderDetailInfo");
        binding.AppointmentPayServiceName.setText(mPayOrderDetailInfo.getServiceName());
        binding.AppointmentPayAddress.setText(mPayOrderDetailInfo.getServiceAddress());
        binding.AppointmentPayServiceTime.setText(mPayOrderDetailInfo.getServiceTime());
        binding.AppointmentPayMarkTv.setText(mPayOrderDetailInfo.getMark());
        PayImageAdapter mPayImageAdapter = new PayImageAdapter(mPayOrderDetailInfo.getImgIds());
        binding.AppointmentPayRcl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.AppointmentPayRcl.setAdapter(mPayImageAdapter);
        mPayImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AppointmentPayActivity.this, LookBigPictureActivity.class);
                // The image ids are copied into an ArrayList so the list can be put in the intent
                // as a Serializable extra.
                List<String> imgIds = new ArrayList<>();
                imgIds.addAll(mPayOrderDetailInfo.getImgIds());
                intent.putExtra(Constant.BigImg, (Serializable) imgIds);
                intent.putExtra("Position", position);
                intent.putExtra("type", "type");
                startActivity(intent);
            }
        });
        binding.AppointmentPayAddressUserNameTv.setText(mPayOrderDetailInfo.getArtisanName());
        // The price is shown as returned, prefixed with the yuan sign, with no formatting applied.
        binding.AppointmentPayPriceTv.setText("¥" + mPayOrderDetailInfo.getServicePrice());
        //控制三种支付方式的具体代码
        binding.AppointmentPayOnlinePayBtn.setOnClickListener(this);
        binding.AliPayOnlinePayBtn.setOnClickListener(this);
        binding.AppointmentPayFacePayBtn.setOnClickListener(this);
        binding.AppointmentPayCancelOrderBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AppointmentPayOnlinePayBtn:
                // This online-pay button only shows a coming-soon toast; the Alipay button is the
                // working online option.
                showToast("敬请期待");
                break;
            case R.id.AliPayOnlinePayBtn:
                aliPay();
                break;
            case R.id.AppointmentPayFacePayBtn:
                //调用接口
                waPay();
                break;
            case R.id.AppointmentPayCancelOrderBtn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否取消订单?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog opened here is closed in cancel's onSuccess, before
                        // the response is parsed.
                        AppUtils.ShowProgressBarDialog(AppointmentPayActivity.this, "加载中...");
                        cancel();
                    }
                });

                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;

        }
    }


    /**
     * 线下付款
     */
    private void waPay() {
        // Posts an offline payment request with pay_type 0. Both callbacks are empty, so the
        // response has no effect on the screen.
        ZNetWorkApi.post(Port.waPay).
                params("member_id", GetLoginDataNew.getMemberId()).
                params("pay_type", "0")
                .params("order_sn", orderId)
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void TokenTimeOut() {

                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancel() {
        ZNetWorkApi.post(Port.cancel)
                .params("order_sn", orderId)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Dismissed before parsing, so the dialog closes on every outcome,
                        // including the token-refresh path.
                        AppUtils.DismissProgress(AppointmentPayActivity.this);
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo != null) {
                            if (resultInfo.getErrcode() == 0) {
                                showToast("取消成功");
                                // OrderDetailActivity keeps a static reference to its instance;
                                // finishing it along with this activity leaves neither screen open
                                // for the cancelled order.
                                if (OrderDetailActivity.mOrderDetailActivity != null) {
                                    OrderDetailActivity.mOrderDetailActivity.finish();
                                }
                                finish();
                            } else if (resultInfo.getErrcode() == 10002) {
                                // Error 10002 registers a callback that reruns cancel once
                                // GetNewtoken reports a fresh token. The callback is set before
                                // the token request so it is in place when the token arrives.
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        cancel();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                showToast(resultInfo.getErrmsg());
                            }
                        } else {
                            showToast("取消订单失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // A token timeout repeats the whole cancel request, with no retry limit.
                        cancel();
                    }
                });
    }


    /**
     * 阿里支付（调用支付页面）
     */
    private void aliPay() {
        ZNetWorkApi.post(Port.aliPay).
                params("member_id", GetLoginDataNew.getMemberId()).
                params("pay_type", "0")
                .params("order_sn", orderId)
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String info) {
                        if (info != null) {
                            try {
                                JSONObject object = new JSONObject(info);
                                // Error code 0 carries the signed order string in "rsp", which
                                // goes straight to the Alipay SDK. Any code other than 0 or 10002
                                // is dropped without a message.
                                if (object.getInt("errcode") == 0) {
                                    AliPayVoid(object.getString("rsp"));
                                } else if (object.getInt("errcode") == 10002) {
                                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                        @Override
                                        public void TokenSucess(String access_token) {
                                            aliPay();
                                        }
                                    });
                                    GetTokenUtils.getInstance().GetNewtoken();
                                }
                            } catch (JSONException e) {
                                // A malformed response, or a missing errcode or rsp field, only
                                // logs the stack trace.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // As in cancel, a token timeout reruns the whole request.
                        aliPay();
                    }
                });
    }

    /**
     * 调用阿里支付页面
     */
    private void AliPayVoid(String orderInfo) {
        // The listener runs on the main thread because AliPayManager's handler is created here,
        // during a click handled on the UI thread.
        AliPayManager aliPayManager = new AliPayManager(this, orderInfo, new ALiPayListener() {
            @Override
            public void onPaySuccess() {
                Intent intent = new Intent(AppointmentPayActivity.this, SelectArtisanActivity.class);
                // A new, empty PayOrderDetailInfo is sent rather than the one read in init, while
                // OrderId and Address are forwarded from this activity's own intent.
                PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo();
                intent.putExtra("OrderId", getIntent().getStringExtra("OrderId"));
                intent.putExtra("Address", getIntent().getStringExtra("Address"));
                intent.putExtra("mPayOrderDetailInfo", mPayOrderDetailInfo);
                intent.putExtra("Location", "Order");
                // onActivityResult matches request code 101 to pass result 102 back and close this
                // screen.
                startActivityForResult(intent, 101);
                showToast("支付成功");
                // AppManager finishes whichever instances are currently held in the static fields
                // of SelectArtisanActivity and AppointmentOrderDetailActivity.
                AppManager.getAppManager().finishActivity(SelectArtisanActivity.mSelectArtisanActivity);
                AppManager.getAppManager().finishActivity(AppointmentOrderDetailActivity.mAppointmentOrderDetailActivity);
            }

            @Override
            public void onPayFail() {
                showToast("支付失败，请重试");
            }

            @Override
            public void onLoading() {
                // Reached for status 8000 and for every status other than 9000, so it covers
                // failed as well as cancelled payments.
                showToast("取消支付");
            }
        });
        aliPayManager.PayV2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request 101 is passed on as 102 before finishing, whatever resultCode
        // is, so the screen that opened this one can react.
        if (requestCode == 101) {
            setResult(102);
            finish();
        }
    }
}
