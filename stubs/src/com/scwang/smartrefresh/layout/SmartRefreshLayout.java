/*
 * Replacement of the SmartRefreshLayout library (com.scwang.smartrefresh, not served) for this
 * project: pull-to-refresh around the one scrolling child declared in XML. The pull gesture and
 * its spinner come from the support SwipeRefreshLayout; when it triggers, the header set by
 * setRefreshHeader is shown above the content in place of the spinner (the spinner keeps turning
 * when no header is set) and OnRefreshListener is called once; finishRefresh hides the header
 * and allows the next pull. Load-more is not implemented: OnLoadmoreListener is stored but never
 * called, finishLoadmore does nothing.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipe;
    private View header;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        addView(swipe, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML child was added after the inner layout: move it inside as the swipe target.
        int index = indexOfChild(swipe) + 1;
        if (getChildCount() > index) {
            View content = getChildAt(index);
            removeViewAt(index);
            swipe.addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader != null ? refreshHeader.getView() : null;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Stored only: this stand-in has no load-more gesture. */
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        if (!refreshing) {
            swipe.setEnabled(enable);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Stored only: never called, see setEnableLoadmore. */
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    /** Hides the header and allows the next pull. */
    public void finishRefresh() {
        refreshing = false;
        swipe.setRefreshing(false);
        swipe.setEnabled(enableRefresh);
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
    }

    private void startRefresh() {
        if (refreshing || !enableRefresh) {
            swipe.setRefreshing(false);
            return;
        }
        refreshing = true;
        // The header, when set, replaces the spinner; no further pull until finishRefresh.
        swipe.setEnabled(false);
        if (header != null) {
            swipe.setRefreshing(false);
            header.setVisibility(VISIBLE);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
