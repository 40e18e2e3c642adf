package app.settings.base;

import d.s.y_2;

/**
 * Base page for settings screens, adding nothing to y_2.
 */
public class SettingsBasePage extends y_2 {
}
