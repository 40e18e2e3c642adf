/*
 * A plain ProgressBar whose show and hide only switch visibility; hide uses GONE, so the hidden
 * indicator takes no layout space.
 */
package com.brirenia.control.customview.bindview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinning wait indicator; show() and hide() toggle it. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
