/*
 * Mutable box for one object reference of any type, which may be null.
 */
package app.device.bind.model;

public class ObjectHolder {

    public Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
