/*
 * Handles a custom size tag during Html text parsing, giving the tag's content an AbsoluteSizeSpan
 * of textSize in dip units, as the true flag selects.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

public class SizeTagHandler implements Html.TagHandler {

    private final int textSize;
    private int startIndex;

    public SizeTagHandler(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // On the closing size tag, the span covers the tag's content at the requested size.
        if (tag.toLowerCase().equals("size")) {
            if (opening) {
                // Only the latest opening position is kept, so nested size tags share one start
                // index.
                startIndex = output.length();
            } else {
                output.setSpan(new AbsoluteSizeSpan(textSize, true), startIndex, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
