/*
 * A single-line label that works as a tap-to-edit text field. A tap opens a confirm popup with
 * length and emoji filters, and confirming writes the text back, restyles the view and tells the
 * change listener. refreshView picks one of three looks: an empty placeholder showing the hint
 * with a leading icon, a filled look with a trailing icon and no background, or a preview look
 * with no icons where taps do nothing. getEditText turns the placeholder hint back into an empty
 * string, so callers never get the hint as content.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;

import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.InputConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
public class HbEditTextView extends androidx.appcompat.widget.AppCompatTextView {

    public static final int DEFAULT_MODE = 0;
    public BasePopupView popupView;
    public EditTextChangeListener changeListener;
    /**
     * When true, onClick returns at once and refreshView shows the plain text without icons.
     */
    public boolean previewMode = false;
    public Context context;
    /**
     * Used both as the popup's LengthFilter limit and as the check in onConfirm; a value of zero
     * or less leaves out the LengthFilter.
     */
    public int maxLength = 18;
    public String defaultHint = "";

    public HbEditTextView(Context context) {
        this(context, null);
    }

    public HbEditTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    public HbEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Loaded before refreshView because refreshView and getEditText compare the current text
        // against this hint.
        defaultHint = getContext().getString(R.string.add_text);
        // Must be set before refreshView, which reads resources through this field rather than
        // getContext().
        this.context = context;
        setTextColor(Color.WHITE);
        setTextSize(14);
        setGravity(Gravity.CENTER);
        getPaint().setFakeBoldText(true);
        refreshView();
        setLines(1);
        setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
        setOnClickListener(new InputClickListener(this, context));
    }

    public final void refreshView() {
        Drawable poster = context.getResources().getDrawable(R.drawable.ic_btn_share_green, null);
        if (!previewMode) {
            // Empty content gives the placeholder look: the icon sits on the left, the hint is
            // shown as text, and horizontal padding of 14 dp is kept.
            if (TextUtils.isEmpty(getEditText())) {
                setCompoundDrawablesWithIntrinsicBounds(poster, null, null, null);
                setCompoundDrawablePadding(TimeFormatter.dpToPx(4.0F));
                setText(defaultHint);
                setPadding(TimeFormatter.dpToPx(14.0F), TimeFormatter.dpToPx(8.0F), TimeFormatter.dpToPx(14.0F), TimeFormatter.dpToPx(8.0F));
            } else {
                // Filled content moves the same icon to the right side and drops the background
                // and horizontal padding.
                setCompoundDrawablesWithIntrinsicBounds(null, null, poster, null);
                setBackground(null);
                setPadding(TimeFormatter.dpToPx(0.0F), TimeFormatter.dpToPx(8.0F), TimeFormatter.dpToPx(0.0F), TimeFormatter.dpToPx(8.0F));
            }

        } else {
            // Runs the text through getEditText, so a placeholder hint becomes an empty string and
            // is not shown in preview.
            setText(getEditText());
            setBackground(null);
            setPadding(TimeFormatter.dpToPx(0.0F), TimeFormatter.dpToPx(8.0F), TimeFormatter.dpToPx(0.0F), TimeFormatter.dpToPx(8.0F));
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }


    }

    public static class InputClickListener implements OnClickListener {

        public final HbEditTextView editView;
        public final Context context;

        public InputClickListener(HbEditTextView hbEditTextView, Context context) {
            this.editView = hbEditTextView;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (editView.previewMode) {
                return;
            }
            Context viewContext = editView.getContext();
            InputFilter[] filters;
            InputConfirmListener inputConfirmListener = new InputConfirmListener(this);
            CancelCallback cancelCallback = new CancelCallback() {
                @Override
                public void onCancel() {
                }
            };
            String maxLengthHint = editView.getContext().getString(R.string.add_text_max_length);
            String hint = editView.defaultHint;
            int maxLength = editView.maxLength;
            String editContent = editView.getEditText();
            // The LengthFilter goes before the emoji filter. For example, with maxLength 18 typing
            // stops at 18 characters.
            if (maxLength > 0) {
                filters = new InputFilter[] {new InputFilter.LengthFilter(maxLength), new ListItemView.EmojiInputFilter()};
            } else {
                filters = new InputFilter[] {new ListItemView.EmojiInputFilter()};
            }
            PopupConfig popupConfig = new PopupConfig();
            // Back presses and touches outside do not dismiss the popup, so it closes through its
            // own buttons.
            popupConfig.dismissOnBackPressed = popupConfig.dismissOnTouchOutside = Boolean.FALSE;
            // Keeps the popup 24 dp narrower than the screen width.
            popupConfig.maxWidth = ScreenUtil.getScreenWidth(viewContext) - TimeFormatter.dpToPx(24.0F);
            InputConfirmPopupView inputConfirmPopupView = new InputConfirmPopupView(viewContext);
            inputConfirmPopupView.title = hint;
            inputConfirmPopupView.content = null;
            inputConfirmPopupView.hint = maxLengthHint;
            inputConfirmPopupView.setTitleGravity(Gravity.CENTER);
            inputConfirmPopupView.inputContent = editContent;
            inputConfirmPopupView.cancelListener = cancelCallback;
            inputConfirmPopupView.confirmListener = inputConfirmListener;
            inputConfirmPopupView.popupConfig = popupConfig;
            inputConfirmPopupView.maxLength = maxLength;
            inputConfirmPopupView.inputFilters = filters;
            inputConfirmPopupView.inputType = -1;
            inputConfirmPopupView.show();

            // Stored so that InputConfirmListener.onConfirm can dismiss this popup after a valid
            // entry.
            editView.popupView = inputConfirmPopupView;
        }

        public static class InputConfirmListener implements InputConfirmCallback {

            public final InputClickListener clickListener;

            public InputConfirmListener(InputClickListener inputClickListener) {
                this.clickListener = inputClickListener;
            }

            @Override
            public void onConfirm(String input) {
                // Empty input is accepted and clears the field; refreshView then brings back the
                // placeholder. Input longer than maxLength shows a toast and returns before
                // dismiss, so the popup stays open. For example, 19 characters with maxLength 18
                // is rejected.
                if (!TextUtils.isEmpty(input)) {
                    int length = input.length();
                    if (length > clickListener.editView.maxLength) {
                        ToastUtils.show(clickListener.context.getString(R.string.add_text_max_length));
                        return;
                    }
                }
                // The text is set before refreshView so it picks the filled or empty look from the
                // new value. The listener is called last and gets the raw input, which may be
                // empty.
                clickListener.editView.setText(input);
                clickListener.editView.refreshView();
                clickListener.editView.popupView.dismiss();


                if (clickListener.editView.changeListener != null) {
                    clickListener.editView.changeListener.onTextChanged(input);
                }
            }
        }

    }

    public String getEditText() {
        // Checks both the current hint and the stock add_text string, so either one shown as
        // placeholder counts as no content.
        if (getText().toString().equals(defaultHint)||getText().toString().equals(context.getString(R.string.add_text))) {
            return "";
        } else if (TextUtils.isEmpty(getText().toString())) {
            return "";
        }
        return getText().toString();
    }

    public void setDefaultHint(String defaultHint) {
        this.defaultHint = defaultHint;
        refreshView();
    }

    public void setEditTextChangeListener(EditTextChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setInputContent(String input) {
        // Input equal to the hint is ignored, so the hint can never be stored as real content. The
        // input must be non-null, since equals is called on it.
        if (input.equals(defaultHint)) {
            return;
        } else {
            setText(input);
            refreshView();
        }
    }

    /**
     * Restyles at once, so switching modes takes effect without another text change.
     */
    public void setPreViewMode(boolean preViewMode) {
        this.previewMode = preViewMode;
        refreshView();
    }

    public interface EditTextChangeListener {
        void onTextChanged(String text);
    }
}
