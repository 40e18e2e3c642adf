package com.calrovia.ble.packet.codec;

import i.a.a.i2;
import i.a.a.k2;
import i.a.a.o5;

/**
 * Stream parser for BatchParser messages; each call builds a new message.
 */
public final class FallbackParser extends i2 {
   public BatchParser parseFrom(o5 input, k2 registry) {
      return new BatchParser(input, registry, null);
   }

   @Override
   public Object b(o5 input, k2 registry) {
      return this.parseFrom(input, registry);
   }
}
