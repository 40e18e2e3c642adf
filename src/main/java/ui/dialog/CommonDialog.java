/*
 * Builds an alert dialog from a single inflated layout: a title or an input field, a scrollable
 * message, a close icon and up to two buttons. Each constructor inflates the layout and calls
 * initViews, which looks up the views and uses inputMode to choose between title and input field.
 * The setters then fill in text, hide empty parts and attach click listeners. The content width is
 * the screen width less 32 dp, applied in onCreate when the content view is set. Each button
 * change ends with updateButtonStyle. In input mode, show asks for the soft keyboard, and the
 * confirm button leaves the dialog open.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.common.ui.R;

import app.device6.TimeFormatter;

import java.lang.reflect.Method;

/**
 * View fields are filled by initViews during construction; any that the layout lacks stay null,
 * and each setter checks its view for null before use.
 */
@Deprecated
public class CommonDialog extends AlertDialog {
    public TextView cancelView;
    public LinearLayout bottomLayout;
    public Context context;
    public View verticalLine;
    public View topLine;
    /**
     * Screen width in pixels minus 32 dp, applied to the inner layout in onCreate.
     */
    public int dialogWidth;
    public View contentView;
    public TextView titleView;
    public ImageView closeView;
    public TextView messageView;
    public EditText contentEdit;
    public TextView confirmView;
    /**
     * Gravity.CENTER_VERTICAL (16) for the title and Gravity.CENTER (17) for the message; both are
     * applied once in initViews.
     */
    public int titleGravity = 16;
    public int messageGravity = 17;
    /**
     * Can only be set through the four-argument constructor, before initViews reads it.
     */
    public boolean inputMode = false;

    // Only a single visible button gets the given text color and background
    public final void updateButtonStyle(int btnTextColor, int btnBg) {
        if (this.cancelView == null || this.confirmView == null) {
            return;
        }
        // Visibility 0 is View.VISIBLE. For example, cancel visible and confirm GONE restyles
        // cancel, while both visible or both hidden changes nothing.
        if ((this.cancelView.getVisibility() != 0 && this.confirmView.getVisibility() == 0) || (this.cancelView.getVisibility() == 0 && this.confirmView.getVisibility() != 0)) {
            Context context = getContext();
            if (this.cancelView.getVisibility() == 0) {
                this.cancelView.setTextColor(context.getColor(btnTextColor));
                this.cancelView.setBackground(context.getDrawable(btnBg));
            } else if (this.confirmView.getVisibility() == 0) {
                this.confirmView.setTextColor(context.getColor(btnTextColor));
                this.confirmView.setBackground(context.getDrawable(btnBg));
            }
        }
    }

