/*
 * Shows loaded images in an ImageView with rounded top corners, as a display step for Universal
 * Image Loader. display wraps the bitmap in a RoundedDrawable that paints through a clamped
 * BitmapShader. Each time the drawable's bounds change, the shader matrix is rebuilt so the bitmap
 * stretches over the bounds, and draw fills a rounded rectangle plus a square lower half.
 */
package app.chat.transcript;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

	public final int cornerRadius;

	public RoundedBitmapDisplayer(int cornerRadiusPixels) {
		cornerRadius = cornerRadiusPixels;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Any target that does not wrap an ImageView throws IllegalArgumentException and gets no
		// drawable.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		// A margin of 0 lets the texture cover the whole bitmap and the drawable fill the whole
		// view.
		RoundedDrawable drawable = new RoundedDrawable(bitmap, cornerRadius, 0);
		imageAware.setImageDrawable(drawable);
	}

	public static class RoundedDrawable extends Drawable {

		public final float radius;
		public final int margin;

		public final RectF bounds = new RectF();
		public final RectF textureRect;
		public final BitmapShader shader;
		public final Paint paint;

		public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
			this.radius = cornerRadius;
			this.margin = margin;

			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Source area of the bitmap, inset by margin on each side.
			textureRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(shader);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawRoundRect(bounds, radius, radius, paint);
			// square off the bottom corners so only the top ones stay rounded
			canvas.drawRect(0, bounds.height()/2, bounds.width(), bounds.height(), paint);
		}

		@Override
		public void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// Example: bounds 200x100 with margin 0 give a 200x100 target; FILL scales the texture
			// rectangle to it on each axis, so the aspect ratio is not kept.
			this.bounds.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

			Matrix matrix = new Matrix();
			matrix.setRectToRect(textureRect, this.bounds, Matrix.ScaleToFit.FILL);
			shader.setLocalMatrix(matrix);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// Translucent because the rounded corners leave transparent pixels.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
