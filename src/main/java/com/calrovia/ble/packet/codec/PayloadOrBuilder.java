/*
 * Read-side contract that PayloadBuilder implements: it redeclares MessageOrBuilder methods for
 * the default instance, the required-field check, descriptor-based field access and unknown
 * fields, and adds none of its own.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

public interface PayloadOrBuilder extends MessageOrBuilder {
    @Override
    Message getDefaultInstanceForType();

    @Override
    boolean isInitialized();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);
    @Override
    Object getField(Descriptors.FieldDescriptor field);

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    UnknownFieldSet getUnknownFields();
}
