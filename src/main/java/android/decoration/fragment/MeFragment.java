/*
 * Builds the "me" tab as a RecyclerView: a header with the member's name, portrait, verification
 * state and four order tiles, then a menu whose entries depend on GetLoginDataNew.getMemberType().
 * init fills the views once from the user info held by Single, and onSendUserInfo refreshes them
 * when new info is passed in. Every click first checks for a member id and sends a user without
 * one to LoginActivity. For member type 0, a portrait tap asks MPermissions for camera and storage
 * access. A path later handed to SendImgUrl is uploaded by updatePortrait.
 */
package android.decoration.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.appmanager.AppManager;
import android.decoration.appmointmentmodule.Adapter.WebActivity;
import android.decoration.appmointmentmodule.iface.onSendImageUrlListener;
import android.decoration.appmointmentmodule.iface.onSendUserInfoListener;
import android.decoration.databinding.FragmentMeBinding;
import android.decoration.loginmodule.LoginActivity;
import android.decoration.loginmodule.mode.GongJiangUserInfo;
import android.decoration.memodule.Activity.ComplaintsActivity;
import android.decoration.memodule.Activity.ElegantActivity;
import android.decoration.memodule.Activity.EvaluateListActivity;
import android.decoration.memodule.Activity.MyWalletActivity;
import android.decoration.memodule.Activity.OrderActivity;
import android.decoration.memodule.Activity.UserInfoActivity;
import android.decoration.memodule.Adapter.MeHomeAdapter;
import android.decoration.memodule.mode.MeHomeInfo;
import android.decoration.messagemodule.Activity.RealNameAuthenticationActivity;
import android.decoration.messagemodule.Activity.preferenceSetActivity;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.RNetWorkApi;
import android.decoration.networkutil.RequestCallBackable;
import android.decoration.ui.MeHomeTextImageView;
import android.decoration.ui.multi_image_selector.MultiImageSelectorActivity;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.LogUtils;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.decoration.utils.fresco.FrescoUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 根据会员类型显示不同的布局
 */
public class MeFragment extends Fragment implements onSendUserInfoListener, onSendImageUrlListener {

