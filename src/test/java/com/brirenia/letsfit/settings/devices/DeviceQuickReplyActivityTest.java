package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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

import java.util.List;

import app.permission.PermissionHelper;

/**
 * Adding a quick reply: Add asks for the text, confirming keeps it for the device and closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceQuickReplyActivityTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void addedReplyIsKeptForTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.smsPermissions);
        DeviceQuickReplyActivity screen = Robolectric.buildActivity(DeviceQuickReplyActivity.class).setup().get();

        screen.getRightTextView().performClick();
        InputConfirmPopupView prompt = (InputConfirmPopupView) screen.inputPopup;
        assertTrue(prompt.isShow());
        prompt.getEditText().setText("On my way");
        prompt.confirmView.performClick();

        List<QuickReplyBean> replies = DeviceSetCache.getQuickReplyList();
        assertEquals("On my way", replies.get(replies.size() - 1).content);
        assertTrue(prompt.isDismiss());
    }
}
