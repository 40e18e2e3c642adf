/*
 * Holds the daily step goal and a deprecated sleep time goal.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class Goal implements Serializable {
    private static final long serialVersionUID = 1L;

    public int sport_step;
    /**
     * Still printed by toString, so log output keeps showing it.
     */
    @Deprecated
    public int sleep_time;

    @Override
    public String toString() {
        return "Goal{" +
                "sport_step=" + sport_step +
                ", sleep_time=" + sleep_time +
                '}';
    }
}
