/*
 * Draws a filled round bullet in the leading margin of a span's first line, in the span's own
 * color, and reserves radius*2 + gap pixels for it. The paint's color and style are put back after
 * drawing so the text keeps its look.
 */
package app.chat.transcript;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class BulletSpan implements LeadingMarginSpan {

	public final int radius;
	public final int color;
	public final int indent;

	public static Path circlePath;

	public BulletSpan(int gapWidth, int radius, int color) {
		this.indent = gapWidth;
		this.color = color;
		this.radius = radius;
	}

	@Override
	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

		// Only the line where the span starts gets a bullet; wrapped lines of the same item stay
		// blank.
		if (((Spanned) text).getSpanStart(this) == start) {
			Paint.Style style = p.getStyle();
			int oldColor = p.getColor();

			p.setColor(color);
			p.setStyle(Paint.Style.FILL);

			if (c.isHardwareAccelerated()) {
				// circlePath is static and shared by every BulletSpan; it is rebuilt with this
				// span's radius (radius + 1.2) before each draw.
				if (circlePath == null) {
					circlePath = new Path();
				}
				circlePath.rewind();
				circlePath.addCircle(0.0f, 0.0f, radius + 1.2f, Path.Direction.CW);

				c.save();
				// Example: x 0, dir 1 and radius 4 put the center at x 5, midway between top and
				// bottom.
				c.translate(x + dir + radius, (top + bottom) / 2.0f);
				c.drawPath(circlePath, p);
				c.restore();
			} else {
				c.drawCircle(x + dir + radius, (top + bottom) / 2.0f, radius, p);
			}

			p.setColor(oldColor);
			p.setStyle(style);
		}
	}

	@Override
	public int getLeadingMargin(boolean first) {
		// Example: radius 4 and gap 10 reserve 18 pixels.
		return radius * 2 + indent;
	}
}
