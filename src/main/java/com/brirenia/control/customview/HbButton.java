/*
 * A button that keeps its text case as given and shifts the canvas horizontally before the normal
 * drawing. The shift is the gap that would centre the text, minus the left drawable's width and
 * the compound padding.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class HbButton extends AppCompatButton {
    public HbButton(@NonNull Context context) {
        this(context, null);
    }

    public HbButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        setAllCaps(false);
    }

    public HbButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        String text = getText().toString();
        float textWidth = getPaint().measureText(text);
        Drawable[] drawables = getCompoundDrawables();

        // For example, a width of 300, text width of 100, drawable width of 24 and padding of 8
        // shift the canvas by (300 - 100) / 2 - 32 = 68 px.
        if (drawables != null) {
            int drawableLeftW = 0;
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                drawableLeftW = drawableLeft.getIntrinsicWidth();
            }
            // translate为移动画布坐标系，此时的坐标为原坐标系的位置，而不是移动内容。
            canvas.translate((getWidth() - textWidth) / 2 - (drawableLeftW + getCompoundDrawablePadding()), 0);
        } else {
            // 无Drawable渲染
            canvas.translate((getWidth() - textWidth) / 2, 0);
        }
        // This runs after the translate, so everything the superclass draws, text and drawables,
        // is shifted.
        super.onDraw(canvas);
    }
}
