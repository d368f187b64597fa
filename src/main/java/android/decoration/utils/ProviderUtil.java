/*
 * Builds a FileProvider authority by appending a fixed suffix to the package name.
 */
package android.decoration.utils;

import android.content.Context;

public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
