/*
 * Background loop that sends BleProtocol's pending frames while threadRunning is true, waking
 * every 80 ms. A tick does nothing if loopEnabled is false and calls resetState(false) if
 * linkReady is false; otherwise it removes the head frame and writes it to the protobuf service,
 * on the indicate characteristic when isAckFrame accepts it, else on RX.
 */
package app.task;

import app.ble.log.Logger;

import java.util.UUID;

/**
 * 命令队列处理器
 * 遍历执行待发送的命令
 */
public final class CommandQueueRunner implements Runnable {
    public final BleProtocol owner;

    public CommandQueueRunner(BleProtocol bleProtocol) {
        this.owner = bleProtocol;
    }

    @Override
    public final void run() {
        BleProtocol ble = this.owner;
        while (ble.threadRunning) {
            try {
                Thread.sleep(80L); // 每80ms轮询一次

                if (!ble.loopEnabled) continue;

                // 检查连接状态
                boolean isLinked = ble.linkReady;
                int queueSize = ble.pendingQueue.size();

                if (!isLinked) {
                    ble.resetState(false); // 重置连接状态
                    continue;
                }

                // 从队列中取出命令并发送
                if (queueSize > 0) {
                    // At most one frame leaves per tick, so N queued frames take at least N × 80
                    // ms.
                    byte[] command = ble.pendingQueue.remove(0);

                    // 根据命令类型选择发送特征
                    boolean isAckRequired = ble.isAckFrame(command);
                    java.util.UUID characteristic = isAckRequired
                        ? BleUuids.protobufIndicateUuid
                        : BleUuids.protobufRxUuid;

                    ble.writeRxCharacteristic(command, BleUuids.protobufServiceUuid, characteristic);
                }
            } catch (Exception e) {
                // Any exception resets state and is logged, but the loop keeps running while
                // threadRunning stays true.
                ble.resetState(false);
                Logger.info("BleProtocol.class", "process_cmd_runnable_proto e=" + e);
            }
        }
    }
}
