package com.blesdk.bean;

import java.io.Serializable;

/** The band's report of an automatically recognised sport: its state and the sport's minutes. */
public class AutoSportState implements Serializable {
    public int state;
    public int m;

    @Override
    public String toString() {
        return "AutoSportState{state=" + state + ", m=" + m + "}";
    }
}
