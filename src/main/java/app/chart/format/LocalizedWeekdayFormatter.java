/*
 * Builds seven short weekday names, starting at the weekday of the given date, in a locale picked
 * from LanguageManager.getSavedLanguage(). It then serves them as chart labels for values 1 to 7.
 */
package app.chart.format;

import app.device6.DateUtils2;
import app.device6.LanguageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocalizedWeekdayFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final List<DateUtils2.DayLabel> weekdayNames = new ArrayList<>();

    public LocalizedWeekdayFormatter(Date date) {
        Locale locale;
        // The language's name() is matched against two-letter codes; any other name falls back to
        // English.
        String language = LanguageManager.getSavedLanguage().name();
        switch (language) {
            case "de":
                locale = Locale.GERMAN;
                break;
            case "fr":
                locale = Locale.FRENCH;
                break;
            case "es":
                // Locale has no Spanish constant, so one is built from the language code.
                locale = new Locale("es");
                break;
            case "it":
                locale = Locale.ITALIAN;
                break;
            case "ja":
                locale = Locale.JAPANESE;
                break;
            case "ko":
                locale = Locale.KOREA;
                break;
            case "zh":
                locale = Locale.CHINESE;
                break;
            default:
                locale = Locale.ENGLISH;
                break;
        }
        Calendar month = Calendar.getInstance();
        month.setTime(date);
        final int weekday = month.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < 7; ++i) {
            DateUtils2.DayLabel day = new DateUtils2.DayLabel();
            // Values past Saturday roll into the next week on the lenient Calendar; only the name
            // is read, so names still cycle in order, e.g. a Thursday date gives Thu through Wed.
            month.set(Calendar.DAY_OF_WEEK, weekday + i);
            String res = month.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);

            // Reference comparison works because locale is the Locale.CHINESE constant itself when
            // chosen.
            if (Locale.CHINESE == locale){
                res = res.substring(res.length() - 1);
            }
            day.text = res;
            weekdayNames.add(day);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // Value v reads index (int)(v - 1), so 1 gives the first name and 2.5 the second; values
        // above the list size get an empty label.
        if (value <= weekdayNames.size()) {
            return weekdayNames.get((int) (value - 1)).text;
        } else {
            return "";
        }
    }
}
