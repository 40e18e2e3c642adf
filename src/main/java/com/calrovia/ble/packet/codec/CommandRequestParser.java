/*
 * Decodes CommandRequest messages by constructing one directly from the stream; the inherited
 * parseFrom methods add the initialization check around this.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class CommandRequestParser
        extends AbstractParser<CommandRequest> {
    public CommandRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new CommandRequest(input, extensionRegistry, null);
    }

}
