/*
 * Serializable record of a binding: integer state and os codes plus name and id strings, all
 * printed by toString.
 */
package app.device.model;

import java.io.Serializable;

public class BindState implements Serializable {
    public int state;
    public int os;
    public String name;
    public String id;

    @Override
    public String toString() {
        return "BindState{" +
                "state=" + state +
                ", os=" + os +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
