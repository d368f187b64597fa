package android.decoration.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base view holder of rows that can be removed from their list.
 */
public class DeleteViewHolder extends RecyclerView.ViewHolder {

    public DeleteViewHolder(View itemView) {
        super(itemView);
    }
}
