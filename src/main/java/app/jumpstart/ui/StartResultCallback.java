/*
 * Runs when the countdown ends. It builds a start request for the bound device with the chosen
 * mode and target, shows JumpStartDialog, then dismisses the countdown. The Boolean result is not
 * read.
 */
package app.jumpstart.ui;

import com.hb.devices.bo.jump.JumpStartBean;
import com.hb.devices.machine.cache.MachineCache;

import device.callback.ResultCallback;

public class StartResultCallback implements ResultCallback<Boolean> {
    public final JumpInfoFragment fragment;
    public final int targetCount;
    public final int sportType;

    public StartResultCallback(JumpInfoFragment fragment, int targetCount, int sportType) {
        this.fragment = fragment;
        this.targetCount = targetCount;
        this.sportType = sportType;
    }

    @Override
    public void onResult(Boolean result) {
        JumpStartBean jumpStartBean = new JumpStartBean();
        jumpStartBean.target = targetCount;
        jumpStartBean.sportType = sportType;
        jumpStartBean.isStart = true;
        jumpStartBean.mac = MachineCache.getBindJumpDevice().deviceAddress;
        JumpStartDialog.getInstance(fragment.getActivity(), jumpStartBean).show();
        this.fragment.countDownDialog.dismiss();
        // Clearing the reference lets the next showCountDown build a new dialog, since dismiss
        // also dropped the shared instance.
        this.fragment.countDownDialog = null;
    }
}
