/*
 * Hosts the main tabbed screen: a ViewPager whose pages and tab-to-page mapping depend on the
 * stored member type, kept in step with a RadioGroup both ways. On creation it requests an access
 * token, and only after that succeeds does it check for a newer app version and load the member
 * profile. The profile goes to a singleton, to the preferences cache and to attached fragments
 * that implement the listener interfaces. Permission results reach annotated methods that start
 * location or show a toast. It also saves a picked head image and runs an update dialog whose
 * button tracks download broadcasts.
 */
package android.decoration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.decoration.Adapter.MainVpAdapter;
import android.decoration.appmanager.AppManager;
import android.decoration.appmanager.BaseApplication;
import android.decoration.appmointmentmodule.iface.onSendImageUrlListener;
import android.decoration.appmointmentmodule.iface.onSendMessageListener;
import android.decoration.appmointmentmodule.iface.onSendUserInfoListener;
import android.decoration.databinding.ActivityMainBinding;
import android.decoration.fragment.AppointmentOrderFragment;
import android.decoration.fragment.HomePageFragment;
import android.decoration.fragment.MeFragment;
import android.decoration.fragment.MessageFragment;
import android.decoration.fragment.ShoppingMallPageFragment;
import android.decoration.loginmodule.LoginActivity;
import android.decoration.loginmodule.mode.GongJiangUserInfo;
import android.decoration.mode.VersionUpdataInfo;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.DownLoadService;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.ImgUtils;
import android.decoration.utils.LogUtils;
import android.decoration.utils.RxBus;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.decoration.utils.location.LocationService;
import android.decoration.utils.location.MyLocationListener;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * Request code that onActivityResult matches before reading a returned list of selected image
     * paths.
     */
    private static int PICTURE = 100;
    /* SD卡的请求码 */
    private static final int REQUECT_CODE_SDCARD = 2;

    /**
     * Pager pages, indexed by pager position: two entries for member type 1, three for every other
     * type.
     */
    private List<Fragment> fragments;

    /**
     * Full path of the last saved head image, handed to the image listener.
     */
    private String ImagePath;

    /**
     * Subscription to RxBus string events. It stays null if onCreate returns early, so onDestroy
     * checks it.
     */
    private Disposable mDisposable;

    private LocationService locationService;

    private StringBuffer mStringBuffer;

    private MainVpAdapter mMainVpAdapter;

    private String test;

    //接口回传参数
    onSendUserInfoListener monSendUserInfoListener;
    /**
     * Each listener holds the most recently attached fragment that implements its interface. It
     * stays null until one attaches, so every call site checks it.
     */
    onSendMessageListener monSendMessageListener;
    private onSendImageUrlListener monSendImageUrlListener;


    private View UpDataLayout;
    private Button updateBtn;
    private TextView updateContentTv, updateVersionTv;
    private ImageView updateCancelIv;
    private View updateLineIv;
    private AlertDialog UpDataDialog;//更新弹窗
    /**
     * Kept so that updataApk can read the download URL after the dialog is shown.
     */
    private VersionUpdataInfo mVersionInfo;//更新信息
    private PackageManager packageManager;
    private PackageInfo mPackageInfo;//应用包信息

    /**
     * Replaced by the picker's result list; only its first entry is read.
     */
    private ArrayList<String> Imagepath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = getBinding(R.layout.activity_main);

        //关闭Activity
        AppManager.getAppManager().finishCurrentAfterActivity();

        fragmentManager = getSupportFragmentManager();

        //获取Token
        token();

        //设置ViewPager缓存布局
        binding.MainVp.setOffscreenPageLimit(4);

        //获取定位、存储及手机状态权限
        MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");

        fragmentTransaction = fragmentManager.beginTransaction();
        HomePageFragment homePageFragment = new HomePageFragment();
        MeFragment meFragment = new MeFragment();
        MessageFragment mMessageFragment = new MessageFragment();
        AppointmentOrderFragment mAppointmentOrderFragment = new AppointmentOrderFragment();
        new ShoppingMallPageFragment();

        fragments = new ArrayList<>();
        //未登录则跳转登录页
        if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
            // With no stored member id, the activity opens the login screen and returns before the
            // pager, receiver and subscription are set up. The token and permission requests above
            // have already been sent.
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        //判断用户类型
        if (GetLoginDataNew.getMemberType() == 1) {
            // Member type 1 gets the message page at 0 and the me page at 1. These are reached
            // through tabs three and five; tabs one and two are hidden.
            fragments.add(mMessageFragment);
            fragments.add(meFragment);
            binding.ActivityMainTabOne.setVisibility(View.GONE);
            binding.ActivityMainTabTwo.setVisibility(View.GONE);
            binding.ActivityMainTabThree.setChecked(true);

        } else {
            // Every other type gets home at 0, appointment orders at 1 and me at 2, on tabs one,
            // two and five; tab three is hidden.
            fragments.add(homePageFragment);
            fragments.add(mAppointmentOrderFragment);
            fragments.add(meFragment);
            binding.ActivityMainTabOne.setChecked(true);
            binding.ActivityMainTabThree.setVisibility(View.GONE);
        }

        // Receives download progress for the update button. It is registered only after the login
        // check, which is why onDestroy guards it against null.
        mMyReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.test");
        registerReceiver(mMyReceiver, intentFilter);

        mMainVpAdapter = new MainVpAdapter(getSupportFragmentManager(), fragments);
        binding.MainVp.setAdapter(mMainVpAdapter);

        binding.MainRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked tab to a page using the layouts above. For example, tab five
                // selects page 1 for member type 1 and page 2 for other types.
                switch (checkedId) {
                    case R.id.ActivityMainTabOne:
                        binding.MainVp.setCurrentItem(0);
                        break;
                    case R.id.ActivityMainTabTwo:
                        binding.MainVp.setCurrentItem(1);
                        break;
                    case R.id.ActivityMainTabThree:
                        if (GetLoginDataNew.getMemberType() == 1) {
                            binding.MainVp.setCurrentItem(0);
                        } else {
                            binding.MainVp.setCurrentItem(2);
                        }
                        break;
                    case R.id.ActivityMainTabFive:
                        if (GetLoginDataNew.getMemberType() == 1) {
                            binding.MainVp.setCurrentItem(1);
                        } else {
                            binding.MainVp.setCurrentItem(2);
                        }
                        break;
                }
            }
        });

        // ofType drops non-String events, so the cast in map cannot fail.
        RxBus.getDefault().toObservable().ofType(String.class).map(new Function<Object, String>() {
            @Override
            public String apply(Object o) throws Exception {
                return (String) o;
            }
        }).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(String s) {
                // Only the exact string "消息" switches pages. Member type 0 goes to page 2 and any
                // other type to page 1; for types 0 and 1 that is the me page of their layout.
                if (TextUtils.equals(s, "消息")) {
                    if (GetLoginDataNew.getMemberType() == 0) {
                        binding.MainVp.setCurrentItem(2);
                    } else {
                        binding.MainVp.setCurrentItem(1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Releases the subscription once the bus completes. onDestroy disposes it again if
                // it is still held.
                mDisposable.dispose();
            }
        });

        binding.MainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reverse mapping: the selected page checks its tab so that swiping keeps the
                // RadioGroup in step. That check re-enters onCheckedChanged, which asks for the
                // same page.
                if (GetLoginDataNew.getMemberType() == 1) {
                    switch (position) {
                        case 0:
                            binding.ActivityMainTabThree.setChecked(true);
                            break;
                        case 1:
                            binding.ActivityMainTabFive.setChecked(true);
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            binding.ActivityMainTabOne.setChecked(true);
                            break;
                        case 1:
                            binding.ActivityMainTabTwo.setChecked(true);
                            break;
                        case 2:
                            binding.ActivityMainTabFive.setChecked(true);
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //根据启动参数跳转页面
        if (getIntent().getIntExtra("SendPost", -1) != -1) {
            // A SendPost extra of any value other than the default -1 opens page 1, which is the
            // appointment page, or the me page for member type 1.
            binding.MainVp.setCurrentItem(1);
        }
        // Chooses the page the same way as the RxBus event. Because it runs after the SendPost
        // check, it wins when both extras are present.
        if (TextUtils.equals(getIntent().getStringExtra("toUser"), "消息")) {
            if (GetLoginDataNew.getMemberType() == 0) {
                binding.MainVp.setCurrentItem(2);
            } else {
                binding.MainVp.setCurrentItem(1);
            }
        }
    }

    /**
     * Posts the member type and id to fetch the profile. It needs the token from token(), which is
     * why it is only called from that callback and from its own retry.
     */
    private void getMasterInfo() {
        ZNetWorkApi.post(Port.GongjiangUserInfo).params("member_type", GetLoginDataNew.getMemberType() + "").params("member_id", GetLoginDataNew.getMemberId()).execute(new NewSimpleCallBack<GongJiangUserInfo>() {
            @Override
            public void TokenTimeOut() {
                // On token timeout the same request is sent again.
                getMasterInfo();
            }

            @Override
            public void onSuccess(GongJiangUserInfo mGongJiangUserInfo) {
                LogUtils.showLog("最新个人信息接口：" + mGongJiangUserInfo);
                //传递个人信息给单例类
                Single.newInstants().setmGongJiangUserInfo(mGongJiangUserInfo);
                // Delivery to each listener is skipped when no attached fragment implements its
                // interface.
                if (monSendUserInfoListener != null) {
                    monSendUserInfoListener.onSendUserInfo(mGongJiangUserInfo);
                }
                if (monSendMessageListener != null) {
                    monSendMessageListener.onSendMessage(mGongJiangUserInfo);
                }
                //缓存个人信息
                SharePreUtils.getInstance().put("GongJiangInfo", new Gson().toJson(mGongJiangUserInfo));
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each cast is tried on its own, so a fragment can fill any subset of the three listeners.
        // A failed cast leaves that field unchanged, and a later matching fragment replaces the
        // earlier one.
        try {
            monSendUserInfoListener = (onSendUserInfoListener) fragment;
        } catch (ClassCastException e) {
        }
        try {
            monSendMessageListener = (onSendMessageListener) fragment;
        } catch (ClassCastException e) {

        }
        try {
            monSendImageUrlListener = (onSendImageUrlListener) fragment;
        } catch (ClassCastException e) {

        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result through MainActivity$$PermissionProxy to the two
        // annotated methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 自定义成功的方法
     */
    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // Starts the location service by its intent action, limited to this package, then begins
        // locating.
        startService(new Intent("com.baidu.location.f").setPackage(getPackageName()));
        location();
    }

    /**
     * 自定义失败的方法
     */
    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        // Reached on denial of request code 2; no location service is started on this path.
        AppUtils.showToast(getString(R.string.open_gps_tip));
    }


    /**
     * 获取地理位置
     */
    public void location() {
        // Uses the application-wide service. Options are set before start() so that the first
        // request uses them.
        locationService = BaseApplication.locationService;
        //注册监听
        locationService.registerListener(new MyLocationListener());
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }


    /**
     * 获取Token
     */
    private void token() {
        // Client-credentials token request; the client id and secret are sent as form parameters.
        ZNetWorkApi.postToken(Port.token).params("client_id", "YOUR_CLIENT_ID").params("client_secret", "YOUR_CLIENT_SECRET").params("grant_type", "client_credentials").execute(new CustomSimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The token is stored before version() and getMasterInfo(), which both depend
                    // on it. A response without access_token throws JSONException, so neither
                    // follow-up call runs.
                    Single.newInstants().setToke(jsonObject.getString("access_token"));
                    version();
                    getMasterInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored, so a request that returns no data changes nothing.
        if (requestCode == PICTURE) {
            if (data != null) {
                //选取本地图片回调
                Imagepath = data.getStringArrayListExtra("select_result");
                // Fixed target directory: every pick overwrites the same headImage.jpg.
                File file = new File(Environment.getExternalStorageDirectory() + "/decoration/image/head/");
                ImgUtils imgUtils = ImgUtils.newInstance();
                //压缩图片
                int imageSize = AppUtils.getDeviceHeight(this) * AppUtils.getDeviceWidth(this);
                // Only the first selected path is used. The size bound is the screen pixel count,
                // for example 1080 × 1920 = 2,073,600.
                Bitmap bitmap = imgUtils.getBitmapFromFile(imageSize, new File(Imagepath.get(0)));
                // The name carries its own leading slash because saveImageFile joins the directory
                // and the name by plain string concatenation.
                saveImageFile(file.getPath(), "/headImage.jpg", bitmap);
                // Repeats that same join, so the reported path names the file just written.
                ImagePath = file.getPath() + "/headImage.jpg";
                if (monSendImageUrlListener != null) {
                    monSendImageUrlListener.SendImgUrl(ImagePath);
                }
            }
        }
    }

    /**
     * 保存图片到指定路径下
     *
     * @param Imagefile 文件名
     * @param path      路径
     */
    public void saveImageFile(String path, String Imagefile, Bitmap bitmap) {
        // Here path is used as the directory and Imagefile as the name appended to it.
        File folder = new File(path);

        // Gives up only when the folder is missing, cannot be created and is still not a
        // directory. mkdirs runs only for a missing folder.
        if ((folder != null) && (!folder.exists()) && (!folder.mkdirs())
                && (!folder.isDirectory())) {
            return;
        }
        File imageFile = new File(path + Imagefile);
        FileOutputStream fos;
        try {
            // createNewFile runs only for a missing file; an existing file is truncated when the
            // stream opens.
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }

            fos = new FileOutputStream(imageFile);
            // A null bitmap leaves an empty file; otherwise the image is written as JPEG at
            // quality 60.
            if (bitmap != null)
                //压缩本地图片,质量60
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the stream opened, because an IOException above returns first.
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both guards cover the early return in onCreate for users who are not logged in, where
        // neither the subscription nor the receiver exists.
        if(mDisposable!= null){
            mDisposable.dispose();
        }

        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }

    }

    /**
     * Fetches the latest version info. It is called only once a token is stored, and it retries
     * itself on token timeout.
     */
    private void version() {
        ZNetWorkApi.post(Port.version).execute(new NewSimpleCallBack<VersionUpdataInfo>() {
            @Override
            public void onSuccess(VersionUpdataInfo mVersionUpdataInfo) {

                if (mVersionUpdataInfo != null) {
                    mVersionInfo = mVersionUpdataInfo;
                    try {
                        // Compares the server version with this package's installed versionCode.
                        // For example, a server version_number of 12 against an installed 11
                        // builds the dialog, while 11 or lower does nothing.
                        PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo("android.decoration", 0);
                        if (mVersionUpdataInfo.getVersion_number() > packageInfo.versionCode) {//有新版本 提示用户升级
                            UpDataDialog = new AlertDialog.Builder(MainActivity.this,R.style.transBg).create();
                            UpDataLayout = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_update_app,null);
                            UpDataDialog.setView(UpDataLayout);
                            // Back presses and outside taps do not close it; only the cancel icon
                            // dismisses it here.
                            UpDataDialog.setCancelable(false);

                            updateBtn = UpDataLayout.findViewById(R.id.updateBtn);
                            updateContentTv = UpDataLayout.findViewById(R.id.updateContentTv);
                            updateContentTv.setText(mVersionUpdataInfo.getVersion_title());
                            updateVersionTv = UpDataLayout.findViewById(R.id.updateVersionTv);
                            updateCancelIv = UpDataLayout.findViewById(R.id.updateCancelIv);
                            updateLineIv = UpDataLayout.findViewById(R.id.updateLineIv);

                            updateBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updataApk();
                                }
                            });
                            // An is_force of 1 hides the cancel icon and its divider, leaving no
                            // way to dismiss the dialog. Any other value shows them.
                            if (mVersionInfo.getIs_force() == 1) {
                                updateCancelIv.setVisibility(View.GONE);
                                updateLineIv.setVisibility(View.GONE);
                            } else {
                                updateCancelIv.setVisibility(View.VISIBLE);
                                updateLineIv.setVisibility(View.VISIBLE);
                            }
                            updateCancelIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UpDataDialog.dismiss();
                                }
                            });

                            // The response can arrive while the activity is finishing, and in that
                            // case the dialog is not shown.
                            if (!MainActivity.this.isFinishing()) {
                                UpDataDialog.show();
                            }

                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void TokenTimeOut() {
                // On token timeout the version request is sent again.
                version();
            }
        });
    }

    /**
     * Disables the button while the download runs. MyReceiver makes it clickable again on a Timer
     * value of -1000, or of 100 and above.
     */
    private void updataApk() {
        //点击下载的时候 设置下载中状态 并将按钮设置成不可点击
        updateBtn.setText("下载中...");
        updateBtn.setClickable(false);
        //开始下载Apk
        Intent intent = new Intent(MainActivity.this, DownLoadService.class);
        // Without version info, the service starts with no apkUrl extra.
        if (mVersionInfo != null) {
            intent.putExtra("apkUrl", mVersionInfo.getVersion_url());
        }
        intent.putExtra("isNotification", true);
        startService(intent);
    }

    /**
     * Set in onCreate after the login check and unregistered in onDestroy.
     */
    MyReceiver mMyReceiver;

    /**
     * Turns the Timer extra into button state. A value of -1000 gives a clickable retry label, and
     * 100 or more gives a clickable install label. Anything else gives a progress label, such as
     * 下载42% for 42. A missing extra reads as -1 and takes the progress branch.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getIntExtra("Timer", -1) == -1000) {
                updateBtn.setClickable(true);
                updateBtn.setText("重新下载");
            } else {
                if (intent.getIntExtra("Timer", -1) >= 100) {
                    updateBtn.setClickable(true);
                    updateBtn.setText("立即安装");
                } else {
                    updateBtn.setText("下载" + intent.getIntExtra("Timer", -1) + "%");
                }
            }
        }
    }
}
