package android.decoration.ui.wheel;

/**
 * Receives taps on wheel items, separately from changes of the current item.
 */
public interface OnWheelClickedListener {
    /**
     * 点击 wheel item 时回调
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
