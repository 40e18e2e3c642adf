/*
 * Mutable device key holding only a MAC string. equals and hashCode are not overridden, so two
 * instances with the same MAC compare unequal.
 */
package cn.galvilio.icdevicemanager.model.device;

/**
 * 设备: identified by its MAC address.
 */
public class ICDevice {
    public String macAddr;

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    @Override
    public String toString() {
        return "ICDevice{macAddr='" + macAddr + "'}";
    }
}
