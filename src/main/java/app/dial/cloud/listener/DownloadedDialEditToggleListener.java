/*
 * Switches the downloaded-dial list in and out of selection mode when the edit button is tapped.
 * The current mode is read from the button's text rather than from fragment.editMode, and the
 * adapter and the select-all row are then updated to match. Nothing happens while a sync runs.
 * While a device connection is active or a dial push is pending, a tip is shown instead of
 * switching.
 */
package app.dial.cloud.listener;

import android.content.Context;
import android.view.View;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.device.dial.BleConnectHelper;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import scale.cache.ScaleCache;

/**
 * 切换编辑模式
 */
public class DownloadedDialEditToggleListener extends ThrottledClickListener {
    public final DownloadedDialFragment fragment;
    public final Context context;

    public DownloadedDialEditToggleListener(DownloadedDialFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onThrottledClick() {
        if (context == null) return;

        // Returns without any change while ScaleCache reports a sync in progress.
        if (ScaleCache.isSyncingWithToast(true)) return;
        if (!BleConnectHelper.isConnectionActive() && !NewDialActivity.tipsShown) {
            String str;
            str = fragment.binding.tvFgDownloadedDialEdit.getText().toString();
            // Text equal to the edit label means the list is in normal mode, so this tap enters
            // edit mode and the button then reads cancel.
            if (str.equals(fragment.getString(R.string.edit))) {
                fragment.binding.tvFgDownloadedDialEdit.setText(fragment.getString(R.string.cancel));
                fragment.editMode = true;
                fragment.binding.rlFgDownloadDialAllCheck.setVisibility(View.VISIBLE);
                fragment.binding.rcvFgDownloadedDial.canScrollVertically(1);
            } else {
                fragment.binding.tvFgDownloadedDialEdit.setText(fragment.getString(R.string.edit));
                fragment.editMode = false;
                fragment.binding.rlFgDownloadDialAllCheck.setVisibility(View.GONE);
                fragment.binding.rcvFgDownloadedDial.canScrollVertically(1);
            }
            fragment.adapter.setChooseMode(fragment.editMode);
            // Any earlier select-all state is cleared on every switch, in both directions.
            fragment.binding.tvFgDownloadDialAllCheck.setSelected(false);
        } else {
            ToastUtils.showWithContext(context, context.getString(R.string.dial_replaceing_tips));
        }
    }
}
