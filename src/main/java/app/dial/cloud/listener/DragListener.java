package app.dial.cloud.listener;

import com.chad.library.adapter.base.listener.OnItemDragListener;
/**
 * Handles drag events for the installed list.
 */
public class DragListener implements OnItemDragListener {
    public final InstalledFragment fragment ;

    public DragListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }

}
