package com.brirenia.letsfit.settings.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bootstrap.UrlConfig;
import app.device.dial.BleConnectHelper;
import cloudstub.CloudSession;

/** The settings tab's rows, tapped as a signed-in user does, open their screens and those screens work. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
    private CloudSession cloud;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudSession();
        cloud.signUpAndIn("gus@example.org", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(2).view.performClick();
    }

    @After
    public void tearDown() {
        // the main screen can't be destroyed here (its end closes the process): it stops listening to the band
        BleConnectHelper.removeConnectListener(main);
        cloud.close();
    }

    /** Taps a row of the settings tab and returns the screen it started. */
    private Intent tapRow(int id) {
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePolicyAndTheFactoryScreen() {
        Intent toAbout = tapRow(R.id.app_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, toAbout).setup().get();
        assertEquals("Version 1.0", about.aboutBinding.titleText.getText().toString());

        about.findViewById(R.id.policy).performClick();
        Intent toPolicy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toPolicy.getComponent().getClassName());
        assertEquals(UrlConfig.getPrivacyPolicyUrl(), toPolicy.getExtras().getString("url"));
        assertEquals(about.getString(R.string.policy), toPolicy.getExtras().getString("title"));

        // five quick taps on the icon open the factory screen
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.img_icon).performClick();
        }
        assertEquals(BackDoorActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenTheLanguageList() {
        Intent toSettings = tapRow(R.id.app_setting);
        assertEquals(UserSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, toSettings).setup().get();
        assertEquals(settings.getString(R.string.app_language), ((ListItemView) settings.findViewById(R.id.app_language)).titleText.getText().toString());

        settings.findViewById(R.id.app_language).performClick();
        assertEquals(AppLanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundRunningIsSwitchedOn() {
        Intent toBackground = tapRow(R.id.background_process);
        BackgroundProcessActivity background = Robolectric.buildActivity(BackgroundProcessActivity.class, toBackground).setup().get();
        ListItemView row = background.findViewById(R.id.background_process);
        assertEquals(View.VISIBLE, row.switchButton.getVisibility());

        row.switchButton.performClick();
        assertTrue(ForegroundService.isNotifyRunInBackground());
        assertTrue(row.isSwitchChecked());
    }
}
