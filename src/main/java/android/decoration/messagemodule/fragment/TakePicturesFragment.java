/*
 * Lets the user photograph both sides of an identity card, and stops the next step until both
 * images exist on storage. A tap on either image records the side in mRequestCamera and asks for
 * camera and storage permission. The MPermissions grant callback then opens the system camera with
 * mTmpFile as its output and the side as the request code. onActivityResult re-encodes the shot
 * into the fixed file for that side and previews it in the tapped view. mTmpFile is the state
 * shared across the camera round trip, so it is saved and restored with the instance state, while
 * Name and Number only pass through from the activity intent to the next step.
 */
package android.decoration.messagemodule.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentTakePicturesBinding;
import android.decoration.utils.AppUtils;
import android.decoration.utils.FileUtils;
import android.decoration.utils.ImgUtils;
import android.decoration.utils.RxBus;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//身份证拍照Fragment
//Second step of real-name authentication: the ID card front and back are taken with the camera
//and saved as .../decoration/image/head/PicturesFront.jpg and PicturesReverse.jpg, which
//PeopleTakingPicturesFragment uploads. Name and Number are handed on as arguments and kept in the
//screen's intent.
public class TakePicturesFragment extends Fragment {

    /**
     * Set in onCreateView before init runs. Both the click listeners and onActivityResult read it.
     */
    private FragmentTakePicturesBinding binding;

    /**
     * The file the camera writes into. It is saved in onSaveInstanceState and read back in
     * onViewStateRestored, so a fragment recreated while the camera was open still finds the shot.
     * A cancelled shot deletes it and sets it back to null.
     */
    private File mTmpFile;

    private final int REQUECT_CODE_SDCARD = 0x04;

    /**
     * Passed to startActivityForResult by showCameraAction. onActivityResult checks it to choose
     * the front file and the front preview.
     */
    private static final int REQUEST_CAMERA_FRONT = 100;

    /**
     * The back-side counterpart of REQUEST_CAMERA_FRONT. It selects PicturesReverse.jpg and the
     * reverse preview.
     */
    private static final int REQUEST_CAMERA_REVERSE = 101;

    /**
     * Bundle key under which mTmpFile is stored as a Serializable.
     */
    private static final String KEY_TEMP_FILE = "key_temp_file";

    /**
     * The camera request (front or back) to start once the permissions are granted.
     */
    private int mRequestCamera;

    /**
     * Read from the activity intent in onCreate and passed unchanged to
     * PeopleTakingPicturesFragment. It is null if neither the arguments nor the intent carried it.
     */
    private String Name;
    private String Number;

    /**
     * Built in init. The next button checks only that the file exists, so a file already on
     * storage at that path counts as taken.
     */
    File PicturesFront;

    File PicturesReverse;

