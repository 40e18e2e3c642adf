/*
 * Runnable that switches the given MainTabManager to tab 0 through selectTab, so the switch can
 * run later.
 */
package app.main;

public class TabSelectRunnable implements Runnable {
    public final MainTabManager controller;

    public TabSelectRunnable(MainTabManager mainTabManager) {
        this.controller = mainTabManager;
    }

    @Override
    public void run() {
        MainTabManager.selectTab(this.controller, 0);
    }
}
