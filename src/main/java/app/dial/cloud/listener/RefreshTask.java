/*
 * Runnable posted by InstalledFragment.scheduleRefresh that reloads the fragment's installed dial
 * list when the handler runs it.
 */
package app.dial.cloud.listener;

public class RefreshTask implements Runnable {
    public final InstalledFragment fragment ;

    public RefreshTask(InstalledFragment fragment) {
        this.fragment = fragment ;
    }


    @Override
    public void run() {
        InstalledFragment fragment = this.fragment ;
        int i =    InstalledFragment.PLACEHOLDER;
        fragment .refreshInstalledList();
    }
}
