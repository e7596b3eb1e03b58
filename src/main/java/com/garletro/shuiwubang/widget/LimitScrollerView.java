package com.garletro.shuiwubang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Vertical notice marquee: shows one row of the adapter at a time and every few seconds slides
 * the next row up in its place. A tap reports the tag of the row view.
 */
public class LimitScrollerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private static final long DURATION = 500;

    private LimitScrollAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(position + 1, true);
        }
    };

    private final OnClickListener rowClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v.getTag());
            }
        }
    };

    public LimitScrollerView(Context context) {
        super(context);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Re-reads the adapter, shows the current row and, with more than one row, starts the timer.
     */
    public void startScroll() {
        show(position, false);
    }

    public void cancel() {
        removeCallbacks(next);
    }

    private void show(int index, boolean animate) {
        removeCallbacks(next);
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            removeAllViews();
            position = 0;
            return;
        }
        position = index % count;
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        View row = adapter.getView(position);
        row.setOnClickListener(rowClick);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (old != null) {
            if (animate) {
                // A view removed while its animation runs is still drawn until the animation ends.
                old.startAnimation(slide(0, -1));
                row.startAnimation(slide(1, 0));
            }
            removeView(old);
        }
        if (count > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(Object tag);
    }
}
