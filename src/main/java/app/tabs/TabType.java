package app.tabs;

/**
 * Tab type enum
 */
public enum TabType {
    /**
     * Lists passed to TabPagerAdapter are made of these values; order in that list is page order.
     */
    OVERVIEW,
    ACTIVITY,
    DEVICE,
    TRAIN,
    WEIGHT,
    SETUP
}
