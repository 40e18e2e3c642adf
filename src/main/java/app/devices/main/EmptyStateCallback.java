/*
 * Receives the device entry query result and shows the all-devices link only when the returned
 * list is non-empty.
 */
package app.devices.main;

import android.view.View;

import java.util.List;

import device.callback.ResultCallback;

public class EmptyStateCallback implements ResultCallback {
        public final DeviceTabFragment mainFragment;

        public EmptyStateCallback(DeviceTabFragment fragment) {
            this.mainFragment = fragment;
        }

        @Override
        public void onResult(Object result) {
            List<?> deviceEntries = (List<?>) result;
            if (this.mainFragment.allDevicesView != null) {
                // The result must be a List; a size of 0 hides the link.
                this.mainFragment.allDevicesView.setVisibility(deviceEntries.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
