package app.account2;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;

import app.device6.DateUtils2;

import java.util.HashMap;

/**
 * Process-wide account state shared through static fields; nothing here synchronizes access.
 */
public class UserProfile {
    public static final AccountBean accountInfo = new AccountBean();
    public static final AccountTargetBean accountTarget = new AccountTargetBean();
    public static HashMap<String, String> extras = new HashMap<>();

    public static boolean syncing = false;

    /**
     * Function to get the age of the account
     */
    public static int getAge() {
        // Result depends on accountInfo.birthday being parseable by DateUtils2.parseDate.
        return DateUtils2.getAge(DateUtils2.parseDate(accountInfo.birthday));
    }

    /**
     * Whether the logged-in user is under 18 (by accountInfo.birthday); an unparseable birthday
     * counts as the age DateUtils2 gives it.
     */
    public static boolean isMinor() {
        return DateUtils2.getAgeYears(accountInfo.birthday) < 18;
    }
}
