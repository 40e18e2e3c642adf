/*
 * Wraps a pairing confirmation state together with a user number. The only constructor takes the
 * state and leaves the user number at zero until setUserNumber is called.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PairedConfirmState;

public class PairedConfirmInfo {

    private PairedConfirmState confirmState;
    private int userNumber;

    /**
     * The state is stored as given, with no null check.
     */
    public PairedConfirmInfo(PairedConfirmState confirmState) {
        this.confirmState = confirmState;
    }

    public PairedConfirmState getConfirmState() {
        return confirmState;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setConfirmState(PairedConfirmState confirmState) {
        this.confirmState = confirmState;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public String toString() {
        return "PairedConfirmInfo [confirmState=" + confirmState + ", userNumber=" + userNumber + "]";
    }

}
