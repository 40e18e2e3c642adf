/*
 * Parser held in BatchParser.PARSER; each call builds a BatchParser directly from the stream, and
 * partially filled results are allowed.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class FallbackParser extends AbstractParser<BatchParser> {
   public BatchParser parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      return new BatchParser(input, registry, null);
   }

}
