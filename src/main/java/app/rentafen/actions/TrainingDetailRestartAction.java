/*
 * A throttled restart click on the training detail screen that acts only when the training's
 * deviceType passes isWoLaiJump. If the jump device is connected, it stores a finishCallback on
 * the activity and finishes the screen. That callback posts a ReStartJumpEvent carrying the
 * training's sportType through the default EventBus. If the device is disconnected, a toast is
 * shown instead.
 */
package app.rentafen.actions;

import com.hb.devices.machine.jump.ReStartJumpEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.TrainingDetailActivity;

import app.device.dial.JumpDeviceHelper;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import device.callback.ResultCallback;

/**
 * TrainingDetailActivity 的ReStart点击
 */
public class TrainingDetailRestartAction extends ThrottledClickListener {

    public final TrainingDetailActivity activity;

    public TrainingDetailRestartAction(TrainingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        if (SelroVikType.isWoLaiJump(activity.trainBean.deviceType)) {
            if (JumpDeviceHelper.isJumpConnected()) {
                // The callback is stored before finish(); the event is posted only when
                // finishCallback is invoked, whatever Boolean it receives.
                activity.finishCallback = new ResultCallback() {
                    @Override
                    public void onResult(Object o) {
                        Boolean result = (Boolean) o;

                        // 通知继续
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ReStartJumpEvent(activity.trainBean.sportType));
                    }
                };

                activity.finish();
            } else {
                ToastUtils.show(activity.getString(R.string.device_disconnect_then_tips));
            }
        }
    }

}
