/*
 * Serializable pair of integer codes, type and state, both 0 until set and printed together by
 * toString.
 */
package app.device.model;

import java.io.Serializable;

public class MsgSetState implements Serializable {
    public int type;
    public int state;

    @Override
    public String toString() {
        return "MsgSetState{" +
                "type=" + type +
                ", state=" + state +
                '}';
    }
}
