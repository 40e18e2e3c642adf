package app.common.settings.module.feature.config;

import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;

/**
 * Which device models the app offers for pairing: the models of the pairing list.
 */
public class DeviceModelConfig {

    public static boolean isModelEnabled(String model) {
        for (String offered : ChooseDeviceActivity.DEVICE_MODELS) {
            if (offered.equalsIgnoreCase(model)) {
                return true;
            }
        }
        return false;
    }
}
