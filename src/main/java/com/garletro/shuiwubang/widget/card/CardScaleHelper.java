package com.garletro.shuiwubang.widget.card;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a horizontal card row page-like: a fling or drag settles with one card in the centre, and
 * the cards shrink a little the further they are from the centre.
 */
public class CardScaleHelper {
    private static final float MIN_SCALE = 0.9f;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scale(rv);
            }
        });
    }

    private static void scale(RecyclerView rv) {
        float centre = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float offset = Math.abs((child.getLeft() + child.getRight()) / 2f - centre) / child.getWidth();
            float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, offset);
            child.setScaleY(scale);
        }
    }
}
