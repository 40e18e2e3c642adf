/*
 * Carries one incoming notification as a plain data holder: a numeric source type taken from the
 * constants below, plus sender name, sender number and message text. It implements Serializable so
 * an instance can be passed or stored as a whole, and toString renders all four fields for
 * logging.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class NewMessageInfo implements Serializable {

    /**
     * Declared explicitly so that serialization does not rely on a computed class hash; a change
     * to the field set would call for a new value.
     */
    private static final long serialVersionUID = 1;
    /**
     * Source codes for the type field. They are not contiguous: 15, 25 to 31 and 34 have no
     * constant here, so code handling type should not assume a dense range from 1 to 54.
     */
    public static final int TYPE_SMS = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_WX = 3;
    public static final int TYPE_QQ = 4;
    public static final int TYPE_WEIBO = 5;
    public static final int TYPE_FACEBOOK = 6;
    public static final int TYPE_TWITTER = 7;
    public static final int TYPE_WHATSAPP = 8;
    public static final int TYPE_MESSENGER = 9;
    public static final int TYPE_INSTAGRAM = 10;
    public static final int TYPE_LINKEDIN = 11;
    public static final int TYPE_CALENDAR = 12;
    public static final int TYPE_SKYPE = 13;
    public static final int TYPE_ALARM = 14;
    public static final int TYPE_VKONTAKTE = 16;
    public static final int TYPE_LINE = 17;
    public static final int TYPE_VIBER = 18;
    public static final int TYPE_KAKAO_TALK = 19;
    public static final int TYPE_GMAIL = 20;
    public static final int TYPE_OUTLOOK = 21;
    public static final int TYPE_SNAPCHAT = 22;
    public static final int TYPE_TELEGRAM = 23;
    public static final int TYPE_OTHER = 24;
    public static final int TYPE_CHATWORK = 32;
    public static final int TYPE_SLACK = 33;
    public static final int TYPE_TUMBLR = 35;
    public static final int TYPE_YOUTUBE = 36;
    public static final int TYPE_PINTEREST_YAHOO = 37;
    public static final int TYPE_TIKTOK = 38;
    public static final int TYPE_REDBUS = 39;
    public static final int TYPE_DAILYHUNT = 40;
    public static final int TYPE_HOTSTAR = 41;
    public static final int TYPE_INSHORTS = 42;
    public static final int TYPE_PAYTM = 43;
    public static final int TYPE_AMAZON = 44;
    public static final int TYPE_FLIPKART = 45;
    public static final int TYPE_PRIME = 46;
    public static final int TYPE_NETFLIX = 47;
    public static final int TYPE_GPAY = 48;
    public static final int TYPE_PHONPE = 49;
    public static final int TYPE_SWIGGY = 50;
    public static final int TYPE_ZOMATO = 51;
    public static final int TYPE_MAKEMYTRIP = 52;
    public static final int TYPE_JIOTV = 53;
    public static final int TYPE_KEEP = 54;


    /**
     * Meant to hold one of the TYPE_ codes, but nothing in this class checks it, so any int is
     * accepted.
     */
    public int type;
    public String name;
    public String number;
    public String content;

    @Override
    public String toString() {
        // Fields are concatenated as they are, so a null field appears as the text null inside the
        // quotes.
        return "NewMessageInfo{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
