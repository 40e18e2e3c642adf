/*
 * Decodes the JSON payloads of data-exchange messages and hands each decoded object to a static
 * callback. isExchangeCommand filters codes 600 to 615 and 620 to 629. handleExchangeData decodes
 * the bytes as UTF-8 and parses them into a model class chosen by the code. Odd codes 601 to 609
 * and even codes 610 to 614 report through AppExchangeDataCallBack, and even codes 620 to 628
 * report through DeviceExchangeDataCallBack. The class keeps no state.
 */
package com.vallelia.ble.protocol.handler;

import app.util.AppUtils;

import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceExchangeDataCallBack;
import com.vallelia.ble.common.ByteUtil;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

public final class ExchangeDataHandler {

    /**
     * Empty body with the event-handler signature; calling it with any code has no effect.
     */
    @SuppressWarnings("unused")
    public static void ignoreExchangeEvent(int type, int result, int first_para) {
    }

    /**
     * The accepted range has a gap: 616 to 619 return false, as does 630 and above. Acceptance
     * here does not mean handling, since 600, 611 and 629 pass this check but have no case in
     * handleExchangeData.
     */
    public static boolean isExchangeCommand(int type) {
        switch (type) {
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 605:
            case 606:
            case 607:
            case 608:
            case 609:
            case 610:
            case 611:
            case 612:
            case 613:
            case 614:
            case 615:
            case 620:
            case 621:
            case 622:
            case 623:
            case 624:
            case 625:
            case 626:
            case 627:
            case 628:
            case 629:
                return true;
            default:
                return false;
        }
    }

    /**
     * The offset argument is not read, so every case decodes the whole array from index 0. Each
     * case casts the result of AppUtils.fromJson to the requested class. If it returns another
     * type, the cast throws ClassCastException; a null result passes through the cast and reaches
     * the callback as null.
     */
    @SuppressWarnings("SwitchIntDef")
    public static void handleExchangeData(int type, byte[] data, int offset) {
        // Recognized codes without a case leave the switch with no decoding and no callback. These
        // are the even codes 600 to 608, the odd codes 611 to 615 and the odd codes 621 to 629.
        switch (type) {
            case 601: // 应答APP交换数据状态切换(开始)
                // Example path for 601: the bytes become a UTF-8 string, are parsed into
                // AppExchangeDataStartDeviceReplyData and are passed to onAppExchangeStartReply.
                // The 603 to 609 cases repeat this with their own model and callback method.
                AppExchangeDataStartDeviceReplyData appExchangeStartData = (AppExchangeDataStartDeviceReplyData) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), AppExchangeDataStartDeviceReplyData.class);
                AppExchangeDataCallBack.onAppExchangeStartReply(appExchangeStartData);
                break;
            case 603: // 应答APP交换数据状态切换(正在进行)
                AppExchangeDataIngDeviceReplyData appExchangeIngData = (AppExchangeDataIngDeviceReplyData) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), AppExchangeDataIngDeviceReplyData.class);
                AppExchangeDataCallBack.onAppExchangeIngReply(appExchangeIngData);
                break;
            case 605: // 应答APP交换数据状态切换(结束)
                AppExchangeDataStopDeviceReplyData appExchangeStopData = (AppExchangeDataStopDeviceReplyData) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), AppExchangeDataStopDeviceReplyData.class);
                AppExchangeDataCallBack.onAppExchangeStopReply(appExchangeStopData);
                break;
            case 607: // 应答APP交换数据状态切换(暂停)
                AppExchangeDataPauseDeviceReplyData appExchangePauseData = (AppExchangeDataPauseDeviceReplyData) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), AppExchangeDataPauseDeviceReplyData.class);
                AppExchangeDataCallBack.onAppExchangePauseReply(appExchangePauseData);
                break;
            case 609: // 应答APP交换数据状态切换(恢复)
                AppExchangeDataResumeDeviceReplyData appExchangeResumeData = (AppExchangeDataResumeDeviceReplyData) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), AppExchangeDataResumeDeviceReplyData.class);
                AppExchangeDataCallBack.onAppExchangeResumeReply(appExchangeResumeData);
                break;
            // Codes 610, 612 and 614 use notice models rather than reply models, yet still report
            // through AppExchangeDataCallBack, not DeviceExchangeDataCallBack.
            case 610: // 设备通知APP暂停交换数据
                DeviceNoticeAppExchangeDataPausePara devicePauseNoticeApp = (DeviceNoticeAppExchangeDataPausePara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceNoticeAppExchangeDataPausePara.class);
                AppExchangeDataCallBack.onDeviceNoticePause(devicePauseNoticeApp);
                break;
            case 612: // 设备通知APP恢复交换数据
                DeviceNoticeAppExchangeDataResumePara deviceResumeNoticeApp = (DeviceNoticeAppExchangeDataResumePara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceNoticeAppExchangeDataResumePara.class);
                AppExchangeDataCallBack.onDeviceNoticeResume(deviceResumeNoticeApp);
                break;
            case 614: // 设备通知APP结束交换数据
                DeviceNoticeAppExchangeDataStopPara deviceStopNoticeApp = (DeviceNoticeAppExchangeDataStopPara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceNoticeAppExchangeDataStopPara.class);
                AppExchangeDataCallBack.onDeviceNoticeStop(deviceStopNoticeApp);
                break;
            // The 620 to 628 cases report through DeviceExchangeDataCallBack, one Para model per
            // state. Adding or changing a state here means touching the code, the model class and
            // the matching callback method together.
            case 620: // 设备交换数据状态切换(开始)
                DeviceExchangeDataStartPara deviceExchangeStartData = (DeviceExchangeDataStartPara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceExchangeDataStartPara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeStart(deviceExchangeStartData);
                break;
            case 622: // 设备交换数据状态切换(进行中)
                DeviceExchangeDataIngPara deviceExchangeIngData = (DeviceExchangeDataIngPara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceExchangeDataIngPara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeIng(deviceExchangeIngData);
                break;
            case 624: // 设备交换数据状态切换(结束)
                DeviceExchangeDataStopPara deviceExchangeStopData = (DeviceExchangeDataStopPara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceExchangeDataStopPara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeStop(deviceExchangeStopData);
                break;
            case 626: // 设备交换数据状态切换(暂停)
                DeviceExchangeDataPausePara deviceExchangePauseData = (DeviceExchangeDataPausePara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceExchangeDataPausePara.class);
                DeviceExchangeDataCallBack.onDeviceExchangePause(deviceExchangePauseData);
                break;
            case 628: // 设备交换数据状态切换(恢复)
                DeviceExchangeDataResumePara deviceExchangeResumeData = (DeviceExchangeDataResumePara) AppUtils.fromJson(ByteUtil.bytesToUtf8String(data), DeviceExchangeDataResumePara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeResume(deviceExchangeResumeData);
                break;
        }
    }
}
