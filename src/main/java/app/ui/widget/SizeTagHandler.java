package app.ui.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

public class SizeTagHandler implements Html.TagHandler {

    public SizeTagHandler(int textSize) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // On the closing size tag, the span covers all output so far at 16 dip, not just the tag's
        // content.
        if (tag.toLowerCase().equals("size")) {
            if (!opening) {
                output.setSpan(new AbsoluteSizeSpan(16, true), 0, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
