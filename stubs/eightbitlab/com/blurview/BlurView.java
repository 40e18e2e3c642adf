/*
 * Stand-in for eightbitlab.com.blurview.BlurView (blur view library, not served): a FrameLayout that
 * draws a blurred copy of the root view behind it (its own area), tinted with the overlay colour.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;
    private int overlayColor = Color.TRANSPARENT;
    private boolean blurEnabled = true;
    private boolean drawing;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what rootView shows behind this view. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        if (algorithm == null) {
            algorithm = new RenderScriptBlur(getContext());
        }
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        // The flag is ignored here, and the blur is redrawn on every draw of this view. In the
        // library, turning it off stops the blur from refreshing as the content behind it changes.
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable windowBackground) {
        frameClearDrawable = windowBackground;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawing) {
            return;
        }
        if (blurEnabled && rootView != null && getWidth() > 0 && getHeight() > 0) {
            drawing = true;
            try {
                Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas internal = new Canvas(bitmap);
                int[] root = new int[2];
                int[] self = new int[2];
                rootView.getLocationInWindow(root);
                getLocationInWindow(self);
                internal.translate(root[0] - self[0], root[1] - self[1]);
                if (frameClearDrawable != null) {
                    frameClearDrawable.draw(internal);
                }
                rootView.draw(internal);
                canvas.drawBitmap(algorithm.blur(bitmap, blurRadius), 0, 0, null);
            } finally {
                drawing = false;
            }
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }
}
