package android.decoration.ui.SelectTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text checks.
 */
public class JudgeDate {

    /**
     * @return whether the text parses as a date in the SimpleDateFormat pattern
     */
    public static boolean isDate(String date, String pattern) {
        try {
            new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
