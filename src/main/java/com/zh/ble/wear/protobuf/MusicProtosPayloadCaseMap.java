/*
 * Holds a class-load table from music payload case ordinals to 1, 2 and 3, covering player info,
 * control commands and the unset case.
 */
package com.zh.ble.wear.protobuf;

public class MusicProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        PAYLOAD_CASE_MAP = new int[MusicProtos.SEMusic.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[MusicProtos.SEMusic.PayloadCase.PLAYER_INFO.ordinal()] = 1;
        PAYLOAD_CASE_MAP[MusicProtos.SEMusic.PayloadCase.PLAYER_CONTROL_COMMAND.ordinal()] = 2;
        PAYLOAD_CASE_MAP[MusicProtos.SEMusic.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 3;
    }
}
