/*
 * Read-side view implemented by ChecksumParser, the Config builder, which redeclares the
 * MessageOrBuilder methods for field access, descriptors, defaults, initialization checks and
 * unknown fields so that the builder can be read through one type.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

public interface RootParser extends MessageOrBuilder {
   @Override
   Object getField(Descriptors.FieldDescriptor field);

   @Override
   Map<Descriptors.FieldDescriptor, Object> getAllFields();

   @Override
   Descriptors.Descriptor getDescriptorForType();

   @Override
   Message getDefaultInstanceForType();

   @Override
   boolean isInitialized();

   @Override
   boolean hasField(Descriptors.FieldDescriptor field);

   @Override
   UnknownFieldSet getUnknownFields();
}
