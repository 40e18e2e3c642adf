/*
 * Recognizes device control command codes and turns each handled code into an app callback. A
 * caller filters a code with isControlCommand, then passes it to handleControlEvent. That method
 * logs the code and maps 551 to 563 onto DeviceControlEventType values, and 570 to 574 onto the
 * weather, forecast and incoming-call callbacks. The class keeps no state, and ignoreControlData
 * has the data-handler signature with an empty body.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack.DeviceControlEventType;
import com.vallelia.ble.logs.LogTool;

public final class DeviceControlHandler {

    /**
     * Takes and discards every argument, so calling it with any type, including null data, has no
     * effect.
     */
    @SuppressWarnings("unused")
    public static void ignoreControlData(int type, byte[] data, int offset) {
    }

    /**
     * Returns true for exactly 550 to 563 and 570 to 576, and false for everything else. For
     * example, 565 in the gap 564 to 569 returns false, while 576 returns true.
     */
    public static boolean isControlCommand(int type) {
        switch (type) {
            case 550:
            case 551:
            case 552:
            case 553:
            case 554:
            case 555:
            case 556:
            case 557:
            case 558:
            case 559:
            case 560:
            case 561:
            case 562:
            case 563:
            case 570:
            case 571:
            case 572:
            case 573:
            case 574:
            case 575:
            case 576:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only type selects the action; result and first_para are not read.
     */
    @SuppressWarnings("SwitchIntDef")
    public static void handleControlEvent(int type, int result, int first_para) {
        // The log comes before the switch, so codes with no case here still leave a log line and
        // nothing else. Examples are 550, 575 and 576, which isControlCommand accepts.
        LogTool.d("IDO_CMD", "[DeviceControlHandler] type = " + type);
        DeviceControlEventType eventType;
        switch (type) {
            case 551:
                eventType = DeviceControlEventType.START;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 552:
                eventType = DeviceControlEventType.PAUSE;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 553:
                eventType = DeviceControlEventType.STOP;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 554:
                eventType = DeviceControlEventType.PREVIOUS;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 555:
                eventType = DeviceControlEventType.NEXT;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 556:
                eventType = DeviceControlEventType.TAKE_ONE_PHOTO;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 557:
                eventType = DeviceControlEventType.TAKE_MULTI_PHOTO;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 558: // up the volume
                eventType = DeviceControlEventType.VOLUME_UP;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 559: // down the volume
                eventType = DeviceControlEventType.VOLUME_DOWN;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 560: // open camera
                eventType = DeviceControlEventType.OPEN_CAMERA;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 561: // close camera
                eventType = DeviceControlEventType.CLOSE_CAMERA;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 562: // answer the phone
                eventType = DeviceControlEventType.ANSWER_PHONE;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            case 563: // reject the phone
                eventType = DeviceControlEventType.REJECT_PHONE;
                DeviceControlAppCallBack.onControlEvent(eventType);
                break;
            // The weather pair differs only in the boolean: 570 passes true and 571 passes false,
            // and both pass 0L as the second argument. Codes 572 and 573 follow the same pairing
            // for the forecast callback.
            case 570:
                DeviceControlAppCallBack.onWeatherSyncResult(true, 0L);
                break;
            case 571:
                DeviceControlAppCallBack.onWeatherSyncResult(false, 0L);
                break;
            case 572:
                DeviceControlAppCallBack.onWeatherForecastSyncResult(true, 0L);
                break;
            case 573:
                DeviceControlAppCallBack.onWeatherForecastSyncResult(false, 0L);
                break;
            // Only the true form of the incoming-call callback is sent; no code here passes false
            // to it.
            case 574:
                DeviceControlAppCallBack.onIncomingCallVibrate(true, 0L);
                break;
        }
    }
}
