/*
 * Drives the quick-reply screen under Robolectric with the SMS permissions granted. Clicking the
 * title bar's right text raises an input prompt; the test types a reply and confirms it, then
 * checks that the newest cached reply holds that text and that the prompt has closed. After a
 * pause and a resume it gives the list a fixed size so rows exist, taps the new reply's words and
 * expects the adapter's editor popup to show.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.cache.DeviceSetCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.permission.PermissionHelper;
import devices.Iw1WatchJobsTest;

/**
 * Adding a quick reply: Add asks for the text, confirming keeps it for the device and closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceQuickReplyActivityTest {

    @Before
    public void setUp() {
        // The shared application must be set before MMKV is initialised with it, and MMKV must be
        // ready before any cache call below.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void addedReplyIsKeptForTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so the activity already holds the SMS permissions
        // during its setup.
        shadowOf(app).grantPermissions(PermissionHelper.smsPermissions);
        ActivityController<DeviceQuickReplyActivity> controller = Robolectric.buildActivity(DeviceQuickReplyActivity.class).setup();
        DeviceQuickReplyActivity screen = controller.get();

        screen.getRightTextView().performClick();
        // The cast pins the prompt's type, so a different popup kind fails the test here.
        InputConfirmPopupView prompt = (InputConfirmPopupView) screen.inputPopup;
        assertTrue(prompt.isShow());
        prompt.getEditText().setText("On my way");
        // Confirms by clicking the popup's confirm view directly.
        prompt.confirmView.performClick();

        List<QuickReplyBean> replies = DeviceSetCache.getQuickReplyList();
        // Reads the last entry, so replies already cached before this add don't affect the check.
        assertEquals("On my way", replies.get(replies.size() - 1).content);
        assertTrue(prompt.isDismiss());

        // back on the page, a tap on the reply's words opens its editor
        controller.pause().resume();
        // The list is measured and laid out at 1080×1920 so it creates row views that the tap can
        // reach.
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1080, 1920);
        // The shared tap helper is given the list and the reply's text.
        Iw1WatchJobsTest.tap(screen.recyclerView, "On my way");
        assertTrue(screen.quickReplyAdapter.popupView.isShow());
    }
}
