package app.bracelet.session;

import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.listener.SwitchListener;

/**
 * Holds one bracelet connection: the device address paired with the service instance that talks to
 * it; both are fixed at construction.
 */
public class BraceletSession implements SwitchListener {
    public final String deviceAddress;
    public final ZhBraceletService service;

    public BraceletSession(String address, ZhBraceletService service) {
        this.deviceAddress = address;
        this.service = service;
    }
}