    public CommonDialog(Context context, boolean isCancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.Dialog_Common_02);
        this.context = context;
        // If the screen size cannot be read, the size is 0 and the width falls to minus 32 dp.
        this.dialogWidth = getScreenSize(context)[0] - TimeFormatter.dpToPx(32.0f);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Inflated without a parent; onCreate supplies the layout params later.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_common, (ViewGroup) null);
        initViews();
    }

    /**
     * No title and a single button. setButtons places the lone text on the cancel view, so a click
     * runs the listener and then dismisses. Back and outside touch cannot close the dialog.
     */
    public static CommonDialog createSimple(Context context, String message, String btnText, View.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context, false, false);
        dialog.setTitleText(null, false);
        dialog.setMessageText(message);
        dialog.setButtons(btnText, listener, null, null);
        return dialog;
    }

    /**
     * No title and both buttons filled. Back and outside touch are disabled because both flags are
     * false.
     */
    public static CommonDialog createTwoButton(Context context, String message, String sureBtnText, View.OnClickListener sureListener, String cancelBtnText, View.OnClickListener cancelBtnListener) {
        CommonDialog dialog = new CommonDialog(context, false, false);
        dialog.setTitleText(null, false);
        dialog.setMessageText(message);
        dialog.setButtons(sureBtnText, sureListener, cancelBtnText, cancelBtnListener);
        return dialog;
    }

    /**
     * Same as the three-argument constructor, except that inputMode is stored before initViews,
     * which needs it to choose between title and edit field.
     */
    public CommonDialog(Context context, boolean isCancelable, boolean canceledOnTouchOutside, boolean inputMode) {
        super(context, R.style.Dialog_Common_02);
        this.context = context;
        this.dialogWidth = getScreenSize(context)[0] - TimeFormatter.dpToPx(32.0f);
        this.inputMode = inputMode;
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_common, (ViewGroup) null);
        initViews();
    }

    /**
     * Returns the typed text in input mode and the title text otherwise; an empty string when that
     * view is missing.
     */
    public String getInputText() {
        if (this.inputMode) {
            EditText editText = this.contentEdit;
            return editText != null ? editText.getText().toString() : "";
        }
        TextView textView = this.titleView;
        if (textView != null) {
            return textView.getText().toString();
        }
        return "";
    }

    /**
     * Returns {width, height} in pixels, calling Display.getRealSize by reflection; a missing
     * WindowManager or any thrown error gives {0, 0}.
     */
    public final int[] getScreenSize(Context context) {
        WindowManager wm = null;
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable e) {
            Log.w("PopupDialog", e);
        }
        if (wm == null) {
            return new int[]{0, 0};
        }
        Display display = wm.getDefaultDisplay();
        try {
            Point point = new Point();
            Method method = display.getClass().getMethod("getRealSize", Point.class);
            method.setAccessible(true);
            method.invoke(display, point);
            return new int[]{point.x, point.y};
        } catch (Throwable e2) {
            Log.w("PopupDialog", e2);
            return new int[]{0, 0};
        }
    }

    public final void initViews() {
        this.titleView = (TextView) this.contentView.findViewById(R.id.common_dialog_title_tv);
        this.contentEdit = (EditText) this.contentView.findViewById(R.id.edt_content);
        this.topLine = this.contentView.findViewById(R.id.common_dialog_top_rl_line);
        // Exactly one of title and edit field is shown, and the top line then copies the title's
        // visibility, so in input mode the line is hidden as well.
        if (this.inputMode) {
            this.titleView.setVisibility(View.GONE);
            this.contentEdit.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.contentEdit.setVisibility(View.GONE);
        }
        if (this.topLine != null && this.titleView != null) {
            this.topLine.setVisibility(this.titleView.getVisibility());
        }
        this.titleView.setGravity(this.titleGravity);
        this.closeView = (ImageView) this.contentView.findViewById(R.id.common_dialog_close_iv);
        this.messageView = (TextView) this.contentView.findViewById(R.id.common_dialog_message_tv);
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.messageView.setGravity(this.messageGravity);
        // The message is capped at 60% of the screen height and scrolls past that; for example, a
        // 2000 px tall screen gives a cap of 1200 px.
        this.messageView.setMaxHeight((int) (getScreenSize(getContext())[1] * 0.6d));
        this.confirmView = (TextView) this.contentView.findViewById(R.id.common_dialog_confirm_tv);
        this.cancelView = (TextView) this.contentView.findViewById(R.id.common_dialog_cancel_tv);
        this.bottomLayout = (LinearLayout) this.contentView.findViewById(R.id.common_dialog_bottom_ll);
        RelativeLayout rlTop = (RelativeLayout) this.contentView.findViewById(R.id.common_dialog_top_rl);
        this.verticalLine = this.contentView.findViewById(R.id.common_dialog_vertical_line);
        if (this.closeView != null) {
            this.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialog.this.dismiss();
                }
            });
        }
        // The same styling is run again after every button change, because hiding a button can
        // leave the other one alone.
        updateButtonStyle(R.color.color_1C1C1E, R.drawable.selector_btn);
    }

    /**
     * Applies the gravity at once if the message view exists; initViews reads the stored value
     * only during construction.
     */
    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        if (this.messageView != null) {
            this.messageView.setGravity(messageGravity);
        }
    }

    // whichButton: -1 is the confirm button, -2 the cancel button
    public void setDialogButton(int whichButton, CharSequence btnText, final View.OnClickListener listener) {
        // Null or empty text hides the button rather than setting its text; any whichButton other
        // than -1 or -2 only logs an error.
        if (btnText != null && !"".equals(btnText)) {
            switch (whichButton) {
                case -2:
                    if (this.cancelView != null) {
                        this.cancelView.setText(btnText);
                        this.cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onClick(v);
                                }
                                // Cancel always dismisses after the listener has run.
                                CommonDialog.this.dismiss();
                            }
                        });
                        break;
                    }
                    break;
                case -1:
                    if (this.confirmView != null) {
                        this.confirmView.setText(btnText);
                        this.confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onClick(v);
                                }
                                // In input mode the dialog stays open after confirm, so the
                                // listener decides when to dismiss, for example after reading
                                // getInputText.
                                if (!CommonDialog.this.inputMode) {
                                    CommonDialog.this.dismiss();
                                }
                            }
                        });
                        break;
                    }
                    break;
                default:
                    Log.e("PopupDialog", "Button can not be found. whichButton=" + whichButton);
                    break;
            }
        } else {
            switch (whichButton) {
                case -2:
                    if (this.cancelView != null) {
                        this.cancelView.setVisibility(View.GONE);
                        break;
                    }
                    break;
                case -1:
                    if (this.confirmView != null) {
                        this.confirmView.setVisibility(View.GONE);
                        break;
                    }
                    break;
                default:
                    Log.e("PopupDialog", "Button can not be found. whichButton=" + whichButton);
                    break;
            }
        }
        updateButtonStyle(R.color.color_1C1C1E, R.drawable.selector_btn);
    }

    /**
     * Both texts empty hides the whole bottom row, and two texts fill both buttons with their own
     * listeners.
     */
    public void setButtons(String confirmButtonText, View.OnClickListener onClickListener_confirm, String cancelButtonText, View.OnClickListener onClickListener_cancel) {
        if ((confirmButtonText == null || "".equals(confirmButtonText)) && (cancelButtonText == null || "".equals(cancelButtonText))) {
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.GONE);
            }
        } else if (confirmButtonText == null || "".equals(confirmButtonText) || cancelButtonText == null || "".equals(cancelButtonText)) {
            // With one text only, it is shown on the cancel button and the confirm button is hidden
            this.verticalLine.setVisibility(View.GONE);
            // Null text takes the hiding branch of setDialogButton.
            setDialogButton(-1, null, null);
            if (confirmButtonText == null || "".equals(confirmButtonText)) {
                setDialogButton(-2, cancelButtonText, onClickListener_cancel);
            } else {
                setDialogButton(-2, confirmButtonText, onClickListener_confirm);
            }
        } else {
            setDialogButton(-1, confirmButtonText, onClickListener_confirm);
            setDialogButton(-2, cancelButtonText, onClickListener_cancel);
        }
        updateButtonStyle(R.color.color_1C1C1E, R.drawable.selector_btn);
    }

    public void setMessageText(CharSequence message) {
        // A null or empty message hides the view; a later non-empty call sets the text without
        // changing visibility.
        if (message == null || "".equals(message)) {
            if (this.messageView != null) {
                this.messageView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    public void setTitleText(CharSequence title, boolean showClose) {
        // A non-empty title goes to both the title view and the edit field, so in input mode it
        // becomes the initial input text; an empty title hides the title view.
        if (title != null && !"".equals(title)) {
            if (this.titleView != null) {
                this.titleView.setText(title);
            }
            if (this.contentEdit != null) {
                this.contentEdit.setText(title);
            }
        } else if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
        // showClose can only reveal the close icon; passing false leaves the icon's visibility as
        // it was.
        if (showClose && this.closeView != null) {
            this.closeView.setVisibility(View.VISIBLE);
        }
        // Keeps the top line's visibility matching the title after the title may have been hidden.
        if (this.topLine != null && this.titleView != null) {
            this.topLine.setVisibility(this.titleView.getVisibility());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the content view fills the window, while the
        // inner layout is dialogWidth wide and wraps its height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        View layout = this.contentView.findViewById(R.id.dialog_common_ll);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.dialogWidth, -2);
        layout.setLayoutParams(lp);
        setContentView(this.contentView, layoutParams);
    }

    @Override
    public void show() {
        super.show();
        if (this.inputMode) {
            // Runs only in input mode and after super.show: it clears the window flags given by
            // this mask and asks for the soft keyboard to be shown.
            getWindow().clearFlags(131080);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
