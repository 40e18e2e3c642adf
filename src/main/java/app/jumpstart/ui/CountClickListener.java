/*
 * Opens a wheel picker for the count-mode jump target. Once a count is chosen and the device
 * accepts it, the target is saved and the countdown starts. Each tap refills the picker data from
 * the fragment's count list and cached target. The picker itself is built on the first tap and
 * reused afterwards, and the target is written to the cache only after the device reports success.
 */
package app.jumpstart.ui;

import android.view.View;

import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;

import app.device.dial.JumpDeviceHelper;
import app.device6.ToastUtils;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import device.callback.ResultCallback;

public class CountClickListener implements View.OnClickListener {
    public final JumpInfoFragment fragment;

    public CountClickListener(JumpInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a connected device nothing can be started, so the user only gets a toast.
        if (!JumpDeviceHelper.isJumpConnected()) {
            ToastUtils.show(this.fragment.getContext().getString(R.string.device_disconnect_then_tips));
            return;
        }

        this.fragment.countPickerData.title = this.fragment.getString(R.string.skip_count_type_range_message) + "：50-9900";
        this.fragment.countPickerData.firstList = this.fragment.countList;

        this.fragment.jumpTarget = MachineCache.getJumpTargetParam();
        // Preselects the saved target. The list's Integer is unboxed, so values are compared: with
        // a target of 300 the loop stops at index 9, since 50 to 100 fill indexes 0-5, then 150,
        // 200, 250 and 300 follow. A target not in the list leaves firstIndex as it was.
        for(int i = 0; i < this.fragment.countList.size(); i++) {
            if (this.fragment.countList.get(i) == this.fragment.jumpTarget.targetCount) {
                this.fragment.countPickerData.firstIndex = i;
                break;
            }
        }

        // 判断次数选择器的显示状态
        if(this.fragment.countPicker != null && this.fragment.countPicker.isShowing()) {
            return;
        }

        if(this.fragment.countPicker == null) {
            this.fragment.countPicker = DeviceDialogUtils.showThreeColumnPicker(fragment.getActivity(), this.fragment.countPickerData, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int position, int index2, int index3, View v) {
                    // 3001: 计数跳
                    JumpDeviceHelper.startJumpSkip(3001
                            , fragment.countList.get(position)
                            , new ResultCallback<Boolean>() {
                                @Override
                                public void onResult(Boolean result) {
                                    if (!Boolean.TRUE.equals(result)) {
                                        return;
                                    }
                                    // Only a device-confirmed start updates the target, which is
                                    // then cached so the next tap preselects it.
                                    fragment.jumpTarget.targetCount = fragment.countList.get(position);
                                    MachineCache.saveJumpTargetParam(fragment.jumpTarget);
                                    JumpInfoFragment.showCountDown(
                                            fragment,
                                            3001,
                                            fragment.jumpTarget.targetCount
                                    );
                                }
                            }
                    );
                }       // 确定监听器
            }, null);              // 取消监听器
        } else {
            // On later taps the existing picker is moved to the saved target's index instead of
            // being rebuilt.
            this.fragment.countPicker.setSelectOptions(this.fragment.countPickerData.firstIndex);
        }
        this.fragment.countPicker.show();
    }
}
