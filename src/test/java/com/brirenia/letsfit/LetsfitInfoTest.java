package com.brirenia.letsfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.common.net.request.HealthDataHttp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.CommonUtil;
import app.util.AppUtils;

/**
 * The server the app talks to and the password it sends: the debug switch moves every client between
 * the release and test hosts (and does nothing while switching is off); passwords travel AES-encrypted
 * with the app's key and come back intact.
 */
@RunWith(RobolectricTestRunner.class)
public class LetsfitInfoTest {

    /** The server the run points the app at (surefire: this machine); the switch is tried without it. */
    private final String otherServer = System.clearProperty("cloud.server");

    @After
    public void tearDown() {
        if (otherServer != null) {
            System.setProperty("cloud.server", otherServer);
        }
        LetsfitInfo.useTestServer = false;
        LetsfitInfo.serverSwitchEnabled = false;
        LetsfitInfo.initServerUrls();
        // the switch re-made the clients: they go back to the run's server
        AccountHttp.getInstance().init();
        DeviceHttp.getInstance().init();
        HealthDataHttp.getInstance().init();
    }

    @Test
    public void serverSwitchMovesTheClientsBetweenReleaseAndTestHosts() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        CommonUtil.getAppContext();
        LetsfitInfo.initServerUrls();
        String release = LetsfitInfo.apiBaseUrl;

        // Switching is off: the release server stays.
        LetsfitInfo.switchServer(false);
        assertEquals(release, LetsfitInfo.apiBaseUrl);

        LetsfitInfo.serverSwitchEnabled = true;
        LetsfitInfo.switchServer(false);
        assertTrue(LetsfitInfo.isTestServer());
        assertEquals("https://" + LetsfitInfo.testApiHost + "/v1/", LetsfitInfo.apiBaseUrl);
        assertNotEquals(release, LetsfitInfo.apiBaseUrl);
        assertEquals("已切换测试服务器", ShadowToast.getTextOfLatestToast());

        LetsfitInfo.switchServer(true);
        assertEquals(release, LetsfitInfo.apiBaseUrl);
    }

    @Test
    public void passwordIsSentEncryptedAndReadBack() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        String sent = AppUtils.encrypt("secret-123");
        assertTrue(sent.length() > 0);
        assertNotEquals("secret-123", sent);
        assertEquals("secret-123", AppUtils.decrypt(sent));
    }
}
