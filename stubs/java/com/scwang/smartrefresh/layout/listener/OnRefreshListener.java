// Replacement of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), written for this project from its calls alone.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
