/*
 * Supplies a wheel widget with one single-line, centred TextView per array element. getItem and
 * getEmptyItem both get their row from getTextView, which reuses the passed-in view when it is
 * already a TextView and otherwise builds one with fixed padding, size and colour, so every row
 * looks the same and only the text differs. Data-set observers are kept in a DataSetObservable.
 */
package android.decoration.ui.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: each item is shown as a centred line of its toString() text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context mContext;
    private final T[] mItems;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside the array gives null rather than a view; with 3 items, both -1 and 3
        // return null.
        if (index < 0 || index >= mItems.length) {
            return null;
        }
        TextView textView = getTextView(convertView);
        // String.valueOf turns a null element into the text "null" instead of throwing.
        textView.setText(String.valueOf(mItems[index]));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = getTextView(convertView);
        textView.setText("");
        return textView;
    }

    private TextView getTextView(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(mContext);
        // 10dp is converted to pixels for the current screen; at density 2.0 this is 20px, which
        // gives 10px left and right and 20px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding / 2, padding, padding / 2, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xff333333);
        // One line with an ellipsis at the end keeps every row the same height, however long the
        // text.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
