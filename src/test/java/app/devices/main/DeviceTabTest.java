/*
 * Tests the main screen's device tab against a band binding written straight into static state:
 * the DeviceCache entries, DeviceManager's type and ConnectManager's connect state. setUp binds an
 * ID205L. The N07 test binds again before it builds its activity, so the screen reads the N07
 * values. deviceTab selects the second tab and idles the main looper before any view is looked up.
 * tearDown writes empty values back, so later tests don't start with this binding.
 */
package app.devices.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceAlarmActivity;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.common.CommonUtil;
import app.device.observer.ConnectManager;
import app.device2.DeviceManager;

/**
 * The device tab of the main screen with a bound, connected ID205L band: its setting rows open their
 * screens; the find-phone row is the ID205L's only.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    @Before
    public void setUp() {
        // The application and MMKV are set up before bind, whose DeviceCache saves run next.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        bind("ID205L");
        // A static field on a shared singleton, set after the binding; tearDown writes 7002 over
        // it so the value doesn't outlive the test.
        ConnectManager.getInstance().connectState = 7000;
    }

    /**
     * Every type gets the same MAC. The band record, type, MAC and bound flag are saved first, and
     * the device manager is switched to the type last.
     */
    private static void bind(String type) {
        HbBleDevice band = new HbBleDevice();
        band.deviceType = type;
        band.deviceName = type;
        band.deviceAddress = "C0:11:22:33:44:88";
        DeviceCache.saveBindDevice(band);
        DeviceCache.saveBindDeviceType(type);
        DeviceCache.saveBindMac(band.deviceAddress);
        DeviceCache.saveIsBind(true);
        DeviceManager.changeDeviceType(type);
    }

    @After
    public void tearDown() {
        // Each save here overwrites a value bind wrote.
        ConnectManager.getInstance().connectState = 7002;
        DeviceCache.saveIsBind(false);
        DeviceCache.saveBindDeviceType("");
        DeviceCache.saveBindDevice(new HbBleDevice());
        DeviceCache.setDeviceFragmentSelectInfo(new HbBleDevice());
    }

    private static View deviceTab(MainActivity main) {
        // Index 1 is the tab this class tests; selecting it attaches the tab's fragment.
        main.tabLayout.getTabAt(1).select();
        // the binding's pending pass runs on the next frame, after the fragment's own rules
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The decor view, so lookups cover the whole window rather than only the tab's fragment.
        return main.getWindow().getDecorView();
    }

    @Test
    public void theRowsOpenTheirSettingScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = deviceTab(main);

        tab.findViewById(R.id.devices_info_item_alarm_item).performClick();
        // getNextStartedActivity takes the oldest started intent, so reading it right after each
        // click pairs each intent with its row.
        Intent alarms = shadowOf(main).getNextStartedActivity();
        tab.findViewById(R.id.devices_info_item_notity_item).performClick();
        Intent notifications = shadowOf(main).getNextStartedActivity();

        assertEquals(DeviceAlarmActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(DeviceNotifyListActivity.class.getName(), notifications.getComponent().getClassName());
    }

    @Test
    public void theFindPhoneRowStaysHiddenOnAnN07() {
        // an N07 offers SMS reply, but the find-phone row (its switch and effect are the ID205L's) stays hidden
        bind("N07");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View tab = deviceTab(main);
        // Looked up before the round trip and held, so the same view instance is checked after
        // resume; a null here makes the final check throw.
        View row = findText(tab, main.getString(R.string.device_row_find_phone));

        // back from the Notifications page: the tab resumes and binds its rows again
        tab.findViewById(R.id.devices_info_item_notity_item).performClick();
        // Leaving for the started screen and coming back drives the tab through pause, stop and
        // resume.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(row.isShown());
    }

    /** The text view with that text, shown or not. */
    private static View findText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too.
        // Visibility isn't checked, which lets a hidden row be found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order: the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in this subtree carries the text.
        return null;
    }
}
