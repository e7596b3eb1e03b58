/*
 * Replacement of the SmartRefreshLayout library (com.scwang.smartrefresh, not served) for this
 * project: a plain text header ("正在刷新...") shown by SmartRefreshLayout while refreshing.
 * setPrimaryColors sets its background (first colour) and text colour (second colour). No arrow,
 * no progress drawable, no last-update time.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /** colors[0]: background, colors[1]: text. */
    public ClassicsHeader setPrimaryColors(int... colors) {
        if (colors != null && colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors != null && colors.length > 1) {
            setTextColor(colors[1]);
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
