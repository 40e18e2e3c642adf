/*
 * Checks the weekday labels a formatter built from a start date gives for chart positions one to
 * seven, and the empty label past them.
 */
package app.chart.format;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The steps week chart's x axis: seven weekday names from the first day of the range, 1-based. */
@RunWith(RobolectricTestRunner.class)
public class LocalizedWeekdayFormatterTest {

    @Test
    public void labelsRunSevenDaysFromTheFirstDay() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Calendar wednesday = Calendar.getInstance();
        wednesday.set(2026, Calendar.DECEMBER, 9);

        LocalizedWeekdayFormatter formatter = new LocalizedWeekdayFormatter(wednesday.getTime());

        // Position n is n−1 days after the start day: 1 gives Wed, 4 gives Sat, 7 gives Tue, and 8
        // lies past the week, so its label is empty.
        assertEquals("Wed", formatter.getFormattedValue(1f));
        assertEquals("Sat", formatter.getFormattedValue(4f));
        assertEquals("Tue", formatter.getFormattedValue(7f));
        assertEquals("", formatter.getFormattedValue(8f));
    }
}
