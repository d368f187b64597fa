package android.decoration.ui.SelectTime;

import android.decoration.R;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker made of the SelectTime wheels in a view: R.id.year, R.id.month and R.id.day, plus
 * R.id.hour and R.id.min when the time is picked too. getTime() gives "yyyy-MM-dd", or
 * "yyyy-MM-dd HH:mm" with the time.
 */
public class WheelMain {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final View view;
    private final boolean hasSelectTime;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;

    /**
     * Screen height in pixels; when set, the wheels' text size follows it.
     */
    public int screenheight;

    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    /**
     * @param year  the year shown first
     * @param month the month shown first, 0 for January
     * @param day   the day of the month shown first
     */
    public void initDateTimePicker(int year, int month, int day) {
        wv_year = view.findViewById(R.id.year);
        wv_month = view.findViewById(R.id.month);
        wv_day = view.findViewById(R.id.day);
        View hours = view.findViewById(R.id.hour);
        View mins = view.findViewById(R.id.min);

        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR, "%d"));
        wv_year.setCurrentItem(year - START_YEAR);
        wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        wv_month.setCurrentItem(month);
        updateDays();
        wv_day.setCurrentItem(day - 1);

        OnWheelChangedListener dateListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wv_year.addChangingListener(dateListener);
        wv_month.addChangingListener(dateListener);

        if (hasSelectTime) {
            wv_hours = (WheelView) hours;
            wv_mins = (WheelView) mins;
            wv_hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
            wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        } else {
            if (hours != null) {
                hours.setVisibility(View.GONE);
            }
            if (mins != null) {
                mins.setVisibility(View.GONE);
            }
        }

        if (screenheight > 0) {
            int textSize = screenheight / 100 * 3;
            wv_year.setTextSize(textSize);
            wv_month.setTextSize(textSize);
            wv_day.setTextSize(textSize);
            if (hasSelectTime) {
                wv_hours.setTextSize(textSize);
                wv_mins.setTextSize(textSize);
            }
        }
    }

    /**
     * Gives the day wheel as many days as the chosen month has.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        wv_day.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
    }

    public String getTime() {
        String date = String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wv_year.getCurrentItem(),
                wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
        if (hasSelectTime) {
            date += String.format(Locale.US, " %02d:%02d", wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
        }
        return date;
    }
}
