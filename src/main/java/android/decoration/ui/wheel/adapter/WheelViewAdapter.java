package android.decoration.ui.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
    // Gets items count
    int getItemsCount();

    // Gets a view for item by its index
    View getItem(int index, View convertView, ViewGroup parent);


    /**
     * Gets a view for an empty item
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent wheel
     * @return the empty item
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    // Registers an DataSetObserver to receive data change notifications
    void registerDataSetObserver(DataSetObserver observer);

    // Unregisters an DataSetObserver previously registered with registerDataSetObserver
    // call.
    void unregisterDataSetObserver(DataSetObserver observer);
}
