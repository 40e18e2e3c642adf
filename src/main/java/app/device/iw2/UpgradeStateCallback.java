/*
 * Handles the reply to the upgrade-state query, then moves on to the bind-state query. A
 * successful reply resets upgradeQueryCount. When the sent command's first three bytes match
 * QUERY_UPGRADE_CMD and the payload is an OtaState, its state is stored in the manager's otaState,
 * which BindStateCallback reads. The bind query follows success and status -2. Status -1 re-sends
 * the upgrade query instead, while 1 and every other status end the chain here.
 */
package app.device.iw2;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.callback.BleCallback;
import app.ble.command.BleCommands;
import app.ble.scan.DeviceHelper;
import app.device.model.OtaState;
import app.log.AppLogger;
import app.util.AppUtils;
import device.command.CommandCodec;

import java.util.Arrays;

/**
 * IW2设备升级状态查询命令回调
 */
public class UpgradeStateCallback implements BleCallback {

    public UpgradeStateCallback(IW2BindManager bindManager){
        this.owner = bindManager;
    }
    public final IW2BindManager owner;
    @Override
    public void onResult(int status, Object data) {
        // It starts true, so success and -2 fall through to the bind query. Each other branch
        // clears it.
        boolean needBindQuery = true;
        if (status == 0) {
            DeviceHelper.logObject(IW2BindManager.logTag + " 命令response 查询升级状态成功--->", data, true);
            owner.upgradeQueryCount = 0;
            if (data instanceof HandlerBleDataResult) {
                HandlerBleDataResult bleDataResult = (HandlerBleDataResult) data;
                byte[] mBytes = bleDataResult.send;
                if (mBytes != null && mBytes.length > 2) {
                    String subKey = CommandCodec.describeCommand(mBytes);
                    AppLogger.logTagInfo(IW2BindManager.logTag, " cmdName " + subKey + " 命令response 查询升级状态命令成功--->", false);
                    byte[] header = CommandCodec.firstThreeBytes(bleDataResult.send);
                    if (Arrays.equals(header, BleCommands.QUERY_UPGRADE_CMD)) {
                        Object obj = bleDataResult.data;
                        // When the reply is not a matching OtaState, otaState keeps its previous
                        // value and the bind query still runs.
                        if (obj instanceof OtaState) {
                            OtaState otaState = (OtaState) obj;
                            owner.otaState = otaState.state;
                        }
                    }
                }else{
                    AppLogger.logTagInfo(IW2BindManager.logTag, " cmdName ** 命令response 查询升级状态命令响应--->", false);
                }
            }
        } else if (status == -1) {
            AppLogger.logTagInfo(IW2BindManager.logTag, " 命令response 查询升级状态失败--->" + status, true);
            owner.queryUpgradeStatus();
            needBindQuery = false;
        } else if (status == -2) {
            AppLogger.logTagInfo(IW2BindManager.logTag, " 命令response 查询升级状态失败 数据无效--->" + status, false);
        } else if (status == 1) {
            AppLogger.logTagInfo(IW2BindManager.logTag, " 命令response 查询升级状态失败 蓝牙未连接--->" + status, true);
            needBindQuery = false;
        } else {
            needBindQuery = false;
        }
        if (needBindQuery) {
            //查询绑定状态
            owner.bindQueryCount = 0;
            owner.queryBindStatus();
        }
    }
}
