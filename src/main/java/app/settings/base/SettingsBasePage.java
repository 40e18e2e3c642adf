package app.settings.base;

import androidx.lifecycle.ViewModel;

/**
 * Base page for settings screens, adding nothing to ViewModel.
 */
public class SettingsBasePage extends ViewModel {
}
