/*
 * Wraps the private "decoration" preferences file in a lazily built singleton that holds one
 * reader and one shared Editor. put and remove stage the change on that editor and apply it at
 * once. The value is then visible to getString immediately and written to disk in the background,
 * while commit flushes the same editor synchronously.
 */
package android.decoration.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, on the application context. put and remove are written at
 * once (apply); commit writes synchronously.
 */
public class SharePreUtils {

    private static final String FILE_NAME = "decoration";
    private static SharePreUtils mSharePreUtils;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private SharePreUtils() {
        mSharedPreferences = AppUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // One editor is reused for every write, so each apply also writes any change still staged
        // on it.
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SharePreUtils getInstance() {
        if (mSharePreUtils == null) {
            mSharePreUtils = new SharePreUtils();
        }
        return mSharePreUtils;
    }

    public void put(String key, String value) {
        mEditor.putString(key, value);
        mEditor.apply();
    }

    public String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public void remove(String key) {
        mEditor.remove(key);
        mEditor.apply();
    }

    public void commit() {
        mEditor.commit();
    }
}
