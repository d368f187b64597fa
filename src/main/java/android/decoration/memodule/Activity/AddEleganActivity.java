/*
 * Screen for posting a title, text and up to nine images. The add tile requests camera and storage
 * permission. MPermissions then routes the result through the proxy to requestCamraSuccess, which
 * opens the image picker, or to requestCamraFailed, which offers the settings page. Picked paths
 * are appended to imgPath, the same list the grid adapter displays. Submitting builds a multipart
 * form and uploads it via RNetWorkApi, retrying after a token refresh on errcode 10002.
 */
package android.decoration.memodule.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.R;
import android.decoration.appmanager.AppManager;
import android.decoration.databinding.ActivityAddEleganBinding;
import android.decoration.messagemodule.Adapter.MerchantsEvaluationRvAdapter;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.RNetWorkApi;
import android.decoration.networkutil.RequestCallBackable;
import android.decoration.ui.FullyGridLayoutManager;
import android.decoration.ui.multi_image_selector.MultiImageSelectorActivity;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.Single;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 发个人风采
 */

public class AddEleganActivity extends BaseActivity {
    private MerchantsEvaluationRvAdapter rvAdapter;
    ActivityAddEleganBinding binding;
    private static final int REQUECT_CODE_CAMERA = 1;
    private static int PICTURE = 100;//相册的requestCode
    /**
     * Shared by reference with rvAdapter, so adding to it and calling notifyDataSetChanged is how
     * the grid shows new images.
     */
    List<String> imgPath = new ArrayList<>();
    /**
     * Replaced by each picker result; only imgPath accumulates across picks.
     */
    private ArrayList<String> Imagepath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_elegan);
        binding = getBinding(R.layout.activity_add_elegan);
        init();
    }

    private void init() {
        binding.IssueNoticeEtb.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.IssueNoticeEtb.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title is checked before content, and images are optional.
                if (TextUtils.isEmpty(binding.IssueNoticeTitleEd.getText().toString())) {
                    showToast("请输入标题");
                } else if (TextUtils.isEmpty(binding.IssueNoticeContentEd.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    AppUtils.ShowProgressBarDialog(AddEleganActivity.this, "加载中...");
                    addStyle();
                }
            }
        });

        // Three-column grid whose items come straight from imgPath.
        binding.IssueNoticeRcl.setLayoutManager(new FullyGridLayoutManager(this,
                3));
        rvAdapter = new MerchantsEvaluationRvAdapter(imgPath, this);
        binding.IssueNoticeRcl.setAdapter(rvAdapter);
        rvAdapter.setOnAddClickListener(new MerchantsEvaluationRvAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                MPermissions.requestPermissions(AddEleganActivity.this, REQUECT_CODE_CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        });

        binding.IssueNoticeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * count caps how many images the picker allows this time. Mode 1 and the flag for the camera
     * tile are passed as extras the picker reads.
     */
    private void showToAlbum(int count) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", count);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, PICTURE);
    }


    /**
     * 相册回调 回填
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取相册回调
        if (requestCode == PICTURE) {
            // A cancelled picker may return no data or an empty list. In both cases nothing is
            // added.
            if (data != null) {
                if (data.getStringArrayListExtra("select_result") != null) {
                    if (data.getStringArrayListExtra(
                            "select_result").size() > 0) {
                        Imagepath = data
                                .getStringArrayListExtra("select_result");
                        // Appends rather than replaces, so repeated picks build up. The adapter is
                        // notified after each path is added.
                        for (int i = 0; i < Imagepath.size(); i++) {
                            imgPath.add(Imagepath.get(i));
                            rvAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding here lets MPermissions dispatch through the proxy to the annotated methods
        // below.
        MPermissions.onRequestPermissionsResult(AddEleganActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //调起相册
    @PermissionGrant(REQUECT_CODE_CAMERA)
    public void requestCamraSuccess() {
        //允许！
        showToAlbum(9 - imgPath.size());
    }


    @PermissionDenied(REQUECT_CODE_CAMERA)
    public void requestCamraFailed() {
        //不允许！
        AlertDialog.Builder builder = new AlertDialog.Builder(AddEleganActivity.this);
        builder.setTitle("当前应用缺少拍照或存储空间权限,请去设置界面打开哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's system details page, where the user can grant the missing
                // permissions.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the form on each call: empty description, member id, title, content and the current
     * token, plus one part per image named files0, files1 and so on, each typed as image/jpeg.
     */
    private void addStyle() {
        MultipartBody.Builder Mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Mbuilder.addFormDataPart("description", "");
        Mbuilder.addFormDataPart("member_id", GetLoginDataNew.getMemberId());//会员ID
        Mbuilder.addFormDataPart("title", binding.IssueNoticeTitleEd.getText().toString());//标题
        Mbuilder.addFormDataPart("synopsis", binding.IssueNoticeContentEd.getText().toString());//内容
        // Read at build time, so a retry after a token refresh reads the token again.
        Mbuilder.addFormDataPart("access_token", Single.newInstants().getToke());

        if (imgPath != null && imgPath.size() > 0) {
            for (int i = 0; i < imgPath.size(); i++) {
                File file = new File(imgPath.get(i));
                Mbuilder.addFormDataPart("files" + i, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), new File(imgPath.get(i))));
            }
        }
        // Only the parts are passed on; the form type set on the builder is not included in this
        // list.
        List<MultipartBody.Part> parts = Mbuilder.build().parts();


        RNetWorkApi.getInstance().addStyle(parts, new RequestCallBackable() {
            @Override
            public void onSuccess(Call<ResponseBody> call, String result) {
                AppUtils.DismissProgress(AddEleganActivity.this);
                NoDataApiResult noDataApiResult = GsonBinder.toObj(result, NoDataApiResult.class);
                if (noDataApiResult != null && noDataApiResult.getErrcode() == 0) {
                    AppUtils.showToast("发布个人风采成功");
                    // Closes ElegantDetailActivity if its static instance is set, then returns 101
                    // to the caller.
                    if (ElegantDetailActivity.mElegantDetailActivity != null) {
                        AppManager.getAppManager().finishActivity(ElegantDetailActivity.mElegantDetailActivity);
                    }
                    setResult(101);
                    finish();
                } else if (noDataApiResult != null && noDataApiResult.getErrcode() == 10002) {
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            // Rebuilds the whole request, including all image parts, after the new
                            // token arrives.
                            addStyle();
                        }
                    });
                    GetTokenUtils.getInstance().GetNewtoken();
                } else {
                    AppUtils.showToast("发布个人风采失败");
                }
            }

            @Override
            public void onFail(Call<ResponseBody> call, Throwable t) {
                // Network failure dismisses the progress dialog so the screen does not stay
                // blocked.
                AppUtils.DismissProgress(AddEleganActivity.this);
                AppUtils.showToast("发布个人风采失败");
            }
        });
    }
}
