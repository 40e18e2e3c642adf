package com.calrovia.ble.packet.codec;

import i.a.a.i2;
import i.a.a.k2;
import i.a.a.o5;

public final class CommandResponseParser
        extends i2 {
    /**
     * Returns the message even if required fields are missing.
     */
    public CommandResponse parsePartialFrom(o5 input, k2 extensionRegistry) {
        return new CommandResponse(input, extensionRegistry, null);
    }

    @Override
    public Object b(o5 input, k2 extensionRegistry) {
        return this.parsePartialFrom(input, extensionRegistry);
    }
}
