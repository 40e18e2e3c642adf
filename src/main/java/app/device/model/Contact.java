/*
 * Serializable contact entry with a state code, a name and a phone; a new instance starts with
 * state 1 and placeholder strings, not nulls.
 */
package app.device.model;

import java.io.Serializable;

public class Contact implements Serializable {
    public int state=1;
    public String name="demo";
    public String phone="123";

    @Override
    public String toString() {
        return "Contact{" +
                "state=" + state +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
