/*
 * Stand-in for cn.bingoogolapple.badgeview.BGABadgeTextView (badge view library, not served): a
 * TextView that draws a badge (a red dot, or a text in a red circle) at its top right.
 */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BGABadgeTextView extends TextView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;
    private String badgeText;

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The badge's colour, text colour and text size are fixed here, and attrs reaches only
        // TextView, whereas the library's view also reads its badge attributes (colours, text
        // size, gravity, dragging) from the layout.
        badgePaint.setColor(Color.RED);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows a plain red dot. */
    public void showCirclePointBadge() {
        showTextBadge(null);
    }

    public void showTextBadge(String badgeText) {
        this.badgeText = badgeText;
        showBadge = true;
        postInvalidate();
    }

    public void hiddenBadge() {
        showBadge = false;
        postInvalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showBadge) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = (badgeText == null || badgeText.isEmpty() ? 4 : 8) * density;
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        if (badgeText != null && !badgeText.isEmpty()) {
            canvas.drawText(badgeText, cx, cy - (badgeTextPaint.ascent() + badgeTextPaint.descent()) / 2, badgeTextPaint);
        }
    }
}
