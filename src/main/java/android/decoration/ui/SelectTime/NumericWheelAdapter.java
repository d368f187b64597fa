/*
 * Turns consecutive whole numbers into wheel items. Index i shows minValue + i, so a range of 1 to
 * 12 with "%02d" gives 12 items, "01" to "12".
 */
package android.decoration.ui.SelectTime;

import java.util.Locale;

/**
 * Items are the whole numbers from minValue to maxValue, written with a String.format pattern.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int mMinValue;
    private final int mMaxValue;
    private final String mFormat;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mFormat = format;
    }

    @Override
    public int getItemsCount() {
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.format(Locale.US, mFormat, mMinValue + index);
    }

    @Override
    public int getMaximumLength() {
        // Only the first and last items are measured, so the widest text must be at one end of the
        // range, as with "1900" and "2100".
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }
}
