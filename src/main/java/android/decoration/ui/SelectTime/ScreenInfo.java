package android.decoration.ui.SelectTime;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's display.
 */
public class ScreenInfo {

    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
    }

    /**
     * @return the display height in pixels
     */
    public int getHeight() {
        return height;
    }
}
