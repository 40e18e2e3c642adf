package com.calrovia.ble.packet.codec;

import i.a.a.i2;
import i.a.a.k2;
import i.a.a.o5;

/**
 * Parser that builds SessionKeyResponse from the stream through its parsing constructor.
 */
public final class SessionKeyResponseParser extends i2 {
	public SessionKeyResponse parseMessage(o5 input, k2 extensionRegistry) {
		return new SessionKeyResponse(input, extensionRegistry);
	}

	@Override
	public Object b(o5 input, k2 extensionRegistry) {
		return parseMessage(input, extensionRegistry);
	}
}
