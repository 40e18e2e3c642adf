package com.brirenia.letsfit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.settings.account.activity.LawActivity;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login entry: the logo screen's login button opens the terms page in login mode, whose button
 * goes on to the login screen only once both the terms and the age box are ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEntryTest {

    @Test
    public void loginGoesThroughTheTermsPageToTheLoginScreen() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        logo.findViewById(R.id.btn_login).performClick();

        Intent toLaw = shadowOf(logo).getNextStartedActivity();
        assertEquals(LawActivity.class.getName(), toLaw.getComponent().getClassName());
        assertTrue(toLaw.getBooleanExtra("isLogin", false));

        LawActivity law = Robolectric.buildActivity(LawActivity.class, toLaw).setup().get();
        assertEquals(View.INVISIBLE, law.findViewById(R.id.layout_term_of_message).getVisibility());
        View button = law.findViewById(R.id.btn_login);
        law.findViewById(R.id.layout_agree).performClick();
        assertFalse(button.isEnabled());

        law.findViewById(R.id.layout_term_of_use).performClick();
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(law).getNextStartedActivity().getComponent().getClassName());
    }
}
