package com.brirenia.letsfit.settings.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cloudstub.CloudSession;

/**
 * Changing the password from account security: the screen's three fields (current, new, new again), a wrong current
 * password first; the server then takes the new one and the log-in screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    private CloudSession cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudSession();
        cloud.signUpAndIn("gus@example.org", "secret1");
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void theThreeFieldsChangeThePassword() throws Exception {
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        safe.findViewById(R.id.user_modify_pwd).performClick();
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        TextView submit = screen.getRightTextView();
        screen.oldPasswordInput.editText.setText("secret9");
        screen.newPasswordInput.editText.setText("secret2");
        assertFalse(submit.isEnabled());
        screen.confirmPasswordInput.editText.setText("secret2");
        submit.performClick();
        assertEquals(screen.getString(R.string.old_password_error), ShadowToast.getTextOfLatestToast());

        screen.oldPasswordInput.editText.setText("secret1");
        Thread.sleep(600); // a second tap, as a finger's, after the button's half second
        submit.performClick();
        CloudSession.waitFor("the log-in screen", () -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(cloud.signIn("gus@example.org", "secret2"));
    }
}
