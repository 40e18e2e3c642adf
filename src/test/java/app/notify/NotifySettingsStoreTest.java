package app.notify;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * The apps whose notifications a user's band shows (NotificationMonitorService asks for them):
 * the first list is kept for the user until it is cleared (on unbind or logout).
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingsStoreTest {

    @Before
    public void setUp() {
        // as the application does when it starts
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedListWinsUntilCleared() {
        assertEquals("", NotifySettingsStore.getSupportApps("u1", Collections.<String>emptyList()));
        assertEquals("sms;mail;", NotifySettingsStore.getSupportApps("u1", Arrays.asList("sms", "mail")));
        assertEquals("sms;mail;", NotifySettingsStore.getSupportApps("u1", Arrays.asList("chat")));
        assertEquals("chat;", NotifySettingsStore.getSupportApps("u2", Arrays.asList("chat")));

        NotifySettingsStore.clearNotifyStatus("u1");
        assertEquals("chat;", NotifySettingsStore.getSupportApps("u1", Arrays.asList("chat")));
    }
}
