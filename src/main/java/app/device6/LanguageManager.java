/*
 * Resolves the app's display language and builds entries for a language picker. A saved code read
 * from MMKV, or the system language when none is saved, goes through setLanguage, which maps it to
 * a LanguageType and stores the matching currentLocale. buildCountryList fills one of two shared
 * static lists from a SparseArray of codes. refreshCountryNames then fills in each entry's country
 * and language names by briefly switching the JVM default locale. All state is static, so every
 * caller sees the same lists and locale.
 */
package app.device6;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.common.CommonUtil;

import com.brirenia.common.bean.CountryBean;
import com.brirenia.common.bean.LanguageType;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageManager {
    /**
     * Last locale chosen by setLanguage; null until a language is first resolved, in which case
     * getLocale reports Locale.US.
     */
    public static Locale currentLocale;
    /**
     * Captured once when the class initializes; if it is null then, buildCountryList returns its
     * list unchanged and refreshCountryNames does nothing.
     */
    public static Context context = CommonUtil.application;
    public static boolean initialized = false;
    /**
     * Cached on the first getSystemLanguage call, so later default-locale changes, including the
     * temporary ones in refreshCountryNames, are not seen.
     */
    public static Locale systemLocale = null;


    /**
     * The cacheLocal flag picks between these two lists; each is cleared and refilled in place, so
     * references held by callers see the new contents.
     */
    public static final List<CountryBean> countries = new ArrayList();
    public static final List<CountryBean> localCountries = new ArrayList();

    /**
     * An empty value stored under "hb_app_language" falls back to the system language; the call
     * also updates currentLocale through setLanguage.
     */
    public static LanguageType getSavedLanguage() {
        MMKV mmkv = MMKV.defaultMMKV();
        String language = mmkv.getString("hb_app_language", "");
        return setLanguage(TextUtils.isEmpty(language) ? getSystemLanguage() : language);
    }

    /**
     * Matches case-insensitively against LanguageType names and sets currentLocale as a side
     * effect, e.g. "ZH" gives Locale.CHINA and zh, while an unmatched code such as "pt" falls to
     * Locale.US and en; null or empty input uses the system language.
     */
    public static LanguageType setLanguage(String language) {
        if(TextUtils.isEmpty(language)){
            language = getSystemLanguage();
        }
        if (language.equalsIgnoreCase(LanguageType.de.name())) {
            currentLocale = Locale.GERMAN;
            return LanguageType.de;
        } else if (language.equalsIgnoreCase(LanguageType.en.name())) {
            currentLocale = Locale.US;
            return LanguageType.en;
        } else if (language.equalsIgnoreCase(LanguageType.zh.name())) {
            currentLocale = Locale.CHINA;
            return LanguageType.zh;
        } else if (language.equalsIgnoreCase(LanguageType.ja.name())) {
            currentLocale = Locale.JAPAN;
            return LanguageType.ja;
        } else if (language.equalsIgnoreCase(LanguageType.it.name())) {
            currentLocale = Locale.ITALIAN;
            return LanguageType.it;
        } else if (language.equalsIgnoreCase(LanguageType.fr.name())) {
            currentLocale = Locale.FRENCH;
            return LanguageType.fr;
        } else if (language.equalsIgnoreCase(LanguageType.es.name())) {
            // Spanish gets a language-only locale with no country part.
            currentLocale = new Locale("es");
            return LanguageType.es;
        } else if (language.equalsIgnoreCase(LanguageType.ko.name())) {
            currentLocale = Locale.KOREA;
            return LanguageType.ko;
        } else {
            currentLocale = Locale.US;
            return LanguageType.en;
        }
    }

    public static Locale getLocale() {
        if (null == currentLocale) {
            currentLocale = Locale.US;
        }
        return currentLocale;
    }


    /**
     * Keys run contiguously from 0 to 7, which buildCountryList relies on since it looks entries
     * up by key from 0 to size-1.
     */
    public  static SparseArray<String> getLanguageNames() {
        SparseArray<String> languageNames = new SparseArray();
        languageNames.put(0, LanguageType.en.name());
        languageNames.put(1, LanguageType.de.name());
        languageNames.put(2, LanguageType.ja.name());
        languageNames.put(3, LanguageType.es.name());
        languageNames.put(4, LanguageType.fr.name());
        languageNames.put(5, LanguageType.it.name());
        languageNames.put(6, LanguageType.ko.name());
        languageNames.put(7, LanguageType.zh.name());
        return languageNames;
    }

    /**
     * Returns the chosen shared list; when the names array is null or empty, the list keeps its
     * old entries but their names are still refreshed.
     */
    public static List<CountryBean> buildCountryList(boolean cacheLocal, SparseArray<String> mLanguageNames) {
        List<CountryBean> countryBeans = cacheLocal ? localCountries : countries;
        if (context == null) {
            return countryBeans;
        } else {
            if (mLanguageNames != null && mLanguageNames.size() > 0) {
                int len = mLanguageNames.size();
                if (countryBeans != null) {
                    countryBeans.clear();
                }

                for (int i = 0; i < len; ++i) {
                    // Reads by key, not by position, so a key at or above size is never reached; a
                    // missing key yields "" and is skipped.
                    String s = mLanguageNames.get(i, "");
                    if (!TextUtils.isEmpty(s)) {
                        CountryBean bean = new CountryBean();
                        if (s.equalsIgnoreCase(LanguageType.de.name())) {
                            bean.language = LanguageType.de;
                            bean.country = "de";
                        } else if (s.equalsIgnoreCase(LanguageType.en.name())) {
                            bean.language = LanguageType.en;
                            bean.country = "us";
                        } else if (s.equalsIgnoreCase(LanguageType.zh.name())) {
                            bean.language = LanguageType.zh;
                            bean.country = "cn";
                        } else if (s.equalsIgnoreCase(LanguageType.ja.name())) {
                            bean.language = LanguageType.ja;
                            bean.country = "jp";
                        } else if (s.equalsIgnoreCase(LanguageType.it.name())) {
                            bean.language = LanguageType.it;
                            bean.country = "it";
                        } else if (s.equalsIgnoreCase(LanguageType.fr.name())) {
                            bean.language = LanguageType.fr;
                            bean.country = "fr";
                        } else if (s.equalsIgnoreCase(LanguageType.es.name())) {
                            bean.language = LanguageType.es;
                            bean.country = "es";
                        } else if (s.equalsIgnoreCase(LanguageType.ko.name())) {
                            bean.language = LanguageType.ko;
                            bean.country = "kr";
                        } else if (s.equalsIgnoreCase(LanguageType.pt.name())) {
                            bean.language = LanguageType.pt;
                            bean.country = "pt";
                        } else if (s.equalsIgnoreCase(LanguageType.ru.name())) {
                            bean.language = LanguageType.ru;
                            bean.country = "rus";
                        } else if (s.equalsIgnoreCase(LanguageType.ar.name())) {
                            bean.language = LanguageType.ar;
                            bean.country = "sa";
                        } else if (s.equalsIgnoreCase(LanguageType.hi.name())) {
                            bean.language = LanguageType.hi;
                            bean.country = "in";
                        } else {
                            // Unmatched codes become a system entry with no country;
                            // refreshCountryNames treats that null country as "".
                            bean.language = LanguageType.system;
                        }
                        countryBeans.add(bean);
                    }
                }
            }
            // Both lists are refreshed, not just the one built, so the names in each list follow
            // the currently saved language.
            refreshCountryNames(true);
            refreshCountryNames(false);
            return countryBeans;
        }
    }

    public static String getSystemLanguage() {
        if (systemLocale == null) {
            systemLocale = Locale.getDefault();
        }
        return systemLocale.getLanguage();
    }



    /**
     * Checks only countries, not localCountries, by comparing enum names, so it is true once
     * buildCountryList(false, ...) has added that language.
     */
    public static boolean containsLanguage(LanguageType languageType) {
        if (!CommonUtil.isNotEmptyList(countries)) {
            return false;
        } else {
            for (CountryBean countryBean : countries) {
                if (countryBean.language.name().equals(languageType.name())) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void refreshCountryNames(boolean cacheLocal) {
        if (context == null) {
            return;
        }
        List<CountryBean> countryBeans = cacheLocal ? localCountries : countries;
        int len = countryBeans.size();
        if (len > 0) {
            // Resolved before the loop so the saved language, and any system fallback cached by
            // getSystemLanguage, come from the real default locale rather than a temporary one;
            // languageLocalName is each language's name written in this saved language.
            Locale savedLocale = new Locale(getSavedLanguage().name());

            // Temporarily switch the default locale to read each entry's names; the JVM-wide
            // default is set back afterwards
            Locale defaultLocale = Locale.getDefault();
            for (CountryBean countryBean : countryBeans) {
                // Making each entry's own locale the default makes the no-argument display calls
                // return names in that language, e.g. de/de gives "Deutschland" as the country and
                // "Deutsch" as the language before formatting.
                Locale.setDefault(new Locale(countryBean.language.name(),
                        countryBean.country == null ? "" : countryBean.country));
                Locale locale = Locale.getDefault();
                countryBean.countryName = locale.getDisplayCountry();
                countryBean.languageName = StringUtils.formatDisplayName(locale.getDisplayLanguage());
                countryBean.languageLocalName = StringUtils.formatDisplayName(locale.getDisplayLanguage(savedLocale));
            }
            Locale.setDefault(defaultLocale);

        }
    }


}
