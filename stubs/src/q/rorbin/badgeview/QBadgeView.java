/*
 * Replacement of the BadgeView library (q.rorbin.badgeview, not served) for this project: a red
 * badge drawn over the top-right corner of the bound view, in its parent's overlay. A positive
 * number shows the number, a negative one a plain dot, 0 hides it; it is also hidden while the
 * target is not visible. No drag-to-dismiss, no animations, no gravity or offset setters.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public class QBadgeView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View target;
    private int number;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));
    }

    /** Attaches the badge to the target's parent overlay (the target must have a parent). */
    public QBadgeView bindTarget(View view) {
        if (target != null) {
            unbind();
        }
        target = view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).getOverlay().add(this);
            view.getViewTreeObserver().addOnGlobalLayoutListener(relayout);
            place();
        }
        return this;
    }

    /** >0 shows the number, <0 a dot, 0 hides the badge. */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        place();
        return this;
    }

    // Every layout pass (also the one that follows the target turning GONE) re-places the badge.
    private final ViewTreeObserver.OnGlobalLayoutListener relayout = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            place();
        }
    };

    private void unbind() {
        target.getViewTreeObserver().removeOnGlobalLayoutListener(relayout);
        ViewParent parent = target.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).getOverlay().remove(this);
        }
    }

    /** Sizes the badge and centres it on the target's top-right corner, kept inside the parent. */
    private void place() {
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        setVisibility(number != 0 && target.getVisibility() == VISIBLE ? VISIBLE : INVISIBLE);
        int h = number < 0 ? dp(8) : dp(16);
        int w = h;
        if (number > 0) {
            w = Math.max(h, (int) textPaint.measureText(String.valueOf(number)) + dp(8));
        }
        int left = Math.min(target.getRight() - w / 2, parent.getWidth() - w);
        int top = Math.max(target.getTop() - h / 2, 0);
        layout(Math.max(left, 0), top, Math.max(left, 0) + w, top + h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (number > 0) {
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(number), getWidth() / 2f, baseline, textPaint);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
