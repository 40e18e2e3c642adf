/*
 * EventBus message posted after family member changes; refreshFlag is false unless the constructor
 * is given true.
 */
package settings.family.event;

public class FamilyRefreshEvent {
    public boolean refreshFlag;

    public FamilyRefreshEvent() {
        this.refreshFlag = false;
    }

    public FamilyRefreshEvent(boolean refreshFlag) {
        this.refreshFlag = false;
        this.refreshFlag = refreshFlag;
    }
}
