package com.brirenia.letsfit.settings.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.account2.UserProfile;
import app.device.dial.BleConnectHelper;
import app.util.AppUtils;
import cloudstub.CloudSession;
import run.AppRunner;

/**
 * Third-party authorisations from the settings tab: each row opens its app's authorisation. Google's sign-in, allowed
 * as the phone's user allows it, gives the Fit permissions, so Google Fit is authorised; Strava's page hands back a
 * code, which the stand-in's Strava trades for a token, so Strava is authorised.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdAppAuthTest {
    private CloudSession cloud;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudSession();
        cloud.signUpAndIn("ivy@example.org", "secret1");
    }

    @After
    public void tearDown() {
        // the main screen can't be destroyed here (its end closes the process): it stops listening to the band
        BleConnectHelper.removeConnectListener(main);
        cloud.close();
    }

    /** Taps the app's row and its switch a few seconds after the last taps and toasts, and returns the authorisation screen. */
    private ThirdAuthConfirmActivity switchOn(ThirdAppAuthActivity list, int row) throws InterruptedException {
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the row is on the screen", list.findViewById(row).getGlobalVisibleRect(new Rect()));
        list.findViewById(row).performClick();
        ThirdAuthConfirmActivity confirm = Robolectric.buildActivity(ThirdAuthConfirmActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        confirm.confirmBinding.switchItem.switchButton.performClick();
        return confirm;
    }

    @Test
    public void googlesSignInAuthorisesFitAndStravasCodeAuthorisesStrava() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(2).view.performClick();
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.author_data).performClick();
        ThirdAppAuthActivity list = Robolectric.buildActivity(ThirdAppAuthActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Not authorized", ((ListItemView) list.findViewById(R.id.auth_google_fit)).descText.getText().toString());
        assertEquals("Strava's row is as tall as Fit's", list.findViewById(R.id.auth_google_fit).getHeight(), list.findViewById(R.id.auth_strava).getHeight());

        // Google Fit: Google's sign-in screen, answered as the phone's user choosing the account and allowing what the app
        // asks (the Fit permissions among it)
        ThirdAuthConfirmActivity fit = switchOn(list, R.id.auth_google_fit);
        Intent signIn = shadowOf(fit).getNextStartedActivityForResult().intent;
        shadowOf(fit).receiveResult(signIn, Activity.RESULT_OK, AppRunner.googleSignIn(fit, signIn));
        assertEquals("Authorized", ShadowToast.getTextOfLatestToast());
        assertTrue(fit.confirmBinding.switchItem.isSwitchChecked());

        // Strava: its page hands back a code, which the stand-in's Strava trades for a token
        ThirdAuthConfirmActivity strava = switchOn(list, R.id.auth_strava);
        Intent page = shadowOf(strava).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        ShadowToast.reset();
        shadowOf(strava).receiveResult(page, Activity.RESULT_OK, new Intent().setData(Uri.parse("letsfit://strava?code=given")));
        CloudSession.waitFor("Strava's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Authorized", ShadowToast.getTextOfLatestToast());

        String uid = UserProfile.accountInfo.uid;
        assertEquals("bob@gmail.com", MMKV.defaultMMKV().decodeString("third_auth_1_" + uid));
        assertTrue(AppUtils.isAuthorized(uid, 1));
        assertTrue(AppUtils.isAuthorized(uid, 2));
    }
}
