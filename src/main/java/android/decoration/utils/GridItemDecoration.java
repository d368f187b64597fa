package android.decoration.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same spacing around every grid cell (half on each side, so neighbours are spacing
 * apart).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;

    public GridItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = mSpacing / 2;
        outRect.set(half, half, half, half);
    }
}
