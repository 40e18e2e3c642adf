/*
 * A confirm dialog whose texts, listeners and styling are set as fields before show; onCreate, run
 * by the base after the layout is inflated, copies them into the views it finds by id and skips
 * any id the layout lacks. Both buttons route through onClick, which calls the matching listener
 * and then closes the popup when autoDismiss is on. Empty button text keeps the layout's own text
 * rather than hiding the button; only isHideCancel hides cancel.
 */
package com.brirenia.control.customview.xpopupview.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;

import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;

/**
 * A title, a message and a cancel and a confirm button. Each button runs its listener and then
 * closes the popup when the config's autoDismiss is on. An empty title or button text hides it.
 */
public class BottomConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    public CancelCallback cancelListener;
    public ConfirmCallback confirmListener;
    public boolean isHideCancel;
    public boolean isCancelButton = true;
    /** Places the popup at the bottom of the window, where the device's buttons are shown. */
    public boolean isSurfaceOnDevice;
    /** Colour and size (sp) of the message text; 0 keeps the layout's. */
    public int textColor;
    public int textSize;
    /**
     * -1 keeps the gravity from the layout.
     */
    public int contentGravity = -1;

    public TextView titleView;
    /**
     * The message view; the base's contentView is the whole inflated content.
     */
    public TextView contentView2;
    public TextView cancelView;
    public TextView confirmView;

    public BottomConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_center_impl_confirm;
    }

    @Override
    public int getContentGravity() {
        // Read by the base when it adds the content and when restoring its layout, so
        // isSurfaceOnDevice must be set before show.
        return isSurfaceOnDevice ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
    }

    /**
     * Works before or after creation: before, onCreate applies the stored value; after, it goes
     * straight to the view.
     */
    public void setContentGravity(int gravity) {
        contentGravity = gravity;
        if (contentView2 != null) {
            contentView2.setGravity(gravity);
        }
    }

    @Override
    public void onCreate() {
        View root = getContentView();
        titleView = root.findViewById(R.id.tv_title);
        contentView2 = root.findViewById(R.id.tv_content);
        cancelView = root.findViewById(R.id.tv_cancel);
        confirmView = root.findViewById(R.id.tv_confirm);
        if (titleView != null) {
            titleView.setText(title);
            // A null or empty title hides the title view.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (contentView2 != null) {
            contentView2.setText(content);
            contentView2.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            if (textColor != 0) {
                contentView2.setTextColor(textColor);
            }
            if (textSize > 0) {
                // TextView.setTextSize(float) takes sp.
                contentView2.setTextSize(textSize);
            }
            if (contentGravity != -1) {
                contentView2.setGravity(contentGravity);
            }
        }
        if (cancelView != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                cancelView.setText(cancelText);
            }
            // Cancel visibility depends only on isHideCancel, not on whether cancelText or a
            // listener is set.
            cancelView.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            cancelView.setOnClickListener(this);
        }
        if (confirmView != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                confirmView.setText(confirmText);
            }
            confirmView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (v == confirmView) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
        // Runs after either button; with autoDismiss off the popup stays open until a listener
        // closes it.
        if (getConfig().autoDismiss) {
            dismiss();
        }
    }
}
