package android.decoration.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes pictures scaled down to a pixel budget.
 */
public class ImgUtils {

    public static ImgUtils newInstance() {
        return new ImgUtils();
    }

    /**
     * Decodes file with the smallest power-of-two inSampleSize that keeps width * height
     * within maxPixels; null when the file is not an image.
     */
    public Bitmap getBitmapFromFile(int maxPixels, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
