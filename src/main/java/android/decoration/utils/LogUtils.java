/*
 * Wrappers that write info-level log lines, skipping null or empty input.
 */
package android.decoration.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    /**
     * 调试 设置
     *
     * @param message
     */
    public static void showLog(String message) {

        if (!TextUtils.isEmpty(message))
            Log.i("LogUtils:", message);
    }

    /**
     * Logs nothing if either the tag or the message is null or empty.
     */
    public static void showLog(String key, String message) {

        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(key)) return;
        Log.i(key, message);
    }

}
