package com.garletro.shuiwubang.widget.card;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal row: each card is narrower than the row, so its neighbours peek
 * in at the sides, and the first and last cards get wider outer margins, so that they too can sit
 * in the centre.
 */
public class CardAdapterHelper {
    /** How much of a neighbouring card shows, and the gap between cards, in dp. */
    static final int PEEK_DP = 30;
    static final int GAP_DP = 4;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        int width = parent.getWidth() - 2 * dp(itemView, PEEK_DP + GAP_DP);
        // Before the row is laid out its width is unknown: the card then takes the full row.
        lp.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int gap = dp(itemView, GAP_DP);
        int outer = dp(itemView, PEEK_DP + GAP_DP);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? outer : gap;
        lp.rightMargin = position == itemCount - 1 ? outer : gap;
        itemView.setLayoutParams(lp);
    }

    static int dp(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
