/*
 * Shows message rows in a BaseQuickAdapter list. Rows whose message type is "1" show a synopsis
 * and open a message detail screen. Other rows show the customer address and visit time, plus an
 * action button whose label depends on the message status. That button either dials the customer
 * or opens a full-screen declaration popup, and the popup's confirm button posts an accept
 * request. A separate cancel button asks for confirmation in a dialog, then posts a cancel
 * request. craftsmanReceipt does the posting and shows toasts, renews the token on error 10002,
 * and on success asks the host through OnSendResListener to reload.
 */
package android.decoration.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.R;
import android.decoration.homemodule.mode.MessageInfo;
import android.decoration.memodule.Activity.GongJiangOrderDetailActivity;
import android.decoration.memodule.Activity.MessageDetailActivity;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    /**
     * Starts the dial, detail and order screens and inflates the popup, so it must stay a live
     * Activity for as long as rows can be clicked.
     */
    Activity context;
    /**
     * May stay null: a successful request then only shows its toast and nothing reloads the list.
     */
    OnSendResListener onSendResListener;

    public MessageAdapter(@Nullable List<MessageInfo> data, Activity context) {
        super(R.layout.item_message_fragment, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageInfo item) {

        // equals is called on the message type, so every item reaching this adapter needs a
        // non-null type or binding throws.
        if (item.getMessage_type().equals("1")) {

            helper.getView(R.id.msgBtn).setVisibility(View.GONE);
            helper.setText(R.id.msgTimeTv, "查看详情");
            helper.setText(R.id.msgAddressTv, item.getSynopsis());
            helper.getView(R.id.MessageCancel).setVisibility(View.GONE);
        } else {

            helper.setText(R.id.msgAddressTv, "客户地址：" + item.getDoor_address());
            helper.setText(R.id.msgTimeTv, "上门时间：" + item.getDoor_time());
            helper.getView(R.id.msgBtn).setVisibility(View.VISIBLE);
            // Rows are recycled, so the cancel button is hidden first and only the status "1"
            // branch shows it again; otherwise a reused row could keep a stale cancel button.
            helper.getView(R.id.MessageCancel).setVisibility(View.GONE);

            // TextUtils.equals accepts null, so a missing status falls into the "联系对方" branch
            // rather than failing.
            if (TextUtils.equals(item.getMessage_status(), "1")) {
                helper.setText(R.id.msgBtn, "确认接单");
                helper.getView(R.id.MessageCancel).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.msgBtn, R.drawable.order_detail_93dd_bg);
                helper.setTextColor(R.id.msgBtn, Color.parseColor("#ffffff"));
            } else {
                helper.getView(R.id.MessageCancel).setVisibility(View.GONE);
                helper.setText(R.id.msgBtn, "联系对方");
                helper.setBackgroundRes(R.id.msgBtn, R.drawable.me_wait_call_btn);
                helper.setTextColor(R.id.msgBtn, Color.parseColor("#0093dd"));
            }
        }

        helper.setText(R.id.msgOrderTv, "订单号：" + item.getOrder_sn());
        helper.setText(R.id.msgTitleTv, item.getService_name());

        // 跳转对方电话界面
        helper.getView(R.id.msgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is picked by comparing the button's current label, so these literals
                // must match the texts set during binding exactly, or the click does nothing.
                if (((Button) helper.getView(R.id.msgBtn)).getText().toString().equals("联系对方")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.getMobile());
                    intent.setData(data);
                    context.startActivity(intent);
                } else if (((Button) helper.getView(R.id.msgBtn)).getText().toString().equals("确认接单")) {
                    //声明dialog
                    yiShangMengPop(view, item.getOrder_sn(), "1", helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.MessageCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog takes its context from the row view rather than the stored Activity
                // field.
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.itemView.getContext());
                builder.setMessage("是否取消接单?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //确定取消接单
                        craftsmanReceipt(item.getOrder_sn(), "2", helper.getAdapterPosition(), false);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //关闭对话框
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // A tap anywhere on the row opens a detail screen. Type "1" rows pass the key "OrderSn",
        // while other rows pass "orderSn" together with the status as "JieDan".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item.getMessage_type().equals("1")) {
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("message_id", item.getMessage_id());
                    intent.putExtra("OrderSn", item.getOrder_sn());
                    context.startActivity(intent);
                } else {
                    // A null or empty order number shows the "暂无订单" toast instead of opening the
                    // order detail screen.
                    if (!TextUtils.isEmpty(item.getOrder_sn())) {
                        Intent intent = new Intent(context, GongJiangOrderDetailActivity.class);
                        intent.putExtra("message_id", item.getMessage_id());
                        intent.putExtra("orderSn", item.getOrder_sn());
                        intent.putExtra("JieDan", item.getMessage_status());
                        context.startActivity(intent);
                    } else {
                        AppUtils.showToast("暂无订单");
                    }
                }
            }
        });
    }

    private btnlListener mBtnlListener;

    public void btnlListener(btnlListener btnlListener) {
        this.mBtnlListener = btnlListener;
    }

    /**
     * Sends an accept ("1") or cancel ("2") request and reports the result with a toast.
     * tokenRenewed is true for the one resend after a new token.
     */
    private void craftsmanReceipt(final String message_id, final String is_receipt, final int pos, final boolean tokenRenewed) {
        // Posts the two form fields message_id and is_receipt to the craftsmanReceipt endpoint;
        // the reply is parsed as a ResultInfo.
        ZNetWorkApi
                .post(Port.craftsmanReceipt)
                .params("message_id", message_id)
                .params("is_receipt", is_receipt)
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        // Only errcode 0 counts as success. The toast text follows is_receipt, so
                        // a value other than "1" or "2" shows no toast but still triggers refresh.
                        if (resultInfo.getErrcode() == 0) {
                            if (TextUtils.equals(is_receipt, "1")) {
                                AppUtils.showToast("接单成功");
                            } else if (TextUtils.equals(is_receipt, "2")) {
                                AppUtils.showToast("取消接单成功");
                            }
                            if (onSendResListener != null) {
                                onSendResListener.refresh();
                            }
                        } else if (resultInfo.getErrcode() == 10002 && !tokenRenewed) {
                            // Error code 10002 gets a new token, then resends the identical request
                            // once; a 10002 on that resend fails like any other error.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    craftsmanReceipt(message_id, is_receipt, pos, true);
                                }
                            });
                            // The success callback is registered before the token request starts,
                            // so it is in place when the new token arrives and the resend can run.
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            if (TextUtils.equals(is_receipt, "1")) {
                                AppUtils.showToast("接单失败");
                            } else if (TextUtils.equals(is_receipt, "2")) {
                                AppUtils.showToast("取消接单失败");
                            }
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // A timeout also resends the same request, marked as renewed. A 10002
                        // reply to that resend then goes to the failure toasts instead of fetching
                        // yet another token.
                        craftsmanReceipt(message_id, is_receipt, pos, true);
                    }
                });
    }

    public interface OnSendResListener {
        void refresh();
    }

    public void setOnSendResListener(OnSendResListener onSendResListener) {
        this.onSendResListener = onSendResListener;
    }

    /**
     * Holds only the most recently opened popup. Each call to yiShangMengPop replaces it along
     * with the three text view fields below.
     */
    PopupWindow popupWindow;

    private TextView AgreePayProtocol, YiShangMenSure, YiShangMenTitle;

    /**
     * Body text of the declaration popup, set into AgreePayProtocol every time the popup is built.
     */
    private String declarationText = "一、示例到家APP有接单提醒，即可打开APP选择接单或不接单；\n" +
            "二、工匠在上门安装过程中，严禁与客户发生争吵，须耐心、细致的与客户沟通，如客户有无理要求的，应与客服联系处理；\n" +
            "三、接单后须在接单当天与客户联系，确定上门时间；\n" +
            "四、接单后不得以任何理由拒绝上门。如若不能上门的，须及时与客户和客服联系，再另行约定时间或取消订单；\n" +
            "五、接单后要按线上约定的时间准时上门，不得延误；\n" +
            "六、在安装过程中要认真细致，严格按照APP管理制度以及施工流程进行安全施工，如有问题及时与客户沟通，确保工作质量；\n" +
            "七、工作完成后要及时与客户联系进行签单付款；\n" +
            "八、安装完成后，若在一年内出现问题，安装工匠须亲自上门处理。产生问题不是安装环节造成的，产生的费用由工匠与客户商定。\n" +
            "九、工匠在线下的所有接单发生的问题和纠纷，示例到家概不负责。\n" +
            "为了您自己的品牌形象，请您认真做好每一单。";

    private void yiShangMengPop(View v, final String message_id, final String is_receipt, final int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_agree_pay, null);
        // MATCH_PARENT on both sides makes the popup cover the screen, and the focusable flag lets
        // it take touches and back presses away from the list.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        AgreePayProtocol = view.findViewById(R.id.AgreePayProtocol);
        YiShangMenSure = view.findViewById(R.id.YiShangMenSure);
        YiShangMenTitle = view.findViewById(R.id.YiShangMenTitle);

        YiShangMenTitle.setText("工匠接单声明");

        popupWindow.setTouchable(true);

        AgreePayProtocol.setText(declarationText);
        // Dims the Activity window to half alpha. The dismiss listener below restores it to 1,
        // which covers the confirm button as well as any other way the popup closes.
        AppUtils.BackgroundAlpha(context, 0.5f);
        popupWindow.setAnimationStyle(R.style.PayPwd);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(context, 1f);
            }
        });
        YiShangMenSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request goes out, so the dimmed background is
                // restored whether the request later succeeds or fails.
                popupWindow.dismiss();
                craftsmanReceipt(message_id, is_receipt, pos, false);
            }
        });
    }

    //按钮的接口
    public interface btnlListener {
        public void btnlListener(String order_id);
    }
}
