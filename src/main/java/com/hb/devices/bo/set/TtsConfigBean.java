/*
 * Holds one on/off switch for TTS, which starts switched on.
 */
package com.hb.devices.bo.set;

public class TtsConfigBean {
    public boolean isOpen = true;

}
