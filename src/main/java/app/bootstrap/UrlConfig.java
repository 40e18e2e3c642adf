/*
 * Holds the app's web addresses and support email as static fields, filled once by the static
 * initializer when the class is first used. The initializer picks one of two flavor branches
 * through AppFlavor and, inside each, a test or production host through the test-server check;
 * every path through it assigns all seventeen fields, so each holds a string once initialization
 * ends. The getters build final page addresses from these bases: a support page path, and
 * language-suffixed privacy-policy and terms pages chosen from the saved language.
 */
package app.bootstrap;

import com.brirenia.common.bean.LanguageType;
import com.brirenia.letsfit.LetsfitInfo;

import app.device6.LanguageManager;
import app.util.AppUtils;

public class UrlConfig {
    /**
     * Fields are public and non-final, so any code may overwrite them after the initializer; the
     * getters read the current values at call time.
     */
    public static String exerciseDetailsUrl;
    public static String keepActivityDetailsUrl;
    public static String sleepDetailsUrl;
    public static String heartRateUrl;
    public static String websiteUrl;
    public static String settingUrl;
    public static String buyUrl;
    public static String supportEmail;
    public static String supportUrl;
    public static String termsUrl;
    public static String exerciseGuidelineUrl;

    /**
     * The four sleep topic addresses; in the first flavor branch they do not depend on the
     * test-server flag.
     */
    public static String sleepStagesUrl;
    public static String sleepQualityUrl;
    public static String sleepHealthJournalUrl;
    public static String sleepDiaryUrl;

    /**
     * privacyPolicyUrl is a base without an extension; getPrivacyPolicyUrl adds the language
     * suffix and .html.
     */
    public static String privacyPolicyUrl;
    public static String privacyPolicyKidsUrl;

    static {
        // The flavor and the test-server flag are both sampled only during class initialization,
        // so later changes to either are not reflected in these fields.
        if (AppFlavor.isLetsfit()) {
            supportEmail = "and-support@northwave.example";
            exerciseDetailsUrl = "https://api.northwave.example/url/index.php?url=exercise-for-details";
            keepActivityDetailsUrl = "https://api.northwave.example/url/index.php?url=keep-activity-for-details";
            sleepDetailsUrl = "https://api.northwave.example/url/index.php?url=sleep-for-details";
            heartRateUrl = "https://api.northwave.example/url/index.php?url=heart-rate";
            websiteUrl = "https://www.northwave.example";
            settingUrl = "https://api.northwave.example/url/northwave_setting.php";

            // These four are set before the test-server split, so this branch uses the same sleep
            // addresses on test and production.
            sleepStagesUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-stages";
            sleepQualityUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-quality";
            sleepHealthJournalUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-healthjournal";
            sleepDiaryUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-diary";

            // On the test server, support, terms, both privacy policies, buy and
            // exercise-guideline addresses switch to the test host.
            if (LetsfitInfo.isTestServer()) {
                supportUrl = "https://test-api.northwave.example/northwave_support";
                termsUrl = "https://test-api.northwave.example/html/terms";

                privacyPolicyUrl = "https://test-api.northwave.example/html/privacypolicy";
                privacyPolicyKidsUrl = "https://test-api.northwave.example/html/privacypolicy_kids";


                buyUrl = "https://test-api.northwave.example/url/index.php?url=lf_buy";
                exerciseGuidelineUrl = "https://test-api.northwave.example/url/index.php?url=exercise-for-guideline-android";
            } else {
                supportUrl = "https://api.northwave.example/northwave_support";
                termsUrl = "https://api.northwave.example/html/terms";

                privacyPolicyUrl = "https://api.northwave.example/html/privacypolicy";
                privacyPolicyKidsUrl = "https://api.northwave.example/html/privacypolicy_kids";

                buyUrl = "https://api.northwave.example/url/index.php?url=lf_buy";
                exerciseGuidelineUrl = "https://api.northwave.example/url/index.php?url=exercise-for-guideline-android";
            }
        } else {
            // In the second flavor only the first seven assignments are shared; the other ten,
            // including the sleep addresses, are chosen by the test-server flag.
            supportEmail = "support@bluepeak.example";
            exerciseDetailsUrl = "https://api.bluepeak.example/url/index.php?url=exercise-for-details";
            keepActivityDetailsUrl = "https://api.bluepeak.example/url/index.php?url=keep-activity-for-details";
            sleepDetailsUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-details";
            heartRateUrl = "https://api.bluepeak.example/url/index.php?url=heart-rate";
            websiteUrl = "https://www.northwave.example";
            settingUrl = "https://api.bluepeak.example/url/setting.php";

            if (LetsfitInfo.isTestServer()) {
                supportUrl = "https://test-api.bluepeak.example/support";
                buyUrl = "https://test-api.bluepeak.example/url/index.php?url=fd_buy";
                sleepStagesUrl = "https://test-api.bluepeak.example/url/index.php?url=sleep-for-stages";
                sleepQualityUrl = "https://test-api.bluepeak.example/url/index.php?url=sleep-for-quality";
                sleepHealthJournalUrl = "https://test-api.bluepeak.example/url/index.php?url=sleep-for-healthjournal";
                sleepDiaryUrl = "https://test-api.bluepeak.example/url/index.php?url=sleep-for-diary";

                termsUrl = "https://test-api.bluepeak.example/bluepeak_html/terms";

                privacyPolicyUrl = "https://test-api.bluepeak.example/bluepeak_html/privacypolicy";
                privacyPolicyKidsUrl = "https://test-api.bluepeak.example/bluepeak_html/privacypolicy_kids";
                exerciseGuidelineUrl = "https://test-api.bluepeak.example/url/index.php?url=exercise-for-guideline-android";
            } else {
                // Production counterparts of the ten test addresses above.
                supportUrl = "https://api.bluepeak.example/support";
                buyUrl = "https://api.bluepeak.example/url/index.php?url=fd_buy";

                sleepStagesUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-stages";
                sleepQualityUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-quality";
                sleepHealthJournalUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-healthjournal";
                sleepDiaryUrl = "https://api.bluepeak.example/url/index.php?url=sleep-for-diary";

                termsUrl = "https://api.bluepeak.example/bluepeak_html/terms";
                privacyPolicyUrl = "https://api.bluepeak.example/bluepeak_html/privacypolicy";

                // In production this address uses the production host, like its siblings.
                privacyPolicyKidsUrl = "https://api.bluepeak.example/bluepeak_html/privacypolicy_kids";
                exerciseGuidelineUrl = "https://api.bluepeak.example/url/index.php?url=exercise-for-guideline-android";
            }
        }
    }

