/*
 * Turns ECG messages from a decoded wear packet into calls on the shared ECG callback.
 * EcgCommandSet and EcgRespond each read one enum from the packet's sporting ECG data, pass its
 * raw number to the callback, and then log a text for the known values. EcgDataSend converts the
 * raw sample bytes into big-endian signed 16-bit values through getEcgDataValue and toint before
 * handing them on. Each entry point catches every exception and only logs it, so a malformed
 * packet never reaches the caller.
 */
package com.zaldevel.ble.parsing;

import com.zh.ble.wear.protobuf.SportingProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.EcgCallBack;

public class EcgParsing {

    private static final String TAG = EcgParsing.class.getSimpleName();

    /**
     * The callback gets the raw number before the switch, so values outside the listed cases still
     * reach it; the switch only chooses a log text.
     */
    public static void EcgCommandSet(WearProtos.SEWear seWear) {
        LogUtils.i(TAG, "EcgCommandSet()");
        try {

            SportingProtos.SEEcgData.SEECGRespond ecgRespond = seWear.getSporting().getEcgData().getEcgRespond();
            int ecgRespondValue = ecgRespond.getNumber();
            if (CallBackUtils.ecgCallBack != null)
                CallBackUtils.ecgCallBack.onEcgCommandSet(ecgRespondValue);
            LogUtils.i(TAG, "EcgCommandSet ecgRespond = " + ecgRespondValue);

            switch (ecgRespondValue) {
                case SportingProtos.SEEcgData.SEECGRespond.ECG_RESPOND_OK_VALUE:
                    LogUtils.i(TAG, "EcgCommandSet ecgRespond = 可以正常响应--->进行下一步");
                    break;
                case SportingProtos.SEEcgData.SEECGRespond.ECG_RESPOND_BUSY_VALUE:
                    LogUtils.i(TAG, "EcgCommandSet ecgRespond = 设备正忙，无法正常响应");
                    break;
                case SportingProtos.SEEcgData.SEECGRespond.ECG_RESPOND_CHARGING_VALUE:
                    LogUtils.i(TAG, "EcgCommandSet ecgRespond = 设备充电中");
                    break;
                case SportingProtos.SEEcgData.SEECGRespond.ECG_RESPOND_LOW_BATTERY_VALUE:
                    LogUtils.i(TAG, "EcgCommandSet ecgRespond = 设备低电量");
                    break;
                case SportingProtos.SEEcgData.SEECGRespond.ECG_RESPOND_END_NORMAL_VALUE:
                    LogUtils.i(TAG, "EcgCommandSet ecgRespond = ecg结束测量数据正常结束");
                    break;
                case SportingProtos.SEEcgData.SEECGRespond.ECG_RESPOND_END_ABNORMAL_VALUE:
                    LogUtils.i(TAG, "EcgCommandSet ecgRespond = ecg结束测量数据异常结束");
                    break;
                case SportingProtos.SEEcgData.SEECGRespond.ECG_RESPOND_UNKNOWN_VALUE:
                    LogUtils.i(TAG, "EcgCommandSet ecgRespond = 未知");
                    break;
            }

        } catch (Exception e) {
            // Failures are swallowed: the stack is printed, and the first frame's line and class
            // are logged, with the length check guarding against an empty trace.
            e.printStackTrace();
            if (e.getStackTrace().length > 0) {
                StackTraceElement stackTraceElement = e.getStackTrace()[0];
                LogUtils.e(TAG, "EcgCommandSet Exception = " + stackTraceElement.getLineNumber() + " calss = " + stackTraceElement.getClassName()
                        + ",msg =" + e.toString());
            }
        }
    }


    public static void EcgDataSend(WearProtos.SEWear seWear) {
        LogUtils.i(TAG, "EcgDataSend()");
        try {
            // For a protobuf bytes field, toByteArray gives an empty array rather than null when
            // nothing was sent, so the length test is what skips the callback when no samples
            // came.
            byte[] data = seWear.getSporting().getEcgData().getEcgData().toByteArray();
            if (data != null && data.length > 0) {
                LogUtils.i(TAG, "EcgDataSend() data.len = " + data.length);
                // An odd trailing byte is dropped, so 5 bytes give 2 samples.
                int[] values = getEcgDataValue(data);
                if (CallBackUtils.ecgCallBack != null)
                    CallBackUtils.ecgCallBack.onEcgDataSend(values);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e.getStackTrace().length > 0) {
                StackTraceElement stackTraceElement = e.getStackTrace()[0];
                LogUtils.e(TAG, "EcgDataSend Exception = " + stackTraceElement.getLineNumber() + " calss = " + stackTraceElement.getClassName()
                        + ",msg =" + e.toString());
            }
        }
    }

