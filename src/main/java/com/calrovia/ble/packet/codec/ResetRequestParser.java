/*
 * Turns a CodedInputStream into a ResetRequest through its parsing constructor, which throws on
 * malformed input with the partial message attached.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class ResetRequestParser extends AbstractParser<ResetRequest> {
	public ResetRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite registry) {
		return new ResetRequest(input, registry, null);
	}
	
}
