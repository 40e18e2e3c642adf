/*
 * Toggles the installed list between edit and normal mode when the edit button is tapped; the work
 * runs from onThrottledClick of the ThrottledClickListener base.
 */
package app.dial.cloud.listener;

import android.content.Context;

import app.device.dial.BleConnectHelper;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import scale.cache.ScaleCache;

public class EditToggleClickListener extends ThrottledClickListener {
    public final InstalledFragment fragment;

    public EditToggleClickListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick() {
        Context context = this.fragment.getContext();
        if (context != null) {
            // A detached fragment, a running sync or an active dial job blocks the toggle; only
            // the last of these shows the replacing-dial tip.
            if (!ScaleCache.isSyncingWithToast(true)) {
                if (!BleConnectHelper.isConnectionActive() && !NewDialActivity.tipsShown) {
                    // The mode follows the button label, not editMode. Text equal to the edit
                    // string switches to done with editMode true, and any other text switches
                    // back. The adapter's choose mode is then synced to editMode.
                    String text = fragment.binding.editText.getText().toString();
                    if (text.equals(fragment.getString(R.string.edit))) {
                        fragment.binding.editText.setText(fragment.getString(R.string.done));
                        fragment.editMode = true;
                    } else {
                        fragment.binding.editText.setText(fragment.getString(R.string.edit));
                        fragment.editMode = false;
                    }
                    fragment.adapter.setChooseMode(fragment.editMode);
                } else {
                    ToastUtils.showWithContext(context, context.getString(R.string.dial_replaceing_tips));
                }
            }
        }
    }
}