    public static void EcgRespond(WearProtos.SEWear seWear) {
        LogUtils.i(TAG, "EcgRespond()");
        try {
            SportingProtos.SEEcgData.SEECGCommand ecgCommand = seWear.getSporting().getEcgData().getEcgCommand();

            // Follows the same pattern as EcgCommandSet: the callback gets the raw command number
            // first, and then the switch logs a text for the five known commands only.
            int ecgCommandValue = ecgCommand.getNumber();
            if (CallBackUtils.ecgCallBack != null)
                CallBackUtils.ecgCallBack.onEcgRespond(ecgCommandValue);
            LogUtils.i(TAG, "EcgRespond ecgCommand = " + ecgCommandValue);

            switch (ecgCommandValue) {
                case SportingProtos.SEEcgData.SEECGCommand.ECG_REQUEST_MEASUREMENT_VALUE:
                    LogUtils.i(TAG, "EcgRespond ecgCommand = 请求心电请求");
                    break;
                case SportingProtos.SEEcgData.SEECGCommand.ECG_START_MEASUREMENT_VALUE:
                    LogUtils.i(TAG, "EcgRespond ecgCommand = 开始测量");
                    break;
                case SportingProtos.SEEcgData.SEECGCommand.ECG_EARLY_END_MEASUREMENT_VALUE:
                    LogUtils.i(TAG, "EcgRespond ecgCommand = 提前结束测量");
                    break;
                case SportingProtos.SEEcgData.SEECGCommand.ECG_END_MEASUREMENT_VALUE:
                    LogUtils.i(TAG, "EcgRespond ecgCommand = 停止测量");
                    break;
                case SportingProtos.SEEcgData.SEECGCommand.ECG_MANUAL_END_MEASUREMENT_VALUE:
                    LogUtils.i(TAG, "EcgRespond ecgCommand = 手动结束测量");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e.getStackTrace().length > 0) {
                StackTraceElement stackTraceElement = e.getStackTrace()[0];
                LogUtils.e(TAG, "EcgRespond Exception = " + stackTraceElement.getLineNumber() + " calss = " + stackTraceElement.getClassName()
                        + ",msg =" + e.toString());
            }
        }
    }


    /**
     * Builds a comma-separated text using the same byte pairing as getEcgDataValue; for example,
     * bytes 0x01,0x02,0xFF,0xFE give 258,-2.
     */
    public static String getEcgDataStr(byte[] ecgdata) {
        StringBuffer mrealtimeEcgsb = new StringBuffer();
        int len = ecgdata.length / 2;
        for (int i = 0; i < len * 2; i += 2) {
            byte[] byteEcgData = new byte[]{ecgdata[i], ecgdata[i + 1]};
            mrealtimeEcgsb.append(toint(byteEcgData));
            // For an even length, a comma follows every pair except the last, because the last
            // pair starts at length minus 2.
            if (i < ecgdata.length - 2) {
                mrealtimeEcgsb.append(",");
            }
        }
        return mrealtimeEcgsb.toString();
    }

    /**
     * Reads the bytes as consecutive pairs, one sample per pair in order; len times 2 stops before
     * an odd last byte, so an empty or one-byte array gives an empty result, and ecgdata must not
     * be null.
     */
    public static int[] getEcgDataValue(byte[] ecgdata) {
        int len = ecgdata.length / 2;
        int[] values = new int[len];
        for (int i = 0; i < len * 2; i += 2) {
            byte[] byteEcgData = new byte[]{ecgdata[i], ecgdata[i + 1]};
            values[i / 2] = toint(byteEcgData);

        }
        return values;
    }

    /**
     * Needs at least two bytes: i[0] is sign-extended when promoted to int and so carries the
     * sign, while masking keeps i[1] in 0 to 255. For example, 0xFF,0xFE gives -256 | 254 = -2,
     * and 0x01,0x02 gives 256 | 2 = 258.
     */
    public static int toint(byte[] i) {
        // big-endian signed 16-bit value
        return (i[0] << 8) | (i[1] & 0xff);

    }
}
