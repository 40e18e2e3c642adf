/*
 * Draws a rounded button whose look depends on an integer state: 0 shows a filled or outlined
 * shape in the background colour, 1 (and 2 when installing_need_progress is set) splits both the
 * fill and the label at the current progress, 2 otherwise fills solidly with text in the cover
 * colour, and 3 draws a grey outline with idle-coloured text. Any other state value draws only
 * what the superclass draws. The constructor reads colours, radius and flags from XML attributes
 * and prepares the paints. Callers set progress, state and text, and onDraw reads them. State,
 * progress truncated to an int, and text survive instance-state saving through SavedState.
 */
package com.brirenia.control.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brirenia.common.ui.R;

import app.device6.TimeFormatter;
import app.device6.StringUtils;
import app.ui.widget.ProgressAnimatorListener;

import java.util.ArrayList;

public class AnimDownloadProgressButton extends AppCompatTextView {
    /**
     * Used only by the constructor to pick longestText, which drives font sizing; it is not drawn.
     */
    public ArrayList<String> dialTexts;
    public String longestText;
    public RectF buttonBounds;
    // 按钮圆角半径
    public float buttonRadius;
    public LinearGradient backgroundGradient;
    /**
     * Fraction of the width that shows as progress, computed in drawProgressBackground and then
     * read by drawProgressText, so the background must be drawn before the text in the same pass.
     */
    public float progressFraction;
    public CharSequence currentText;
    public LinearGradient textGradient;
    // 背景边框
    public boolean strokeEnabled;
    // 当前进度
    public float progress = -1.0f;
    // 最大进度
    public int maxProgress;
    // 最小进度
    public int minProgress;
    public ValueAnimator animator;
    public int textColor;
    public int textCoverColor;
    public int idleTextColor;
    public int backgroundColor;
    public int backgroundSecondColor;
    public Paint shapePaint;
    public volatile Paint textPaint;
    public Context context;

