/*
 * Gives every bracelet operation an empty void body, so calling any method on this class does
 * nothing and a subclass overrides only what it handles. The methods cover the link (connect,
 * disconnect, close, reset), switches (setEnabled, setMode), setters taking model objects or lists
 * of them, and raw sends of a model object or bytes.
 */
package app.listener;

import app.model3.DeviceInfo;
import app.model3.HeartInfo;
import app.model3.MotionInfo;
import app.model3.OffBpInfo;
import app.model3.OffMotionModelInfo;
import app.model3.OffSpo2Info;
import app.model3.SleepInfo;
import app.model3.WoHeartInfo;

import java.util.List;

/**
 * 手环操作的默认空实现
 */
public class BraceletServiceAdapter {

    public void setSwitchConfig(MotionInfo switchInfo) {}

    public void reset() {}

    public void setTimeConfig(SleepInfo sleepInfo) {}

    public void disconnect() {}

    public void setProfile(WoHeartInfo heartInfo) {}

    public void setContacts(List<OffBpInfo> offDataInfos) {}

    public void setMessages(List<OffMotionModelInfo> offDataInfos) {}

    public void setNotifications(List<OffSpo2Info> offDataInfos) {}

    public void sendCommand(DeviceInfo protocolInfo) {}

    public void connect() {}

    public void setHeartRateConfig(HeartInfo heartInfo) {}

    public void sendData(byte[] data) {}

    public void close() {}

    public void setEnabled(boolean enabled) {}

    public void setMode(int mode) {}
}
