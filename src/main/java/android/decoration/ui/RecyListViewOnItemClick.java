/*
 * Row callbacks keyed by list position: one for deletion, one for clicks.
 */
package android.decoration.ui;

import android.view.View;

public interface RecyListViewOnItemClick {
    void onDeleteClick(int position);
    void onItemClick(View view, int position);

}