    /**
     * Builds supportUrl + "/" + page + "/index.html", e.g. page faq gives
     * supportUrl/faq/index.html; a null page yields the literal segment null, and page is not
     * escaped.
     */
    public static String getSupportPage(String page) {
        return supportUrl + "/" + page + "/index.html";
    }

    public static String getPrivacyPolicyUrl() {
        // Maps the saved language to a suffix: de, ja, es, it, fr and zh get _xx.html; any other
        // value, including null, gets plain .html. For German the result is privacyPolicyUrl
        // followed by _de.html.
        LanguageType savedLanguage = LanguageManager.getSavedLanguage();
        if (savedLanguage == LanguageType.de) {
            // Each call hands appendTwoStrings a new StringBuilder along with the base and the
            // suffix.
            return AppUtils.appendTwoStrings(new StringBuilder(), privacyPolicyUrl, "_de.html");
        } else if (savedLanguage == LanguageType.ja) {
            return AppUtils.appendTwoStrings(new StringBuilder(), privacyPolicyUrl, "_ja.html");
        } else if (savedLanguage == LanguageType.es) {
            return AppUtils.appendTwoStrings(new StringBuilder(), privacyPolicyUrl, "_es.html");
        } else if (savedLanguage == LanguageType.it) {
            return AppUtils.appendTwoStrings(new StringBuilder(), privacyPolicyUrl, "_it.html");
        } else if (savedLanguage == LanguageType.fr) {
            return AppUtils.appendTwoStrings(new StringBuilder(), privacyPolicyUrl, "_fr.html");
        } else if (savedLanguage == LanguageType.zh) {
            return AppUtils.appendTwoStrings(new StringBuilder(), privacyPolicyUrl, "_zh.html");
        } else {
            return AppUtils.appendTwoStrings(new StringBuilder(), privacyPolicyUrl, ".html");
        }
    }

    public static String getTermsUrl() {
        // Same suffix table as getPrivacyPolicyUrl applied to termsUrl; Japanese gives termsUrl
        // followed by _ja.html, and an unlisted language gives termsUrl followed by .html.
        LanguageType savedLanguage = LanguageManager.getSavedLanguage();
        if (savedLanguage == LanguageType.de) {
            return AppUtils.appendTwoStrings(new StringBuilder(), termsUrl, "_de.html");
        } else if (savedLanguage == LanguageType.ja) {
            return AppUtils.appendTwoStrings(new StringBuilder(), termsUrl, "_ja.html");
        } else if (savedLanguage == LanguageType.es) {
            return AppUtils.appendTwoStrings(new StringBuilder(), termsUrl, "_es.html");
        } else if (savedLanguage == LanguageType.it) {
            return AppUtils.appendTwoStrings(new StringBuilder(), termsUrl, "_it.html");
        } else if (savedLanguage == LanguageType.fr) {
            return AppUtils.appendTwoStrings(new StringBuilder(), termsUrl, "_fr.html");
        } else if (savedLanguage == LanguageType.zh) {
            return AppUtils.appendTwoStrings(new StringBuilder(), termsUrl, "_zh.html");
        } else {
            return AppUtils.appendTwoStrings(new StringBuilder(), termsUrl, ".html");
        }
    }
}
