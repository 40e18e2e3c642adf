package com.brirenia.letsfit.settings.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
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

import java.io.File;
import java.util.List;

import app.device.dial.BleConnectHelper;
import app.permission.PermissionHelper;
import cloudstub.CloudSession;

/**
 * Feedback from the settings tab: a category from the server's list, a description and a picture
 * from the gallery are sent to the server stand-in, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitTest {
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

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void feedbackWithACategoryAndAPictureIsSent() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(2).view.performClick();
        main.mainPresenter.pageAdapter.setupFragment.rootView.findViewById(R.id.txt_feebback).performClick();
        Intent toFeedback = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackSubmitActivity.class.getName(), toFeedback.getComponent().getClassName());

        ActivityController<FeedbackSubmitActivity> controller = Robolectric.buildActivity(FeedbackSubmitActivity.class, toFeedback).setup();
        FeedbackSubmitActivity feedback = controller.get();
        CloudSession.waitFor("the categories", () -> feedback.pointsAdapter.getItemCount() > 0);
        RecyclerView.ViewHolder category = row(feedback.feedbackBinding.contentPoints, 0);
        assertEquals("Connection", ((TextView) category.itemView.findViewById(R.id.tv_feedback_points_desc)).getText().toString());
        category.itemView.performClick();

        feedback.feedbackBinding.contentDesc.setText("The band lost its connection twice today.");
        assertEquals("fay@example.org", feedback.feedbackBinding.contact.getText().toString());

        // a picture from the gallery: the add slot, "album", then the gallery's answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermissions);
        row(feedback.feedbackBinding.screenshots, 0).itemView.findViewById(R.id.iv_feedback_screenshots_add).performClick();
        CloudSession.waitFor("the picture choices", () -> feedback.popupView != null);
        ViewGroup choices = feedback.popupView.listLayout;
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView choice = choices.getChildAt(i).findViewById(R.id.tv_text);
            if (choice != null && feedback.getString(R.string.album).contentEquals(choice.getText())) {
                choices.getChildAt(i).performClick();
            }
        }
        Intent toGallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, toGallery.getAction());
        File picture = new File(feedback.getCacheDir(), "shot.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(feedback).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("1/5", feedback.feedbackBinding.picNum.getText().toString());

        feedback.rightButton.performClick();
        CloudSession.waitFor("the feedback", () -> !cloud.feedback().isEmpty() && cloud.files().stream().anyMatch(f -> f.startsWith("feedback_")));
        List<JsonObject> sent = cloud.feedback();
        assertEquals("1", sent.get(0).get("feedback_cate_id").getAsString());
        assertEquals("The band lost its connection twice today.", sent.get(0).get("content").getAsString());
        assertTrue(feedback.isFinishing());
    }
}
