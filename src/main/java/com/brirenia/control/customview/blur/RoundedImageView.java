/*
 * Clips to a rounded rectangle through an outline provider that reads radius each time the outline
 * is built, so a new radius needs only an outline refresh.
 */
package com.brirenia.control.customview.blur;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with rounded corners (8dp unless set), clipped by its outline. */
public class RoundedImageView extends AppCompatImageView {

    private float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 8 dp in pixels: 24 px at density 3.
        radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** The corner radius in pixels. */
    public void setCornerRadius(int radius) {
        this.radius = radius;
        // Makes the provider build the outline again so the new radius is clipped on the next
        // draw.
        invalidateOutline();
    }
}
