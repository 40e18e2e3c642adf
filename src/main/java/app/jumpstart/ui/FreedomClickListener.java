/*
 * Starts a free jump with a target of 0 when the device is connected, and opens the countdown only
 * after the device reports success; otherwise it just shows a disconnect toast.
 */
package app.jumpstart.ui;

import android.view.View;

import com.brirenia.letsfit.settings.R;

import app.device.dial.JumpDeviceHelper;
import app.device6.ToastUtils;
import device.callback.ResultCallback;

public class FreedomClickListener implements View.OnClickListener {
    public final JumpInfoFragment fragment;

    public FreedomClickListener(JumpInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!JumpDeviceHelper.isJumpConnected()) {
            ToastUtils.show(this.fragment.getContext().getString(R.string.device_disconnect_then_tips));
            return;
        }
        // 3000: 自由跳
        JumpDeviceHelper.startJumpSkip(3000, 0, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A null or false result leaves the screen unchanged, so no countdown appears for
                // a start the device refused.
                if (!Boolean.TRUE.equals(result)) {
                    return;
                }
                JumpInfoFragment.showCountDown(
                        FreedomClickListener.this.fragment,
                        3000,
                        0
                );
            }
        });
    }
}
