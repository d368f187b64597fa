/*
 * Shows one order to the craftsman who handles it and moves that order through its server-side
 * steps: accepting or cancelling, confirming arrival, submitting the service amount, and deleting.
 * findOrderDetail loads the order into mOrderDetailInfo and sets the bottom button's text and
 * visibility from order_status and is_receipt. The button's click handler switches on the same two
 * fields to choose an action, so the two switches must be changed together. Most action calls
 * handle errcode 10002 by registering a GetTokenUtils callback that reruns the same call and then
 * asking for a new token, while TokenTimeOut reruns the call directly. A successful action either
 * reloads the detail or finishes with result 101.
 */
package android.decoration.memodule.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityGongjiangOrderDetailBinding;
import android.decoration.memodule.Adapter.WaitInAdapter;
import android.decoration.memodule.mode.OrderDetailInfo;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.CustomApiResult;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.Constant;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.RxBus;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for getBinding, onTitleBack and showToast, none of which is declared in
 * this class.
 */
public class GongJiangOrderDetailActivity extends BaseActivity {
    private ActivityGongjiangOrderDetailBinding binding;
    /**
     * Read from the "orderSn" extra and sent by the detail, arrival, delete and completion
     * requests, while retainageOrder and craftsmanReceipt take the order number from the loaded
     * detail instead.
     */
    private String orderSn;
    /**
     * Filled from the "JieDan" intent extra in onCreate.
     */
    private String JieDan;/*是否接单*/
    /**
     * The popup views below are looked up each time a popup is built. YiShangMenSure is assigned
     * by both yiShangMengPop and ProtocolpopupMengPop, so it refers to the button of whichever
     * popup was built last.
     */
    private TextView AgreePayProtocol;
    private TextView YiShangMenTitle;
    private TextView YiShangMenCancel;
    private TextView YiShangMenSure;
    /*  内容声明 */
    private String protocolText = "一、勤匠安装APP有接单提醒，即可打开APP选择接单或不接单；\n" +
            "二、工匠在上门安装过程中，严禁与客户发生争吵，须耐心、细致的与客户沟通，如客户有无理要求的，应与客服联系处理；\n" +
            "三、接单后须在接单当天与客户联系，确定上门时间；\n" +
            "四、接单后不得以任何理由拒绝上门。如若不能上门的，须及时与客户和客服联系，再另行约定时间或取消订单；\n" +
            "五、接单后要按线上约定的时间准时上门，不得延误；\n" +
            "六、在安装过程中要认真细致，严格按照APP管理制度以及施工流程进行安全施工，如有问题及时与客户沟通，确保工作质量；\n" +
            "七、工作完成后要及时与客户联系进行签单付款；\n" +
            "八、安装完成后，若在一年内出现问题，安装工匠须亲自上门处理。产生问题不是安装环节造成的，产生的费用由工匠与客户商定。\n" +
            "九、工匠在线下的所有接单发生的问题和纠纷，勤匠安装概不负责。\n" +
            "为了您自己的品牌形象，请您认真做好每一单。";
    // PopupWindow Var
    PopupWindow popupWindow;
    /**
     * Set only by yiShangMengPop. retainageOrder reads their text, so it must run after that popup
     * has been built.
     */
    EditText YiShangMenInputMoneyEd;
    EditText YiShangMenInputMarkEd;
    //订单详情信息
    OrderDetailInfo mOrderDetailInfo;
    /**
     * Separate from popupWindow so the protocol popup and the amount popup each keep their own
     * window and dismiss listener.
     */
    PopupWindow ProtocolpopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongjiang_order_detail);
        // Every later view access goes through this binding, so it must be set before init runs.
        binding = getBinding(R.layout.activity_gongjiang_order_detail);
        onTitleBack(binding.getRoot(), "订单详情");
        orderSn = getIntent().getStringExtra("orderSn");
        JieDan = getIntent().getStringExtra("JieDan");
        // init starts the first fetch, so orderSn must already be read from the intent at this
        // point.
        init();
    }

    private void init() {
        // The loading state stays up until a findOrderDetail callback switches to content, empty
        // or error.
        binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry control lives in the error view, which onError shows. It returns to the loading state before
        // fetching again.
        binding.OrderDetailMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(v -> {
            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
            findOrderDetail();
        });
        // One span laid out horizontally gives a single row of attachment images that scrolls
        // sideways.
        binding.OrderDetailRcl.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Both titles are overwritten on a successful load with the text "parent name-service
        // name".
        binding.OrderDetailOneTitle.setText("室内装修室内装修");
        binding.OrderDetailOneTitleCopy.setText("室内装修室内装修");
        findOrderDetail();
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The hotline comes from the loaded detail.
        binding.OrderDetailServiceBtn.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mOrderDetailInfo.getRsp().getServiceHotline()));
            startActivity(intent);
        });
        // The handler does nothing until a detail response has been parsed into mOrderDetailInfo.
        binding.OrderDetailSureOrderBtn.setOnClickListener(v -> {
            // 订单状态判断按钮文字设置
            if (mOrderDetailInfo != null) {
                // Codes not listed below, such as an unknown status string, match no case and the
                // click does nothing.
                switch (mOrderDetailInfo.getRsp().getOrder_status()) {
                    // In status 0, is_receipt "0" accepts at once with "1" and shows no
                    // declaration popup, "1" cancels with "2", and any other value dials the
                    // customer's mobile. In all three cases the status label then changes to 待付款.
                    case "0"://接单
                        if (TextUtils.equals(
                                mOrderDetailInfo.getRsp().getIs_receipt(), "0")) {
                            // 确认接单按钮
                            craftsmanReceipt("1");
                        } else if (TextUtils.equals(
                                mOrderDetailInfo.getRsp().getIs_receipt(), "1")) {
                            // 取消接单按钮
                            craftsmanReceipt("2");
                        } else if (mOrderDetailInfo.getRsp() != null) {
                            // 联系对方按钮
                            AppUtils.CallPhone(mOrderDetailInfo.getRsp().getMobile());
                        }
                        binding.OrderDetailStatusOne.setText("待付款");
                        break;
                    // In status 1, is_receipt "0" shows the declaration popup, and the order is
                    // accepted only when its confirm button is tapped. Is_receipt "1" asks for
                    // confirmation before reporting arrival.
                    case "1":
                        if (TextUtils.equals(
                                mOrderDetailInfo.getRsp().getIs_receipt(), "0")) {
                            // 确认接单按钮
                            ProtocolpopupMengPop(v, "1");
                        } else if (TextUtils.equals(
                                mOrderDetailInfo.getRsp().getIs_receipt(), "1")) {
                            // 确认上门按钮 上门协议
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("是否确认上门?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This progress dialog is closed in the onSuccess of
                                    // doorCraftsmanOrder.
                                    AppUtils.ShowProgressBarDialog(GongJiangOrderDetailActivity.this, "加载中");
                                    doorCraftsmanOrder();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();

                        } else {
                            // 联系对方按钮
                            binding.OrderDetailSureOrderBtn.setText("联系对方");
                        }
                        break;
                    // Status 2 always asks to confirm arrival, whatever is_receipt holds, which
                    // matches the 确认上门 label set when the detail is drawn.
                    case "2":
                        // 确认上门按钮 上门协议
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("是否确认上门?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.ShowProgressBarDialog(GongJiangOrderDetailActivity.this, "加载中");
                                doorCraftsmanOrder();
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
                    // The amount form is centred on the screen, using the clicked button as its
                    // anchor view.
                    case "3":
                        // 上门填写服务金额完工按钮 上门填写服务金额弹出
                        binding.OrderDetailStatusOne.setText("已上门");
                        yiShangMengPop(v);
                        break;
                    // The render step makes the button INVISIBLE for status 4 and 5. These two
                    // branches only relabel the status text.
                    case "4":
                        //联系用户按钮，并提示已回访，状态变为已完成，不可操作
                        binding.OrderDetailStatusOne.setText("已完成");
                        break;
                    case "5":
                        //退款，不可操作，不显示
                        binding.OrderDetailStatusOne.setText("已完成");
                        break;
                    // Status 6, labelled 取消 by the render step, deletes at once without the
                    // confirmation dialog that status -1 shows.
                    case "6":
                        AppUtils.ShowProgressBarDialog(this, "加载中...");
                        deleteOrder();
                        break;
                    // A cancelled order is relabelled 已取消 and deleted only after the user
                    // confirms.
                    case "-1":
                        binding.OrderDetailStatusOne.setText("已取消");
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                        builder1.setMessage("是否删除订单?");
                        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.ShowProgressBarDialog(GongJiangOrderDetailActivity.this, "加载中");
                                // 删除订单
                                deleteOrder();
                            }
                        });
                        builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder1.show();
                        break;
                }
            }

        });
    }

    /**
     * 请求订单详情
     */
    private void findOrderDetail() {
        // Fetches the detail for orderSn and redraws the whole screen. Errcode 0 renders and sets
        // the content state, and 10002 refreshes the token and asks again. Any other code, or a body that
        // does not parse, sets the empty state. A network error sets the error state, whose LoadErrorTv retries.
        ZNetWorkApi.post(Port.findOrderDetail)
                .params("order_sn", orderSn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("member_type", GetLoginDataNew.getMemberType() + "")
                .execute(new NewSimpleCallBack<String>() {
                    // The response arrives as a raw string and is parsed here with GsonBinder,
                    // rather than by the callback's type.
                    @Override
                    public void onSuccess(String s) {
                        // The field is replaced on every response, so the click handlers always
                        // act on the most recent parse, whatever its errcode.
                        mOrderDetailInfo = GsonBinder.toObj(s, OrderDetailInfo.class);
                        if (mOrderDetailInfo != null) {
                            if (mOrderDetailInfo.getErrcode() == 0) {
                                binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                // The status text comes from the server. Some click branches later
                                // overwrite it with fixed text.
                                binding.OrderDetailStatusOne.setText(mOrderDetailInfo.getRsp().getStatus());
                                // With a parent name of 室内装修 and a service name of 水电, for
                                // example, both titles read 室内装修-水电.
                                binding.OrderDetailOneTitle.setText(mOrderDetailInfo.getRsp().getService_parent_name()
                                        + "-" + mOrderDetailInfo.getRsp().getService_name());
                                binding.OrderDetailOneTitleCopy.setText(mOrderDetailInfo.getRsp().getService_parent_name()
                                        + "-" + mOrderDetailInfo.getRsp().getService_name());

                                binding.OrderDetailAddressTv.setText(mOrderDetailInfo.getRsp().getDoor_address());
                                binding.OrderDetailTimeTv.setText(mOrderDetailInfo.getRsp().getDoor_time());
                                binding.OrderDetailContactsTv.setText(mOrderDetailInfo.getRsp().getMobile());
                                binding.OrderDetailMarkTv.setText(mOrderDetailInfo.getRsp().getSynopsis());
                                binding.OrderDetailOrderNumTv.setText(mOrderDetailInfo.getRsp().getOrder_sn());

                                // An adapter is created only when there are attachments. With
                                // none, nothing is set on the recycler here.
                                if ((mOrderDetailInfo.getAttach() != null && mOrderDetailInfo.getAttach().size() > 0)) {
                                    WaitInAdapter mWaitInAdapter = new WaitInAdapter(mOrderDetailInfo.getAttach());
                                    binding.OrderDetailRcl.setAdapter(mWaitInAdapter);
                                    mWaitInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // 大图查看
                                            Intent intent = new Intent(GongJiangOrderDetailActivity.this, LookBigPictureActivity.class);
                                            // The full URL list is built when an image is tapped,
                                            // so the viewer gets every attachment plus the tapped
                                            // index as "Position".
                                            List<String> imageUrls = new ArrayList<>();
                                            for (int i = 0; i < mOrderDetailInfo.getAttach().size(); i++) {
                                                imageUrls.add(mOrderDetailInfo.getAttach().get(i).getSrc());
                                            }
                                            // The cast works because ArrayList implements
                                            // Serializable.
                                            intent.putExtra(Constant.BigImg, (Serializable) imageUrls);
                                            intent.putExtra("Position", position);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // 订单状态判断按钮文字设置
                                switch (mOrderDetailInfo.getRsp().getOrder_status()) {
                                    // This switch decides how the button looks, and the click
                                    // handler's switch decides what it does. Each status and
                                    // is_receipt pair must mean the same thing in both.
                                    case "0":
                                        //如果未接单  下面判断is_receipt
                                        if (TextUtils.equals(
                                                mOrderDetailInfo.getRsp().getIs_receipt(), "0")) {
                                            // 确认接单按钮
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                            binding.OrderDetailSureOrderBtn.setText("确认接单");
                                        } else if (TextUtils.equals(
                                                mOrderDetailInfo.getRsp().getIs_receipt(), "1")) {
                                            // 取消接单按钮
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                            binding.OrderDetailSureOrderBtn.setText("取消接单");
                                        } else {
                                            // 联系对方按钮
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.GONE);
                                            binding.OrderDetailSureOrderBtn.setText("联系对方");
                                        }
                                        break;
                                    case "1":
                                        // 如果已接单  下面判断is_receipt
                                        if (TextUtils.equals(
                                                mOrderDetailInfo.getRsp().getIs_receipt(), "0")) {
                                            // 确认接单按钮
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                            binding.OrderDetailSureOrderBtn.setText("确认接单");
                                        } else if (TextUtils.equals(
                                                mOrderDetailInfo.getRsp().getIs_receipt(), "1")) {
                                            // 确认上门按钮 上门协议
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.VISIBLE);
                                            binding.OrderDetailSureOrderBtn.setText("确认上门");
                                        } else {
                                            // 联系对方按钮
                                            binding.OrderDetailSureOrderBtn.setVisibility(View.GONE);
                                            binding.OrderDetailSureOrderBtn.setText("联系对方");
                                        }
                                        break;
                                    // Status 2, 3, 6 and -1 only set the text. The button keeps
                                    // whatever visibility it already has from the layout or from
                                    // an earlier render.
                                    case "2":
                                        // 确认上门按钮 上门协议
                                        binding.OrderDetailSureOrderBtn.setText("确认上门");
                                        break;
                                    case "3":
                                        // 上门填写服务金额完工按钮 上门填写服务金额弹出
                                        binding.OrderDetailSureOrderBtn.setText("已上门填写服务金额");
                                        break;
                                    case "4":
                                        // 联系用户按钮，并提示已回访，状态变为已完成，不可操作
                                        binding.OrderDetailSureOrderBtn.setVisibility(View.INVISIBLE);
                                        break;
                                    case "5":
                                        // 退款，不可操作，不显示
                                        binding.OrderDetailSureOrderBtn.setVisibility(View.INVISIBLE);
                                        break;
                                    case "6":
                                        // 删除按钮
                                        binding.OrderDetailSureOrderBtn.setText("取消");
                                        break;
                                    case "-1":
                                        // 删除按钮
                                        binding.OrderDetailSureOrderBtn.setText("删除订单");
                                        break;
                                }
                                // add_date is shown as the time the order was placed.
                                binding.OrderDetailPlaceOrderTv.setText(mOrderDetailInfo.getRsp().getAdd_date());
                                // 服务定金
                                binding.OrderDetailFwdj.setText("¥" + mOrderDetailInfo.getRsp().getOrder_amount());
                                // 服务金额
                                binding.OrderDetailFwje.setText("¥" + mOrderDetailInfo.getRsp().getRetainage());
                                // 运费
                                binding.OrderDetailYf.setText("¥" + mOrderDetailInfo.getRsp().getFreight());
                                // 设置合计
                                double fwdjDouble = Double.valueOf(mOrderDetailInfo.getRsp().getOrder_amount());
                                // Retainage may be empty before the amount has been filled, so it
                                // counts as 0. Order_amount and freight are parsed directly, so
                                // they must be numeric strings. For example, 100, an empty
                                // retainage and 20 give a total shown as "¥120.0", because the
                                // double is concatenated as is.
                                double fwjeDouble = TextUtils.isEmpty(mOrderDetailInfo.getRsp().getRetainage()) ? 0 : Double.valueOf(mOrderDetailInfo.getRsp().getRetainage());
                                double yfDouble = Double.valueOf(mOrderDetailInfo.getRsp().getFreight());
                                binding.OrderDetailHj.setText("¥" + (fwdjDouble + fwjeDouble + yfDouble));
                            } else if (mOrderDetailInfo.getErrcode() == 10002) {
                                // The listener is registered before GetNewtoken is called, so the
                                // new token triggers a fresh findOrderDetail.
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        // 重新请求
                                        findOrderDetail();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                // A parsed response with any other errcode shows the empty state
                                // and the server's errmsg as a toast.
                                binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                showToast(mOrderDetailInfo.getErrmsg());
                            }
                        } else { // mOrderDetailInfo == null
                            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    // The view state is left unchanged while the request is sent again.
                    @Override
                    public void TokenTimeOut() {
                        findOrderDetail();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error view's LoadErrorTv, wired in init, is the way to retry from
                        // here.
                        super.onError(e);
                        binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    /**
     * 完工按钮
     */
    private void completion() {
        // Posts order_sn and member_id. On success it only shows the server's message, and a
        // result that is not ok gives no feedback.
        ZNetWorkApi.post(Port.completion)
                .params("order_sn", orderSn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<CustomApiResult>() {
                    @Override
                    public void onSuccess(CustomApiResult customApiResult) {
                        if (customApiResult.isOk()) {
                            showToast(customApiResult.getMsg());
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        completion();
                    }
                });
    }

    /**
     * Builds a fresh amount form each time it is called, replacing popupWindow and both EditText
     * fields. Passing true makes the popup focusable, so the back key dismisses it.
     */
    private void yiShangMengPop(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_yishangmen, null);
        // 创建popupwindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 找到赋值的编辑框
        YiShangMenInputMoneyEd = view.findViewById(R.id.YiShangMenInputMoneyEd);
        YiShangMenInputMarkEd = view.findViewById(R.id.YiShangMenInputMarkEd);
        YiShangMenCancel = view.findViewById(R.id.YiShangMenCancel);
        YiShangMenSure = view.findViewById(R.id.YiShangMenSure);
        // 设置触摸
        popupWindow.setTouchable(true);
        //设置背景暗
        AppUtils.BackgroundAlpha(this, 0.5f);
        // 动画
        popupWindow.setAnimationStyle(R.style.PayPwd);
        //显示
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // The background alpha is restored whenever the popup is dismissed, whether by the cancel
        // button, the back key or onDestroy.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(GongJiangOrderDetailActivity.this, 1f);
            }
        });
        //取消按钮
        YiShangMenCancel.setOnClickListener(v1 -> {
            popupWindow.dismiss();
        });
        // 确认按钮
        YiShangMenSure.setOnClickListener(v12 -> {
            // Only emptiness is checked. The amount is sent exactly as typed, and the remark is
            // also required.
            if (TextUtils.isEmpty(YiShangMenInputMoneyEd.getText().toString())) {
                showToast("金额不能为空");
            } else if (TextUtils.isEmpty(YiShangMenInputMarkEd.getText().toString())) {
                showToast("备注不能为空");
            } else {
                // The popup stays open during the request. The progress dialog is closed in the
                // onSuccess of retainageOrder, and a success finishes the activity.
                AppUtils.ShowProgressBarDialog(GongJiangOrderDetailActivity.this, "加载中...");
                // 提交服务金额
                retainageOrder();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This dismisses the amount popup when the activity is destroyed, for example after a
        // successful submit calls finish().
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 填写服务金额
     */
    private void retainageOrder() {
        // The amount and remark are read from the popup fields each time this runs, so a retry
        // after a token refresh sends the fields' current text.
        ZNetWorkApi.post(Port.retainageOrder)
                .params("order_sn", mOrderDetailInfo.getRsp().getOrder_sn())
                .params("craftsman_member_id", GetLoginDataNew.getMemberId())
                .params("retainage", YiShangMenInputMoneyEd.getText().toString())
                .params("retainage_synopsis", YiShangMenInputMarkEd.getText().toString())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The progress dialog is closed before the result is inspected, so it
                        // closes on every parsed or unparsed outcome.
                        AppUtils.DismissProgress(AppUtils.getContext());
                        ResultInfo mResultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (mResultInfo != null) {
                            if (mResultInfo.getErrcode() == 0) {
                                showToast("填写服务金额成功");
                                // Sends the same RxBus event and result code 101 as deleteOrder,
                                // then closes the screen.
                                RxBus.getDefault().post(Constant.DeleteOrder);
                                setResult(101);
                                finish();
                            } else if (mResultInfo.getErrcode() == 10002) {
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        retainageOrder();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                showToast(mResultInfo.getErrmsg());
                            }
                        } else {
                            // A body that does not parse shows this fixed failure message.
                            showToast("填写服务金额失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        retainageOrder();
                    }
                });
    }

    /**
     * 上门
     */
    private void doorCraftsmanOrder() {
        // Reports arrival with orderSn and the craftsman's member id. The caller shows the
        // progress dialog first.
        ZNetWorkApi.post(Port.doorCraftsmanOrder)
                .params("order_sn", orderSn)
                .params("craftsman_member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(GongJiangOrderDetailActivity.this);
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo != null && resultInfo.getErrcode() == 0) {
                            showToast("上门成功");
                            // After arrival the screen reloads instead of finishing, so the button
                            // is redrawn for the new status.
                            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                            findOrderDetail();
                        } else if (resultInfo != null && resultInfo.getErrcode() == 10002) {
                            // Same token refresh pattern as the other calls: the lambda reruns
                            // this request once the new token arrives.
                            GetTokenUtils.getInstance().setGetTokenSuccess(access_token -> doorCraftsmanOrder());
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            // Any other errcode, or a body that does not parse, shows this fixed
                            // message rather than the server's errmsg.
                            showToast("上门失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        doorCraftsmanOrder();
                    }
                });
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Called by status 6 directly and by status -1 after confirmation. Both callers show a
        // progress dialog first.
        ZNetWorkApi.post(Port.deleteOrder)
                .params("order_sn", orderSn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        // The progress dialog is closed before the result branches, so it closes
                        // on every parsed outcome.
                        AppUtils.DismissProgress(GongJiangOrderDetailActivity.this);
                        if (resultInfo != null && resultInfo.getErrcode() == 0) {
                            showToast("删除成功");
                            // The RxBus event and result 101 are sent before finish, so both go
                            // out before the screen closes.
                            RxBus.getDefault().post(Constant.DeleteOrder);
                            setResult(101);
                            finish();
                        }else if(resultInfo != null && resultInfo.getErrcode() == 10002){
                            // 刷新token后重新请求
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    // 重新删除订单
                                    deleteOrder();
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            // The server's errmsg is shown when the body parsed, and a fixed
                            // message when it did not.
                            showToast(resultInfo != null ? resultInfo.getErrmsg() : "删除失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        deleteOrder();
                    }
                });
    }


    /**
     * 确认接收订单
     */
    private void craftsmanReceipt(String is_receipt) {
        // The order number is sent under the "message_id" key. is_receipt is "1" to accept and "2"
        // to cancel, as the click handler passes them.
        ZNetWorkApi.post(Port.craftsmanReceipt)
                .params("message_id", mOrderDetailInfo.getRsp().getOrder_sn())
                .params("is_receipt", is_receipt)
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        // The success and failure toasts depend only on whether is_receipt was
                        // "1".
                        if (resultInfo.getErrcode() == 0) {
                            if (TextUtils.equals(is_receipt, "1")) {
                                AppUtils.showToast("接单成功");
                            } else {
                                AppUtils.showToast("取消成功");
                            }
                            // Unlike delete and retainage, success here sets result 101 and
                            // finishes without an RxBus event.
                            setResult(101);
                            finish();
                        } else if (resultInfo.getErrcode() == 10002) {
                            GetTokenUtils.getInstance().setGetTokenSuccess(access_token -> craftsmanReceipt(is_receipt));
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            if (TextUtils.equals(is_receipt, "1")) {
                                AppUtils.showToast("接单失败");
                            } else {
                                AppUtils.showToast("取消失败");
                            }

                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        craftsmanReceipt(is_receipt);
                    }
                });
    }

    /**
     * Shows the craftsman declaration text and accepts the order only through its confirm button.
     * The popup is focusable, so the back key closes it without accepting.
     */
    private void ProtocolpopupMengPop(View v, String is_receipt) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_agree_pay, null);
        // 创建popupwindow
        ProtocolpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        AgreePayProtocol = view.findViewById(R.id.AgreePayProtocol);
        YiShangMenSure = view.findViewById(R.id.YiShangMenSure);
        YiShangMenTitle = view.findViewById(R.id.YiShangMenTitle);
        // The shared title view is relabelled because this popup's layout uses the same view id as
        // the amount form's title.
        YiShangMenTitle.setText("工匠接单声明");
        // 设置触摸
        ProtocolpopupWindow.setTouchable(true);
        // The full protocolText, with its numbered clauses separated by newlines, goes into the
        // popup's body view.
        AgreePayProtocol.setText(protocolText);
        //设置背景暗
        AppUtils.BackgroundAlpha(this, 0.5f);
        // 动画
        ProtocolpopupWindow.setAnimationStyle(R.style.PayPwd);
        //显示
        ProtocolpopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // As with the amount form, the dimmed background is restored on every dismissal.
        ProtocolpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(GongJiangOrderDetailActivity.this, 1f);
            }
        });
        // 确认按钮
        YiShangMenSure.setOnClickListener(v12 -> {
            // The popup is closed before the request is sent. Unlike arrival and delete, no
            // progress dialog is shown for acceptance.
            ProtocolpopupWindow.dismiss();
            craftsmanReceipt(is_receipt);
        });
    }
}
