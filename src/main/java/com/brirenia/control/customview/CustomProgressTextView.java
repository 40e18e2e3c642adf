/*
 * Text view that paints a rounded background behind its text, plus a progress fill once progress
 * goes above zero. setProgress clamps the value to 0 to 100 and derives state from it. State 0
 * draws only the background, and state 1 draws the background with a fill whose width follows the
 * progress. State and progress, truncated to an integer, survive instance-state saving through the
 * nested SavedState.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brirenia.common.ui.R;

import app.device6.TimeFormatter;

public class CustomProgressTextView extends AppCompatTextView {
	public int state;
	public int backgroundColor;
	public int progressColor;
	/**
	 * Stays -1 in the layout editor, because only the non-editor constructor path resets it to 0.
	 */
	public float progress = -1.0F;
	public float radius;
	public Paint paint;
	public boolean bgStroke;
	public float progressRatio;
	public RectF bounds;
	
	public CustomProgressTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressTextView);
			backgroundColor = typedArray.getColor(R.styleable.CustomProgressTextView_background_color, Color.parseColor("#6699ff"));
			progressColor = typedArray.getColor(R.styleable.CustomProgressTextView_progress_color, Color.LTGRAY);
			// The attribute is treated as dp and converted by dpToPx. The fallback is the measured
			// height, which has not yet been measured during construction.
			radius = typedArray.getFloat(R.styleable.CustomProgressTextView_radius, (getMeasuredHeight() / 2));
			radius = TimeFormatter.dpToPx(this.radius);
			bgStroke = typedArray.getBoolean(R.styleable.CustomProgressTextView_progress_bg_stroke, false);
			typedArray.recycle();
			
			progress = 0;
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			state = 0;
			invalidate();
		}
	}
	
	public CustomProgressTextView(Context context) {
		this(context, (AttributeSet)null);
	}
	
	public float getProgress() {
		return progress;
	}
	
	public int getState() {
		return state;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (!isInEditMode()) {
			bounds = new RectF();
			// A zero radius becomes half the height and is kept in the field. A 40-pixel-tall view
			// gets radius 20, which gives fully rounded ends.
			if (radius == 0) {
				radius = getMeasuredHeight() / 2.0f;
			}
			bounds.left = 0;
			bounds.top = 0;
			bounds.right = getMeasuredWidth() + bounds.left;
			bounds.bottom = getMeasuredHeight() + bounds.top;
			// Any state other than 0 or 1 draws no background, leaving only the text.
			switch (state) {
				case 0: {
					// Clears any shader so that the plain background color is what gets painted.
					if (paint.getShader() != null) {
						paint.setShader(null);
					}
					paint.setColor(backgroundColor);
					if (bgStroke) {
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(TimeFormatter.dpToPx(1.0F));
					} else {
						paint.setStyle(Paint.Style.FILL);
					}
					canvas.drawRoundRect(bounds, radius, radius, paint);
				}
				
				break;
				
				case 1: {
					paint.setColor(backgroundColor);
					paint.setStyle(Paint.Style.FILL);
					canvas.drawRoundRect(bounds, radius, radius, paint);
					paint.setStyle(Paint.Style.FILL);
					// Progress 100 yields 0.999, so even a full bar ends just short of the right
					// edge.
					progressRatio = progress / 100F;
					if(progressRatio >= 0.99){
						progressRatio = 0.999f;
					}
					paint.setColor(progressColor);
					RectF progressBounds = new RectF();
					progressBounds.left = bounds.left;
					progressBounds.top = bounds.top;
					// Because left is 0, right is also the fill width. For a 200-pixel width at
					// progress 50, the fill ends at 100.
					progressBounds.right = bounds.right * progressRatio;
					progressBounds.bottom = bounds.bottom;
					// Too short for a round rect: clip to the intersection of the start and end circles
					if (progressBounds.right - progressBounds.left <= 2 * radius) {
						// Example with radius 20 and a fill width of 30: circles centred at x=20
						// and x=10 overlap in a lens, and only the lens is painted. Saving and
						// restoring keeps the clip from affecting the text drawn later.
						canvas.save();
						Path propathZoom = new Path();
						propathZoom.addCircle(bounds.left + radius, bounds.top + radius, radius, Path.Direction.CCW);
						canvas.clipPath(propathZoom);
						propathZoom = new Path();
						propathZoom.addCircle(progressBounds.right - radius, bounds.top + radius, radius, Path.Direction.CCW);
						canvas.clipPath(propathZoom, Region.Op.INTERSECT);
						canvas.drawColor(progressColor);
						canvas.restore();
					} else {
						canvas.drawRoundRect(progressBounds, radius, radius, paint);
					}
				}
				
				break;
			}
		}
		// Runs last so the text is painted over the background and the fill.
		super.onDraw(canvas);
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Expects the parcelable produced by onSaveInstanceState below.
		SavedState ss = (SavedState) state;
		
		super.onRestoreInstanceState(ss.getSuperState());
		this.state = ss.state;
		this.progress = ss.progress;
	}
	
	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		
		// The int cast drops the fraction, so progress 42.7 is restored as 42.
		SavedState ss = new SavedState(superState, (int) progress, state);
		
		return ss;
	}
	
	/**
	 * Carries progress and state through a Parcel. Both constructors and writeToParcel must keep
	 * the same field order: progress first, then state.
	 */
	public static class SavedState extends BaseSavedState {
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel source) {
				return new SavedState(source);
			}
			
			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		public int progress;
		public int state;
		
		public SavedState(Parcelable superState, int progress, int state) {
			super(superState);
			
			this.progress = progress;
			this.state = state;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			
			out.writeInt(this.progress);
			out.writeInt(this.state);
		}
		
		public SavedState(Parcel in) {
			super(in);
			this.progress = in.readInt();
			this.state = in.readInt();
		}
	
	}
	
	public void setProgress(float progress) {
		// Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0. A NaN fails every
		// comparison and leaves progress unchanged.
		if (progress >= 0 && progress <= 100) {
			this.progress = progress;
		} else if (progress < 0) {
			this.progress = 0;
		} else if (progress > 100) {
			this.progress = 100;
		}

		// Exactly zero progress shows only the background, and any positive value switches to the
		// fill drawing.
		if (this.progress <= 0) {
			this.state = 0;
		} else {
			this.state = 1;
		}

		this.invalidate();
	}
}