    /**
     * Selects the drawing branch in onDraw; the shown branches handle 0 to 3.
     */
    public int state;
    public static final int DEFAULT_STATE = 0;
    /**
     * Zero means the font has not been fitted yet; onDraw fills it on the first draw.
     */
    public float maxTextWidth;
    public boolean needsProgressDisplay;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout preview skips all setup, and onDraw likewise skips its drawing, so only the
        // superclass content appears.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimDownloadProgressButton);
        backgroundColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_backgroud_color, Color.parseColor("#6699ff"));
        backgroundSecondColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_backgroud_second_color, Color.LTGRAY);
        // At construction the view has not been measured, so the default here is based on a zero
        // height; onDraw later replaces a zero radius with half the measured height.
        buttonRadius = TimeFormatter.dpToPx(a.getFloat(R.styleable.AnimDownloadProgressButton_progressbtn_radius, getMeasuredHeight() / 2));
        textColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_text_color, backgroundColor);
        textCoverColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_text_covercolor, Color.WHITE);
        idleTextColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_idle_text_color, Color.parseColor("#727272"));
        strokeEnabled = a.getBoolean(R.styleable.AnimDownloadProgressButton_progressbtn_bg_stroke, false);
        needsProgressDisplay = a.getBoolean(R.styleable.AnimDownloadProgressButton_installing_need_progress, false);
        a.recycle();
        dialTexts = new ArrayList<>();
        dialTexts.add(this.context.getString(R.string.current_dial));
        dialTexts.add(this.context.getString(R.string.replace_dial));
        dialTexts.add(this.context.getString(R.string.wallpaper_uploading));
        dialTexts.add(this.context.getString(R.string.downloading));
        // Keeps the first label as a starting point and replaces it only with a strictly longer
        // one, so among labels of equal length the earliest wins.
        for (int i = 0; i < dialTexts.size(); i++) {
            String s = dialTexts.get(i);
            if (StringUtils.isEmpty(longestText)) {
                longestText = s;
            } else if (s.length() > longestText.length()) {
                longestText = s;
            }
        }
        maxProgress = 100;
        this.minProgress = 0;
        this.progress = 0;
        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TimeFormatter.dpToPx(16.0f));
        setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
        state = 0;
        invalidate();
        // Animates from 0 to 1 over 500 ms; each update goes to the listener, which receives this
        // button.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
    }

    // Shrinks the text size until the longest label fits inside the button width
    public final float adjustTextSize() {
        // Recursive fit: while the text plus a 2dp margin is wider than the width less 1dp, the
        // size drops by one pixel and the measurement repeats. For example, a 210px label in a
        // 200px-wide view keeps shrinking until it fits. A zero width or an empty measurement
        // stops at once, which avoids endless recursion before layout.
        float measureText = textPaint.measureText(longestText);
        int width = getMeasuredWidth();
        if (TimeFormatter.dpToPx(2.0f) + measureText > width - TimeFormatter.dpToPx(1.0f) && measureText > 0.0f && width > 0) {
            textPaint.setTextSize(textPaint.getTextSize() - 1.0f);
            measureText = adjustTextSize();
        }
        return measureText;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            // The bounds are inset 2px on every side so a 1dp stroke is not clipped at the view
            // edge.
            buttonBounds = new RectF();
            if (buttonRadius == 0.0f) {
                // A zero radius gives a pill shape, for example 24 for a 48px-tall view.
                buttonRadius = (float) (getMeasuredHeight() / 2);
            }
            buttonBounds.left = 2.0f;
            buttonBounds.top = 2.0f;
            buttonBounds.right = (float) (getMeasuredWidth() - 2);
            buttonBounds.bottom = (float) (getMeasuredHeight() - 2);
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state == 3) {
                            // Clears any progress gradient left on the shared paint by an earlier
                            // draw, since the colour set below would otherwise be ignored.
                            if (shapePaint.getShader() != null) {
                                shapePaint.setShader(null);
                            }
                            shapePaint.setColor(idleTextColor);
                            shapePaint.setStyle(Paint.Style.STROKE);
                            shapePaint.setStrokeWidth(TimeFormatter.dpToPx(1.0f));
                            canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, shapePaint);
                        }
                    } else if (needsProgressDisplay) {
                        drawProgressBackground(canvas);
                    } else {
                        shapePaint.setStyle(Paint.Style.FILL);
                        shapePaint.setShader(null);
                        shapePaint.setColor(backgroundColor);
                        canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, shapePaint);
                    }
                } else {
                    drawProgressBackground(canvas);
                }
            } else {
                if (shapePaint.getShader() != null) {
                    shapePaint.setShader(null);
                }
                shapePaint.setColor(backgroundColor);
                if (strokeEnabled) {
                    shapePaint.setStyle(Paint.Style.STROKE);
                    shapePaint.setStrokeWidth(TimeFormatter.dpToPx(1.0f));
                } else {
                    shapePaint.setStyle(Paint.Style.FILL);
                }
                canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, shapePaint);
            }
            if (currentText == null) {
                currentText = "";
            }
            // Caches the fitted width so the shrinking loop normally runs once; if it returns 0
            // (not yet laid out or empty label) the fit is retried on the next draw.
            if (maxTextWidth == 0.0f) {
                maxTextWidth = adjustTextSize();
            }
            float measureText = textPaint.measureText(currentText.toString());
            // Centres the text vertically: ascent is negative, so with ascent -16 and descent 4
            // the baseline sits 6px below the middle.
            float height = ((float) (canvas.getHeight() / 2)) - ((textPaint.ascent() / 2.0f) + (textPaint.descent() / 2.0f));
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state == 3) {
                            textPaint.setShader(null);
                            textPaint.setColor(idleTextColor);
                            canvas.drawText(currentText.toString(), (((float) getMeasuredWidth()) - measureText) / 2.0f, height, textPaint);
                        }
                    } else if (needsProgressDisplay) {
                        drawProgressText(canvas, height, measureText);
                    } else {
                        textPaint.setColor(textCoverColor);
                        canvas.drawText(currentText.toString(), (((float) getMeasuredWidth()) - measureText) / 2.0f, height, textPaint);
                    }
                } else {
                    drawProgressText(canvas, height, measureText);
                }
            } else {
                textPaint.setShader(null);
                textPaint.setColor(textColor);
                canvas.drawText(currentText.toString(), (((float) getMeasuredWidth()) - measureText) / 2.0f, height, textPaint);
            }
        }
    }

    public final void drawProgressText(Canvas canvas, float textY, float textWidth) {
        // Worked case: width 300, fraction 0.5 and text width 100 give progressWidth 150,
        // textStart 100, textEnd 200 and gradientOffset (50 - 150 + 150) / 100 = 0.5, so the left
        // half of the label takes the cover colour.
        float progressWidth = ((float) getMeasuredWidth()) * this.progressFraction;
        float centerX = (float) (getMeasuredWidth() / 2);
        float halfTextWidth = textWidth / 2.0f;
        float textStart = centerX - halfTextWidth;
        float textEnd = halfTextWidth + ((float) (getMeasuredWidth() / 2));
        float gradientOffset = (halfTextWidth - getMeasuredWidth() / 2 + progressWidth) / textWidth;
        // Progress has not reached the label, so the whole label uses the plain text colour.
        if (progressWidth <= textStart) {
            textPaint.setShader(null);
            textPaint.setColor(textColor);
        } else if (textStart < progressWidth && progressWidth <= textEnd) {
            // The text renders in textCoverColor left of the edge and in textColor right of it.
            textGradient = new LinearGradient((((float) getMeasuredWidth()) - textWidth) / 2.0f, 0.0f, (((float) getMeasuredWidth()) + textWidth) / 2.0f, 0.0f, new int[]{textCoverColor, textColor}, new float[]{gradientOffset, gradientOffset + 0.001f}, Shader.TileMode.CLAMP);
            textPaint.setColor(textCoverColor);
            textPaint.setShader(textGradient);
        } else {
            textPaint.setShader(null);
            textPaint.setColor(textCoverColor);
        }
        canvas.drawText(currentText.toString(), (((float) getMeasuredWidth()) - textWidth) / 2.0f, textY, textPaint);
    }

    public final void drawProgressBackground(Canvas canvas) {
        shapePaint.setStyle(Paint.Style.FILL);
        // Adding 0.0f forces float division; for example, progress 40 of 100 gives 0.4, and the
        // stops at 0.4 and 0.401 make a sharp edge at 40% of the width.
        this.progressFraction = this.progress / (this.maxProgress + 0.0f);
        // Capping at 0.999 keeps the second stop at or below 1.0, within the gradient's allowed
        // range.
        if (progressFraction >= 0.99) {
            progressFraction = 0.999f;
        }
        backgroundGradient = new LinearGradient(0.0f, 0.0f, (float) getMeasuredWidth(), 0.0f, new int[]{backgroundColor, backgroundSecondColor}, new float[]{progressFraction, progressFraction + 0.001f}, Shader.TileMode.CLAMP);
        shapePaint.setColor(backgroundColor);
        shapePaint.setShader(backgroundGradient);
        canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, shapePaint);
        // After the split fill, the outline is drawn in plain backgroundColor over the whole
        // shape, so the unfilled part still shows a border.
        if (shapePaint.getShader() != null) {
            shapePaint.setShader(null);
        }
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(TimeFormatter.dpToPx(1.0f));
        canvas.drawRoundRect(buttonBounds, buttonRadius, buttonRadius, shapePaint);
    }

    public void setButtonRadius(float buttonRadius) {
        this.buttonRadius = buttonRadius;
    }

    public int getMinProgress() {
        return this.minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Does not call invalidate; the new value appears only on the next redraw, for example one
     * triggered by setState or setCurrentText.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextCoverColor() {
        return this.textCoverColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Redraws only when the state actually changes.
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    public float getButtonRadius() {
        return this.buttonRadius;
    }

    public int getTextColor() {
        return this.textColor;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Progress is cast to an int here, so 42.7 is restored as 42; a null text is saved as an
        // empty string.
        return new SavedState(super.onSaveInstanceState(), (int) this.progress, this.state, this.currentText == null ? "" : this.currentText.toString());
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Assumes the parcelable came from onSaveInstanceState above; the cast fails for any other
        // type.
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.state = savedState.savedState;
        this.progress = (float) savedState.savedProgress;
        this.currentText = savedState.savedText;
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                // Uses the Parcel constructor; the second argument is not read.
                return new SavedState(in, (ProgressAnimatorListener) null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int savedProgress;
        public int savedState;
        public String savedText;

        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);
            this.savedProgress = progress;
            this.savedState = state;
            this.savedText = text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order of progress, state and text must match the read order in the Parcel
            // constructor, or the fields are swapped.
            out.writeInt(this.savedProgress);
            out.writeInt(this.savedState);
            out.writeString(this.savedText);
        }

        public SavedState(Parcel in, ProgressAnimatorListener ignored) {
            super(in);
            this.savedProgress = in.readInt();
            this.savedState = in.readInt();
            this.savedText = in.readString();
        }
    }

    public void setCurrentText(CharSequence currentText) {
        // Redraws at once; a null value is drawn as an empty string because onDraw replaces it.
        this.currentText = currentText;
        invalidate();
    }
}
