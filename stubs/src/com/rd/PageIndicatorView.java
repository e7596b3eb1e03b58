/*
 * Replacement of the PageIndicatorView library (com.rd, not served) for this project: draws
 * `count` dots in a row with the selected one highlighted (white on translucent white); with
 * AnimationType.COLOR the change of selection fades the two colours. It is not bound to a
 * ViewPager: the caller sets count and selection; an out-of-range selection is ignored.
 * setDynamicCount is accepted and has no effect. No XML attributes, no other animations.
 */
package com.rd;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.AnimationType;

public class PageIndicatorView extends View {
    private static final int SELECTED = 0xFFFFFFFF;
    private static final int UNSELECTED = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final int radius;
    private final int spacing;
    private int count;
    private int selection;
    private int lastSelection = -1;
    private float fraction = 1f;
    private AnimationType animationType = AnimationType.NONE;
    private ValueAnimator animator;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = Math.round(3 * density);
        spacing = Math.round(8 * density);
    }

    /** No effect: the count is always set by hand. */
    public void setDynamicCount(boolean dynamicCount) {
    }

    public void setAnimationType(AnimationType type) {
        animationType = type != null ? type : AnimationType.NONE;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) {
            selection = 0;
        }
        lastSelection = -1;
        requestLayout();
        invalidate();
    }

    /** Highlights dot `position`; values outside 0..count-1 are ignored. */
    public void setSelection(int position) {
        if (position < 0 || position >= count || position == selection) {
            return;
        }
        lastSelection = selection;
        selection = position;
        if (animator != null) {
            animator.cancel();
        }
        if (animationType == AnimationType.COLOR) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = 1f;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * 2 * radius + (count - 1) * spacing : 0);
        int h = getPaddingTop() + getPaddingBottom() + 2 * radius;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        // Centre the row inside the available space.
        int rowWidth = count * 2 * radius + (count - 1) * spacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            int color = UNSELECTED;
            if (i == selection) {
                color = (Integer) argb.evaluate(fraction, UNSELECTED, SELECTED);
            } else if (i == lastSelection) {
                color = (Integer) argb.evaluate(fraction, SELECTED, UNSELECTED);
            }
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
