package app.bracelet.session;

import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.listener.SwitchListener;

/**
 * A firmware upgrade of a bracelet: the firmware file's path (ZhDeviceManager hands it as the address) and the
 * service that talks to the bracelet; both are fixed at construction.
 */
public class BraceletSession implements SwitchListener {
    public final String deviceAddress;
    public final ZhBraceletService service;

    public BraceletSession(String address, ZhBraceletService service) {
        this.deviceAddress = address;
        this.service = service;
    }

    /** The watch answered the upgrade's prepare: status 0 (ready) sends it the firmware file at deviceAddress. */
    @Override
    public void onResult(int status) {
        if (status == 0) {
            service.startUploadBigData("", com.brirenia.common.file.FileUtil.readFile(new java.io.File(deviceAddress)),
                    new FirmwareUpgradeCallback(this));
        }
    }
}
