/*
 * Replacement of the SmartRefreshLayout library (com.scwang.smartrefresh, not served) for this
 * project: the load-more callback. The stand-in layout never fires it (the app disables
 * load-more).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
