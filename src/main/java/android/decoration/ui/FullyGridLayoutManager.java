package android.decoration.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that shows all its rows at full height inside a scrolling parent: the list measures every
 * item and leaves vertical scrolling to the parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
