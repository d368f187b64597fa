package android.decoration.ui.wheel;

/**
 * Change listener for the wheel package's view. SelectTime declares its own interface of the same
 * name.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel      the wheel view whose state has changed
     * @param oldValue   the old value of current item
     * @param newValue   the new value of current item
     */
    void onChanged(final WheelView wheel, final int oldValue, final int newValue);
}
