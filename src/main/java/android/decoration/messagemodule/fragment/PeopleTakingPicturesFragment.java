/*
 * Takes a portrait with the system camera, saves a compressed copy into a fixed external-storage
 * folder, and uploads it for real-name verification. The upload also carries PicturesFront.jpg and
 * PicturesReverse.jpg from that folder, plus the name and number passed in as arguments. Tapping
 * the image requests permissions through MPermissions; a grant reaches showCameraAction, which
 * points the camera at mTmpFile, and onActivityResult turns that file into
 * peoplePicturesFront.jpg. The finish button runs uploadFile, whose success path shows a popup
 * that ends the activity. mTmpFile survives recreation through the saved-state bundle, and an
 * expired-token code of 10002 fetches a new token and retries the same request.
 */
package android.decoration.messagemodule.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentPeopleTakingPicturesBinding;
import android.decoration.messagemodule.Activity.preferenceSetActivity;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.RNetWorkApi;
import android.decoration.networkutil.RequestCallBackable;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.FileInfoUtils;
import android.decoration.utils.FileUtils;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.ImgUtils;
import android.decoration.utils.LogUtils;
import android.decoration.utils.Single;
import android.decoration.utils.fresco.FrescoUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

//人像拍照Fragment
public class PeopleTakingPicturesFragment extends Fragment {

    /**
     * Set in onCreateView; the click listeners and upload callbacks read views through it, so they
     * assume the view has been created.
     */
    private FragmentPeopleTakingPicturesBinding binding;

    /**
     * The camera's output file. showCameraAction creates it, onActivityResult reads it, and the
     * saved-state bundle carries it while the camera app is in front and this activity may be
     * recreated.
     */
    private File mTmpFile;

    private final int REQUECT_CODE_NewSDCARD = 0x05;

    /**
     * Matched in onActivityResult to tell the camera result apart from other results.
     */
    private static final int REQUEST_CAMERA = 100;

    private static final String KEY_TEMP_FILE = "key_temp_file";

    private TextView YiShangMenCancel;

    private TextView YiShangMenSure;

    /**
     * Kept in a field so the popup's own button listeners can dismiss it.
     */
    PopupWindow popupWindow;

    /**
     * Filled from the arguments in onCreate and sent as the real_name and ID form fields.
     */
    private String Name;
    private String Number;

    /**
     * Created lazily by mProgressDialog.getDialog; identify's progress listener writes percentages
     * into it.
     */
    private ProgressDialog dialog;

    /**
     * The three upload files are rebuilt from fixed paths at the start of each upload, and the
     * success callback reuses them to delete the local copies.
     */
    File PicturesFront;

    File PicturesReverse;

    File peoplePicturesFront;

    /**
     * The keys "Name" and "Number" must match the ones onCreate reads back.
     */
    public static PeopleTakingPicturesFragment newInstance(String Name, String Number){
        PeopleTakingPicturesFragment mPeopleTakingPicturesFragment = new PeopleTakingPicturesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Name", Name);
        bundle.putString("Number", Number);
        mPeopleTakingPicturesFragment.setArguments(bundle);

        return mPeopleTakingPicturesFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments, as the back button of this class does for
        // TakePicturesFragment, leaves these fields null.
        if (getArguments() != null) {
            Name = getArguments().getString("Name");
            Number = getArguments().getString("Number");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_people_taking_pictures,container,false);
        init();
        return binding.getRoot();
    }

