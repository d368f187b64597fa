// Replacement of BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library), written for this project from its calls alone.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
