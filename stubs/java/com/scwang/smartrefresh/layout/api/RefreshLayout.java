// Replacement of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), written for this project from its calls alone.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/** A layout that refreshes on a pull down and loads more on a pull up. */
public interface RefreshLayout {

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /** Ends the refresh that is running, if any. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load-more that is running, if any. */
    RefreshLayout finishLoadmore(boolean success);

    /** Starts a refresh as a pull down would; false if one cannot start now. */
    boolean autoRefresh();

    /** Starts a load-more as a pull up would; false if one cannot start now. */
    boolean autoLoadmore();
}
