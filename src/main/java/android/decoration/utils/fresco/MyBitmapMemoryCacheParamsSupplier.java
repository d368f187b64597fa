/*
 * Supplies Fresco's bitmap memory cache limits, sizing the total cache from the device's per-app
 * memory class and capping the entry count by Android version.
 */
package android.decoration.utils.fresco;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MyBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private ActivityManager activityManager;

    public MyBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, at most 56 bitmaps are cached; the eviction queue and per-entry
            // size limits are left unbounded.
            return new MemoryCacheParams(getMaxCacheSize(),
                    56,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        } else {
            return new MemoryCacheParams(getMaxCacheSize(),
                    256,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }
    }

    private int getMaxCacheSize() {
        // getMemoryClass() reports megabytes, so a class of 128 becomes 128 MB in bytes.
        int maxMemory = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);

        // Example: class 24 gives 4 MB, class 48 gives 6 MB, and class 128 on a newer device gives
        // 128 MB / 4 = 32 MB.
        if (maxMemory < 32 * ByteConstants.MB) {
            return 4*ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6*ByteConstants.MB;
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                return 8*ByteConstants.MB;
            } else {
                return maxMemory / 4;
            }
        }
    }
}
