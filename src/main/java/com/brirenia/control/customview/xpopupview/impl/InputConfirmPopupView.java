/*
 * An input dialog whose settings are stored in fields before show and applied by onCreate to the
 * four views found by id, none of them null-checked. Cancel calls its listener and always closes
 * the popup; confirm passes the current text to its listener and leaves closing to it.
 */
package com.brirenia.control.customview.xpopupview.impl;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;

import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.InputConfirmCallback;

/**
 * A title, a text field and a cancel and a confirm button; confirm hands the typed text to its
 * listener, which closes the popup once it accepts the text. maxLength and inputType below 0 keep the
 * field's defaults.
 */
public class InputConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    public String title;
    public String content;
    public String hint;
    public String inputContent;
    public String cancelText;
    public String confirmText;
    public CancelCallback cancelListener;
    public InputConfirmCallback confirmListener;
    /**
     * At 0 or more, a LengthFilter with this limit is added after inputFilters.
     */
    public int maxLength = -1;
    /**
     * InputType flags for the field.
     */
    public int inputType = -1;
    public InputFilter[] inputFilters;
    public int titleGravity = -1;
    /** Lines of the text field; 0 keeps the layout's. */
    public int maxLines;

    public TextView titleView;
    public EditText inputView;
    public TextView cancelView;
    public TextView confirmView;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_center_impl_input;
    }

    /**
     * Works before or after creation: before, onCreate applies the stored value; after, it goes
     * straight to the view.
     */
    public void setTitleGravity(int gravity) {
        titleGravity = gravity;
        if (titleView != null) {
            titleView.setGravity(gravity);
        }
    }

    /**
     * Null until the content has been created.
     */
    public EditText getEditText() {
        return inputView;
    }

    @Override
    public void onCreate() {
        View root = getContentView();
        titleView = root.findViewById(R.id.tv_title);
        inputView = root.findViewById(R.id.et_input);
        cancelView = root.findViewById(R.id.tv_cancel);
        confirmView = root.findViewById(R.id.tv_confirm);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (titleGravity != -1) {
            titleView.setGravity(titleGravity);
        }
        if (inputType >= 0) {
            inputView.setInputType(inputType);
        }
        // setFilters replaces the field's filters, so with no inputFilters and maxLength -1 the
        // field ends up with none; two filters and maxLength 20 give an array of three, the length
        // filter last.
        InputFilter[] filters = inputFilters == null ? new InputFilter[0] : inputFilters;
        if (maxLength >= 0) {
            InputFilter[] withLength = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, withLength, 0, filters.length);
            withLength[filters.length] = new InputFilter.LengthFilter(maxLength);
            filters = withLength;
        }
        inputView.setFilters(filters);
        if (maxLines > 0) {
            inputView.setMaxLines(maxLines);
        }
        // Without a hint, content is shown as the hint, not as text.
        inputView.setHint(TextUtils.isEmpty(hint) ? content : hint);
        if (!TextUtils.isEmpty(inputContent)) {
            inputView.setText(inputContent);
            // Puts the caret after the prefilled text.
            inputView.setSelection(inputView.getText().length());
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            // Closes whether or not a cancel listener is set.
            dismiss();
        } else if (v == confirmView && confirmListener != null) {
            // The listener checks the text and closes the popup itself, so a rejected text can be
            // corrected in place.
            confirmListener.onConfirm(inputView.getText().toString());
        }
    }
}
