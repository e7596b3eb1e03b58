/*
 * Replacement of the SmartRefreshLayout library (com.scwang.smartrefresh, not served) for this
 * project: a header that SmartRefreshLayout shows while refreshing. It only hands out its view.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view shown above the content while refreshing. */
    View getView();
}
