/*
 * Runs the whole camera remote path against a simulated IW4 watch and the PhoneCamera shadow. It
 * prepares the phone (application context, MMKV, camera feature, permissions, Bluetooth), pairs
 * the watch, waits for a first sync, then opens the device tab and taps its camera row. The screen
 * started by that tap is built from its intent, the watch's shutter key is pressed, and
 * Iw1WatchJobsTest.runUntil polls each step (countdown text shown, capture done, photo stored)
 * with its own limit. It ends by reading the photo back from MediaStore and closing the screen
 * with its Cancel button.
 */
package com.brirenia.customcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivityTest;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.devices.main.DeviceMainFragment;
import app.device2.DeviceManager;
import app.permission.PermissionHelper;
import device.callback.SyncCallback;
import devices.Iw1WatchJobsTest;
import devices.Iw4Watch;
import run.PhoneCamera;

/**
 * The camera remote of a paired IW4 watch: the device tab's camera row opens the camera screen on the phone's camera,
 * and the watch's shutter key takes a photo, which the screen keeps in the phone's gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class CameraRemoteTest {

    @Test
    public void theWatchsShutterKeyTakesAPhotoOnTheScreenTheCameraRowOpens() throws Exception {
        Application phone = RuntimeEnvironment.getApplication();
        // CommonUtil.application and MMKV are set up first, before any app code runs that uses
        // them.
        CommonUtil.application = phone;
        MMKV.initialize(phone);
        // The phone is given a camera feature, both permission sets from PermissionHelper and an
        // enabled Bluetooth adapter before the watch is paired and the screens are opened.
        shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(phone).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(phone).grantPermissions(PermissionHelper.cameraPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Installs the phone camera the shadow stands for into this application.
        PhoneCamera.install(phone);
        Iw4Watch watch = new Iw4Watch("C4:7C:8D:6A:44:01").worn(1);
        DeviceScanActivityTest.pair(watch, "IW4", "1001");
        // the health tab's sync: the app listens to the watch from then on
        List<String> sync = new ArrayList<>();
        // The listener records "done" only when onMapReady fires; start and onProgress are left
        // empty.
        DeviceManager.getInstance().setStateListener(new SyncCallback() {
            @Override public void start() { }
            @Override public void onProgress(int progress) { }
            @Override public void onMapReady(int total, java.util.Map<Integer, Integer> data) { sync.add("done"); }
        });
        // Polls until the first sync has finished, with 60 as the limit given to runUntil.
        Iw1WatchJobsTest.runUntil(() -> sync.contains("done"), 60);

        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceMainFragment page = new DeviceMainFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The camera row is tapped only once the device page reports the watch as connected.
        Iw1WatchJobsTest.runUntil(() -> page.isConnected, 10);
        page.getView().findViewById(R.id.devices_info_item_take_photo).performClick();
        // The tap started the camera screen from the activity that hosts the fragment, so its
        // intent is read from main's shadow.
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();

        assertFalse(screen.noticeText.isShown()); // no blank countdown before the shutter
        watch.pressShutter();
        // The countdown text appears and is non-empty only after the shutter press.
        Iw1WatchJobsTest.runUntil(() -> screen.noticeText.isShown() && screen.noticeText.length() > 0, 5);
        Iw1WatchJobsTest.runUntil(() -> screen.isCapture && !screen.isCountdown, 10); // after its three-second countdown
        Iw1WatchJobsTest.runUntil(() -> photos() > 0, 10);
        // Queries only the _ID column of the external images table; exactly one row means exactly
        // one photo was stored.
        try (Cursor photo = phone.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            assertEquals(1, photo.getCount());
            photo.moveToFirst();
            try (InputStream in = phone.getContentResolver().openInputStream(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(photo.getString(0)).build())) {
                assertTrue(in.read() == 0xFF && in.read() == 0xD8); // a JPEG
            }
        }
        // the screen's own Cancel closes it once the capture is over
        Iw1WatchJobsTest.runUntil(() -> !screen.isCapture, 10);
        screen.findViewById(R.id.cancelButton).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Counts every row of the external images table; a null cursor counts as 0, so the polling at
     * the capture step keeps waiting instead of failing.
     */
    private static int photos() {
        try (Cursor photos = CommonUtil.application.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            return photos == null ? 0 : photos.getCount();
        }
    }
}
