/*
 * Walks a feedback from the settings tab's feedback row to its submission. The screen's categories
 * are loaded from the cloud session, the first is chosen, and a description is typed; then a
 * gallery picture and a camera photo are added, each through choosePictureSource. That helper taps
 * the add cell, which is always the adapter's last item, and picks a source in the popup. The
 * intents the screen starts are answered through Robolectric's shadows. The picture counter is
 * checked after each change, and the upload is verified on the session's stored feedback and
 * files. row lays the list out before reading a holder, and shown checks that a cell is really
 * drawn.
 */
package com.brirenia.letsfit.settings.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.MainActivity;
import com.brirenia.letsfit.settings.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import app.device.dial.BleConnectHelper;
import app.permission.PermissionHelper;
import cloudstub.CloudSession;

/**
 * Feedback from the settings tab: a category from the server's list, a description, a picture from
 * the gallery and a photo from the camera, each added by the add cell, the picture removed by its delete mark; the
 * rest is sent to the server stand-in, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitTest {
    /**
     * Holds its own signed-in account; closed in tearDown.
     */
    private CloudSession cloud;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudSession();
        cloud.signUpAndIn("fay@example.org", "secret1");
    }

    @After
    public void tearDown() {
        // the main screen can't be destroyed here (its end closes the process): it stops listening to the band
        BleConnectHelper.removeConnectListener(main);
        cloud.close();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 2000 layout then binds the
     * visible holders; the result is null for a position not laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the screenshots' add slot (the screen takes one tap each half second) and the picture source named by the string. */
    private static void choosePictureSource(FeedbackSubmitActivity feedback, int source) throws Exception {
        // 600 ms is more than the screen's half-second gap between taps, so this tap is not
        // dropped.
        Thread.sleep(600);
        // Clearing the popup lets the wait below see only the popup this tap opens; one left from
        // an earlier choice would satisfy it at once.
        feedback.popupView = null;
        // The add cell is the last item: with one picture added the count is 2, so the cell is at
        // position 1.
        RecyclerView.ViewHolder add = row(feedback.feedbackBinding.screenshots, feedback.photoAdapter.getItemCount() - 1);
        shown(add.itemView.findViewById(R.id.iv_feedback_screenshots_add)).performClick();
        CloudSession.waitFor("the picture choices", () -> feedback.popupView != null);
        ViewGroup choices = feedback.popupView.listLayout;
        // There is no break, so every row whose text matches is clicked; rows without a tv_text
        // view are skipped.
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView choice = choices.getChildAt(i).findViewById(R.id.tv_text);
            // getString turns the resource id into its text, and contentEquals compares it with
            // the TextView's CharSequence whatever its type.
            if (choice != null && feedback.getString(source).contentEquals(choice.getText())) {
                choices.getChildAt(i).performClick();
            }
        }
    }

    /** The cell's image, which shows something to tap. */
    private static ImageView shown(ImageView cell) {
        // performClick works on an undrawn view too, so the drawable and a non-zero size are
        // checked to make sure the cell is really shown.
        assertNotNull("the cell shows its image", cell.getDrawable());
        assertTrue("the cell has a size", cell.getWidth() > 0 && cell.getHeight() > 0);
        return cell;
    }

    @Test
    public void feedbackWithACategoryAndTwoPicturesOneRemovedIsSent() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(2).view.performClick();
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_feebback).performClick();
        Intent toFeedback = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackSubmitActivity.class.getName(), toFeedback.getComponent().getClassName());

        ActivityController<FeedbackSubmitActivity> controller = Robolectric.buildActivity(FeedbackSubmitActivity.class, toFeedback).setup();
        FeedbackSubmitActivity feedback = controller.get();
        // The categories arrive from the cloud session after the screen opens, so the test polls.
        CloudSession.waitFor("the categories", () -> feedback.pointsAdapter.getItemCount() > 0);
        RecyclerView.ViewHolder category = row(feedback.feedbackBinding.contentPoints, 0);
        assertEquals("Connection", ((TextView) category.itemView.findViewById(R.id.tv_feedback_points_desc)).getText().toString());
        category.itemView.performClick();

        feedback.feedbackBinding.contentDesc.setText("The band lost its connection twice today.");
        // The contact field is filled with the signed-in account's address.
        assertEquals("fay@example.org", feedback.feedbackBinding.contact.getText().toString());
        assertEquals("Email", feedback.feedbackBinding.contact.getHint().toString());

        // a picture from the gallery: the add slot, "album", then the gallery's answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermissions);
        choosePictureSource(feedback, R.string.album);
        // The recorded intent is answered through receiveResult below, as the gallery would answer
        // it.
        Intent toGallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, toGallery.getAction());
        File picture = new File(feedback.getCacheDir(), "shot.png");
        // A 64 by 64 PNG in the cache dir; its file uri is returned as the picked item.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(feedback).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // One picture of at most five.
        assertEquals("1/5", feedback.feedbackBinding.picNum.getText().toString());

        // a photo: the add slot, "take photo", then the camera writes the picture where the screen asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric's package manager knows no camera, so one is registered for
        // ACTION_IMAGE_CAPTURE and the capture intent then resolves.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "phone.camera";
        camera.activityInfo.name = "phone.camera.Capture";
        shadowOf(feedback.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        choosePictureSource(feedback, R.string.take_photo);
        Intent toCamera = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Registering the PNG bytes on the output uri the screen put in the intent makes opening
        // that uri return them, as if a camera had written there.
        shadowOf(feedback.getContentResolver()).registerInputStream(toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(photo.toByteArray()));
        // The result carries no data, since the picture lies at the output uri.
        shadowOf(feedback).receiveResult(toCamera, Activity.RESULT_OK, null);
        assertEquals("2/5", feedback.feedbackBinding.picNum.getText().toString());

        // the gallery's picture goes by its delete mark
        Thread.sleep(600);
        // Position 0 holds the gallery picture, the first one added.
        shown(row(feedback.feedbackBinding.screenshots, 0).itemView.findViewById(R.id.iv_feedback_screenshots_del)).performClick();
        CloudSession.waitFor("the picture removed", () -> "1/5".contentEquals(feedback.feedbackBinding.picNum.getText()));
        // Two items: the photo and the add cell.
        assertEquals(2, feedback.photoAdapter.getItemCount());

        // The right title-bar button sends the feedback.
        feedback.rightButton.performClick();
        // Exactly one uploaded PNG, the photo, shows that the removed picture was not sent.
        CloudSession.waitFor("the feedback and its picture", () -> !cloud.feedback().isEmpty()
                && cloud.files().stream().filter(f -> f.startsWith("feedback_") && f.endsWith(".png")).count() == 1);
        List<JsonObject> sent = cloud.feedback();
        // "Connection", the first category chosen above, has id 1.
        assertEquals("1", sent.get(0).get("feedback_cate_id").getAsString());
        assertEquals("The band lost its connection twice today.", sent.get(0).get("content").getAsString());
        assertTrue(feedback.isFinishing());
    }
}
