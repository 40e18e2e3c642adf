/*
 * Pairs an exercise type with an enabled flag; both are set once by the constructor and can only
 * be read afterwards.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.ATExerciseType;

public class ATAutoRecognitionItem {

    private boolean enable;
    /**
     * Not checked for null, so getType returns whatever the constructor received.
     */
    private ATExerciseType type;


    public ATAutoRecognitionItem(boolean enable, ATExerciseType type) {
        this.enable = enable;
        this.type = type;
    }

    public ATExerciseType getType() {
        return type;
    }


    public boolean isEnable() {
        return enable;
    }
}
