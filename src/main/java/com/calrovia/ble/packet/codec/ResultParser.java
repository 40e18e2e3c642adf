package com.calrovia.ble.packet.codec;

import i.a.a.i2;
import i.a.a.k2;
import i.a.a.o5;

/**
 * Parser hooked into the i2 base; it hands the raw input and extension registry straight to the
 * Config constructor.
 */
public final class ResultParser extends i2 {
    public Config parsePartialFrom(o5 input, k2 extensionRegistry) {
        return new Config(input, extensionRegistry, null);
    }

    @Override // i.a.a.i2
    public Object b(o5 input, k2 extensionRegistry) {
        return parsePartialFrom(input, extensionRegistry);
    }
}
