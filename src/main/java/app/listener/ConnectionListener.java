package app.listener;

import java.util.ArrayList;

import app.model3.ActiveHeartRateData;

/**
 * Active heart-rate data and bind state of a band. Each method does nothing unless overridden.
 */
public interface ConnectionListener {
    default void onActiveHeartRateData(ArrayList<ActiveHeartRateData> rateData) {
    }

    default void onBindState(int state) {
    }
}
