package app.healthcard;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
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

    /** While the header is pulled the content moves: the blurred title bar follows it. */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        fragment.handler.post(new ScrollRunnable(this));
    }
}
