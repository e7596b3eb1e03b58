/*
 * Builds a tab strip as a vertical column of three children: a row of title TextViews that takes
 * the leftover height, a moving line under the selected title, and a full-width line along the
 * bottom. setViewPager fills the row and listens to the pager, so scrolling slides the line and
 * selecting a page recolours and resizes the titles. setNavLine and setBgLine colour and size the
 * two lines, which start with zero height. The line's horizontal position comes from the strip's
 * width divided equally among the titles.
 */
package com.garletro.shuiwubang.widget.bar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: a row of titles, a line under the selected one that follows the
 * pager, and a line along the bottom.
 */
public class NavitationLayout extends LinearLayout {
    private final LinearLayout titleRow;
    private final View navLine;
    private final View bgLine;
    /**
     * Starts empty, so select and moveNavLine do nothing until setViewPager runs.
     */
    private TextView[] titleViews = new TextView[0];
    private int unselectedColor;
    private int selectedColor;
    private int unselectedSize;
    private int selectedSize;
    /** Width of the moving line in px; 0 means the width of a tab. */
    private int navLineWidth;

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleRow = new LinearLayout(context);
        // Height 0 with weight 1 lets the title row fill whatever height the two lines leave.
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        navLine = new View(context);
        // Zero width and height until setNavLine and moveNavLine give it a size.
        addView(navLine, new LayoutParams(0, 0));
        bgLine = new View(context);
        addView(bgLine, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Builds one title per page; tapping a title selects its page. Colours are resources, sizes
     * are sp, padding and margin are dp around each title; averageWidth gives each title an equal
     * share of the row.
     */
    public void setViewPager(Context context, String[] titles, final ViewPager viewPager, int unselectedColorRes,
                             int selectedColorRes, int unselectedSizeSp, int selectedSizeSp, int padding, int margin,
                             boolean averageWidth) {
        unselectedColor = ContextCompat.getColor(context, unselectedColorRes);
        selectedColor = ContextCompat.getColor(context, selectedColorRes);
        unselectedSize = unselectedSizeSp;
        selectedSize = selectedSizeSp;
        titleRow.removeAllViews();
        titleViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(padding), 0, dp(padding), 0);
            LayoutParams params = averageWidth ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.setMargins(dp(margin), 0, dp(margin), 0);
            final int page = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            titleRow.addView(title, params);
            titleViews[i] = title;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveNavLine(position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Styles the titles and places the line for the page already showing, since no listener
        // event fires for the starting page.
        select(viewPager.getCurrentItem());
    }

    /**
     * The line along the bottom of the strip.
     */
    public void setBgLine(Context context, int heightDp, int colorRes) {
        bgLine.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        bgLine.getLayoutParams().height = dp(heightDp);
        bgLine.requestLayout();
    }

    /**
     * The line under the selected title; widthDp 0 makes it as wide as a title.
     */
    public void setNavLine(Context context, int heightDp, int colorRes, int widthDp) {
        navLine.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        navLine.getLayoutParams().height = dp(heightDp);
        navLineWidth = dp(widthDp);
        navLine.requestLayout();
    }

    private void select(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            boolean selected = i == position;
            titleViews[i].setTextColor(selected ? selectedColor : unselectedColor);
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : unselectedSize);
        }
        moveNavLine(position);
    }

    private void moveNavLine(float position) {
        if (titleViews.length == 0) {
            return;
        }
        // Example: a 1080 px strip with 4 titles gives tabWidth 270. With a 60 px line at position
        // 1.5, the line's left edge sits at 1.5 * 270 + (270 - 60) / 2 = 510 px.
        int tabWidth = getWidth() / titleViews.length;
        int lineWidth = navLineWidth == 0 ? tabWidth : navLineWidth;
        // moveNavLine runs on every scroll frame, so layout is requested only when the width
        // actually changes.
        if (navLine.getLayoutParams().width != lineWidth) {
            navLine.getLayoutParams().width = lineWidth;
            navLine.requestLayout();
        }
        // Moving the line by translation needs no layout pass on each frame.
        navLine.setTranslationX(position * tabWidth + (tabWidth - lineWidth) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The selected page is not stored. It is recovered from the title whose text has the
        // selected colour, and the line is moved under that title for the new size.
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < titleViews.length; i++) {
                    if (titleViews[i].getCurrentTextColor() == selectedColor) {
                        moveNavLine(i);
                    }
                }
            }
        });
    }

    /**
     * Converts dp to pixels, truncating: at density 1.5, 1 dp gives 1 px and 3 dp gives 4 px (4.5
     * truncated).
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
