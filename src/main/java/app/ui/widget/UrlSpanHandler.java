package app.ui.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import org.xml.sax.XMLReader;

/**
 * Tag handler for Html.fromHtml: once the whole text is parsed (the closing html tag that the parser
 * adds), each link is turned into a span that hands its href to the callback instead of opening it.
 */
public class UrlSpanHandler implements Html.TagHandler {
    public final ClickCallback callback;

    public UrlSpanHandler(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening || !"html".equalsIgnoreCase(tag)) {
            return;
        }
        for (URLSpan span : output.getSpans(0, output.length(), URLSpan.class)) {
            int start = output.getSpanStart(span);
            int end = output.getSpanEnd(span);
            final String url = span.getURL();
            output.removeSpan(span);
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onClick(url);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface ClickCallback {
        void onClick(String url);
    }
}
