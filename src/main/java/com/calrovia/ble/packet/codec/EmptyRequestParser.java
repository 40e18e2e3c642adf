/*
 * Turns a CodedInputStream into an EmptyRequest by calling the parsing constructor, which throws
 * on malformed input with the partly read message attached.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class EmptyRequestParser extends AbstractParser<EmptyRequest> {
	public EmptyRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite registry) {
		return new EmptyRequest(input, registry, null);
	}
	
	
}
