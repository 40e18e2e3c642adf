package app.model;

/**
 * Device information base class.
 */
public abstract class DeviceInfoBase extends BaseEntity {
    /**
     * Defaults to an empty string, not null.
     */
    public String d_name = "";
    public String d_type = "";
    public String d_mac = "";
}
