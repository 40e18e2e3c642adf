/*
 * Holds a single OTA state integer; toString labels it OTAState, not OtaState.
 */
package app.device.model;

import java.io.Serializable;

public class OtaState implements Serializable {
    public int state;

    @Override
    public String toString() {
        return "OTAState{" +
                "state=" + state +
                '}';
    }
}