    /**
     * Puts Name and Number into the arguments under the same keys that onCreate copies into the
     * intent.
     */
    public static TakePicturesFragment newInstance(String Name, String Number){
        TakePicturesFragment mTakePicturesFragment = new TakePicturesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Name", Name);
        bundle.putString("Number", Number);
        mTakePicturesFragment.setArguments(bundle);

        return mTakePicturesFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen keeps the name and number of step 1, for this step made anew by the next step's 上一步
        Intent screen = getActivity().getIntent();
        // putExtras merges the arguments in, overwriting intent values with the same key. An
        // instance created without arguments falls back to whatever an earlier instance left in
        // the intent.
        if (getArguments() != null) {
            screen.putExtras(getArguments());
        }
        Name = screen.getStringExtra("Name");
        Number = screen.getStringExtra("Number");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_take_pictures,container,false);
        init();
        return binding.getRoot();
    }

    /**
     * Builds the two target files and wires the four buttons. It runs on every onCreateView, so
     * the files and listeners are rebuilt whenever the view is recreated.
     */
    private void init(){
        PicturesFront = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/PicturesFront.jpg");
        PicturesReverse = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/PicturesReverse.jpg");
        //身份证正面拍照
        binding.TakePicturesFrontImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The side must be stored before the permission request, because the grant
                // callback receives no argument and reads it from here.
                mRequestCamera = REQUEST_CAMERA_FRONT;
                // With both permissions granted, MPermissions calls RequestSdCard. Otherwise it
                // calls RequestSdCardF.
                MPermissions.requestPermissions(TakePicturesFragment.this, REQUECT_CODE_SDCARD, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        //身份证反面拍照
        binding.TakePicturesReverseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestCamera = REQUEST_CAMERA_REVERSE;
                MPermissions.requestPermissions(TakePicturesFragment.this, REQUECT_CODE_SDCARD, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        //下一步
        binding.TakePicturesNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The front is checked first, so with both photos missing only the front prompt
                // appears.
                if (!PicturesFront.exists()){
                    AppUtils.showToast("请拍摄身份证正面照");
                }else if (!PicturesReverse.exists()){
                    AppUtils.showToast("请拍摄身份证反面照");
                }else{
                    RxBus.getDefault().post("two");
                    // commitAllowingStateLoss does not throw if the activity's state has already
                    // been saved, but then the replacement can be lost on restore.
                    getFragmentManager().beginTransaction().replace(R.id.RealNameRl,PeopleTakingPicturesFragment.newInstance(Name,Number)).commitAllowingStateLoss();
                }
            }
        });
        //上一步
        binding.TakePicturesBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new instance without arguments. Name and Number survive only because onCreate
                // left them in the activity intent.
                getFragmentManager().beginTransaction().replace(R.id.RealNameRl,new IdentityInformationFragment()).commitAllowingStateLoss();
            }
        });
    }

    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void RequestSdCard(){
        // Opens the camera for whichever side was tapped last.
        showCameraAction(mRequestCamera);
    }

    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void RequestSdCardF(){
        // Shown when either permission is refused. Its positive button leads to the system
        // settings for this app.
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
                // The package: URI opens the app-details page of this application rather than a
                // general settings screen.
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
        // Without this forwarding, MPermissions never learns the result and neither annotated
        // method runs.
        MPermissions.onRequestPermissionsResult(this,requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * requestCode is the side constant and comes back unchanged in onActivityResult.
     */
    private void showCameraAction(int requestCode) {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, which leads to
        // the msg_no_camera toast.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            try {
                // An IOException is only printed. The check below then decides whether the camera
                // can start.
                mTmpFile = FileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Uri uri=Uri.fromFile(mTmpFile);//指定存照片的位置
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    //判断系统如果大于7.0则必须使用Content Provider的方式传递Uri
                    ContentValues contentValues = new ContentValues(1);
                    // The MediaStore row points at the temp file's path, so the content Uri
                    // returned by insert makes the camera write into mTmpFile.
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                // The shot arrives in mTmpFile, not in the result intent, which is why
                // onActivityResult ignores data.
                startActivityForResult(cameraIntent, requestCode);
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
            // Restores the camera output file after recreation. Without it, a successful shot
            // would find mTmpFile null and be ignored.
            mTmpFile = (File) savedInstanceState.getSerializable(KEY_TEMP_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code fall through untouched.
        if (requestCode == REQUEST_CAMERA_FRONT || requestCode == REQUEST_CAMERA_REVERSE) {
            if (resultCode == Activity.RESULT_OK) {
                // With mTmpFile null, a successful result does nothing and neither file is
                // written.
                if (mTmpFile != null){
                    ImgUtils imgUtils = ImgUtils.newInstance();
                    int mTargetHeight = AppUtils.getDeviceHeight(getActivity());
                    int mTargetWidth = AppUtils.getDeviceWidth(getActivity());
                    // ji is the screen's pixel count; for example, 1920 × 1080 gives 2073600. It
                    // is passed with the temp file to getBitmapFromFile.
                    int ji = mTargetHeight * mTargetWidth;
                    File file = new File(Environment.getExternalStorageDirectory()+"/decoration/image/head/");
                    if (requestCode == REQUEST_CAMERA_FRONT) {
                        // Re-encodes the shot under the fixed front name, while the preview shows
                        // the temp file itself.
                        saveImageFile(file.getPath(), "/PicturesFront.jpg", imgUtils.getBitmapFromFile(ji, mTmpFile));
                        FrescoUtils.getInstance().DisPlaySizeImage(binding.TakePicturesFrontImg, mTmpFile);
                    } else {
                        saveImageFile(file.getPath(), "/PicturesReverse.jpg", imgUtils.getBitmapFromFile(ji, mTmpFile));
                        FrescoUtils.getInstance().DisPlaySizeImage(binding.TakePicturesReverseImg, mTmpFile);
                    }
                }
            } else {
                // 删除系统生成的失败的图片文件
                if (mTmpFile != null) {
                    // A cancelled or failed shot leaves nothing behind, so the next attempt gets a
                    // fresh temp file.
                    mTmpFile.delete();
                    mTmpFile = null;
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
        // path and file are joined with no separator, which is why the callers pass names that
        // start with "/".
        File folder = new File(path);
        //如果文件夹不存在则创建
        if (folder.exists() || folder.mkdirs()) {
            //将bitmap存储
            File imageFile = new File(path + file);
            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                if (bitmap != null) {
                    // The bitmap is written as JPEG at quality 60. With a null bitmap nothing is
                    // written, but the stream has already created or truncated the file to zero
                    // bytes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos); //质量60
                }
                fos.flush();
                fos.close();
            } catch (IOException e) {
                // Write failures are only printed, and the caller is not told.
                e.printStackTrace();
            }
        }
    }

}
