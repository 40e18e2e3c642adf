/*
 * Handles the reply to the bind-state query and decides whether to start a bind, finish as already
 * bound, record an unbind or force a reset. On success it clears the manager's bindQueryCount. It
 * then acts only when the sent command's first three bytes match QUERY_BIND_CMD and the payload is
 * a BindState. In that case it branches on the state and the owner id, checked against the cached
 * user and the manager's otaState. A bind is started by posting a BindDeviceTask after 200 ms. A
 * device bound to another user, while no upgrade is running, ends in onForceResetRequired. Status
 * -1 re-queries, -2 cancels the connect attempt and 1 only logs.
 */
package app.device.iw2;

import com.blesdk.ble.HandlerBleDataResult;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;

import app.ble.callback.BleCallback;
import app.ble.command.BleCommands;
import app.ble.scan.DeviceHelper;
import app.device.data.DataImpl;
import app.device.enums.BindSource;
import app.device.model.BindState;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.IntResultCallback;
import device.command.CommandCodec;

import java.util.Arrays;

/**
 * IW2设备绑定状态查询命令回调
 */
public class BindStateCallback implements BleCallback {

    public BindStateCallback(IW2BindManager bindManager){
        this.owner = bindManager;
    }
    public final IW2BindManager owner;

    @Override
    public void onResult(int status, Object data) {
        // The flag first means "start a bind". Near the end it is overwritten with needBindSync,
        // so in the final check it means "force a reset".
        boolean discoverService = false;
        if (status == 0) {
            DeviceHelper.logObject(IW2BindManager.logTag + " 命令response 查询绑定状态成功--->", data, true);
            owner.bindQueryCount = 0;
            if (data instanceof HandlerBleDataResult) {
                HandlerBleDataResult bleDataResult = (HandlerBleDataResult) data;
                byte[] bytes = bleDataResult.send;
                if (bytes != null && bytes.length > 2) {
                    String subKey = CommandCodec.describeCommand(bytes);
                    AppLogger.logTagInfo(IW2BindManager.logTag, " cmdName " + subKey + " 命令response 查询绑定状态命令成功---> MAC " + owner.device.deviceAddress, false);
                    byte[] header = CommandCodec.firstThreeBytes(bleDataResult.send);
                    // Replies whose sent header is some other command are ignored.
                    if (Arrays.equals(header, BleCommands.QUERY_BIND_CMD)) {
                        Object obj = bleDataResult.data;
                        if (obj instanceof BindState) {
                            BindState bindState = (BindState) obj;
                            //已绑定其他用户且不在升级中时，开始绑定同步
                            boolean needBindSync = false;
                            // State 0 means the device has no owner. If this phone's cached bound
                            // device has the same address, the binding is treated as gone and
                            // onUnbindSuccess runs. If nothing is bound, or a different device is
                            // bound, a bind is started.
                            if (bindState.state == 0) {
                                if (DeviceCache.isBinded()) {
                                    if (DeviceCache.getBindDevice() != null
                                            && DeviceCache.getBindDevice().getDeviceAddress().equals(owner.device.deviceAddress)) {
                                        discoverService = false;
                                        owner.onUnbindSuccess();
                                    } else {
                                        discoverService = true;
                                    }
                                } else{
                                    discoverService = true;
                                }
                            } else {//已经绑定某个账号
                                //是否当前用户
                                if (bindState.id.equals(DeviceCache.getUserId())) {
                                    if (bindState.id.equals(DeviceCache.getUserId())) {
                                        // isBindRequest2 selects the path. When true, device
                                        // parameters are flagged for modification and
                                        // initDeviceSettings re-initialises the device. Otherwise
                                        // an InitSettingsTask with reconnect true is posted after
                                        // 200 ms, onBindSuccess is called at once and device info
                                        // is requested.
                                        if (owner.isBindRequest2){
                                            DeviceSetCache.setIsNeedModifyDeviceParam(true);
                                        }
                                        owner.isBindRequest = false;
                                        if (owner.isBindRequest2) {//重新进行设备初始化
                                            owner.initDeviceSettings(owner.device);
                                        } else {
                                            owner.mHandler.postDelayed(new InitSettingsTask(owner,true), 200);
                                            owner.onBindSuccess(owner.device, false);
                                            DataImpl.getInstance().getDeviceInfo();
                                        }
                                    }
                                } else {//绑定其他用户的设备
                                    // otaState is written by UpgradeStateCallback just before it
                                    // starts this query.
                                    if (owner.otaState == 1) {//其他用户的设备 升级中
                                        discoverService = true;
                                    } else {
                                        needBindSync = true;
                                    }
                                }
                            }
                            if (discoverService) {//绑定处理
                                if (owner.isBindRequest2){
                                    DeviceSetCache.setIsNeedModifyDeviceParam(true);
                                }
                                // The device and callback are read and written back unchanged.
                                // isBindRequest becomes true before the bind is posted; the
                                // current-user branch sets it back to false.
                                HbBleDevice bleDevice = owner.device;
                                IntResultCallback callback = owner.callback;
                                owner.device = bleDevice;
                                owner.callback = callback;
                                owner.isBindRequest = true;
                                DeviceHelper.logObject(IW2BindManager.logTag + "去绑定的设备为---> ", bleDevice, true);
                                // The bind packet is built and sent later on the manager's
                                // handler, not inside this callback.
                                owner.mHandler.postDelayed(new BindDeviceTask(owner,bleDevice), 200);
                            }
                            // Only the case of another user with no upgrade running leaves this
                            // true. The bind step above has already run by now.
                            discoverService = needBindSync;
                        }
                    }
                }else{
                    AppLogger.logTagInfo(IW2BindManager.logTag, " cmdName ** 命令response 查询绑定状态命令响应--->", false);
                }
            }
        } else if (status == -1) {
            AppLogger.logTagInfo(IW2BindManager.logTag, " 命令response 查询绑定状态失败--->" + status, true);
            // A -1 status re-sends the query, and discoverService stays false, so no reset
            // follows.
            owner.queryBindStatus();
        } else if (status == -2) {
            owner.cancelConnectAttempt();
            AppLogger.logTagInfo(IW2BindManager.logTag, " 命令response 查询绑定状态失败 数据无效--->" + status, false);
        } else if (status == 1) {
            AppLogger.logTagInfo(IW2BindManager.logTag, " 命令response 查询绑定状态失败 蓝牙未连接--->" + status, true);
        }
        // This is reached as true only from a successful BindState reply bound to another user.
        // The failure statuses never set it.
        if(discoverService){
            owner.onForceResetRequired(BindSource.SOURCE_BIND);
        }
    }
}
