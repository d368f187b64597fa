/*
 * Shared handling for the end of a list load. It finishes pull-to-refresh states and, depending on
 * the page number, either shows a toast or switches the whole multi-state view.
 */
package android.decoration.utils;

import android.decoration.ui.MultiStateView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ui处理
 */

public class UIUtils {

    /**
     * Ends both the load-more and refresh animations as successful; a null layout is ignored.
     */
    public static void SoptRefresh(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadmore(true);
            smartRefreshLayout.finishRefresh(true);
        }
    }


    public static void LoadError(MultiStateView multiStateView, int pageIndex) {

        // When the view is null, nothing happens at all, including no toast.
        if (multiStateView != null) {
            // Page 2 or later keeps the list already shown and only toasts. Page 1 or lower
            // replaces the content with the error state.
            if (pageIndex > 1) {
                AppUtils.showToast("加载失败");
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);//错误状态
            }
        }
    }

    public static void LoadEmpty(MultiStateView multiStateView, int pageIndex) {

        if (multiStateView != null) {
            if (pageIndex > 1) {
                AppUtils.showToast("暂无数据");
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);//空数据状态
            }
        }
    }
}
