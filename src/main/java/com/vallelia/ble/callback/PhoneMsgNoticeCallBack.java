package com.vallelia.ble.callback;

/**
 * Call and message events that the band reports back to the phone.
 */
public class PhoneMsgNoticeCallBack {

    public interface ICallBack {
        void onCalling();

        void onStopCall();

        void onNewMessage();

        void onUnReadMessage();

        void onV3MessageNotice(int evtType);
    }
}
