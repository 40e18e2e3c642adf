package com.calrovia.ble.packet.codec;

import i.a.a.i2;
import i.a.a.k2;
import i.a.a.o5;

/**
 * Parser for ResetRequest; the parsing itself is done in the message constructor.
 */
public final class ResetRequestParser extends i2 {
	public ResetRequest parsePartialFrom(final o5 o5, final k2 k2) {
		return new ResetRequest(o5, k2, null);
	}
	
	@Override
	public Object b(final o5 o5, final k2 k2) {
		return this.parsePartialFrom(o5, k2);
	}
}
