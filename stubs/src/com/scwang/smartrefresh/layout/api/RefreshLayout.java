/*
 * Replacement of the SmartRefreshLayout library (com.scwang.smartrefresh, not served) for this
 * project: the type handed to the refresh callbacks. The app calls none of its members.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
