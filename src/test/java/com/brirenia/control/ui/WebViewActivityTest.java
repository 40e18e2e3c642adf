/*
 * Calls CommonUtil.openUrl from a plain activity and reads the intent it started through
 * Robolectric's shadow of that activity. When no activity is registered for an https VIEW intent,
 * the started intent targets WebViewActivity; the test then builds that screen from the same
 * intent and checks its url field, its title text and that its error layout is hidden. The second
 * test registers a browser with the shadow package manager, and the third checks that an empty
 * link starts nothing.
 */
package com.brirenia.control.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.CommonUtil;

/**
 * Opening a help or policy link: with no browser the page opens in the app's own web screen under the
 * given title, with a browser the link goes to it; an empty link opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void linkWithoutBrowserOpensTheInAppPageUnderItsTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.openUrl(host, "https://help.example/faq", "Help");

        Intent started = shadowOf(host).getNextStartedActivity();
        // No browser is registered in this test, so the link goes to the in-app screen.
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        // Building the screen from the started intent hands it the extras exactly as openUrl wrote
        // them, so url and title come through the real path.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("https://help.example/faq", page.url);
        assertEquals("Help", page.getTitleLayout().getTitleView().getText().toString());
        // A page that opened without error keeps its error layout GONE.
        assertEquals(View.GONE, page.errorLayout.getVisibility());
    }

    @Test
    public void linkWithBrowserGoesToIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The browser must be added as an activity before an intent filter can be attached to it.
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(browser);
        // The filter takes VIEW with the https scheme and the DEFAULT category, which lets a VIEW
        // intent for an https link resolve to this browser.
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(browser, filter);

        CommonUtil.openUrl(host, "https://help.example/faq", "Help");

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The started intent carries the link as its data URI, parsed from the same string.
        assertEquals(Uri.parse("https://help.example/faq"), started.getData());
    }

    @Test
    public void emptyLinkOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.openUrl(host, "", "Help");
        // Null means openUrl started no activity at all for the empty link.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
