/*
 * Sets up process-wide services once in onCreate: the HTTP client with its base URL, the image
 * pipeline with a bitmap memory cache supplier built from the ActivityManager, and the location
 * service. It also keeps the application context in a static field for getContext.
 */
package android.decoration.appmanager;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.decoration.utils.Urls;
import android.decoration.utils.fresco.MyBitmapMemoryCacheParamsSupplier;
import android.decoration.utils.location.LocationService;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.zhouyou.http.EasyHttp;

public class BaseApplication extends Application {

    /**
     * 定位服务
     */
    public static LocationService locationService;

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs, so getContext returns null before that.
        mContext = getApplicationContext();

        //网络请求
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(Urls.getIpUrl());

        //图片加载
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(new MyBitmapMemoryCacheParamsSupplier((ActivityManager) getSystemService(ACTIVITY_SERVICE)))
                .build();
        // Fresco has to be initialized here, before any drawee view loads an image.
        Fresco.initialize(this, config);

        //定位
        locationService = new LocationService(getApplicationContext());
    }

    /**
     * The application context, for helpers that have no Context of their own.
     */
    public static Context getContext() {
        return mContext;
    }
}
