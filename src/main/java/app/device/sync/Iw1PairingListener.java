/*
 * Answers the SDK's pairing prompts and reacts to pairing state changes for the IW1 manager. It
 * reads and writes the manager's static device, isBind and hasShownResetDialog. Both callbacks do
 * nothing while BleDeviceManager reports connected, and otherwise continue the flow by calling
 * back into the manager.
 */
package app.device.sync;

import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnPairingListener;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.LSScanIntervalConfig;
import com.calrovia.plugin.ble.data.tracker.ATLoginInfo;
import com.calrovia.plugin.ble.data.tracker.ATPairConfirmInfo;
import com.calrovia.plugin.ble.data.tracker.ATPairConfirmState;

import app.ble.scan.DeviceHelper;
import app.device.connect.BleConnectManager;
import app.device.enums.BindSource;
import app.device.enums.DialMode;
import app.device5.BleDeviceManager;
import app.log.AppLogger;
import app.util.AppUtils;

public class Iw1PairingListener extends OnPairingListener {

    /**
     * Used to continue the flow: sync, removal, forced reset and retry.
     */
    private final Iw1DeviceManager deviceManager;

    public Iw1PairingListener(Iw1DeviceManager manager) {
        this.deviceManager = manager;
    }

    @Override
    public void onMessageUpdate(String deviceMac, LSDevicePairSetting settingTemp) {
        DeviceHelper.logObject("IW1---绑定onMessageUpdate---> " + deviceMac, settingTemp, false);
        if (BleDeviceManager.getInstance().connected) {
            AppLogger.logError("设备正在升级中，不处理绑定数据变化!", true);
            return;
        }

        DeviceHelper.logObject(AppUtils.newBuilderFromString("IW1---绑定onMessageUpdate---连接的设备为---> ")
                .append(Iw1DeviceManager.device.getModeEnum()).toString(),
                Iw1DeviceManager.device, false);

        // RandomCodeConfirm is answered with the stored device code only in CODE_MODE. In other
        // modes the prompt is not answered here.
        if (settingTemp.getPairCmd() == LSPairCommand.RandomCodeConfirm) {
            //输入二维码
            if (Iw1DeviceManager.device.getModeEnum() == DialMode.CODE_MODE) {
                LSDevicePairSetting setting = new LSDevicePairSetting();
                setting.setPairCmd(LSPairCommand.RandomCodeConfirm);
                setting.setObj(Iw1DeviceManager.device.code);
                AppUtils.setFlagWithInt("二维码绑定---状态---> ", LSBluetoothManager.getInstance().pushPairSetting(deviceMac, setting), false);
            }
        } else if (settingTemp.getPairCmd() == LSPairCommand.PairConfirm){
            //绑定确认
            ATPairConfirmInfo pairConfirmInfo = new ATPairConfirmInfo(ATPairConfirmState.Success);
            // Confirms the pair as Success with user number 0, reusing the received setting object
            // for the reply.
            pairConfirmInfo.setUserNumber(0);
            settingTemp.setObj(pairConfirmInfo);
            LSBluetoothManager.getInstance().pushPairSetting(deviceMac, settingTemp);
        } else if (settingTemp.getPairCmd() == LSPairCommand.PairRequest){
            // Assumes a PairRequest carries ATLoginInfo.
            ATLoginInfo loginInfo = (ATLoginInfo)settingTemp.getObj();
            // A bond state of 3 means the device reports it is already bound. The first time, this
            // stops running operations, removes the device and requests a forced reset. The flag
            // then suppresses repeats. Any other bond state is accepted with true.
            if (loginInfo.getStateOfBond() == 3) {
                if (Iw1DeviceManager.hasShownResetDialog) {
                    AppLogger.logError("【提示】此设备已经绑定了，已经弹框提示用户重置，无需重复发送!", true);
                } else {
                    AppLogger.logError("【提示】此设备已经绑定了，需要弹框提示用户重置...", true);
                    Iw1DeviceManager.hasShownResetDialog = true;
                    deviceManager.stopRunningOperations();
                    deviceManager.removeDevice(Iw1DeviceManager.device.deviceAddress);
                    deviceManager.onForceResetRequired(BindSource.SOURCE_BIND);
                }
            } else {
                AppLogger.logInfo("绑定请求----------------", false);
                settingTemp.setObj(true);
                LSBluetoothManager.getInstance().pushPairSetting(deviceMac, settingTemp);
            }
        }
    }

    @Override
    public void onStateChanged(LSDeviceInfo deviceInfo, int state) {
        AppLogger.logTagInfo("IW1---", AppUtils.buildStringIntString("绑定onStateChanged---> ", state, "--- isNeedBind : ").append(Iw1DeviceManager.isNeedBind).toString(), false);
        if (BleDeviceManager.getInstance().connected) {
            AppLogger.logError("设备正在升级中，不处理绑定变化!", true);
            return;
        }

        // On state 0, the paired device is registered in the scan interval config, isBind is
        // marked, and sync starts through connectDevice.
        if (state == 0) {
            //绑定成功
            LSScanIntervalConfig config = new LSScanIntervalConfig();
            config.setPairDevice(deviceInfo);
            LSBluetoothManager.getInstance().setManagerConfig(config);

            Iw1DeviceManager.isBind = true;

            deviceManager.connectDevice();
        } else if (state == -1
                || state == 4
                || state == 15) {
            // States -1, 4 and 15 are ignored while a forced reset is pending, since removeDevice
            // cancelled the pairing. Otherwise the state is reported and the device is
            // disconnected with notice.
            if (Iw1DeviceManager.hasShownResetDialog) {
                AppLogger.logError("【提示】属于强制重置，用代码主动取消的，不用处理。", true);
            } else {
                BleConnectManager.reportPageEvent("" + state);
                deviceManager.onBluetoothStateChanged(true);
            }
        } else {
            //绑定失败
            BleConnectManager.reportPageEvent("" + state);
            deviceManager.retryConnect();
        }
    }

}
