package com.brirenia.customcamera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.tencent.mmkv.MMKV;
import com.vallelia.ble.callback.DeviceControlAppCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;

import app.common.CommonUtil;
import app.device.setting.DialManager;
import app.device2.DeviceManager;

/**
 * The camera remote: with the camera screen open (as the device tab opens it), the bound band's photo
 * key counts down and takes the picture; a second press during the countdown is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRemoteTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceManager.changeDeviceType("ID205L");
        DialManager.getInstance();
        shadowOf(CommonUtil.application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // the host's media store answers no insert, so the screen's gallery probe finds no gallery
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void theBandsPhotoKeyTakesAPicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("android.intent.extra.quickCapture", true)
                .setClass(CommonUtil.application, CameraActivity.class);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        CameraActivity screen = controller.get();

        DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isCountdown);
        assertFalse(screen.isCapture);
        DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.TAKE_MULTI_PHOTO);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(screen.isCountdown);
        assertTrue(screen.isCapture);
        controller.pause().stop().destroy();
    }
}