    private void init(){
        //完成
        binding.TakePicturesPeopleNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog opened here is closed in both the success and the failure
                // callback of uploadFile.
                AppUtils.ShowProgressBarDialog(getActivity(),"加载中...");
                uploadFile();
            }
        });
        //人像拍照
        binding.TakePicturesPeopleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera and read-storage are requested together under code 5. The answer comes
                // back through onRequestPermissionsResult and MPermissions to RequestSdCard or
                // RequestSdCardF.
                MPermissions.requestPermissions(PeopleTakingPicturesFragment.this, REQUECT_CODE_NewSDCARD, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
//上一步
        binding.TakePicturesPeopleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo step is re-created with no arguments, so it does not get the name and
                // number back from here.
                getFragmentManager().beginTransaction().replace(R.id.RealNameRl,new TakePicturesFragment()).commitAllowingStateLoss();
            }
        });
    }

    @PermissionGrant(REQUECT_CODE_NewSDCARD)
    public void RequestSdCard(){
        showCameraAction();
    }

    /**
     * On denial, the dialog's positive button opens this app's system details page, where the user
     * can switch the permission on by hand.
     */
    @PermissionDenied(REQUECT_CODE_NewSDCARD)
    public void RequestSdCardF(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("存储服务");
        builder.setMessage("请在系统设置中开启存储服务");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent =  new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package:" URI selects which app's details page the settings screen shows.
                intent.setData(Uri.parse("package:"+getActivity().getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which picks the annotated grant or denied method by
        // request code.
        MPermissions.onRequestPermissionsResult(this,requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // This intent only checks that some app can handle image capture; the launches below build
        // fresh intents.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            try {
                // A failed creation is only printed; the existence check below then decides
                // whether the camera is launched.
                mTmpFile = FileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Intent cameraIntent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri=Uri.fromFile(mTmpFile);//指定存照片的位置
                    cameraIntent1.putExtra(MediaStore.EXTRA_OUTPUT, uri); //关键语句
                    startActivityForResult(cameraIntent1, REQUEST_CAMERA);
                } else {
                    //判断系统如果大于7.0则必须使用Content Provider的方式传递Uri
                    Intent cameraIntent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent1, REQUEST_CAMERA);
                }
            } else {
                Toast.makeText(getActivity(), "图片错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        // 保存拍照用的临时文件
        outState.putSerializable(KEY_TEMP_FILE, mTmpFile);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the temp file before onActivityResult needs it after a recreation.
            mTmpFile = (File) savedInstanceState.getSerializable(KEY_TEMP_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // A null mTmpFile skips saving and display, so nothing is written for this shot.
                if (mTmpFile != null){
                    ImgUtils imgUtils = ImgUtils.newInstance();
                    int mTargetHeight = AppUtils.getDeviceHeight(getActivity());
                    int mTargetWidth = AppUtils.getDeviceWidth(getActivity());
                    // The screen's pixel count goes to getBitmapFromFile as its size argument; for
                    // example, 1920 × 1080 gives 2,073,600.
                    int ji = mTargetHeight * mTargetWidth;
                    // uploadFile and identify read from this folder, and the name written here
                    // must match their "peoplePicturesFront.jpg".
                    File file = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/");
                    saveImageFile(file.getPath(), "/peoplePicturesFront.jpg", imgUtils.getBitmapFromFile(ji, mTmpFile));
                    // The preview shows the camera's temp file, not the compressed copy saved just
                    // above.
                    FrescoUtils.getInstance().DisPlaySizeImage(binding.TakePicturesPeopleImg, mTmpFile);
                }
            } else {
                // 删除系统生成的失败的图片文件
                if (mTmpFile != null && mTmpFile.exists()) {
                    // mTmpFile is cleared only when the delete works, so a file that could not be
                    // deleted stays referenced.
                    boolean success = mTmpFile.delete();
                    if (success) {
                        mTmpFile = null;
                    }
                }
            }
        }
    }

    /**
     * 保存bitmap到本地
     *
     * @param path
     * @param file
     * @param bitmap
     */
    public void saveImageFile(String path, String file, Bitmap bitmap) {
        File folder = new File(path);
        if (folder != null) {
            //如果文件夹不存在则创建
            if (!folder.exists() && !folder.mkdirs()) {
                Toast.makeText(getActivity(), "图片错误", Toast.LENGTH_SHORT).show();
            } else {
                //将bitmap存储
                File imageFile = new File(path + file);
                try {
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    if (bitmap != null) {
                        //第一个参数 图像压缩比的类型，这里是jpg格式
                        //第二个参数 位图的质量信息，0-100。0质量最低，但要注意，有些格式，如png，是无损的，该参数不起作用
                        //第三个参数 包装压缩输出的流
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos); //质量60
                    }
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "图片错误", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Supplies the horizontal 0–100 progress dialog that identify's ProgressDialogCallBack shows
     * and dismisses; it is built once and reused.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog==null){
                dialog = new ProgressDialog(getActivity());
                // 设置水平进度条
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // 设置提示消息信息
                dialog.setMessage("正在上传...");
                dialog.setTitle("信息上传");
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    private void identify(){
        UIProgressResponseCallBack listener = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Multiplying by 100 before dividing keeps integer precision; for example, 250,000
                // of 1,000,000 bytes gives 25.
                int percent = (int) ((100 * bytesRead) / contentLength);
                HttpLog.e(percent+"% ");
                // Writes straight into the dialog field, which getDialog fills once the callback
                // asks for it.
                dialog.setProgress(percent);
                dialog.setMessage(percent+"%");
                if (done) {
                    dialog.setMessage("上传完成");
                }
            }
        };

        PicturesFront = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/PicturesFront.jpg");
        PicturesReverse = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/PicturesReverse.jpg");
        peoplePicturesFront = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/peoplePicturesFront.jpg");
        // Sends the same form fields and three files as uploadFile through ZNetWorkApi. All three
        // file parts share one progress listener, which drives the dialog.
        ZNetWorkApi.post(Port.identify)
                .params("real_name", Name)
                .params("ID", Number)
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("card_pic_up", PicturesFront, PicturesFront.getName(), listener)
                .params("card_pic_down",PicturesReverse,PicturesReverse.getName(),listener)
                .params("body_pic",peoplePicturesFront,peoplePicturesFront.getName(),listener)
                .params("access_token", Single.newInstants().getToke())
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // For code 10002, the success callback is registered before GetNewtoken
                        // runs, so the retry of identify fires once the new token arrives.
                        if (e.getCode() == 10002) {
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    identify();
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            AppUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String customApiResult) {
                        // A body that does not parse gives null and the generic failure toast.
                        NoDataApiResult noDataApiResult = GsonBinder.toObj(customApiResult,NoDataApiResult.class);
                        if (noDataApiResult!=null){
                            if (noDataApiResult.getErrcode() == 0){
                                AppUtils.showToast("实名认证成功");
                                // The activity is finished before the local photos are deleted,
                                // and the deletes run whether or not an activity was attached.
                                if(getActivity()!=null){
                                    getActivity().finish();
                                }
                                FileInfoUtils.DeleteFile(PicturesFront);
                                FileInfoUtils.DeleteFile(PicturesReverse);
                                FileInfoUtils.DeleteFile(peoplePicturesFront);
                            }else if(noDataApiResult.getErrcode() == 10002){
                                //token过期
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        identify();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                AppUtils.showToast(noDataApiResult.getErrmsg());
                            }
                        } else {
                            AppUtils.showToast("实名认证失败");
                        }
                    }
                });
    }

    /**
     * Builds a multipart body with OkHttp, but only its parts list goes to RNetWorkApi.identify,
     * together with a map holding just "type". All three files are read from the fixed head-image
     * folder, where the earlier steps and onActivityResult wrote them.
     */
    private void uploadFile() {
        PicturesFront = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/PicturesFront.jpg");
        PicturesReverse = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/PicturesReverse.jpg");
        peoplePicturesFront = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/peoplePicturesFront.jpg");

        Map<String, Object> param = new HashMap<>();
        //构建body
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("description", "");
        builder.addFormDataPart("member_id", GetLoginDataNew.getMemberId());
        builder.addFormDataPart("ID", Number);
        builder.addFormDataPart("real_name", Name);
        // The token is read at call time, so a retry after a refresh picks up the new one.
        builder.addFormDataPart("access_token", Single.newInstants().getToke());
        param.put("type", "image/jpeg");

        //可添加多张图片
        builder.addFormDataPart("card_pic_up", PicturesFront.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"),PicturesFront));

        builder.addFormDataPart("card_pic_down", PicturesReverse.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"),PicturesReverse));

        builder.addFormDataPart("body_pic", peoplePicturesFront.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"),peoplePicturesFront));

        // build() is called only to get the Part list; the builder's combined body is not sent.
        List<MultipartBody.Part> parts = builder.build().parts();

        RNetWorkApi.getInstance().identify(param,parts, new RequestCallBackable() {
            @Override
            public void onSuccess(Call<ResponseBody> call, String result) {
                // Closes the dialog opened by the finish button before any result is handled,
                // including the 10002 retry path.
                AppUtils.DismissProgress(getActivity());
                LogUtils.showLog(result);
                NoDataApiResult noDataApiResult = GsonBinder.toObj(result,NoDataApiResult.class);
                if (noDataApiResult!=null){
                    if (noDataApiResult.getErrcode() == 0){
                        AppUtils.showToast("实名认证成功");
                        // The popup is shown only while attached; the authentication flag and the
                        // file deletes run either way.
                        if (getActivity() != null) {
                            yiShangMengPop(binding.TakePicturesPeopleBackBtn);
                        }
                        // Only an errcode of 0 marks the user as authenticated in Single.
                        Single.newInstants().setAuthentication(true);
                        FileInfoUtils.DeleteFile(PicturesFront);
                        FileInfoUtils.DeleteFile(PicturesReverse);
                        FileInfoUtils.DeleteFile(peoplePicturesFront);
                    }else if(noDataApiResult.getErrcode() == 10002){
                        //token过期
                        GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                            @Override
                            public void TokenSucess(String access_token) {
                                // The retry rebuilds everything from the files on disk but does
                                // not reopen the loading dialog.
                                uploadFile();
                            }
                        });
                        GetTokenUtils.getInstance().GetNewtoken();
                    } else {
                        AppUtils.showToast(noDataApiResult.getErrmsg());
                    }
                } else {
                    AppUtils.showToast("实名认证失败");
                }
            }
            @Override
            public void onFail(Call<ResponseBody> call, Throwable t) {
                // Network or callback failures get the same toast as a body that cannot be parsed.
                AppUtils.DismissProgress(getActivity());
                AppUtils.showToast("实名认证失败");
            }
        });
    }

    /**
     * Shows a full-screen popup over the activity, which ends the activity from either button. The
     * final true makes the window focusable, so it takes key input. The window is dimmed to 0.5
     * alpha while it shows, and the dismiss listener restores 1.
     */
    private void yiShangMengPop(View v) {
        //设置contentView
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_real_name, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        YiShangMenCancel = view.findViewById(R.id.YiShangMenCancel);
        YiShangMenSure = view.findViewById(R.id.YiShangMenSure);

        popupWindow.setTouchable(true);

        AppUtils.BackgroundAlpha(getActivity(), 0.5f);


        //设置动画
        popupWindow.setAnimationStyle(R.style.PayPwd);
        //设置显示位置
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        //设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(getActivity(), 1f);
            }
        });
        YiShangMenCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which restores full alpha before the
                // activity finishes.
                popupWindow.dismiss();
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        YiShangMenSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // preferenceSetActivity starts before this activity finishes, so the user lands on
                // it and not on the screen below.
                startActivity(new Intent(getActivity(), preferenceSetActivity.class));
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });

    }

}
