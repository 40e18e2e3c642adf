/*
 * Read-only view implemented by EmptyRequest and EmptyRequestBuilder. It re-declares the standard
 * MessageOrBuilder accessors so code can query either one for descriptor, fields, initialization
 * and unknown fields.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

public interface EmptyRequestOrBuilder extends MessageOrBuilder {
    @Override
    Message getDefaultInstanceForType();

    @Override
    boolean isInitialized();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    UnknownFieldSet getUnknownFields();
}
