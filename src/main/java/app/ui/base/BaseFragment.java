package app.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: each names its page (null for a page that is not tracked).
 */
public abstract class BaseFragment extends Fragment {

    public String getPageName() {
        return null;
    }

    /** The main screen's auto-sync asks the shown tab page to reload its data; a page without data does nothing. */
    public void refreshData() {
    }
}
