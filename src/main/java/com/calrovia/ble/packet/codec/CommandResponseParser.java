/*
 * Decodes CommandResponse messages by constructing one directly from the stream; the inherited
 * parseFrom methods wrap this with the initialization check.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class CommandResponseParser
        extends AbstractParser<CommandResponse> {
    public CommandResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new CommandResponse(input, extensionRegistry, null);
    }

}
