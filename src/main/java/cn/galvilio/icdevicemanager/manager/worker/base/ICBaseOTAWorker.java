package cn.galvilio.icdevicemanager.manager.worker.base;

import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;

import java.util.List;

/**
 * 升级工作者基类: firmware data goes out as queued groups of packets, each group with the pause the
 * device needs between its packets.
 */
public class ICBaseOTAWorker extends ICBaseWorker {

    public static class ICWriteDataObject {
        public List<byte[]> datas;
        public int writeIndex;
        public int delay;
        public ICBlePWriteDataModel.ICBlePWriteDataType type;

        public static ICWriteDataObject create(List<byte[]> datas, int delay, ICBlePWriteDataModel.ICBlePWriteDataType type) {
            ICWriteDataObject object = new ICWriteDataObject();
            object.datas = datas;
            object.delay = delay;
            object.type = type;
            return object;
        }
    }

    /**
     * Waits {@code delayMs} before the write, the pause the device needs after the previous packet.
     */
    public void writeData(byte[] data, String service, String character, ICBlePWriteDataModel.ICBlePWriteDataType writeType, int delayMs) {
        if (delayMs > 0) {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        writeData(data, service, character, writeType);
    }
}
