/*
 * Parses BaseResponse messages by passing the stream and extension registry to a BaseResponse
 * constructor; AbstractParser builds its other parse methods on this one.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class PayloadParser extends AbstractParser<BaseResponse> {
    public BaseResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new BaseResponse(input, extensionRegistry, null);
    }

}
