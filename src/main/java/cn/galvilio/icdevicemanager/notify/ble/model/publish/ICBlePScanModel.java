/*
 * Parameter for scan and discovery requests. The type field selects device, service or
 * characteristic discovery.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.publish;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描/发现服务的参数: the services to look for (empty: any), and for a characteristic discovery
 * the service it is in.
 */
public class ICBlePScanModel extends ICBlePBaseModel {
    public enum ICBlePScanType {
        ICBlePScanTypeScanDevice,
        ICBlePScanTypeScanService,
        ICBlePScanTypeScanCharacteristic
    }

    public ICBlePScanType type = ICBlePScanType.ICBlePScanTypeScanDevice;
    public List<String> services = new ArrayList<>();
    public String service;
    public List<String> characteristics = new ArrayList<>();

    /**
     * Appends, so repeated calls accumulate. A null argument is ignored and duplicates are kept.
     */
    public void addServices(List<String> services) {
        if (services != null) {
            this.services.addAll(services);
        }
    }

    /**
     * Switches the request to characteristic discovery. The given list object itself is stored,
     * not a copy, and null becomes an empty list.
     */
    public void setService(String service, List<String> characteristics) {
        this.type = ICBlePScanType.ICBlePScanTypeScanCharacteristic;
        this.service = service;
        this.characteristics = characteristics != null ? characteristics : new ArrayList<String>();
    }
}
