/*
 * Parses Config messages by passing the stream and extension registry to a Config constructor, and
 * AbstractParser supplies the remaining parse methods.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class ResultParser extends AbstractParser<Config> {
    public Config parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new Config(input, extensionRegistry, null);
    }

}
