/*
 * Shows one order fetched by its order number and runs the actions its status allows: cancel,
 * delete, Alipay payment, acceptance, calling, rating, rescheduling and picking another artisan.
 * findOrderDetail fills the screen from one of two response shapes: the typed OrderDetailInfo or,
 * when that parse yields null, a hand-parsed ErrorOrderInfo with its attachments. The click
 * handlers branch on which shape is stored. The server calls retry after a token refresh on
 * errcode 10002. Returning from the payment or artisan screen, or resuming with the Single flag at
 * 2, reloads the order; successful cancel, delete and payment set result 101 and finish.
 */
package android.decoration.memodule.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.R;
import android.decoration.alipay.ALiPayListener;
import android.decoration.alipay.AliPayManager;
import android.decoration.appmointmentmodule.Activity.AppointmentPayActivity;
import android.decoration.appmointmentmodule.Activity.SelectArtisanActivity;
import android.decoration.appmointmentmodule.mode.PayOrderDetailInfo;
import android.decoration.databinding.ActivityOrderDetailBinding;
import android.decoration.memodule.Adapter.WaitInAdapter;
import android.decoration.memodule.mode.ErrorOrderInfo;
import android.decoration.memodule.mode.OrderDetailInfo;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.ui.SelectTime.DateUtils;
import android.decoration.ui.SelectTime.JudgeDate;
import android.decoration.ui.wheel.WheelView;
import android.decoration.ui.wheel.adapter.ArrayWheelAdapter;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.Constant;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.RxBus;
import android.decoration.utils.Single;
import android.decoration.utils.fresco.FrescoUtils;
import android.decoration.utils.iface.onDialogOnClickListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Every view access goes through this binding, taken in onCreate right after the content view
     * is set.
     */
    private ActivityOrderDetailBinding binding;

    /**
     * Holds the instance created most recently; onCreate writes it.
     */
    public static OrderDetailActivity mOrderDetailActivity;

    /**
     * Order from the fallback parse in findOrderDetail. It is non-null only after a fallback load
     * has filled it, and a successful typed load sets it back to null. The NoArtisanLl and
     * OrderDetailCl handlers test this field first, while the service and confirm buttons test
     * mOrderDetailInfo first.
     */
    ErrorOrderInfo rspBean;

    /**
     * Typed result of the latest findOrderDetail reply. It is overwritten on every reply, so it is
     * null whenever the latest reply needed the fallback parse.
     */
    OrderDetailInfo mOrderDetailInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        binding = getBinding(R.layout.activity_order_detail);
        // Assigned before init so the static field points at this instance by the time the first
        // load starts.
        mOrderDetailActivity = this;
        onTitleBack(binding.getRoot(), "订单详情");
        // Read before init because init starts the first load, and every request except aliPay
        // sends this value as order_sn.
        orderSn = getIntent().getStringExtra("orderSn");
        init();
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (outState != null) {
            // Saved under the same "orderSn" key the launching intent uses, so the restore path
            // reads it back by that name.
            outState.putString("orderSn", orderSn);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (savedInstanceState != null) {
            // An absent key restores an empty string rather than null.
            orderSn = savedInstanceState.getString("orderSn", "");
        }
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }
    /**
     * The countdown for the artisan's response. A reload cancels the previous timer before
     * starting a new one, and onDestroy cancels it, so at most one timer writes to the countdown
     * label.
     */
    MyCountTime myCountTime;

    private void init() {
        // Loading state first, so the content stays hidden until findOrderDetail switches to
        // content, empty or error.
        binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Retry from the error view goes back to the loading state and requests again.
        binding.OrderDetailMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                findOrderDetail();
            }
        });

        // A one-row horizontal staggered grid, so the attachment thumbnails scroll sideways in a
        // single line.
        binding.OrderDetailRcl.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // This fixed title text stays only until a successful load replaces both title views.
        binding.OrderDetailOneTitle.setText("室内装修室内装修");
        binding.OrderDetailOneTitleCopy.setText("室内装修室内装修");
        // The first load starts here, before any click handler below is attached; the handlers
        // read whichever shape the load stores.
        findOrderDetail();


        binding.OrderDetailServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the status from the typed shape when present, otherwise from the fallback
                // shape. With neither loaded, Tempstatuc keeps the value from the previous tap.
                if (mOrderDetailInfo != null) Tempstatuc = mOrderDetailInfo.getRsp().getOrder_status();
                else if (rspBean != null) Tempstatuc = rspBean.getOrder_status();
                // Status "0" offers cancellation. Every other status opens the dialer with the
                // service hotline of the shape the screen holds.
                switch (Tempstatuc) {
                    case "0":


                        AppUtils.ShowDialog(OrderDetailActivity.this, "是否取消订单?", new onDialogOnClickListener() {
                            @Override
                            public void OnClick(DialogInterface dialog, int which) {
                                // Cancels the order this screen shows, in either shape.
                                if (mOrderDetailInfo == null || mOrderDetailInfo.getRsp() != null){
                                    // The progress dialog opens before the request; cancel
                                    // dismisses it as soon as its reply arrives.
                                    AppUtils.ShowProgressBarDialog(OrderDetailActivity.this,"加载中...");
                                    cancel(orderSn);
                                }
                            }
                            @Override
                            public void onCancelClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    default:
                        intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still places the call, so no call permission is involved.
                        intent.setData(Uri.parse("tel:" + (mOrderDetailInfo != null ? mOrderDetailInfo.getRsp().getServiceHotline() : rspBean.getServiceHotline())));
                        startActivity(intent);
                        break;
                }
            }
        });

        binding.OrderDetailALterTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the visit-time picker; a confirmed choice goes to the server through
                // redesign.
                initPopuBirthday(view);
            }
        });
        binding.NoArtisanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fallback shape goes straight to artisan selection with an empty
                // PayOrderDetailInfo. This path uses startActivity, so onActivityResult does not
                // reload the order when that screen returns.
                if (rspBean != null) {
                    Intent intent = new Intent(OrderDetailActivity.this, SelectArtisanActivity.class);
                    PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo();
                    intent.putExtra("OrderId", rspBean.getOrder_id());
                    intent.putExtra("Address",rspBean.getDoor_address());
                    intent.putExtra("mPayOrderDetailInfo", mPayOrderDetailInfo);
                    startActivity(intent);
                } else {
                    // The && short-circuits, so receipt_date is parsed as an int only when the
                    // status is "0". A value of 0 or below offers reselection, and a non-integer
                    // receipt_date makes Integer.valueOf throw.
                    if (TextUtils.equals(mOrderDetailInfo.getRsp().getOrder_status(), "0") && Integer.valueOf(mOrderDetailInfo.getRsp().getReceipt_date()) <= 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                        builder.setMessage("等待超过五分钟，是否重新选择工匠");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(OrderDetailActivity.this, SelectArtisanActivity.class);
                                // Sets flag 1 on the shared Single holder before the selection
                                // screen starts; onResume reloads only when it later finds the
                                // flag at 2.
                                Single.newInstants().setSetArtisan(1);
                                PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo();
                                intent.putExtra("OrderId", mOrderDetailInfo.getRsp().getOrder_id());
                                intent.putExtra("Address",mOrderDetailInfo.getRsp().getDoor_address());
                                intent.putExtra("mPayOrderDetailInfo", mPayOrderDetailInfo);
                                // Request code 101 makes onActivityResult reload the order when
                                // selection returns.
                                startActivityForResult(intent, 101);
                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }

            }
        });
        binding.OrderDetailSureOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The typed shape dispatches on order_status, and most cases also overwrite the
                // status label with a fixed text. A status outside "-1" to "6" matches no case and
                // the tap does nothing.
                if (mOrderDetailInfo != null) {
                    switch (mOrderDetailInfo.getRsp().getOrder_status()) {
                        case "-1":

                            binding.OrderDetailStatusOne.setText("已取消");

                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                            builder.setMessage("是否删除订单?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // deleteOrder closes this progress dialog in its success
                                    // callback, before it looks at errcode.
                                    AppUtils.ShowProgressBarDialog(OrderDetailActivity.this, "加载中");
                                    deleteOrder();
                                }
                            });

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                            break;
                        case "0":

                            binding.OrderDetailStatusOne.setText("待付款");
                            // payType is read only when the popup's confirm button is tapped. For
                            // this status aliPay sends pay_type "0", and a successful payment does
                            // not open the rating screen.
                            payType = "0";
                            yiShangMengPop(view);
                            break;
                        case "1":
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(OrderDetailActivity.this);
                            builder1.setMessage("是否验收?");
                            builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppUtils.ShowProgressBarDialog(OrderDetailActivity.this, "加载中");
                                    // completion closes the progress dialog once its reply is
                                    // parsed, and on success moves on to the rating screen.
                                    completion();
                                }
                            });

                            builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder1.show();
                            // show() does not block, so the label changes as soon as the dialog
                            // appears, not after the user confirms.
                            binding.OrderDetailStatusOne.setText("已付款");
                            break;
                        case "2":
                            binding.OrderDetailStatusOne.setText("待上门");
                            if (mOrderDetailInfo.getRsp() != null) {
                                // Calls the contact mobile shown on this screen through
                                // AppUtils.CallPhone.
                                AppUtils.CallPhone(mOrderDetailInfo.getRsp().getMobile());
                            }
                            break;
                        case "3":
                            binding.OrderDetailStatusOne.setText("已上门");
                            // Opens the balance payment only when retainage is non-empty and
                            // parses to zero or more; an empty retainage leaves the tap without
                            // effect. payType is set after the popup opens, which still works
                            // because it is read only on confirm.
                            if (!TextUtils.isEmpty(mOrderDetailInfo.getRsp().getRetainage()) && Double.valueOf(mOrderDetailInfo.getRsp().getRetainage()) >= 0) {
                                yiShangMengPop(view);
                                payType = "1";
                            }
                            break;
                        case "4":

                            binding.OrderDetailStatusOne.setText("已完成");
                            // A status of "4" opens the rating screen for this order, keyed by
                            // order_sn.
                            Intent intent = new Intent(OrderDetailActivity.this, UserEvaluateActivity.class);
                            intent.putExtra("OrderSn", mOrderDetailInfo.getRsp().getOrder_sn());
                            startActivity(intent);
                            break;
                        case "5":

                            binding.OrderDetailStatusOne.setText("已完成");
                            break;
                        case "6":
                            // Status "6" deletes at once, without the confirmation dialog that
                            // status "-1" shows.
                            AppUtils.ShowProgressBarDialog(OrderDetailActivity.this, "加载中...");
                            deleteOrder();
                            break;
                    }
                } else if (rspBean != null) {
                    // Fallback shape with status "0" goes to payment, "-1" and "6" delete; any other
                    // status goes to artisan selection.
                    if (TextUtils.equals(rspBean.getOrder_status(), "0")) {
                        // Builds the payment summary handed to AppointmentPayActivity. Request
                        // code 102 reloads the order when that screen returns.
                        PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo();
                        mPayOrderDetailInfo.setServiceName(rspBean.getService_name() + "-" + rspBean.getService_parent_name());
                        mPayOrderDetailInfo.setServiceAddress(rspBean.getDoor_address());
                        mPayOrderDetailInfo.setServiceDetailAddress("");
                        mPayOrderDetailInfo.setServiceTime(rspBean.getDoor_time());
                        List<String> imageUrls = new ArrayList<>();
                        // attach comes from the fallback parse, and only the image src values go
                        // along. With no attachments the list stays empty.
                        if (attach != null && attach.size() > 0) {
                            imageUrls = new ArrayList<>();
                            for (int i = 0; i < attach.size(); i++) {
                                imageUrls.add(attach.get(i).getSrc());
                            }
                        }
                        mPayOrderDetailInfo.setImgIds(imageUrls);
                        mPayOrderDetailInfo.setMark(rspBean.getSynopsis());
                        double orderAmount = Double.valueOf(rspBean.getOrder_amount());
                        double retainage = TextUtils.isEmpty(rspBean.getRetainage()) ? 0 : Double.valueOf(rspBean.getRetainage());
                        double freight = Double.valueOf(rspBean.getFreight());
                        // The price is the same three-part sum the screen shows, sent as text. For
                        // example, amounts "80", "" and "5" give "85.0": the empty retainage
                        // counts as 0 and the double sum is concatenated with "".
                        mPayOrderDetailInfo.setServicePrice(orderAmount + retainage + freight + "");
                        Intent intent = new Intent(OrderDetailActivity.this, AppointmentPayActivity.class);
                        intent.putExtra("OrderSn", rspBean.getOrder_sn());
                        intent.putExtra("OrderId", rspBean.getOrder_id());
                        intent.putExtra("Address",rspBean.getDoor_address());
                        intent.putExtra("mPayOrderDetailInfo", mPayOrderDetailInfo);
                        startActivityForResult(intent, 102);
                    } else if (TextUtils.equals(rspBean.getOrder_status(), "-1") || TextUtils.equals(rspBean.getOrder_status(), "6")) {
                        AppUtils.ShowProgressBarDialog(OrderDetailActivity.this, "加载中...");
                        deleteOrder();
                    } else {
                        Intent intent = new Intent(OrderDetailActivity.this, SelectArtisanActivity.class);
                        PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo();
                        intent.putExtra("OrderId", rspBean.getOrder_id());
                        intent.putExtra("Address",rspBean.getDoor_address());
                        intent.putExtra("mPayOrderDetailInfo", mPayOrderDetailInfo);
                        // Only this path adds the Location extra, set to "Order".
                        intent.putExtra("Location","Order");
                        startActivityForResult(intent, 101);
                    }
                }

            }
        });
        // Fallback shape with any status but "0" goes straight to artisan selection. The typed
        // shape offers reselection only for status "1" once the countdown label reads "等待超时". That
        // is the exact text MyCountTime.onFinish writes, so the two strings must stay identical.
        binding.OrderDetailCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rspBean != null) {
                    if (!TextUtils.equals(rspBean.getOrder_status(), "0")) {
                        Intent intent = new Intent(OrderDetailActivity.this, SelectArtisanActivity.class);
                        PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo();
                        // This summary carries the service name, address and time, while the
                        // NoArtisanLl path sends an empty PayOrderDetailInfo.
                        mPayOrderDetailInfo.setServiceName(rspBean.getService_name() + "-" + rspBean.getService_parent_name());
                        mPayOrderDetailInfo.setServiceAddress(rspBean.getDoor_address());
                        mPayOrderDetailInfo.setServiceDetailAddress("");
                        mPayOrderDetailInfo.setServiceTime(rspBean.getDoor_time());
                        intent.putExtra("OrderId", rspBean.getOrder_id());
                        intent.putExtra("Address",rspBean.getDoor_address());
                        intent.putExtra("mPayOrderDetailInfo", mPayOrderDetailInfo);
                        startActivityForResult(intent, 101);
                    }
                }else {
                    if (TextUtils.equals(mOrderDetailInfo.getRsp().getOrder_status(), "1") && TextUtils.equals("等待超时",binding.OrderDetailTimeCountTv.getText().toString())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                        builder.setMessage("等待超过五分钟，是否重新选择工匠");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(OrderDetailActivity.this, SelectArtisanActivity.class);
                                // Same flag and request code as the NoArtisanLl reselection, so
                                // the return reloads the order the same way.
                                Single.newInstants().setSetArtisan(1);
                                PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo();
                                intent.putExtra("OrderId", mOrderDetailInfo.getRsp().getOrder_id());
                                intent.putExtra("Address",mOrderDetailInfo.getRsp().getDoor_address());
                                intent.putExtra("mPayOrderDetailInfo", mPayOrderDetailInfo);
                                startActivityForResult(intent, 101);
                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload in the same way, and resultCode is not checked. A payment or
        // selection screen that returns without a result still refreshes the order.
        if (requestCode == 102) {
            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
            findOrderDetail();
        } else if (requestCode == 101) {
            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
            findOrderDetail();
        }
    }

    @Override
    protected void onResume() {
        // A value of 2 in the shared Single flag asks for a reload. It is reset to 0 first, so
        // later resumes do not reload again. Any other value leaves the screen as it is, which
        // also covers the first resume after onCreate.
        if (Single.newInstants().getSetArtisan() == 2) {
            Single.newInstants().setSetArtisan(0);
            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
            // Re-attaches the same retry listener that init sets on the error view.
            binding.OrderDetailMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    findOrderDetail();
                }
            });
            findOrderDetail();
        }
        super.onResume();
    }

    /**
     * Loads the order named by orderSn and renders it. The body is first parsed as
     * OrderDetailInfo. If that yields null and the text contains "craftsman", the rsp and attach
     * fields are parsed by hand into rspBean and attach. Any other body shows the empty state.
     */
    private void findOrderDetail() {
        // member_type is concatenated with "" so that it is sent as a string parameter.
        ZNetWorkApi.post(Port.findOrderDetail).params("order_sn", orderSn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("member_type", GetLoginDataNew.getMemberType() + "")
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Overwrites the previous typed result on every reply. A reply that needs
                        // the fallback therefore leaves this null, and the handlers switch to
                        // rspBean.
                        mOrderDetailInfo = GsonBinder.toObj(s, OrderDetailInfo.class);
                        if (mOrderDetailInfo != null) {
                            // errcode 0 renders; 10002 refreshes the token and then reloads;
                            // anything else shows the empty state and the server message.
                            if (mOrderDetailInfo.getErrcode() == 0) {
                                // An earlier fallback parse no longer describes the order.
                                rspBean = null;
                                binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                // The status label takes the server's status text here; the
                                // confirm-button handler replaces it with a fixed text when
                                // tapped.
                                binding.OrderDetailStatusOne.setText(mOrderDetailInfo.getRsp().getStatus());
                                binding.OrderDetailOneTitle.setText(mOrderDetailInfo.getRsp().getService_parent_name()+"-"+mOrderDetailInfo.getRsp().getService_name());
                                binding.OrderDetailOneTitleCopy.setText(mOrderDetailInfo.getRsp().getService_parent_name()+"-"+mOrderDetailInfo.getRsp().getService_name());
                                binding.OrderDetailAddressTv.setText(mOrderDetailInfo.getRsp().getDoor_address());
                                binding.OrderDetailTimeTv.setText(mOrderDetailInfo.getRsp().getDoor_time());
                                binding.OrderDetailContactsTv.setText(mOrderDetailInfo.getRsp().getMobile());
                                binding.OrderDetailMarkTv.setText(mOrderDetailInfo.getRsp().getSynopsis());
                                binding.OrderDetailOrderNumTv.setText(mOrderDetailInfo.getRsp().getOrder_sn());
                                binding.OrderDetailPlaceOrderTv.setText(mOrderDetailInfo.getRsp().getAdd_date());


                                // The adapter and its tap listener are set only when there are
                                // attachments. Otherwise the list keeps whatever adapter an
                                // earlier load gave it.
                                if (mOrderDetailInfo.getAttach() != null && mOrderDetailInfo.getAttach().size() > 0) {
                                    WaitInAdapter mWaitInAdapter = new WaitInAdapter(mOrderDetailInfo.getAttach());
                                    binding.OrderDetailRcl.setAdapter(mWaitInAdapter);

                                    mWaitInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(OrderDetailActivity.this, LookBigPictureActivity.class);
                                            List<String> imageUrls = new ArrayList<>();
                                            for (int i = 0; i < mOrderDetailInfo.getAttach().size(); i++) {
                                                imageUrls.add(mOrderDetailInfo.getAttach().get(i).getSrc());
                                            }
                                            // The viewer receives the full list of attachment src
                                            // values plus the tapped position as its starting
                                            // point.
                                            intent.putExtra(Constant.BigImg, (Serializable) imageUrls);
                                            intent.putExtra("Position", position);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // The portrait loads before the name check, so every typed reply
                                // must carry a craftsman object.
                                FrescoUtils.getInstance().DisPlaySizeImage(binding.OrderDetailUserHeadImg, mOrderDetailInfo.getRsp().getCraftsman().getPortrait());
                                // An empty craftsman name hides the artisan card and shows the
                                // alter-time control and OrderDetailGongJingTv instead. A named
                                // artisan reverses this and also shows the OrderDetailCl block and
                                // both second titles.
                                if(TextUtils.isEmpty(mOrderDetailInfo.getRsp().getCraftsman().getMember_name())){
                                    binding.OrderDetailALterTime.setVisibility(View.VISIBLE);
                                    binding.OrderDetailGongJingTv.setVisibility(View.VISIBLE);
                                    binding.OrderDetailUserName.setVisibility(View.GONE);
                                    binding.OrderDetailUserPrice.setVisibility(View.GONE);
                                    binding.OrderDetailUserOther.setVisibility(View.GONE);
                                    binding.imageView11.setVisibility(View.GONE);
                                    binding.OrderDetailUserHeadImg.setVisibility(View.GONE);
                                }else {
                                    binding.OrderDetailALterTime.setVisibility(View.GONE);
                                    binding.OrderDetailGongJingTv.setVisibility(View.GONE);
                                    binding.OrderDetailUserName.setVisibility(View.VISIBLE);
                                    binding.OrderDetailUserPrice.setVisibility(View.VISIBLE);
                                    binding.OrderDetailUserOther.setVisibility(View.VISIBLE);
                                    binding.imageView11.setVisibility(View.VISIBLE);
                                    binding.OrderDetailUserHeadImg.setVisibility(View.VISIBLE);
                                    binding.OrderDetailCl.setVisibility(View.VISIBLE);
                                    binding.OrderDetailTwoTitle.setVisibility(View.VISIBLE);
                                    binding.OrderDetailTwoTitleCopy.setVisibility(View.VISIBLE);
                                }
                                binding.OrderDetailUserName.setText(mOrderDetailInfo.getRsp().getCraftsman().getMember_name());
                                binding.OrderDetailUserPrice.setText("¥" + mOrderDetailInfo.getRsp().getOrder_amount());
                                // The good-rating value, order count and coordinate are joined
                                // into one line, separated by three spaces.
                                binding.OrderDetailUserOther.setText("好评率" + mOrderDetailInfo.getRsp().getCraftsman().getTotal()+
                                "   " + "接单" + mOrderDetailInfo.getRsp().getCraftsman().getOrder_number()+ "次" +
                                "   " + "距离" + mOrderDetailInfo.getRsp().getCraftsman().getCoordinate()
                                );
                                // The breakdown lines show the raw strings with a ¥ prefix and no
                                // number formatting, unlike the summed total below.
                                binding.OrderDetailFwdj.setText("¥" + mOrderDetailInfo.getRsp().getOrder_amount());
                                binding.OrderDetailFwje.setText("¥" + mOrderDetailInfo.getRsp().getRetainage());
                                binding.OrderDetailYf.setText("¥" + mOrderDetailInfo.getRsp().getFreight());
                                // Total = order_amount + retainage + freight as doubles. For
                                // example, "100", "50" and "10" show "¥160.0"; double-to-string
                                // formatting keeps the ".0". An empty retainage counts as 0; any
                                // other empty or non-numeric field makes Double.valueOf throw.
                                double orderAmount = Double.valueOf(mOrderDetailInfo.getRsp().getOrder_amount());
                                double retainage = TextUtils.isEmpty(mOrderDetailInfo.getRsp().getRetainage()) ? 0 : Double.valueOf(mOrderDetailInfo.getRsp().getRetainage());
                                double freight = Double.valueOf(mOrderDetailInfo.getRsp().getFreight());
                                binding.OrderDetailHj.setText("¥" + (orderAmount + retainage + freight));
                                // The countdown label is hidden again on each load; only status
                                // "1" with is_receipt "0" shows it.
                                binding.OrderDetailTimeCountTv.setVisibility(View.GONE);
                                switch (mOrderDetailInfo.getRsp().getOrder_status()) {
                                    case "-1":
                                        binding.OrderDetailSureOrderBtn.setText("删除订单");
                                        break;
                                    case "0":
                                        binding.OrderDetailALterTime.setVisibility(View.VISIBLE);
                                        binding.OrderDetailServiceBtn.setText("取消订单");
                                        binding.OrderDetailSureOrderBtn.setText("去付款");
                                        // is_receipt "0" or "1" shows the pay button. Any other
                                        // value, including null, hides it, because
                                        // TextUtils.equals with null returns false.
                                        if (TextUtils.equals(mOrderDetailInfo.getRsp().getIs_receipt(), "0")) {
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                        } else if (TextUtils.equals(mOrderDetailInfo.getRsp().getIs_receipt(), "1")) {
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "1":

                                        if (TextUtils.equals(mOrderDetailInfo.getRsp().getIs_receipt(), "0")) {
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                            binding.OrderDetailTimeCountTv.setVisibility(View.VISIBLE);
                                            // Cancels a countdown left from an earlier load first,
                                            // so two timers never write to the label at once.
                                            if (myCountTime != null) myCountTime.cancel();
                                            // receipt_date is treated as seconds. For example,
                                            // "300" becomes 300000 ms, the label updates every
                                            // 1000 ms, and onFinish writes the timeout text that
                                            // the OrderDetailCl handler checks. A non-numeric
                                            // value makes Long.valueOf throw.
                                            myCountTime = new MyCountTime(Long.valueOf(mOrderDetailInfo.getRsp().getReceipt_date()) * 1000, 1000);
                                            myCountTime.start();
                                        } else if (TextUtils.equals(mOrderDetailInfo.getRsp().getIs_receipt(), "1")) {
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.GONE);
                                        }
                                        binding.OrderDetailSureOrderBtn.setText("验收完工");
                                        binding.OrderDetailServiceBtn.setText("取消订单");
                                        break;
                                    case "2":
                                        binding.OrderDetailSureOrderBtn.setText("联系对方");
                                        break;
                                    case "3":
                                        binding.OrderDetailSureOrderBtn.setText("验收完工");
                                        binding.OrderDetailServiceBtn.setText("取消订单");
                                        break;
                                    case "4":
                                        binding.OrderDetailSureOrderBtn.setText("去评价");
                                        break;
                                    case "5"://订单完成
                                        // INVISIBLE keeps the button's space in the layout, unlike
                                        // GONE.
                                        binding.OrderDetailSureOrderBtn.setVisibility(View.INVISIBLE);
                                        break;
                                    case "6":
                                        binding.OrderDetailSureOrderBtn.setText("取消");
                                        break;
                                }
                            } else if (mOrderDetailInfo.getErrcode() == 10002) {
                                // Registers the retry before asking for a new token, so the reload
                                // is in place when the refresh reports success.
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        findOrderDetail();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                showToast(mOrderDetailInfo.getErrmsg());
                            }
                        } else if (s.contains("craftsman")) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                rspBean = GsonBinder.toObj(jsonObject.getString("rsp"), ErrorOrderInfo.class);
                                // Kept in a field because the attachment tap listener and the
                                // payment branch of the confirm button read it later.
                                attach = GsonBinder.toList(jsonObject.getString("attach"), OrderDetailInfo.AttachBean.class);
                                if (attach != null && attach.size() > 0) {
                                    WaitInAdapter mWaitInAdapter = new WaitInAdapter(attach);
                                    binding.OrderDetailRcl.setAdapter(mWaitInAdapter);

                                    mWaitInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(OrderDetailActivity.this, LookBigPictureActivity.class);
                                            List<String> imageUrls = new ArrayList<>();
                                            for (int i = 0; i < attach.size(); i++) {
                                                imageUrls.add(attach.get(i).getSrc());
                                            }
                                            intent.putExtra(Constant.BigImg, (Serializable) imageUrls);
                                            intent.putExtra("Position", position);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // The attachments may already be bound even when rspBean is null
                                // and the empty state is shown.
                                if (rspBean == null) {
                                    binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                } else {
                                    binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    binding.OrderDetailStatusOne.setText(rspBean.getStatus());
                                    // In this shape the title puts service_name before
                                    // service_parent_name.
                                    binding.OrderDetailOneTitle.setText(rspBean.getService_name()+"-"+rspBean.getService_parent_name());
                                    binding.OrderDetailOneTitleCopy.setText(rspBean.getService_name()+"-"+rspBean.getService_parent_name());
                                    binding.OrderDetailAddressTv.setText(rspBean.getDoor_address());
                                    binding.OrderDetailTimeTv.setText(rspBean.getDoor_time());
                                    binding.OrderDetailContactsTv.setText(rspBean.getMobile());
                                    binding.OrderDetailMarkTv.setText(rspBean.getSynopsis());
                                    binding.OrderDetailOrderNumTv.setText(rspBean.getOrder_sn());
                                    binding.OrderDetailPlaceOrderTv.setText(rspBean.getAdd_date());
                                    // In this shape the alter-time control is shown for every
                                    // status, and the craftsman card is hidden for every status
                                    // but "0".
                                    binding.OrderDetailALterTime.setVisibility(View.VISIBLE);
                                    if (!TextUtils.equals(rspBean.getOrder_status(), "0")) {
                                        binding.OrderDetailUserName.setVisibility(View.GONE);
                                        binding.OrderDetailUserPrice.setVisibility(View.GONE);
                                        binding.OrderDetailUserOther.setVisibility(View.GONE);
                                        binding.imageView11.setVisibility(View.GONE);
                                        binding.OrderDetailUserHeadImg.setVisibility(View.GONE);
                                    }
                                    binding.OrderDetailFwdj.setText("¥" + rspBean.getOrder_amount());
                                    binding.OrderDetailFwje.setText("¥" + rspBean.getRetainage());
                                    binding.OrderDetailYf.setText("¥" + rspBean.getFreight());
                                    double orderAmount = Double.valueOf(rspBean.getOrder_amount());
                                    double retainage = TextUtils.isEmpty(rspBean.getRetainage()) ? 0 : Double.valueOf(rspBean.getRetainage());
                                    double freight = Double.valueOf(rspBean.getFreight());
                                    binding.OrderDetailHj.setText("¥" + (orderAmount + retainage + freight));
                                    // OrderDetailCl and the second titles are shown first and
                                    // hidden again only for status "0".
                                    binding.OrderDetailCl.setVisibility(View.VISIBLE);
                                    binding.OrderDetailTwoTitle.setVisibility(View.VISIBLE);
                                    binding.OrderDetailTwoTitleCopy.setVisibility(View.VISIBLE);
                                    switch (rspBean.getOrder_status()) {
                                        case "-1":
                                            binding.OrderDetailSureOrderBtn.setText("删除订单");
                                            break;
                                        case "0":
                                            binding.OrderDetailCl.setVisibility(View.GONE);
                                            binding.OrderDetailTwoTitle.setVisibility(View.GONE);
                                            binding.OrderDetailTwoTitleCopy.setVisibility(View.GONE);
                                            binding.OrderDetailSureOrderBtn.setText("去付款");
                                            binding.OrderDetailServiceBtn.setText("取消订单");
                                            break;
                                        case "1":
                                            binding.OrderDetailSureOrderBtn.setText("验收完工");
                                            binding.OrderDetailServiceBtn.setText("取消订单");
                                            // Status "1" hides the confirm button in this shape,
                                            // so the label set just before it stays unseen.
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.GONE);
                                            break;
                                        case "2":
                                            binding.OrderDetailSureOrderBtn.setText("联系对方");
                                            break;
                                        case "3":
                                            binding.OrderDetailSureOrderBtn.setText("验收完工");
                                            binding.OrderDetailServiceBtn.setText("取消订单");
                                            break;
                                        case "4":
                                            binding.OrderDetailSureOrderBtn.setText("去评价");
                                            break;
                                        case "5"://订单完成
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.INVISIBLE);
                                            break;
                                        case "6":
                                            binding.OrderDetailSureOrderBtn.setText("取消");
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                        } else {
                            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // A token timeout reported by the callback reissues the same load.
                        findOrderDetail();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Network failure shows the error state, whose view carries the retry text.
                        binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    //验收工匠
    private void completion() {
        // Sends the acceptance for orderSn. On errcode 0 it posts Constant.DeleteOrder on RxBus,
        // opens the rating screen and finishes. The rating screen's order_sn comes from
        // mOrderDetailInfo, which suits this method's only caller, the typed status "1" branch.
        ZNetWorkApi.post(Port.completion).params("order_sn", orderSn).params("member_id", GetLoginDataNew.getMemberId()).execute(new NewSimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                // The progress dialog closes before errcode is read, so it closes for every parsed
                // reply, including the 10002 retry path.
                AppUtils.DismissProgress(OrderDetailActivity.this);
                if (resultInfo.getErrcode() == 0) {
                    showToast("验收成功");
                    RxBus.getDefault().post(Constant.DeleteOrder);

                    Intent intent = new Intent(OrderDetailActivity.this, UserEvaluateActivity.class);
                    intent.putExtra("OrderSn", mOrderDetailInfo.getRsp().getOrder_sn());
                    startActivity(intent);
                    finish();
                } else if (resultInfo.getErrcode() == 10002) {
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            completion();
                        }
                    });
                    GetTokenUtils.getInstance().GetNewtoken();
                } else {
                    showToast(resultInfo.getErrmsg());
                }
            }

            @Override
            public void TokenTimeOut() {
                // A token timeout repeats the acceptance request unchanged.
                completion();
            }
        });
    }

    //删除订单
    private void deleteOrder() {
        // Deletes the order named by orderSn. On errcode 0 it posts Constant.DeleteOrder, then
        // sets result 101 before finish so the caller receives that code.
        ZNetWorkApi.post(Port.deleteOrder).params("order_sn", orderSn).params("member_id", GetLoginDataNew.getMemberId()).execute(new NewSimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                AppUtils.DismissProgress(OrderDetailActivity.this);
                if (resultInfo.getErrcode() == 0) {
                    RxBus.getDefault().post(Constant.DeleteOrder);
                    showToast("删除成功");
                    setResult(101);
                    finish();
                } else if (resultInfo.getErrcode() == 10002) {
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            deleteOrder();
                        }
                    });
                    GetTokenUtils.getInstance().GetNewtoken();
                } else {
                    showToast(resultInfo.getErrmsg());
                }
            }

            @Override
            public void TokenTimeOut() {
                // A token timeout repeats the delete request.
                deleteOrder();
            }
        });
    }

    //取消订单
    private void cancel(String order_sn) {
        // order_sn arrives as a parameter, and both retry paths pass the same value back in.
        ZNetWorkApi.post(Port.cancel).params("order_sn", order_sn).params("member_id", GetLoginDataNew.getMemberId()).execute(new NewSimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The progress dialog closes before parsing. A reply that does not parse into
                // ResultInfo shows the failure toast instead of reading errcode.
                AppUtils.DismissProgress(OrderDetailActivity.this);
                ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                if (resultInfo != null) {
                    if (resultInfo.getErrcode() == 0) {
                        showToast("取消成功");
                        RxBus.getDefault().post(Constant.DeleteOrder);
                        setResult(101);
                        finish();
                    } else if(resultInfo.getErrcode() == 10002){
                        GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                            @Override
                            public void TokenSucess(String access_token) {
                                cancel(order_sn);
                            }
                        });
                        GetTokenUtils.getInstance().GetNewtoken();
                    }else{
                        showToast(resultInfo.getErrmsg());
                    }
                } else {
                    showToast("取消订单失败");
                }
            }

            @Override
            public void TokenTimeOut() {
                cancel(order_sn);
            }
        });

    }

    private void aliPay(String pay_type) {
        // pay_type comes from payType ("0" or "1"), and order_sn is read from the typed shape
        // rather than orderSn. The reply is read with JSONObject: errcode 0 hands the rsp string
        // to AliPayVoid, 10002 refreshes the token and repeats with the same pay_type, and any
        // other code shows errmsg.
        ZNetWorkApi.post(Port.aliPay).params("member_id", GetLoginDataNew.getMemberId())
                .params("pay_type", pay_type).params("order_sn", mOrderDetailInfo.getRsp().getOrder_sn()).execute(new NewSimpleCallBack<String>() {
            @Override
            public void onSuccess(String info) {
                if (info != null) {

                    try {
                        JSONObject object = new JSONObject(info);
                        if (object.getInt("errcode") == 0) {
                            AliPayVoid(object.getString("rsp"));
                        } else if (object.getInt("errcode") == 10002) {
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    aliPay(pay_type);
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            showToast(object.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON, or that lacks errcode or rsp, is only logged
                        // and no toast appears.
                        e.printStackTrace();
                    }
                } else {
                    showToast("支付失败");
                }
            }

            @Override
            public void TokenTimeOut() {
                // A token timeout repeats the payment request with the same pay_type.
                aliPay(pay_type);
            }
        });
    }

    private void AliPayVoid(String orderInfo) {
        // AliPayManager receives the rsp string from the server as its order info, and PayV2
        // starts the payment.
        AliPayManager aliPayManager = new AliPayManager(this, orderInfo, new ALiPayListener() {
            @Override
            public void onPaySuccess() {
                // Only a balance payment (payType "1", set for status "3") also opens the rating
                // screen. Both kinds then show the success toast, set result 101 and finish.
                if (payType.equals("1")) {
                    Intent intent = new Intent(OrderDetailActivity.this, UserEvaluateActivity.class);
                    intent.putExtra("OrderSn", mOrderDetailInfo.getRsp().getOrder_sn());
                    startActivity(intent);
                }
                showToast("恭喜你，支付成功");
                setResult(101);
                finish();
            }

            @Override
            public void onPayFail() {
                showToast("哦哦，支付失败，请重试");
            }

            @Override
            public void onLoading() {
                // This callback shows the cancel toast and leaves the screen open.
                showToast("取消支付");
            }
        });
        aliPayManager.PayV2();
    }

    /**
     * Wheels of the visit-time picker; initPopuBirthday assigns them each time it opens the
     * picker.
     */
    private WheelView newhour, NewMonth, NewDay, NewYear;

    /**
     * Reused by the dial branch of the service button.
     */
    private Intent intent;
    /**
     * Visit time chosen in the picker, formatted by AppUtils.dateToStrLong. redesign sends it and,
     * on success, writes it into the time label.
     */
    private String NewDoorTime;

    /**
     * Attachments from the fallback parse only; typed loads read theirs from mOrderDetailInfo.
     */
    List<OrderDetailInfo.AttachBean> attach;
    /**
     * Order number from the launching intent. findOrderDetail, completion, deleteOrder, cancel and
     * redesign send it as order_sn.
     */
    private String orderSn;
    /**
     * Set by the confirm-button handler around opening the pay popup. It is read by the popup's
     * confirm and by onPaySuccess.
     */
    private String payType;

    /**
     * Opens the full-screen agreement popup; its confirm closes it and calls aliPay with the
     * current payType. The background dims to half alpha while the popup is shown, and the dismiss
     * listener restores it, also when confirm closes the popup.
     */
    private void yiShangMengPop(View view) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_agree_pay, null);
        // The last constructor argument makes the popup focusable, so it takes touch and key input
        // ahead of the activity.
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        AgreePayProtocol = view1.findViewById(R.id.AgreePayProtocol);
        YiShangMenSure = view1.findViewById(R.id.YiShangMenSure);
        popupWindow.setTouchable(true);

        AgreePayProtocol.setText(agreementText);
        AppUtils.BackgroundAlpha(this, 0.5F);
        popupWindow.setAnimationStyle(R.style.PayPwd);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(OrderDetailActivity.this, 1.0F);
            }
        });

        YiShangMenSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                aliPay(payType);
            }
        });
    }

    /**
     * Latest agreement popup, replaced on each call to yiShangMengPop; onDestroy dismisses it if
     * it is still open.
     */
    PopupWindow popupWindow;
    private TextView AgreePayProtocol;
    /**
     * Agreement text placed into the pay popup above its confirm button.
     */
    private String agreementText = "一、必须保证所下单子的真实性、有效性；\n" +
            "二、须查看装修进度，确保您预约工匠的按时进场；\n" +
            "三、房屋结构有异形，需在您预约下单时注明（异形按米收费，以实际量取为准）；\n" +
            "四、预约下单须填写真实有效的信息及联系方式，以便工匠及时与您联系；\n" +
            "五、下单成功后须留意工匠与您的联系电话或者您主动和工匠联系；\n" +
            "六、不得无故不接听工匠的联系电话，若当时不能接听，过后要及时与工匠联系，以便工匠及时上门。\n" +
            "七、不确定装修进度就约工匠上门且根据“勤匠安装用工流程”不能进行安装的，并且已经上门的，预约方需支付工匠上门费。\n" +
            "八、用户下单后，如有其他因素需要退单的，须在预约上门时间24小时之前完成退单，全额退还预付款。\n" +
            "九、预约下单成功后，确实有其它因素不能让工匠上门的，请您及时与工匠和客服联系，并在规定时间内进行改约或者取消订单，否则扣除50%的违约金，补与工匠。\n" +
            "为了更好的为您提供更优质的服务，请您认真阅读并同意此协议。";
    private TextView YiShangMenSure;
    /**
     * Time picker popup, replaced on each call to initPopuBirthday.
     */
    private PopupWindow TimeSelectpopupWindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the agreement popup and cancels the countdown, so no tick writes to this
        // activity's views after it is destroyed.
        if (popupWindow != null) popupWindow.dismiss();
        if (myCountTime != null) myCountTime.cancel();
    }

    /**
     * Opens a bottom picker for a new visit time: year, month, day and one of two hour slots.
     * Ensure builds the chosen time as text, converts it through AppUtils and calls redesign.
     */
    public void initPopuBirthday(View view) {
        View menuView = LayoutInflater.from(this).inflate(
                R.layout.appointment_popup_select_time, null);
        newhour = menuView.findViewById(R.id.newhour);
        NewYear = menuView.findViewById(R.id.NewYear);
        NewMonth = menuView.findViewById(R.id.NewMonth);
        NewDay = menuView.findViewById(R.id.NewDay);
        newhour.setVisibleItems(5);
        NewYear.setVisibleItems(5);

        final String[] hourStr = {"9:00", "14:00"};
        final String[] montrStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        List<String> yearList = new ArrayList<>();
        ArrayList<String> DayList = new ArrayList<>();
        // Years 1900 to 2100 give 201 entries, so each year sits at index year minus 1900; index 0
        // is 1900 and index 200 is 2100.
        for (int i = 1900; i <= 2100; i++) {
            yearList.add(i + "");
        }
        // The day wheel holds 30 entries, "1" to "30", and each day sits at index day minus 1.
        for (int i = 1; i <= 30; i++) {
            DayList.add(i + "");
        }
        final String[] DayStr = new String[DayList.size()];
        DayList.toArray(DayStr);
        final String[] yearStr = new String[yearList.size()];
        yearList.toArray(yearStr);
        newhour.setViewAdapter(new ArrayWheelAdapter<String>(this, hourStr));
        NewYear.setViewAdapter(new ArrayWheelAdapter<String>(this, yearStr));
        NewMonth.setViewAdapter(new ArrayWheelAdapter<String>(this, montrStr));
        NewDay.setViewAdapter(new ArrayWheelAdapter<String>(this, DayStr));

        String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        // The calendar moves off the current time only when JudgeDate accepts the text from
        // DateUtils.currentMonth(); a failure in the Date constructor is only logged.
        if (JudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, which matches montrStr, where index 0 holds "1".
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        NewYear.setCurrentItem(year - 1900);// 初始化时显示的数据
        NewMonth.setCurrentItem(month);
        NewDay.setCurrentItem(day - 1);
        // The hour wheel starts on the first slot, "9:00".
        newhour.setCurrentItem(0);

        TimeSelectpopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TimeSelectpopupWindow.setTouchable(true);
        TimeSelectpopupWindow.setOutsideTouchable(false);
        TimeSelectpopupWindow.setFocusable(true);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        AppUtils.BackgroundAlpha(this, 0.6f);
        TimeSelectpopupWindow.setAnimationStyle(R.style.TopPopupWindow);
        TimeSelectpopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TimeSelectpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(OrderDetailActivity.this, 1f);
            }
        });
        TextView tv_cancle = menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = menuView.findViewById(R.id.tv_ensure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Alpha is restored here and again by the dismiss listener that dismiss()
                // triggers.
                TimeSelectpopupWindow.dismiss();
                AppUtils.BackgroundAlpha(OrderDetailActivity.this, 1f);
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int newyearPos = NewYear.getCurrentItem();
                int newmonthPos = NewMonth.getCurrentItem();
                int newdayPos = NewDay.getCurrentItem();
                int newhourPos = newhour.getCurrentItem();
                // Month and day carry no leading zero. For example, month index 2, day index 14
                // and hour index 1 give a text ending in "-3-15 14:00".
                String SelectDate = yearStr[newyearPos] + "-" + montrStr[newmonthPos] + "-" + DayStr[newdayPos] + " " + hourStr[newhourPos];
                // AppUtils.strToDate parses that text and dateToStrLong formats it again.
                // NewDoorTime is stored before redesign runs, because redesign reads the field.
                NewDoorTime = AppUtils.dateToStrLong(new Date(AppUtils.strToDate(SelectDate)));
                redesign();
                TimeSelectpopupWindow.dismiss();
                AppUtils.BackgroundAlpha(OrderDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Sends the new visit time for orderSn. On success it updates only the time label and does not
     * reload the order.
     */
    private void redesign() {
        AppUtils.ShowProgressBarDialog(this, "加载中...");
        ZNetWorkApi.post(Port.redesign).params("order_sn", orderSn).params("door_time", NewDoorTime).execute(new NewSimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {

                AppUtils.DismissProgress(OrderDetailActivity.this);
                NoDataApiResult resultInfo = GsonBinder.toObj(s, NoDataApiResult.class);
                if (resultInfo.getErrcode() == 0) {
                    showToast("修改上门时间成功");
                    binding.OrderDetailTimeTv.setText(NewDoorTime);
                } else if (resultInfo.getErrcode() == 10002) {
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            redesign();
                        }
                    });
                    GetTokenUtils.getInstance().GetNewtoken();
                } else {
                    showToast("修改上门失败");
                }
            }

            @Override
            public void TokenTimeOut() {
                // Unlike the other requests, a token timeout here is not retried; it shows the
                // failure toast.
                showToast("修改上门失败");
            }
        });
    }

    /**
     * Inner class, so its callbacks write directly to the enclosing activity's countdown label.
     */
    private class MyCountTime extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // AppUtils.formatDuring turns the remaining milliseconds into the label text on every
            // tick.
            binding.OrderDetailTimeCountTv.setText(AppUtils.formatDuring(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            binding.OrderDetailTimeCountTv.setText("等待超时");
        }
    }

    /**
     * Status copied by the service-button handler before its switch; only that handler reads it.
     */
    String Tempstatuc;

}
