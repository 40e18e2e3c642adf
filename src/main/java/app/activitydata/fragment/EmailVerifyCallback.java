/*
 * Handles the reply to an email verification request for WeightFragment. A failure either hides
 * the verify-email layout or turns the button into a retry button, and always shows the error text
 * as a toast. A success records the time in the static WeightFragment.lastUpdateTime, builds the
 * bottom confirm popup once and caches it on the fragment, shows it if it is not already showing,
 * and sets the button to its retry look.
 */
package app.activitydata.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.device6.ToastUtils;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.enums.PopupAnimation;
import app.sync.callback.RequestCallback;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.activitydata.R;

/**
 * Callback for email verification result. Handles success/fail scenarios
 * by interacting with WeightFragment's binding and confirmPopup.
 */
public class EmailVerifyCallback implements RequestCallback {
    public final WeightFragment fragment;

    public EmailVerifyCallback(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(int retryCode, String errorMsg) {
        // A detached fragment has no usable binding or context, so nothing at all happens, not
        // even the toast.
        if (!fragment.isAdded()) return;
        // Code 1333 removes the verify layout entirely; any other code keeps it and offers a
        // retry.
        if (retryCode == 1333) {
            fragment.binding.verifyEmailLayout.setVisibility(View.GONE);
        } else {
            fragment.binding.verifyEmailButton.setCompoundDrawables(null, null, null, null);
            fragment.binding.verifyEmailButton.setTextColor(fragment.getContext().getResources().getColor(R.color.color_32D74B));
            fragment.binding.verifyEmailButton.setText(fragment.getString(R.string.retry_verify_email));
        }

        // Shown for both failure branches.
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String responseText = (String) result;

        // Written before the isAdded check, so the time is recorded even when the fragment is
        // already detached.
        WeightFragment.lastUpdateTime = System.currentTimeMillis();
        if (!fragment.isAdded()) return;

        // The popup is built only the first time and then reused from fragment.confirmPopup on
        // later successes.
        if (fragment.confirmPopup == null) {
            FragmentActivity activity = fragment.getActivity();
            PopupConfig config = new PopupConfig();
            config.popupAnimation = PopupAnimation.NoAnimation;
            config.callback = new ExpandTrueCallback(fragment);
            // With autoDismiss set, the popup closes itself after the confirm action.
            config.autoDismiss = true;
            String tips = fragment.getString(R.string.email_sended_tips);
            String confirmText = fragment.getString(R.string.get_it);
            WeightPopupCallback anon = new WeightPopupCallback(fragment);

            BottomConfirmPopupView popupView = new BottomConfirmPopupView(activity);
            popupView.title = "";
            popupView.content = tips;
            popupView.cancelText = "";
            popupView.confirmText = confirmText;
            popupView.cancelListener = null;
            popupView.confirmListener = anon;
            // Only the confirm button is shown; title and cancel text are empty.
            popupView.isHideCancel = true;
            popupView.popupConfig = config;

            fragment.confirmPopup = popupView;
        }

        // Skipping show while visible keeps a second success from showing the same popup twice.
        if (!fragment.confirmPopup.isShow()) {
            fragment.confirmPopup.show();
        }

        // Gives the button the same look and text as the non-1333 failure branch.
        fragment.binding.verifyEmailButton.setCompoundDrawables(null, null, null, null);
        fragment.binding.verifyEmailButton.setTextColor(fragment.getContext().getResources().getColor(R.color.color_32D74B));
        fragment.binding.verifyEmailButton.setText(fragment.getString(R.string.retry_verify_email));
    }
}
