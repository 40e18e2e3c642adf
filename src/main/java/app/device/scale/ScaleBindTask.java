/*
 * Drives binding and connecting a body-fat scale over BLE. bindDevice caches the device and saves
 * a DeviceRecord; once the save reports back, BindOwner moves ConnectManager to 7000, and
 * BindSuccessListener then calls onBindSuccess, which reports 7000 to the callback. retryConnect
 * starts an SDK connection through LsBleManager and arms a 15 s timer on the shared handler that
 * re-enters it; the second entry reports 7002 via onBindFailed. bindDevice, onBindSuccess,
 * onBindFailed and retryConnect each clear the handler first, so they keep at most one timer
 * pending.
 */
package app.device.scale;

import android.os.Handler;
import android.util.Log;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.request.AccountBean;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.constant.SexType;
import com.calrovia.ble.bean.constant.UnitType;

import app.account2.UserProfile;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device.connect.BleConnectManager;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import app.devices.health.db.activity.DailyActivityManager;
import scale.cache.ScaleCache;
import app.connect.ConnectManager;
import app.health.weight.task.DeviceDao;
import app.model.DeviceRecord;
import app.scale.bind.ScaleType1BindManager;
import app.device.dial.AppHelper;

import java.util.Date;

/**
 * BLE 体脂秤绑定与连接
 */
public abstract class ScaleBindTask {

    /**
     * 连接回调
     */
    public IntResultCallback callback;
    /**
     * 连接异步任务Handler
     */
    public Handler handler;
    /**
     * 连接重试次数
     */
    public int retryCount = 0;

    /**
     * new Handler() binds to the constructing thread's Looper, so the task must be created on a
     * Looper thread, and the 15 s timeouts run there.
     */
    public ScaleBindTask() {
        this.handler = new Handler();
    }

    /**
     * A null device fails at once with state 7002; otherwise the state moves to 7000 only after
     * saveDevice reports back to BindOwner, not when this method returns.
     */
    public void bindDevice(HbBleDevice device) {
        this.handler.removeCallbacksAndMessages(null);
        if (device == null) {
            AppLogger.logTagError("【Scale】", " bindSucFun---device对象为空-------", false);
            onBindFailed();
        } else {
            saveBindInfo(device);
            ResultCallback<Boolean> listener = new BindOwner();
            DeviceRecord record = new DeviceRecord();
            record.isCurrentBind = 1;
            // Epoch milliseconds written as a decimal string.
            record.date = String.valueOf(new Date().getTime());
            record.status = 7000;
            record.uId = ScaleCache.getLoginUserId();
            record.d_mac = device.deviceAddress;
            record.d_name = device.deviceName;
            record.d_type = device.deviceType;
            record.isUpLoad = 0;

            // 持久化绑定记录
            DeviceDao.getInstance().saveDevice(record, listener);
            // Health data flags are refreshed right away, without waiting for the save callback.
            DailyActivityManager.getInstance().updateHealthyDataFlags(DeviceCache.getUserId());
        }
    }

    /**
     * 保存绑定信息
     *
     * @param bluetoothDevice BLE 设备
     */
    public void saveBindInfo(HbBleDevice bluetoothDevice) {
        // A null device makes this a no-op; bindDevice filters nulls itself, so this only guards
        // direct callers.
        if (bluetoothDevice == null) {
            return;
        }
        ScaleCache.saveBindFlag(true);

        String macAddress = bluetoothDevice.getDeviceAddress();
        ScaleCache.saveFirmwareVersion(bluetoothDevice.version);
        ScaleCache.saveBindName(bluetoothDevice.getDeviceName());
        ScaleCache.saveBindMac(macAddress);
        // Every device gets the same fixed bind id string "437".
        ScaleCache.saveBindId("437");
        ScaleCache.saveBindType(bluetoothDevice.getDeviceType());
        ScaleCache.saveBindDevice(bluetoothDevice);
        AppLogger.logTagInfo("【Scale】", " 保存绑定的mac地址---> " + ScaleCache.getBindMac(), false);
    }

