/*
 * Runnable that starts service discovery on the link it was given; posted 300 ms after a
 * connection comes up.
 */
package app.task;

import android.bluetooth.BluetoothGatt;

/**
 * 连接成功后启动服务发现任务
 */
public class DiscoverServicesTask implements Runnable {

    private final BluetoothGatt gatt;

    public DiscoverServicesTask(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        gatt.discoverServices();
    }
}
