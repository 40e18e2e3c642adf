/*
 * Opens a minute-and-second picker for the timed jump target. Once a time is chosen and the device
 * accepts it, the target is saved in seconds and the countdown starts. Each tap refills the picker
 * data from the fragment's lists and the cached target. The picker is built on the first tap and
 * reused later, and the cache is written only after the device reports success.
 */
package app.jumpstart.ui;

import android.view.View;

import com.hb.devices.bo.jump.JumpTargetBean;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;

import app.device.dial.JumpDeviceHelper;
import app.device6.ToastUtils;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import device.callback.ResultCallback;

public class TimeClickListener implements View.OnClickListener {
    public final JumpInfoFragment fragment;

    public TimeClickListener(JumpInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!JumpDeviceHelper.isJumpConnected()) {
            ToastUtils.show(this.fragment.getContext().getString(R.string.device_disconnect_then_tips));
            return;
        }
        // The title's upper bound matches the lists: 99 minutes plus 50 seconds, the largest
        // minute and second values.
        this.fragment.timePickerData.title = this.fragment.getString(R.string.skip_count_type_range_message) + ": 1MIN - 99MIN 50SEC";
        this.fragment.timePickerData.firstUnit = this.fragment.getString(R.string.pickerview_minutes);
        this.fragment.timePickerData.secondUnit = this.fragment.getString(R.string.pickerview_seconds);
        this.fragment.timePickerData.firstList = this.fragment.minuteList;
        this.fragment.timePickerData.secondList = this.fragment.secondList;

        this.fragment.jumpTarget = MachineCache.getJumpTargetParam();
        // Splits the saved seconds into picker columns: 150 s gives 2 min 30 s, so firstIndex 1
        // and secondIndex 3. The list Integers are unboxed before comparing.
        int minute = this.fragment.jumpTarget.targetTimeSecond / 60;
        int second = this.fragment.jumpTarget.targetTimeSecond % 60;
        for(int i = 0; i < this.fragment.minuteList.size(); i++) {
            if (this.fragment.minuteList.get(i) == minute) {
                this.fragment.timePickerData.firstIndex = i;
                break;
            }
        }
        // Only multiples of ten match. A saved 125 s yields 5 s, finds nothing, and secondIndex
        // keeps its previous value.
        for(int i = 0; i < this.fragment.secondList.size(); i++) {
            if (this.fragment.secondList.get(i) == second) {
                this.fragment.timePickerData.secondIndex = i;
                break;
            }
        }

        // 判断时间选择器的显示状态
        if(this.fragment.timePicker != null && this.fragment.timePicker.isShowing()) {
            // A picker already on screen is left as it is after the data refresh.
            return;
        }

        if (this.fragment.timePicker == null) {
            this.fragment.timePicker = DeviceDialogUtils.showThreeColumnPicker(
                    this.fragment.getActivity()
                    , this.fragment.timePickerData
                    , new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(int index1, int index2, int index3, View v) {
                            // Indexes map back through the same lists: index1 2 and index2 4 give
                            // 3 * 60 + 40 = 220 seconds, within the range of 60 to 5990.
                            int seconds = fragment.minuteList.get(index1) * 60 + fragment.secondList.get(index2);
                            // 3002: 计时跳
                            JumpDeviceHelper.startJumpSkip(3002
                                    , seconds
                                    , new ResultCallback<Boolean>() {
                                        @Override
                                        public void onResult(Boolean result) {
                                            // Only a confirmed start updates and caches the
                                            // target, and the seconds go to showCountDown as its
                                            // target value.
                                            if (!Boolean.TRUE.equals(result)) {
                                                return;
                                            }
                                            JumpTargetBean jumpTarget = fragment.jumpTarget;
                                            jumpTarget.targetTimeSecond = seconds;
                                            MachineCache.saveJumpTargetParam(jumpTarget);
                                            JumpInfoFragment.showCountDown(
                                                    fragment,
                                                    3002,
                                                    seconds
                                            );
                                        }
                                    }
                            );
                        }
                    }
                    , null);
        } else {
            // On later taps the existing picker is moved to both saved indexes instead of being
            // rebuilt.
            this.fragment.timePicker.setSelectOptions(
                    this.fragment.timePickerData.firstIndex
                    , this.fragment.timePickerData.secondIndex);
        }
        this.fragment.timePicker.show();
    }
}
