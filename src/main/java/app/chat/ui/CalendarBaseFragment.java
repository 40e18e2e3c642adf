package app.chat.ui;

import androidx.fragment.app.Fragment;

/**
 * Subclasses supply their own isValid check. This class adds nothing else to Fragment.
 */
public abstract class CalendarBaseFragment extends Fragment {

    public abstract boolean isValid();

}
