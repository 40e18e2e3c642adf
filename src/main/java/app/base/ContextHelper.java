package app.base;

import android.content.Context;

/** Holds the application context from the moment the Application attaches, for code that has none. */
public class ContextHelper {
    public static Context context;

    public static void install(Context base) {
        context = base.getApplicationContext() != null ? base.getApplicationContext() : base;
    }

    public static Context getContext() {
        return context;
    }
}
