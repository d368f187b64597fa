package android.decoration.ui.SelectTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current date texts.
 */
public class DateUtils {

    /**
     * @return the current month as "yyyy-MM", for example "2024-03"
     */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }
}
