package shadows;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.common.CommonUtil;

/**
 * Test host: every test starts its fake clock at the same instant, so a tap of one test would count as a quick second
 * tap of the test before it (CommonUtil.isFastDoubleClick). Before each test the last tap is forgotten, as on a phone
 * whose clock has moved on.
 */
public class FreshTapClock implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        CommonUtil.lastClickTime = 0;
    }
}
