/*
 * A single-line bold text view that opens an input popup on each tap and shows the confirmed text
 * followed by unit. The confirmed text is kept in inputContent, and getEditText returns it unless
 * the view shows a placeholder. When a listener is set, each confirm also writes the normalized
 * text into the listener's activity as calories and refreshes that activity's views, so the
 * listener must be an AddTrainingEditListener.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.device6.TimeFormatter;
import app.device6.StringUtils;
import app.rentafen.actions.AddTrainingEditListener;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.InputConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;

public class DialogEditTextView extends AppCompatTextView {
    public Context context;
    /**
     * This is the longest text a confirm accepts; longer input is ignored and the popup stays
     * open.
     */
    public int maxLength = 5;
    public String defaultHint = "";
    public String unit = "";
    public String inputContent = "";

    public BasePopupView inputPopup;

    public DialogEditTextView(@NonNull Context context) {
        this(context, null);
    }

    public DialogEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        getPaint().setFakeBoldText(true);
        setLines(1);
        // A middle ellipsis keeps both the start of the value and the trailing unit visible.
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                String hint = defaultHint;
                InputConfirmCallback confirmCallback = new InputConfirmCallback() {
                    @Override
                    public void onConfirm(String text) {
                        // Empty text passes this check and clears the field; with maxLength 5,
                        // "123456" is rejected.
                        if (!TextUtils.isEmpty(text) && text.length() > maxLength) {
                            return;
                        }
                        setInputContent(text);
                        // inputPopup is the popup shown by this same tap, since it is assigned
                        // right after show and read only on confirm.
                        inputPopup.dismiss();
                        if (editTextChangeListener != null) {
                            // Any other listener type makes this cast throw ClassCastException.
                            AddTrainingEditListener editListener = (AddTrainingEditListener) editTextChangeListener;
                            editListener.activity.calories = StringUtils.normalize(text);
                            editListener.activity.refreshViews(false);
                        }

                    }
                };
                CancelCallback cancelCallback = new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                };

                InputFilter[] filters = new InputFilter[]{
                        new ListItemView.EmojiInputFilter()
                };
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = false;
                // The popup width is the screen width minus 24dp.
                popupConfig.maxWidth = ScreenUtil.getScreenWidth(context) - TimeFormatter.dpToPx(24.0F);
                InputConfirmPopupView confirmPopupView = new InputConfirmPopupView(context);
                confirmPopupView.hint = hint;
                confirmPopupView.title = null;
                // Each tap opens an empty field rather than the current value.
                confirmPopupView.inputContent = "";
                confirmPopupView.setTitleGravity(Gravity.CENTER);
                confirmPopupView.confirmText = "";
                confirmPopupView.cancelListener = cancelCallback;
                confirmPopupView.confirmListener = confirmCallback;
                confirmPopupView.popupConfig = popupConfig;
                confirmPopupView.inputType = -1;
                confirmPopupView.inputFilters = filters;
                confirmPopupView.maxLines = 2;
                confirmPopupView.show();

                inputPopup = confirmPopupView;
            }
        });
    }

    public interface OnEditTextChangeListener {
    }

    public OnEditTextChangeListener editTextChangeListener;

    public String getEditText() {
        // The hint and the add_text string are placeholders, so both count as no input.
        if (getText().toString().equals(defaultHint) || getText().toString().equals(context.getString(R.string.add_text))) {
            return "";
        }
        if (TextUtils.isEmpty(getText().toString())) {
            return "";
        }
        // Returns the stored input, not the displayed text with its unit: "300" shown as "300
        // kcal" returns "300".
        return inputContent;
    }

    public void setDefaultHint(String hint) {
        defaultHint = hint;
    }

    public void setEditTextChangeListener(OnEditTextChangeListener listener) {
        editTextChangeListener = listener;
    }

    public void setInputContent(String strText) {
        // Non-empty input equal to the hint is dropped so the placeholder is never stored as content.
        if (!TextUtils.isEmpty(strText) && strText.equals(defaultHint)) {
            return;
        }
        inputContent = strText;
        // Null or empty input clears the display; otherwise the unit follows after one space.
        if (!TextUtils.isEmpty(inputContent)) {
            setText(strText + " " + unit);
        } else {
            setText("");
        }
    }

    public void setUnit(String strUnit) {
        this.unit = strUnit;
    }

    public DialogEditTextView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
