package app.settings.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.LanguageType;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.AppLanguageActivity;
import com.brirenia.letsfit.settings.account.activity.UserInfoActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.common.CommonUtil;

/**
 * The app language list: picking a language keeps it as the app's language and reopens the language
 * screen so that it takes effect.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageAdapterTest {

    private Locale phoneLocale;

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        phoneLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        // The kept language is global: other tests read dates and names in the default language.
        MMKV.defaultMMKV().remove("hb_app_language");
        Locale.setDefault(phoneLocale);
    }

    @Test
    public void pickingALanguageKeepsItAndReopensTheScreen() {
        AppLanguageActivity screen = Robolectric.buildActivity(AppLanguageActivity.class).setup().get();
        LanguageAdapter adapter = screen.languageAdapter;
        int german = -1;
        for (int i = 0; i < adapter.countries.size(); i++) {
            if (adapter.countries.get(i).language == LanguageType.de) {
                german = i;
            }
        }
        assertTrue(german >= 0);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(screen.languageList, 0);
        adapter.onBindViewHolder(row, german);

        row.itemView.performClick();

        assertEquals("de", MMKV.defaultMMKV().getString("hb_app_language", ""));
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppLanguageActivity.class.getName(), reopened.getComponent().getClassName());

        // the app started anew: its screens read German (the one German string of values-de/strings_account.xml)
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Abmelden", ((TextView) account.findViewById(R.id.btn_logout)).getText().toString());
        assertEquals("1,5", String.format("%.1f", 1.5f));
    }
}
