/*
 * Receives the result of a request to send the account activation email for an EmailVerifyView. On
 * one specific failure code it hides and disables the card and posts a FlagHolder event. Any other
 * failure resets the retry label, and every failure shows the message as a toast. On success it
 * records the send time used by the resend throttle, builds the notice popup once and reuses it,
 * shows it if it is not already showing, and restores the retry label from its sending state.
 */
package app.healthcard.emailverify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.honfit.healthcard.R;

import app.device6.ToastUtils;
import app.healthcard.flag.FlagHolder;
import app.sync.callback.RequestCallback;
import app.ui.widget.popup.enums.PopupAnimation;
import app.ui.widget.popup.config.PopupConfig;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class EmailVerifyCallback implements RequestCallback {

    public final EmailVerifyView view;

    public EmailVerifyCallback(EmailVerifyView view) {
        this.view = view;
    }

    @Override
    public void onFail(int code, String msg) {
        // Code 1333 hides the card container, sets enabled to false and posts FlagHolder(false)
        // for subscribers. This path does not touch the retry label.
        if (code == 1333) {
            view.containerLayout.setVisibility(View.GONE);
            view.enabled = false;
            EventBus.getDefault().post(new FlagHolder(false));
        } else {
            Drawable drawable = null;
            TextView textView = view.retryText;
            // Clearing the compound drawables removes the loading drawable that
            // ResendClickListener added. The label color and text return to the retry state.
            textView.setCompoundDrawables(drawable, drawable, drawable, drawable);
            TextView textView2 = view.retryText;
            textView2.setTextColor(view.context.getResources().getColor(R.color.color_32D74B));
            view.retryText.setText(view.context.getString(R.string.retry_verify_email));
        }
        Context context = view.context;
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(Object data) {
        // This is stored in a static field, so the five-minute limit in ResendClickListener
        // applies across all EmailVerifyView instances.
        EmailVerifyView.lastSendTime = System.currentTimeMillis();
        // The popup is built only on the first success and kept in view.popup. Later successes
        // reuse the same object.
        if (view.popup == null) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.popupAnimation = PopupAnimation.NoAnimation;
            // The callback's onBackPressed returns true and dismissOnTouchOutside is false, so the
            // popup cannot be dismissed by tapping outside it.
            popupConfig.callback = new PersistentPopupListener(view);
            popupConfig.dismissOnTouchOutside = false;
            // The content is the go-to-verify tips, then a blank line, then the spam notice,
            // appended by appendResourceString.
            String content = AppUtils.appendResourceString(view.context, R.string.email_notice_spam, new StringBuilder()
                    .append(view.context.getString(R.string.go_to_verify_email_tips))
                    .append("\n\n"));
            String confirmText = view.context.getString(R.string.get_it);
            NoopListener confirmListener = new NoopListener(view);
            BottomConfirmPopupView popupView = new BottomConfirmPopupView(view.context);
            popupView.title = "";
            popupView.content = content;
            popupView.cancelText = "";
            popupView.confirmText = confirmText;
            popupView.cancelListener = null;
            popupView.confirmListener = confirmListener;
            // The cancel button is hidden, leaving only the confirm button, whose NoopListener
            // does nothing on confirm.
            popupView.isHideCancel = true;
            popupView.popupConfig = popupConfig;
            view.popup = popupView;
        }
        // The isShow check keeps repeated successes from showing an already visible popup a second
        // time.
        if (!view.popup.isShow()) {
            view.popup.show();
        }
        Drawable drawable = null;
        TextView textView = view.retryText;
        textView.setCompoundDrawables(drawable, drawable, drawable, drawable);
        TextView textView2 = view.retryText;
        textView2.setTextColor(view.context.getResources().getColor(R.color.color_32D74B));
        view.retryText.setText(view.context.getString(R.string.retry_verify_email));
    }
}
