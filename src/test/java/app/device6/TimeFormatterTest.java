package app.device6;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Durations as the screens label them, with the app's own unit strings. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void durationDropsZeroPartsAndSplitsHours() {
        Context context = RuntimeEnvironment.getApplication();
        String min = context.getString(com.brirenia.letsfit.theme.R.string.minute);
        String hour = context.getString(com.brirenia.letsfit.theme.R.string.small_hour);

        assertEquals("0 " + min, TimeFormatter.formatDuration(0, context));
        assertEquals("45 " + min, TimeFormatter.formatDuration(45, context));
        assertEquals("2 " + hour, TimeFormatter.formatDuration(120, context));
        assertEquals("2 " + hour + " 5 " + min, TimeFormatter.formatDuration(125, context));
    }

    @Test
    public void stepsReadInTheLocaleTheCountryListLeaves() {
        LanguageManager.context = RuntimeEnvironment.getApplication();
        // the language list names each language in its own locale (zh last), as the app builds it
        LanguageManager.buildCountryList(false, LanguageManager.getLanguageNames());

        assertEquals("10.08k", TimeFormatter.formatValue(10080, false, RuntimeEnvironment.getApplication()));
    }
}
