package com.brirenia.letsfit.settings.devices;

import android.app.Activity;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.device.control.DeviceApiBase;
import app.device.control.DeviceManagerBase;
import app.device2.DeviceManager;

/**
 * The device screens a test opens, and the device manager as it was before them: close() closes the screens (they
 * leave the device listeners they joined) and puts the device manager back.
 */
public final class DeviceScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final DeviceManager managerBefore = DeviceManager.instance;
    private final DeviceManagerBase currentBefore = DeviceManager.currentDevice;
    private final DeviceApiBase auxBefore = DeviceManager.auxDevice;
    private final String deviceTypeBefore = DeviceManager.deviceType;

    /** Opens the screen as the phone does (created, started, resumed), to be closed by close(). */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        if (DeviceManager.instance != null) {
            DeviceManager.instance.cancelConnect();
        }
        if (DeviceManager.instance != managerBefore && DeviceManager.instance != null) {
            EventBus.getDefault().unregister(DeviceManager.instance);
        }
        DeviceManager.instance = managerBefore;
        DeviceManager.currentDevice = currentBefore;
        DeviceManager.auxDevice = auxBefore;
        DeviceManager.deviceType = deviceTypeBefore;
        DeviceManager.needRebuild = false;
    }
}