    /**
     * Request code for the camera and storage request; it must stay 1 to match the case in
     * MeFragment$$PermissionProxy, or grant and denial reach neither handler.
     */
    private static final int REQUECT_CODE_CAMERA =1 ;
    private FragmentMeBinding binding;
    /**
     * Menu labels in display order, kept as a field because the item click listener switches on
     * the label at the clicked position.
     */
    List<String> menuNames;
    /**
     * Header inflated in init and added to the adapter; all header widgets below are found inside
     * it.
     */
    private View HeadView;
    private String UserType;
    private TextView MeNikeNameTv, MeGongJiangLevel,
            MeStatusTv, textView8,
            MeCashDeposit, MeOrderReceiving, MeTitleBottomTv, MeLookOrderTv;
    private MeHomeAdapter mMeHomeAdapter;
    private SimpleDraweeView MeHeadImg;
    private MeHomeTextImageView homeTextImageViewOne, homeTextImageViewTwo, homeTextImageViewThree, homeTextImageViewFour;
    /**
     * Only the MeLookOrderTv click writes this; the other listeners build local intents.
     */
    private Intent intent;
    /**
     * Request code for the image picker started on the host activity in requestCamraSuccess.
     */
    private static int PICTURE = 100;
    private TextView authenticationTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);
        init();
        return binding.getRoot();
    }

    /**
     * Must run after binding is inflated: it wires the RecyclerView, builds the header and menu,
     * and registers every click listener once per view creation.
     */
    private void init() {
        binding.MeRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        UserType = "U";
        List<MeHomeInfo> meHomeInfos = new ArrayList<>();
        menuNames = new ArrayList<>();
        // Inflated with a null parent since it is not attached here; addHeaderView later places it
        // above the menu rows.
        HeadView = LayoutInflater.from(getActivity()).inflate(R.layout.head_me_view, null);
        MeLookOrderTv = HeadView.findViewById(R.id.MeLookOrderTv);
        MeNikeNameTv = HeadView.findViewById(R.id.MeNikeNameTv);
        MeStatusTv = HeadView.findViewById(R.id.MeStatusTv);
        textView8 = HeadView.findViewById(R.id.textView8);
        MeHeadImg = HeadView.findViewById(R.id.MeHeadImg);
        MeGongJiangLevel = HeadView.findViewById(R.id.MeGongJiangLevel);
        MeCashDeposit = HeadView.findViewById(R.id.MeCashDeposit);
        MeOrderReceiving = HeadView.findViewById(R.id.MeOrderReceiving);
        MeTitleBottomTv = HeadView.findViewById(R.id.MeTitleBottomTv);
        authenticationTv = HeadView.findViewById(R.id.authenticationTv);
        // Member types 0 and 1 both hide MeStatusTv and textView8; any other type leaves them
        // visible.
        if (GetLoginDataNew.getMemberType() == 0) {

            MeStatusTv.setVisibility(View.INVISIBLE);
            textView8.setVisibility(View.INVISIBLE);

        } else {
            if (GetLoginDataNew.getMemberType() == 1) {
                MeStatusTv.setVisibility(View.INVISIBLE);
                textView8.setVisibility(View.INVISIBLE);

            }
        }
        // Type 0 shows the login name and portrait; other types show the real name only when the
        // user info is loaded and has one. If the info is not loaded yet, the fields stay as laid
        // out until onSendUserInfo fills them.
        if (GetLoginDataNew.getMemberType() == 0) {
            MeNikeNameTv.setText(GetLoginDataNew.getMemberName());
            if (Single.newInstants().getmGongJiangUserInfo() != null) {
                if (!TextUtils.isEmpty(Single.newInstants().getmGongJiangUserInfo().getPortrait()))
                    FrescoUtils.getInstance().DisPlaySizeImage(MeHeadImg, Single.newInstants().getmGongJiangUserInfo().getPortrait());

            }
        } else {
            if (Single.newInstants().getmGongJiangUserInfo() != null) {
                if (!TextUtils.isEmpty(Single.newInstants().getmGongJiangUserInfo().getReal_name())) {
                    MeNikeNameTv.setText(Single.newInstants().getmGongJiangUserInfo().getReal_name());
                }
            }
        }


        homeTextImageViewOne = HeadView.findViewById(R.id.homeTextImageViewOne);
        homeTextImageViewTwo = HeadView.findViewById(R.id.homeTextImageViewTwo);
        homeTextImageViewThree = HeadView.findViewById(R.id.homeTextImageViewThree);
        homeTextImageViewFour = HeadView.findViewById(R.id.homeTextImageViewFour);
        // The four tiles differ only in the "Pos" extra, 0 to 3, that OrderActivity receives.
        homeTextImageViewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("Pos", 0);
                    startActivity(intent);
                }

            }
        });
        homeTextImageViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("Pos", 1);
                    startActivity(intent);
                }


            }
        });


        homeTextImageViewThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("Pos", 2);
                    startActivity(intent);
                }
            }
        });
        homeTextImageViewFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("Pos", 3);
                    startActivity(intent);
                }

            }
        });
        // Only member type 0 can change the portrait; for other logged-in types the tap does
        // nothing. The permission result comes back through onRequestPermissionsResult.
        MeHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (GetLoginDataNew.getMemberType() == 0) {
                        MPermissions.requestPermissions(MeFragment.this, REQUECT_CODE_CAMERA, "android.permission.CAMERA",
                                "android.permission.READ_EXTERNAL_STORAGE");


                    }
                }

            }
        });

        // Type 1 gets nine entries and all other types eight, both ending with "客服热线" then "注销";
        // non-type-1 members also get their own tile labels.
        if (GetLoginDataNew.getMemberType() == 1) {
            menuNames.add("我的钱包");
            menuNames.add("实名认证");
            menuNames.add("个人风采");
            menuNames.add("接活偏好设置");
            menuNames.add("邀请工匠");
            menuNames.add("用户评价");
            menuNames.add("我的协议");
            menuNames.add("客服热线");
            menuNames.add("注销");
        } else {
            MeStatusTv.setText("个人资料");
            menuNames.add("个人资料");
            menuNames.add("商城订单");
            menuNames.add("收货地址");
            menuNames.add("申述查询");
            menuNames.add("用户评价");
            menuNames.add("我的协议");
            menuNames.add("客服热线");
            menuNames.add("注销");
            homeTextImageViewOne.setText("待付款");
            homeTextImageViewTwo.setText("未完成");
            homeTextImageViewThree.setText("已完成");
            homeTextImageViewFour.setText("已取消");
        }
        // meHomeInfos is built in the same order as menuNames, so a click position indexes both
        // lists.
        for (int i = 0; i < menuNames.size(); i++) {
            MeHomeInfo mMeHomeInfo = new MeHomeInfo();
            mMeHomeInfo.setMenuName(menuNames.get(i));
            // The second-to-last entry is "客服热线" in both lists: index 7 of 9 for type 1, index 6
            // of 8 otherwise, so only that row gets the hotline number.
            if (i == menuNames.size() - 2) {
                if (Single.newInstants().getmGongJiangUserInfo() != null) {
                    mMeHomeInfo.setPhoneTv(Single.newInstants().getmGongJiangUserInfo().getServiceHotline());
                }
            }
            meHomeInfos.add(mMeHomeInfo);
        }

        mMeHomeAdapter = new MeHomeAdapter(meHomeInfos);
        // The header is added after the adapter exists and before it is set on the RecyclerView,
        // so it appears at the top from the first layout.
        mMeHomeAdapter.addHeaderView(HeadView);

        binding.MeRc.setAdapter(mMeHomeAdapter);
        MeLookOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // No "Pos" extra is set, unlike the tile clicks, so OrderActivity gets its
                    // default tab.
                    intent = new Intent(getActivity(), OrderActivity.class);

                    startActivity(intent);
                }
            }
        });
        textView8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Member type 1 gets no action from this view.
                    if (GetLoginDataNew.getMemberType() != 1) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class));

                    }
                }
            }
        });
        mMeHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Matching is by label text, so renaming a menu string here without changing
                    // the list above silently drops that item's action. "邀请工匠" has no action.
                    switch (menuNames.get(position)) {
                        case "个人风采":
                            startActivity(new Intent(getActivity(), ElegantActivity.class));
                            break;
                        case "客服热线":
                            // The hotline comes with the user info; before it loads the tap does
                            // nothing.
                            if (Single.newInstants().getmGongJiangUserInfo() != null) {
                                AppUtils.CallPhone(Single.newInstants().getmGongJiangUserInfo().getServiceHotline());
                            }
                            break;
                        case "个人资料":
                            startActivity(new Intent(getActivity(), UserInfoActivity.class));
                            break;
                        case "邀请工匠":
                            break;

                        case "申述查询":
                            startActivity(new Intent(getActivity(), ComplaintsActivity.class));
                            break;
                        case "用户评价":
                            startActivity(new Intent(getActivity(), EvaluateListActivity.class));
                            break;
                        case "我的钱包":
                            startActivity(new Intent(getActivity(), MyWalletActivity.class));
                            break;

                        case "接活偏好设置":
                            startActivity(new Intent(getActivity(), preferenceSetActivity.class));
                            break;
                        case "实名认证":
                            if (Single.newInstants().getmGongJiangUserInfo() != null) {
                                // "0" (unverified) and "3" (failed) open verification again, while
                                // "2" (in progress) does nothing; "1" and other values match no
                                // case.
                                switch (Single.newInstants().getmGongJiangUserInfo().getIs_checked()) {
                                    case "0":
                                        startActivity(new Intent(getActivity(), RealNameAuthenticationActivity.class));
                                        break;
                                    case "2":

                                        break;
                                    case "3":
                                        startActivity(new Intent(getActivity(), RealNameAuthenticationActivity.class));
                                        break;
                                }
                            }
                            break;
                        // Logout opens the login screen, closes the activities held by AppManager,
                        // and clears the stored "loginInfo" to an empty string and the one held in
                        // memory before finishing the host.
                        case "注销":
                            // The login screen is started before finishAllActivity and the host's
                            // finish().
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            AppManager.getAppManager().finishAllActivity();
                            SharePreUtils.getInstance().put("loginInfo", "");
                            Single.newInstants().Clear();
                            getActivity().finish();
                            break;
                        case "我的协议":
                            // The agreement's address comes with the user info, like the hotline.
                            if (Single.newInstants().getmGongJiangUserInfo() != null) {
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("Url", Single.newInstants().getmGongJiangUserInfo().getAgreement_url());
                                intent.putExtra("Title", "我的协议");
                                startActivity(intent);
                            }
                            break;
                    }
                }

            }
        });
    }


    @Override
    public void onSendUserInfo(GongJiangUserInfo mGongJiangUserInfo) {
        // Customers (type 0) have the level, deposit, order count and bottom title hidden; all
        // other types show them.
        if (GetLoginDataNew.getMemberType() == 0) {
            MeNikeNameTv.setText(GetLoginDataNew.getMemberName());
            FrescoUtils.getInstance().DisPlaySizeImage(MeHeadImg, Single.newInstants().getmGongJiangUserInfo().getPortrait());
            mMeHomeAdapter.setSerivcePhone(Single.newInstants().getmGongJiangUserInfo().getServiceHotline());
            MeGongJiangLevel.setVisibility(View.INVISIBLE);
            MeCashDeposit.setVisibility(View.INVISIBLE);
            MeOrderReceiving.setVisibility(View.INVISIBLE);
            MeTitleBottomTv.setVisibility(View.INVISIBLE);
        } else {
            int now_verify_status;
            if (Single.newInstants().getmGongJiangUserInfo() != null) {
                // Non-customers show the body picture as the head image instead of the portrait
                // used for type 0.
                FrescoUtils.getInstance().DisPlaySizeImage(MeHeadImg, Single.newInstants().getmGongJiangUserInfo().getBody_pic());
                mMeHomeAdapter.setSerivcePhone(Single.newInstants().getmGongJiangUserInfo().getServiceHotline());
                if (!TextUtils.isEmpty(Single.newInstants().getmGongJiangUserInfo().getReal_name())) {
                    MeNikeNameTv.setText(Single.newInstants().getmGongJiangUserInfo().getReal_name());
                }
                MeGongJiangLevel.setVisibility(View.VISIBLE);
                MeCashDeposit.setVisibility(View.VISIBLE);
                MeOrderReceiving.setVisibility(View.VISIBLE);
                MeTitleBottomTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mGongJiangUserInfo.getLevel_name()))
                    MeGongJiangLevel.setText(mGongJiangUserInfo.getLevel_name());//等级称号;
                // Builds, for example, faith 500 and deposit 200 into "质保金：500（已缴纳200）".
                MeCashDeposit.setText("质保金：" + mGongJiangUserInfo.getFaith() + "（已缴纳" + mGongJiangUserInfo.getDeposit() + "）");//质保金
                MeOrderReceiving.setText("接单量：" + mGongJiangUserInfo.getOrder_number() + "   好评率" + mGongJiangUserInfo.getTotal());//接单量，好评率


//                0：未认证；1:已认证；2:认证中；3：认证失败
                switch (Single.newInstants().getmGongJiangUserInfo().getIs_checked()) {
                    case "0"://未认证
                        now_verify_status = 0;
                        break;
                    case "1"://已认证
                        now_verify_status = 1;
                        break;
                    case "2"://认证中
                        now_verify_status = 2;
                        break;
                    case "3"://认证失败
                        now_verify_status = 3;
                        break;
                    default:
                        now_verify_status = -1;
                        break;
                }
                switch (now_verify_status) {
                    case 0:
                        mMeHomeAdapter.setRz("未认证");
                        authenticationTv.setText("未认证");
                        break;
                    case 1:
                        mMeHomeAdapter.setRz("已认证");
                        authenticationTv.setText("已认证");
                        break;
                    case 2:
                        mMeHomeAdapter.setRz("认证中");
                        authenticationTv.setText("认证中");
                        break;
                    case 3:
                        mMeHomeAdapter.setRz("认证失败");
                        authenticationTv.setText("认证失败");
                        break;
                }
            }
        }
    }


    @Override
    public void onResume() {
        // Re-reads the customer's name on every resume so a name edited on another screen shows
        // here; skipped when no login info is held or the name is empty.
        if (Single.newInstants().getLoginInfo() != null && GetLoginDataNew.getMemberType() == 0) {
            if (!TextUtils.isEmpty(GetLoginDataNew.getMemberName())) {
                MeNikeNameTv.setText(GetLoginDataNew.getMemberName());
            }
        }
        // The name is set before super.onResume() so it is in place when the view shows again.
        super.onResume();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result to the annotated methods below through
        // MeFragment$$PermissionProxy, keyed by requestCode.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called when both permissions are granted. It opens the image picker with the camera enabled
     * and one image at most.
     */
    @PermissionGrant(REQUECT_CODE_CAMERA)
    public void requestCamraSuccess() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        // Started from the host activity, so the result arrives in the activity's onActivityResult
        // with code 100, not in this fragment.
        getActivity().startActivityForResult(intent, PICTURE);
    }

    /**
     * Called when either permission is denied. It shows a dialog whose "设置" button opens this
     * app's system detail settings, where the user can grant access by hand.
     */
    @PermissionDenied(REQUECT_CODE_CAMERA)
    public void requestCamraFailed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("当前应用缺少拍照或存储空间权限,请去设置界面打开哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package:" URI makes the settings screen open on this app rather than a
                // generic list.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    @Override
    public void SendImgUrl(String url) {

        updatePortrait(url, false);
    }

    /**
     * Uploads the file at url as the new portrait. The same member id, type and token go both in
     * param and as form parts. tokenRenewed is true for the one upload again after a new token.
     */
    private void updatePortrait(final String url, final boolean tokenRenewed) {
        final Map<String, Object> param = new HashMap<>();
        param.put("member_id", GetLoginDataNew.getMemberId());
        param.put("type", GetLoginDataNew.getMemberType());
        param.put("access_token", Single.newInstants().getToke());
        MultipartBody.Builder muilt = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("description", "");
        muilt.addFormDataPart("member_id", GetLoginDataNew.getMemberId());
        muilt.addFormDataPart("type", "" +GetLoginDataNew.getMemberType());
        muilt.addFormDataPart("access_token", Single.newInstants().getToke());
        // url is treated as a local file path; its name becomes the file name of the "portrait"
        // part.
        File file = new File(url);
        muilt.addFormDataPart("portrait", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        List<MultipartBody.Part> parts = muilt.build().parts();
        RNetWorkApi.getInstance().updatePortrait(param, parts, new RequestCallBackable() {
            @Override
            public void onSuccess(Call<ResponseBody> call, String result) {
                NoDataApiResult apiResult = GsonBinder.toObj(result, NoDataApiResult.class);
                // On errcode 0, rsp holds the new image address and is shown at once in MeHeadImg.
                if (apiResult != null && apiResult.getErrcode() == 0) {
                    FrescoUtils.getInstance().DisPlaySizeImage(MeHeadImg,apiResult.getRsp());
                } else if (apiResult != null && apiResult.getErrcode() == 10002 && !tokenRenewed) {
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            // Calls the whole method again, so the request is rebuilt and the
                            // token is read again from Single; a 10002 then fails.
                            updatePortrait(url, true);
                        }
                    });
                    GetTokenUtils.getInstance().GetNewtoken();
                }else {
                    AppUtils.showToast("上传头像失败");
                }
                // The raw response is logged whatever the outcome.
                LogUtils.showLog("上传头像：" + result);
            }

            @Override
            public void onFail(Call<ResponseBody> call, Throwable t) {
                // A transport failure only logs and toasts; it does not retry and does not refresh
                // the token.
                LogUtils.showLog("上传头像：" + t.getMessage());
                AppUtils.showToast("上传头像失败");

            }
        });
    }



}
