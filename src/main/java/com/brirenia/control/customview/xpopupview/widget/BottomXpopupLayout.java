package com.brirenia.control.customview.xpopupview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel of a bottom popup. Its close listener hears when the panel is closed other than by its
 * own buttons (type 0: touch outside or back key) and when its cancel entry is used.
 */
public class BottomXpopupLayout extends LinearLayout {
    public OnCloseListener onCloseListener;

    public BottomXpopupLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BottomXpopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public interface OnCloseListener {
        void onClose(int type);

        /** Called when the layout is closed without a choice; nothing by default. */
        default void onCancel() {
        }

        /** Called when the layout opens; nothing by default. */
        default void onOpen() {
        }
    }
}
