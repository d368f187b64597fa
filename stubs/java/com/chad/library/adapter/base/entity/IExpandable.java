// Replacement of BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library), written for this project from its calls alone.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item whose sub items BaseQuickAdapter.expand/collapse show and hide below it. */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The item's depth in the tree; 0 for a top-level item. */
    int getLevel();
}
