package com.calrovia.plugin.ble.data;

/**
 * Source of a message shown on the device; the value is the category byte of the message packet.
 */
public enum LSAppCategory {
    IncomingCall(0x00),
    Sms(0x01),
    Wechat(0x02),
    QQ(0x03),
    Facebook(0x04),
    Messenger(0x05),
    WhatsApp(0x06),
    Twitter(0x07),
    LinkedIn(0x08),
    Instagram(0x09),
    Skype(0x0A),
    Line(0x0B),
    Viber(0x0C),
    KaKao(0x0D),
    VK(0x0E),
    Telegram(0x0F),
    Gmail(0x10),
    GoogleMaps(0x11),
    YouTube(0x12),
    YouTubeMusic(0x13),
    Tiktok(0x14),
    Likee(0x15),
    Lestfit(0x16);

    private final int value;

    LSAppCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
