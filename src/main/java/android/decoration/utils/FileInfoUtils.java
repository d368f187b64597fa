package android.decoration.utils;

import android.content.Context;

import java.io.File;

/**
 * The download directory and file removal.
 */
public class FileInfoUtils {

    /**
     * 下载目录, ending with a separator: "download" under the app's external files directory
     * (its files directory when there is no external storage). Created when missing.
     */
    public static String getLoadPath() {
        Context context = AppUtils.getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }

    /**
     * 删除文件
     */
    public static void DeleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
