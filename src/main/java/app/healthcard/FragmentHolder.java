package app.healthcard;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

/*
 * 类描述：持有 HealthCardFragment
 */
public class FragmentHolder extends SimpleMultiListener {
    /**
     * A refresh-listener base that gives subclasses access to the fragment.
     */
    public final HealthCardFragment fragment;

    public FragmentHolder(HealthCardFragment fragment) {
        this.fragment = fragment;
    }
}
