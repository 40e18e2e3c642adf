/*
 * Collects values for a CommandResponse and turns them into messages. Field 1 lives either in a
 * plain BaseResponse field or, after a nested builder is requested, in a SingleFieldBuilderV3; the
 * accessors read whichever is active. bitField0 uses the message's bits, and buildPartial copies
 * bits and values into a new CommandResponse through its static setters. build also requires field
 * 1 to be present and initialized. setBaseResponse replaces the nested value, while
 * mergeBaseResponse combines it with the existing one.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;


public final class CommandResponseBuilder extends GeneratedMessageV3.Builder<CommandResponseBuilder>
    implements CommandResponseOrBuilder {
    /**
     * Presence bits: 1 baseResponse, 2 data.
     */
    private int bitField0;
    private BaseResponse baseResponse;
    /**
     * Null until a nested builder is needed; after that it owns field 1's value and baseResponse
     * is null.
     */
    private SingleFieldBuilderV3 baseResponseBuilder;
    private ByteString data;

    private CommandResponseBuilder() {
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = ByteString.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    /**
     * Passes parent to the superclass so changes can be reported to an enclosing builder.
     */
    private CommandResponseBuilder(BaseResponse.Parent parent) {
        super(parent);
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = ByteString.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    /**
     * Public entry used by CommandResponse.newBuilderForType; the marker is not used.
     */
    public CommandResponseBuilder(BaseResponse.Parent parent, ConstructorMarker marker) {
        this(parent);
    }

    public static CommandResponseBuilder create() {
        return newInstance();
    }

    /**
     * Creates the nested field builder eagerly only when the library flag asks for it.
     */
    private void maybeForceBuilderInitialization() {
        if (CommandResponse.alwaysUseFieldBuilders()) {
            this.getBaseResponseFieldBuilder();
        }
    }

    private static CommandResponseBuilder newInstance() {
        return new CommandResponseBuilder();
    }

    /**
     * Copies the present fields into a fresh builder via buildPartial, without sharing the nested
     * field builder.
     */
    public CommandResponseBuilder copy() {
        return newInstance().mergeFrom(this.buildPartial());
    }


    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getCommandResponseDescriptor();
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable o = ProtoDescriptors.getCommandResponseFieldAccessorTable();
        o.ensureFieldAccessorsInitialized(CommandResponse.class, CommandResponseBuilder.class);
        return o;
    }

    public CommandResponse getDefaultInstanceForType() {
        return CommandResponse.getDefaultInstance();
    }


    /**
     * Throws when field 1 is missing or its BaseResponse is not initialized; data is optional.
     */
    public CommandResponse build() {
        final CommandResponse partial = this.buildPartial();
        if (partial.isInitialized()) {
            return partial;
        }
        throw newUninitializedMessageException(partial);
    }

    /**
     * Copies values whether present or not and carries over the presence bits; for example builder
     * bits 2 (data only) yield message bits 2.
     */
    public CommandResponse buildPartial() {
        CommandResponse baseResponse = new CommandResponse(this, null);
        int toBits = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            toBits = 1;
        }
        // Builds the nested value from the field builder when one exists; otherwise uses the plain
        // field.
        CommandResponse.setBaseResponse(baseResponse, (this.baseResponseBuilder == null) ? this.baseResponse : ((BaseResponse)this.baseResponseBuilder.build()));
        if ((this.bitField0 & 0x2) == 0x2) {
            toBits |= 0x2;
        }
        CommandResponse.setData(baseResponse, this.data);
        CommandResponse.setBitField0(baseResponse, toBits);
        // Records the build so the next change is reported to a parent again.
        this.onBuilt();
        return baseResponse;
    }

    /**
     * A CommandResponse goes to the typed merge; other messages use the superclass's
     * reflection-based merge.
     */
    public CommandResponseBuilder mergeFrom(final Message other) {
        if (other instanceof CommandResponse) {
            return this.mergeFrom((CommandResponse)other);
        }
        super.mergeFrom(other);
        return this;
    }

    public CommandResponseBuilder mergeFrom(final CommandResponse commandResponse) {
        // The shared default instance adds nothing, so an identity check returns early.
        if (commandResponse == CommandResponse.getDefaultInstance()) {
            return this;
        }
        if (commandResponse.hasBaseResponse()) {
            // Field 1 is merged into any existing value rather than replaced; data is replaced.
            this.mergeBaseResponse(commandResponse.getBaseResponse());
        }
        if (commandResponse.hasData()) {
            this.setData(commandResponse.getData());
        }
        this.mergeUnknownFields(commandResponse.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Same rule as the message: field 1 present and its BaseResponse initialized.
        return this.hasBaseResponse() && this.getBaseResponse().isInitialized();
    }

    /**
     * Parses input and merges the result. If parsing fails, the partial message carried by the
     * exception is merged first and the exception is then rethrown.
     */
    public CommandResponseBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
        try {
            CommandResponse partial = null;
            CommandResponse parsed;
            try {
                try {
                    // Lets the checked InvalidProtocolBufferException be caught below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // Uses parsePartialFrom, so a message missing field 1 still merges without
                    // error.
                    parsed = (CommandResponse) CommandResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    partial = (CommandResponse) ex.getUnfinishedMessage();
                    throw ex;
                }
            } catch (Throwable e) {
                if (partial != null) {
                    this.mergeFrom(partial);
                }
                throw e;
            }
            if (parsed != null) {
                this.mergeFrom(parsed);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean hasBaseResponse() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public BaseResponse getBaseResponse() {
        // Reads the plain field until a nested field builder takes over.
        if (this.baseResponseBuilder == null) {
            return this.baseResponse;
        }
        return (BaseResponse)this.baseResponseBuilder.getMessage();
    }

    public CommandResponseBuilder setData(final ByteString data) {
        // Null is rejected; use clearData to remove the field.
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
        this.bitField0 |= 0x2;
        this.onChanged();
        return this;
    }

    /**
     * Replaces field 1 outright, discarding any earlier value, and marks it present.
     */
    public CommandResponseBuilder setBaseResponse(final BaseResponse baseResponse) {
        if (this.baseResponseBuilder == null) {
            // Null is rejected only on this path; with a field builder the argument goes to
            // setMessage.
            if (baseResponse == null) {
                throw new NullPointerException();
            }
            this.baseResponse = baseResponse;
            this.onChanged();
        }
        else {
            this.baseResponseBuilder.setMessage(baseResponse);
        }
        this.bitField0 |= 0x1;
        return this;
    }

    public CommandResponseBuilder mergeBaseResponse(final BaseResponse baseResponse) {
        if (this.baseResponseBuilder == null) {
            // If a non-default value is already present, the argument is merged into a copy of it;
            // otherwise it becomes the value.
            this.baseResponse =(((this.bitField0 & 0x1) == 0x1 && this.baseResponse != BaseResponse.getDefaultInstance()) ? BaseResponse.newBuilder(this.baseResponse).mergeFrom(baseResponse).buildPartial() : baseResponse);
            this.onChanged();
        }
        else {
            // With a field builder active, its contents absorb the argument.
            this.baseResponseBuilder.mergeFrom(baseResponse);
        }
        this.bitField0 |= 0x1;
        return this;
    }

    private SingleFieldBuilderV3 getBaseResponseFieldBuilder() {
        if (this.baseResponseBuilder == null) {
            // Hands over the current value, parent link and clean state; nulling baseResponse
            // leaves the field builder as the single holder.
            this.baseResponseBuilder = new SingleFieldBuilderV3<>(this.baseResponse, getParentForChildren(), isClean());
            this.baseResponse = null;
        }
        return this.baseResponseBuilder;
    }












    /**
     * Resets field 1 to the default and clears bit 1, so build fails until it is set again.
     */
    public CommandResponseBuilder clearBaseResponse() {
        if (this.baseResponseBuilder == null) {
            this.baseResponse = BaseResponse.getDefaultInstance();
            this.onChanged();
        } else {
            this.baseResponseBuilder.clear();
        }
        this.bitField0 &= ~1;
        return this;
    }

    /**
     * Sets bit 1 up front, so field 1 is present even if the returned builder is never changed.
     */
    public PayloadBuilder getBaseResponseBuilder() {
        this.bitField0 |= 1;
        this.onChanged();
        return (PayloadBuilder) this.getBaseResponseFieldBuilder().getBuilder();
    }

    public boolean hasData() {
        return (this.bitField0 & 2) == 2;
    }

    public ByteString getData() {
        return this.data;
    }

    /**
     * Clears bit 2 and restores empty bytes; data is then omitted from built messages.
     */
    public CommandResponseBuilder clearData() {
        this.bitField0 &= ~2;
        this.data = ByteString.EMPTY;
        this.onChanged();
        return this;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
