/*
 * Groups static helpers used across screens: a shared progress dialog, toasts and the dialer
 * started from the application context, a two-button confirm dialog, screen and density
 * measurements, date conversions, a duration formatter and an 18-digit ID-card check. The only
 * mutable state is mProgressDialog. ShowProgressBarDialog replaces it and DismissProgress clears
 * it, so these helpers keep at most one progress dialog showing. The date parsers return 0 rather
 * than throwing when the text does not match.
 */
package android.decoration.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.decoration.appmanager.BaseApplication;
import android.decoration.utils.iface.onDialogOnClickListener;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers: progress dialog, toasts, dialer, screen sizes, dates and ID-card check.
 */
public class AppUtils {

    /**
     * 当前选择的城市
     */
    public static String PublicAddress = "";

    /**
     * Held statically so that a later DismissProgress call can close a dialog opened by an earlier
     * call. It keeps a reference to the context it was built with until it is dismissed.
     */
    private static ProgressDialog mProgressDialog;

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    /**
     * 显示加载框
     */
    public static void ShowProgressBarDialog(Context context, String msg) {
        // Closing any earlier dialog first keeps only one on screen. It also means the reference
        // to a dialog that is still showing is not overwritten.
        DismissProgress(context);
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * 关闭加载框 (whichever one is showing; the context may be the application's)
     */
    public static void DismissProgress(Context context) {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so the next show starts from a
            // fresh dialog.
            mProgressDialog = null;
        }
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开拨号界面
     */
    public static void CallPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 设置窗口透明度
     */
    public static void BackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha runs from 0 (fully transparent) to 1 (opaque) and applies to the whole
        // window.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 确认对话框
     */
    public static void ShowDialog(Activity activity, String msg, final onDialogOnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons call the listener without a null check, so a listener must
                        // be passed.
                        listener.OnClick(dialog, which);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick(dialog, which);
                    }
                })
                .show();
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 关闭软键盘
     */
    public static void CloseKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Date to "yyyy-MM-dd HH:mm"
     */
    public static String dateToStrLong(Date date) {
        // Each call builds its own formatter, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * "yyyy-M-d H:mm" (leading zeros optional) to milliseconds, 0 when it cannot be parsed
     */
    public static long strToDate(String str) {
        try {
            // The formatter is lenient by default. Missing leading zeros parse, and an
            // out-of-range field such as month 13 rolls over into the next year instead of
            // failing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd" to milliseconds, 0 when it cannot be parsed
     */
    public static long strToDateMe(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(str).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 今天, "yyyy-MM-dd"
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 毫秒转为 "X小时X分X秒" (with "X天" in front when a day or more is left)
     */
    public static String formatDuring(long mss) {
        // Worked example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, giving "1天1小时1分1秒".
        // The day part is left out when it is 0, but hours, minutes and seconds always appear.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return (days > 0 ? days + "天" : "") + hours + "小时" + minutes + "分" + seconds + "秒";
    }

    /**
     * 18位身份证号校验：格式、出生日期与校验码
     */
    public static boolean is18ByteIdCardComplex(String idCard) {
        // Requires exactly 18 characters: a first digit from 1 to 9, then 16 digits, then a digit
        // or X/x. Null and any other length give false.
        if (idCard == null || !idCard.matches("^[1-9]\\d{16}[0-9Xx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing makes an impossible date such as 20230230 throw, instead of rolling over
        // into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            // Rejects a birth date in the future or a year below 1800. Characters 6 to 8 are the
            // first two digits of the year and are compared as strings, so "17" fails.
            if (birthday.after(new Date()) || idCard.substring(6, 8).compareTo("18") < 0) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // The first 17 digits are multiplied by these weights and summed, and the sum modulo 11
        // picks the expected last character. A sum of 189 gives 189 % 11 = 2, so the last
        // character must be X. Lowercase x is accepted because of toUpperCase.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == checkCodes[sum % 11];
    }
}
