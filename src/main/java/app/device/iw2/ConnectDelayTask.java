/*
 * First step of a connect. When connect is true, the current GATT is closed first. A ConnectTask
 * is then posted on the manager's handler 200 ms later, so the connection starts only after any
 * close has run.
 */
package app.device.iw2;

import app.ble.BleGattManager;

/**
 * IW2绑定的连接设备延时
 */
public class ConnectDelayTask implements Runnable{

    public ConnectDelayTask(IW2BindManager manager,boolean isConnected) {
        this.owner = manager;
        this.connect = isConnected;
    }
    public final IW2BindManager owner;
    public final boolean connect;
    @Override
    public void run() {
        if (connect){//设置已经连接 先关闭GATT
            BleGattManager.getInstance().closeGatt();
        }
        owner.mHandler.postDelayed(new ConnectTask(owner), 200);
    }
}
