package com.brirenia.letsfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.account.activity.PolicyActivity;
import com.brirenia.letsfit.settings.devices.bind.NotBindActivity;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The app's start: the manifest's application (HbApplication) is built, the launcher splash
 * (HBActivity) waits a second and goes on to the screen the stored state picks, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // MMKV's test store outlives a test: start from a first install.
        MMKV.defaultMMKV().removeValuesForKeys(new String[]{"has_show_policy", "hb_password"});
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Starts the splash, lets its second pass and returns the screen it started. */
    private Intent startSplash(HBActivity[] splash) {
        splash[0] = Robolectric.buildActivity(HBActivity.class).setup().get();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash[0].isFinishing());
        return shadowOf(splash[0]).getNextStartedActivity();
    }

    @Test
    public void notLoggedInGoesOnToTheLogoScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HbApplication);
        MMKV.defaultMMKV().putBoolean("has_show_policy", true);

        Intent next = startSplash(new HBActivity[1]);

        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsThePolicyPageAndLoggedInWithoutDeviceGoesToBinding() {
        assertEquals(PolicyActivity.class.getName(), startSplash(new HBActivity[1]).getComponent().getClassName());

        // A logged-in account: stored password, account in its normal state.
        MMKV.defaultMMKV().putString("hb_password", "stored");
        UserProfile.accountInfo.status = 0;
        assertEquals(NotBindActivity.class.getName(), startSplash(new HBActivity[1]).getComponent().getClassName());
    }
}
