package com.garletro.shuiwubang.widget;

import android.content.Context;

/**
 * A line between the rows of a list (the theme's list divider), as the support library draws it.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
