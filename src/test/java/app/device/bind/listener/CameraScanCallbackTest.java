/*
 * Checks that CameraScanCallback, once told the camera is allowed, starts the QR scanner from the
 * choose-device screen only one time, even when told twice.
 */
package app.device.bind.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;
import com.brirenia.zxinglibrary.android.CaptureActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.common.CommonUtil;

/**
 * Pairing by QR code: once the camera is allowed, the choose-device screen opens the scanner once
 * (for request 1100); a second trigger while the scanner is still open does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScanCallbackTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Reset before each test so an earlier opening cannot make the first onUpdate do nothing.
        MMKV.defaultMMKV().putBoolean("capture_activity_exist", false);
    }

    @Test
    public void theScannerOpensOnce() {
        ChooseDeviceActivity screen = Robolectric.buildActivity(ChooseDeviceActivity.class).setup().get();
        CameraScanCallback cameraAllowed = new CameraScanCallback(screen);

        cameraAllowed.onUpdate();
        // The second call comes while the scanner started by the first counts as open, so it must
        // start nothing.
        cameraAllowed.onUpdate();

        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1100, started.requestCode);
        // The queue holds a single start; the second onUpdate added none.
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
