package app.healthcard;

import app.ui.widget.refresh.listener.RefreshListenerAdapter;

/*
 * 类描述：持有 HealthCardFragment
 */
public class FragmentHolder extends RefreshListenerAdapter {
    /**
     * A refresh-listener base that gives subclasses access to the fragment.
     */
    public final HealthCardFragment fragment;

    public FragmentHolder(HealthCardFragment fragment) {
        this.fragment = fragment;
    }
}
