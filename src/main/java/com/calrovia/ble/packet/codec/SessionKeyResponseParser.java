/*
 * Connects the parsing constructor of SessionKeyResponse to protobuf's AbstractParser, whose
 * parseFrom methods add the check that required fields are present.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;


public final class SessionKeyResponseParser extends AbstractParser<SessionKeyResponse> {
	public SessionKeyResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		return new SessionKeyResponse(input, extensionRegistry);
	}

}
