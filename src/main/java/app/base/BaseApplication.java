package app.base;

import android.app.Application;

/** The program's Application base: HbApplication builds on it. */
public class BaseApplication extends Application {
}
