/*
 * Wraps a SwitchCompat change listener so that OnSlideListener hears only the changes made while
 * the switch is pressed.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/** An on/off switch of a list row; its listener hears each change the user makes. */
public class SlideButton extends SwitchCompat {

    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(final OnSlideListener listener) {
        // A null listener removes the change listener altogether.
        setOnCheckedChangeListener(listener == null ? null : new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A setChecked call from code happens while the switch is not pressed, so it is
                // filtered out and never echoes back to the listener.
                if (buttonView.isPressed()) {
                    listener.onSlide(isChecked);
                }
            }
        });
    }

    public interface OnSlideListener {
        void onSlide(boolean checked);
    }
}
