package app.dial.cloud.listener;

/**
 * Handles drag events for the installed list.
 */
public class DragListener implements i.g.a.a.a.i.d_2 {
    public final InstalledFragment fragment ;

    public DragListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }

}
