/*
 * Reserves a gap one line wide on the right and at the bottom of each grid cell and paints it in
 * the line_gray colour. Two neighbouring cells are therefore split by one line, not two.
 */
package com.garletro.shuiwubang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garletro.shuiwubang.R;

/**
 * Grid lines: a thin line on the right and at the bottom of every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.line_gray));
        // The line width is the screen density rounded, but at least 1 px. Density 2.75 gives 3
        // px; density 0.4 rounds to 0, which becomes 1.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight();
            int bottom = child.getBottom();
            // The bottom strip runs to right + size, so it also fills the corner square under the
            // right-hand strip.
            c.drawRect(child.getLeft(), bottom, right + size, bottom + size, paint);
            c.drawRect(right, child.getTop(), right + size, bottom, paint);
        }
    }
}