    /**
     * 连接绑定成功回调
     */
    public void onBindSuccess() {
        // Clearing the pending 15 s timer first keeps a late retryConnect from firing after
        // success.
        handler.removeCallbacksAndMessages(null);
        // When reached from BindSuccessListener, the state is normally already 7000 and this call
        // is skipped; it runs again only if the earlier call fell back to 7002 because Bluetooth
        // was off.
        ConnectManager.getInstance().changeState(7000, null);
        if (callback != null) {
            // 连接成功
            callback.onResult(7000);
        }
    }

    /**
     * 连接绑定失败回调
     */
    public void onBindFailed() {
        // changeState(7002) is never skipped, so each failure re-runs the task and re-notifies
        // listeners even when the state is already disconnected.
        handler.removeCallbacksAndMessages(null);
        ConnectManager.getInstance().changeState(7002, null);
        if (callback != null) {
            // 未连接
            callback.onResult(7002);
        }
    }

    /**
     * 重试连接
     */
    public void retryConnect() {
        handler.removeCallbacksAndMessages(null);
        // 已重试过一次仍未成功，结束并回调未连接
        if (retryCount >= 1) {
            AppLogger.logTagInfo("【Scale】", "  ScaleType1ConnBind "
                    .concat("连接【重试 ")
                    .concat(String.valueOf(retryCount))
                    .concat(" 完成】，连接失败，回调结果"), false);
            // Resets the counter so the next cycle starts again from zero.
            retryCount = 0;
            onBindFailed();
            // Cleared after reporting, so a later success or failure no longer reaches the old
            // caller.
            callback = null;
            return;
        }
        // Trace: the first call finds 0, bumps it to 1, tries to connect and arms the timer; if
        // nothing clears the timer, the call 15 s later finds 1, resets it to 0 and reports 7002.
        // So each cycle makes one connection attempt.
        retryCount++;
        AppLogger.logTagInfo("【Scale】", " ScaleType1ConnBind 正在【连接】，当前重连次数为："
                .concat(String.valueOf(retryCount)), false);

        // 连接
        ScaleType1BindManager manager = (ScaleType1BindManager) this;
        AppLogger.logInfo("【Scale】ScaleType1Bind体脂秤connectSdk----------------", false);
        // lsDeviceInfo is null when there is no device, and it is used only in the last branch,
        // which requires a device.
        LsDeviceInfo lsDeviceInfo = manager.bleDevice == null ? null : AppHelper.toLsOldDeviceInfo(manager.bleDevice);
        DeviceHelper.logObject("【Scale】ScaleType1Bind "
                + "配对LsDeviceInfo ", lsDeviceInfo, false);
        // A null device leaves the state null and is reported by the null check below.
        DeviceConnectState lsConnectState = manager.bleDevice == null ? null
                : LsBleManager.getInstance().checkDeviceConnectState(manager.bleDevice.deviceAddress);
        // Checks run in order, and the first match only logs a warning and skips connecting:
        // Bluetooth off, no device, already connected, or SDK already receiving data. The timeout
        // below is still armed in every case.
        if (!BleConnectManager.isBluetoothEnabled()) {
            AppLogger.logTagWarn("【Scale】ScaleType1Bind", "Please turn on Bluetooth", false);
        } else if (manager.bleDevice == null) {
            AppLogger.logTagWarn("【Scale】ScaleType1Bind", "No Devices!", false);
        } else if (lsConnectState == DeviceConnectState.CONNECTED_SUCCESS) {
            AppLogger.logTagWarn("【Scale】ScaleType1Bind", "Devices has Connected!", false);
        } else if (LsBleManager.getInstance().getLsBleManagerStatus() == ManagerStatus.DATA_RECEIVE) {
            AppLogger.logTagWarn("【Scale】ScaleType1Bind", "Devices DATA_RECEIVE!", false);
        } else {
            AppLogger.logTagInfo("【Scale】ScaleType1Bind", " connectDevice onSearchResults-------"
                    .concat(String.valueOf(LsBleManager.getInstance().isSupportLowEnergy()))
                    .concat(":::")
                    .concat(String.valueOf(LsBleManager.getInstance().checkDeviceConnectState(lsDeviceInfo.getMacAddress())))
                    .concat("::")
                    .concat(String.valueOf(LsBleManager.getInstance().getLsBleManagerStatus())), true);
            // Without low-energy support and with the device already connected, only the data sync
            // callback is re-registered; otherwise, unless the SDK is in DATA_RECEIVE, the receive
            // service is restarted for this device.
            if (!LsBleManager.getInstance().isSupportLowEnergy()
                    && LsBleManager.getInstance().checkDeviceConnectState(lsDeviceInfo.getMacAddress()) == DeviceConnectState.CONNECTED_SUCCESS) {
                // 继续接收数据服务
                LsBleManager.getInstance().registerDataSyncCallback(manager.receiveCallback);
            } else if (LsBleManager.getInstance().getLsBleManagerStatus() != ManagerStatus.DATA_RECEIVE) {
                // The service is stopped and the measure device cleared first; this device and the
                // user info are set next, and the service starts again only at the end.
                LsBleManager.getInstance().stopDataReceiveService();
                LsBleManager.getInstance().setMeasureDevice(null);
                // 设置是否延迟断开连接。
                lsDeviceInfo.setDelayDisconnect(true);
                // 需要匹配的蓝牙设备类型
                lsDeviceInfo.setProtocolType(ProtocolType.A6.toString());
                lsDeviceInfo.setDeviceType("01");
                // 加入需要匹配的设备集合中
                LsBleManager.getInstance().addMeasureDevice(lsDeviceInfo);
                //  初始化用户信息
                AccountBean accountBean = UserProfile.accountInfo;
                // Height is divided by 100 as a float, so 175 becomes 1.75; gender 1 maps to MALE
                // and any other value to FEMALE.
                float height = accountBean.height / (float) 100;
                SexType sexType = accountBean.gender == 1 ? SexType.MALE : SexType.FEMALE;
                int age = DateUtils2.getAge(accountBean.birthday);
                Log.i("【Scale】ScaleType1Bind", "DeviceTypeConstants.WEIGHT_SCALE>>111 "
                        .concat(String.valueOf(lsDeviceInfo.getDeviceType())));
                // Compares against the type "01" that was set on lsDeviceInfo just above.
                if ("01".equalsIgnoreCase(lsDeviceInfo.getDeviceType())) {
                    Log.i("【Scale】ScaleType1Bind", "DeviceTypeConstants.WEIGHT_SCALE>>"
                            .concat(String.valueOf(lsDeviceInfo.getDeviceType())));
                    WeightUserInfo weightUserInfo = new WeightUserInfo();
                    weightUserInfo.setAge(age);
                    weightUserInfo.setHeight(height);
                    weightUserInfo.setUnit(UnitType.UNIT_KG);
                    weightUserInfo.setSex(sexType);
                    // Integer.parseInt throws NumberFormatException if the login user id is not a
                    // plain decimal int.
                    weightUserInfo.setProductUserNumber(Integer.parseInt(ScaleCache.getLoginUserId()));
                    weightUserInfo.setMacAddress(lsDeviceInfo.getMacAddress());
                    weightUserInfo.setDeviceId(lsDeviceInfo.getDeviceId());
                    LsBleManager.getInstance().setProductUserInfo(weightUserInfo);
                }
                // The result is only logged and does not change the flow; the timeout below stays
                // armed either way.
                boolean b = LsBleManager.getInstance().startDataReceiveService(manager.receiveCallback);
                Log.e("【Scale】ScaleType1Bind", "connectDevice6666 resp of auth >> b "
                        .concat(String.valueOf(b))
                        .concat("::").concat(String.valueOf(lsDeviceInfo.getMacAddress())));
            }
        }
        // 连接超时 15s 后再次调用本方法
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Logs error code 8101, then re-enters retryConnect, which either makes the first
                // attempt or reports failure depending on retryCount.
                AppHelper.logDeviceError(8101);
                AppLogger.logTagInfo("【Scale】", " ScaleType1ConnBind"
                        .concat(" 设备----连接超时了------"), false);
                retryConnect();
            }
        }, 15000L);
    }

    /**
     * 绑定记录保存完成后更新连接状态
     */
    public class BindOwner implements ResultCallback<Boolean> {
        public final ScaleBindTask task = ScaleBindTask.this;

        @Override
        public void onResult(Boolean success) {
            // Runs when the DeviceRecord save reports back, and the save result is ignored. If
            // ConnectManager is already in 7000, changeState skips, so BindSuccessListener and
            // onBindSuccess never run.
            ConnectManager.getInstance().changeState(7000, new BindSuccessListener(this));
        }
    }
}
