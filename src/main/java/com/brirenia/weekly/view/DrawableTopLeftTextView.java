package com.brirenia.weekly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with an image at its top left: the weekly report's comparison line with its up, down or
 * level arrow in front of the first line. The image is drawn as set, with its own bounds, and the
 * text starts after it.
 */
public class DrawableTopLeftTextView extends AppCompatTextView {
    /** Space between the image and the text, in pixels. */
    private static final int IMAGE_GAP = 8;

    private Drawable image;

    public DrawableTopLeftTextView(Context context) {
        super(context);
    }

    public DrawableTopLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTopLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }

    /** The image in front of the first line; its bounds must be set. */
    public void setImage(Drawable drawable) {
        image = drawable;
        int start = drawable == null ? 0 : drawable.getBounds().width() + IMAGE_GAP;
        setPaddingRelative(start, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null) {
            canvas.save();
            int lineHeight = getLineCount() > 0 ? getLineHeight() : image.getBounds().height();
            canvas.translate(0, getPaddingTop() + Math.max(0, (lineHeight - image.getBounds().height()) / 2f));
            image.draw(canvas);
            canvas.restore();
        }
    }
}
