/*
 * Builds a table from each Account payload case to a fixed int label, filled once by the static
 * initializer and shared through a public array. The labels run from 1 to 19 in the order the
 * constants are written here, independent of their ordinals. That keeps the numbers used for
 * branching unchanged if the enum's constants are reordered.
 */
package com.zh.wear.protobuf;

// Maps each Account payload case to its switch index.
public class AccountProtosSwitchMap {
    /**
     * Read as table[payloadCase.ordinal()]. Any written slot is nonzero, so a 0 means the constant
     * has no label in this table.
     */
    public static final int[] $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase;

    static {
        // Nineteen slots cover exactly the nineteen constants written. Any ordinal at or above 19
        // would throw ArrayIndexOutOfBoundsException and leave the class unusable.
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase = new int[19];
        // BIND_STATUS is written first and so gets label 1, whatever its ordinal.
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_STATUS.ordinal()] = 1;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_KEY.ordinal()] = 2;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.ERROR_CODE.ordinal()] = 3;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_INFO.ordinal()] = 4;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_RESULT.ordinal()] = 5;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.LOGIN_STATUS.ordinal()] = 6;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.VERIFY_KEY.ordinal()] = 7;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.VERIFY_RESULT.ordinal()] = 8;
        // The _V2 cases take the consecutive labels 9 through 18. For example, BIND_INFO_V2 maps
        // to 9 and CONNECT_CONFIRM_RESPONSE_V2 to 18.
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_INFO_V2.ordinal()] = 9;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_VERIFY_REQUEST_V2.ordinal()] = 10;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_VERIFY_RESPONSE_V2.ordinal()] = 11;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_OOB_REQUEST_V2.ordinal()] = 12;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_OOB_RESPONSE_V2.ordinal()] = 13;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.BIND_RESULT_V2.ordinal()] = 14;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.CONNECT_VERIFY_REQUEST_V2.ordinal()] = 15;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.CONNECT_VERIFY_RESPONSE_V2.ordinal()] = 16;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.CONNECT_CONFIRM_REQUEST_V2.ordinal()] = 17;
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.CONNECT_CONFIRM_RESPONSE_V2.ordinal()] = 18;
        // The unset case gets the final label, 19, so it is matched like any other case.
        $SwitchMap$com$zh$wear$protobuf$AccountProtos$Account$PayloadCase[AccountProtos.Account.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 19;
    }
}
