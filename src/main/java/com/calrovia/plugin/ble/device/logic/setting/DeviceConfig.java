/*
 * A PushMessage subclass that carries optional payloads for a command: a query command, an ANCS
 * message, a file, a sync setting and a pair setting. The constructor only passes the CommandType
 * to PushMessage, so payloads are attached afterwards through setters. Each setter stores its
 * value independently, and an unset payload stays null.
 */
package com.calrovia.plugin.ble.device.logic.setting;

import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;
import com.calrovia.plugin.ble.device.ancs.AncsMessage;
import com.calrovia.plugin.ble.link.CommandType;
import com.calrovia.plugin.ble.link.PushMessage;

import java.io.File;

public class DeviceConfig extends PushMessage {

    /**
     * Setting one payload does not clear the others, so a single config can carry several at once.
     */
    private ATDataQueryCmd queryCmd;
    private AncsMessage ancsMessage;
    private File file;
    private IDeviceSetting syncSetting;
    private LSDevicePairSetting pairSetting;


    /**
     * No payload is set here; callers must attach the needed ones after construction.
     */
    public DeviceConfig(CommandType cmd) {
        super(cmd);
    }

    public ATDataQueryCmd getQueryCmd() {
        return queryCmd;
    }

    public void setSyncSetting(IDeviceSetting syncSetting) {
        this.syncSetting = syncSetting;
    }

    public void setPairSetting(LSDevicePairSetting pairSetting) {
        this.pairSetting = pairSetting;
    }

    public void setQueryCmd(ATDataQueryCmd queryCmd) {
        this.queryCmd = queryCmd;
    }

    public void setAncsMessage(AncsMessage message) {
        this.ancsMessage = message;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public IDeviceSetting getSyncSetting() {
        return syncSetting;
    }

    public AncsMessage getAncsMessage() {
        return ancsMessage;
    }

    public File getFile() {
        return file;
    }

    public LSDevicePairSetting getPairSetting() {
        return pairSetting;
    }

    /**
     * Only the five payload fields are listed; the command held by PushMessage is not part of this
     * text.
     */
    @Override
    public String toString() {
        return "IPushMessage{" +
                "ancsMsg=" + ancsMessage +
                ", file=" + file +
                ", syncSetting=" + syncSetting +
                ", pairSetting=" + pairSetting +
                ", queryCmd=" + queryCmd +
                '}';
    }
}
