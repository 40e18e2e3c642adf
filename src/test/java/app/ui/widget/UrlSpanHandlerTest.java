/*
 * Parses HTML with two links through UrlSpanHandler. It then checks that no URLSpan remains, that
 * two ClickableSpans cover the link texts, and that clicking each passes its own href to the
 * callback.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;

import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Links in the policy and tip texts: a tap hands the link's href to the screen instead of opening a
 * browser.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlSpanHandlerTest {

    @Test
    public void linksCallTheScreenWithTheirHref() {
        final List<String> opened = new ArrayList<>();
        Spanned text = Html.fromHtml("Read the <a href=\"privacy\">privacy policy</a> and the <a href=\"A\">help</a>.",
                null, new UrlSpanHandler(new UrlSpanHandler.ClickCallback() {
                    @Override
                    public void onClick(String url) {
                        opened.add(url);
                    }
                }));

        // No URLSpan survives, so a tap cannot fall back to a span that opens the link itself.
        assertEquals(0, text.getSpans(0, text.length(), URLSpan.class).length);
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // links[0] is the first anchor in the text.
        assertEquals("privacy policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The links are clicked in reverse order, so the recorded list proves each span keeps its
        // own href: "A" first, then "privacy".
        links[1].onClick(view);
        links[0].onClick(view);
        assertEquals(2, opened.size());
        assertEquals("A", opened.get(0));
        assertEquals("privacy", opened.get(1));
    }
}
