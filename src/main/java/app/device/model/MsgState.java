/*
 * Per-app switch set: one boolean for each notification source, from call and msg to the
 * app-specific flags, with other as a catch-all. All flags start false, so a new instance has
 * every source unset. Because they are separate named fields, adding a source means adding a field
 * here.
 */
package app.device.model;

import java.io.Serializable;

public class MsgState implements Serializable {
    public boolean linkedin;
    public boolean twitter;
    public boolean messenger;
    public boolean whatsapp;
    public boolean wechat;
    public boolean qq;
    public boolean msg;
    public boolean call;
    public boolean viber;
    public boolean calenddar;
    public boolean email;
    public boolean dingding;
    public boolean wechat2;
    public boolean line;
    public boolean facebook;
    public boolean instargram;
    public boolean gmail;
    public boolean tiktok;
    public boolean pinterest;
    public boolean youtube;
    public boolean snapchat;
    public boolean tumblr;
    public boolean kakaotalk;
    public boolean skype;
    /**
     * other is the only flag that toString does not print, so its value never shows in logs.
     */
    public boolean other;

    /**
     * Flags print in declaration order as name=value pairs.
     */
    @Override
    public String toString() {
        return "MsgState{" +
                "linkedin=" + linkedin +
                ", twitter=" + twitter +
                ", messenger=" + messenger +
                ", whatsapp=" + whatsapp +
                ", wechat=" + wechat +
                ", qq=" + qq +
                ", msg=" + msg +
                ", call=" + call +
                ", viber=" + viber +
                ", calenddar=" + calenddar +
                ", email=" + email +
                ", dingding=" + dingding +
                ", wechat2=" + wechat2 +
                ", line=" + line +
                ", facebook=" + facebook +
                ", instargram=" + instargram +
                ", gmail=" + gmail +
                ", tiktok=" + tiktok +
                ", pinterest=" + pinterest +
                ", youtube=" + youtube +
                ", snapchat=" + snapchat +
                ", tumblr=" + tumblr +
                ", kakaotalk=" + kakaotalk +
                ", skype=" + skype +
                '}';
    }
}
