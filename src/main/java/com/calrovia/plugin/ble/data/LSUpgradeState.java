/*
 * Maps push progress codes 0 to 4 to named states.
 */
package com.calrovia.plugin.ble.data;

/**
 * Progress of a firmware or file push.
 */
public enum LSUpgradeState {
    Unknown(0),
    Upgrading(1),
    UpgradeSuccess(2),
    UpgradeFailure(3),
    VerifyFailure(4);

    private final int value;

    LSUpgradeState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search: 2 gives UpgradeSuccess, and any code outside 0 to 4 gives Unknown.
     */
    public static LSUpgradeState getUpgradeState(int value) {
        for (LSUpgradeState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return Unknown;
    }
}
