package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Locale;

import app.device6.LanguageManager;

/** Holds the application context from the moment the Application attaches, for code that has none. */
public class ContextHelper {
    public static Context context;

    public static void install(Context base) {
        context = base.getApplicationContext() != null ? base.getApplicationContext() : base;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Puts the language chosen in the app (LanguageManager's saved choice) on the screen's and the
     * application's resources and makes it the default locale, which dates and numbers are formatted in.
     * Until a language is chosen the phone's own stays.
     */
    public static void applyLanguage(Context screen) {
        if (TextUtils.isEmpty(MMKV.defaultMMKV().getString("hb_app_language", ""))) {
            return;
        }
        // the phone's own language is read (and kept) before the default locale changes
        LanguageManager.getSystemLanguage();
        LanguageManager.getSavedLanguage();
        Locale locale = LanguageManager.getLocale();
        Locale.setDefault(locale);
        for (Resources res : new Resources[]{screen.getApplicationContext().getResources(), screen.getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
