package app.chat.ui;

import androidx.fragment.app.Fragment;

/**
 * The chat's screens in the SDK's activity: each says whether it used the back press itself.
 */
public abstract class CalendarBaseFragment extends Fragment {

    public abstract boolean onBackPressed();

}
