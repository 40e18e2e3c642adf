/*
 * Accumulates field values for a CommandRequest and produces messages from them. Field 1 is held
 * either as a plain ResetRequest or, once a nested builder is requested, inside a
 * SingleFieldBuilderV3, and the accessors check which form is active. bitField0 uses the same bits
 * as the message, 1, 2 and 4, and buildPartial copies bits and values across through
 * CommandRequest's static setters. build adds the check that fields 1 and 2 are present, which
 * buildPartial skips.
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


public final class CommandRequestBuilder extends GeneratedMessageV3.Builder<CommandRequestBuilder> 
    implements CommandRequestOrBuilder {
    /**
     * Presence bits mirroring CommandRequest: 1 baseRequest, 2 data, 4 type.
     */
    private int bitField0;
    private ResetRequest baseRequest;
    /**
     * Null until a nested builder is needed; once created, baseRequest is set to null and this
     * holds field 1's value.
     */
    private SingleFieldBuilderV3 baseRequestBuilder;
    private ByteString data;
    private int type;

    private CommandRequestBuilder() {
        this.baseRequest = ResetRequest.getDefaultInstance();
        this.data = ByteString.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    /**
     * Passes parent to the superclass so later changes can be reported to the enclosing builder.
     */
    private CommandRequestBuilder(BaseResponse.Parent parent) {
        super(parent);
        this.baseRequest = ResetRequest.getDefaultInstance();
        this.data = ByteString.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    /**
     * Public entry used by CommandRequest.newBuilderForType; the marker is not used.
     */
    public CommandRequestBuilder(BaseResponse.Parent parent, ConstructorMarker marker) {
        this(parent);
    }

    public static CommandRequestBuilder create() {
        return newInstance();
    }

    /**
     * Creates the nested field builder up front only when the library flag asks for it; otherwise
     * it is created on first request.
     */
    private void maybeForceBuilderInitialization() {
        if (CommandRequest.alwaysUseFieldBuilders()) {
            getBaseRequestFieldBuilder();
        }
    }

    private static CommandRequestBuilder newInstance() {
        return new CommandRequestBuilder();
    }

    /**
     * Snapshots the current state with buildPartial and merges it into a fresh builder, so the
     * copy gets the present fields but not the nested field builder.
     */
    public CommandRequestBuilder copy() {
        return newInstance().mergeFrom(this.buildPartial());
    }


    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getCommandRequestDescriptor();
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable o = ProtoDescriptors.getCommandRequestFieldAccessorTable();
        o.ensureFieldAccessorsInitialized(CommandRequest.class, CommandRequestBuilder.class);
        return o;
    }

    public CommandRequest getDefaultInstanceForType() {
        return CommandRequest.getDefaultInstance();
    }


    /**
     * Throws through newUninitializedMessageException when field 1 or 2 is missing; type is
     * optional.
     */
    public CommandRequest build() {
        final CommandRequest partial = this.buildPartial();
        if (partial.isInitialized()) {
            return partial;
        }
        throw newUninitializedMessageException(partial);
    }

    /**
     * Copies every value, present or not, and carries the presence bits over one by one; for
     * example builder bits 6 (data and type) become message bits 6.
     */
    public CommandRequest buildPartial() {
        final CommandRequest commandRequest = new CommandRequest(this, null);
        int toBits = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            toBits = 1;
        }
        // A nested field builder, when one exists, supplies the current value by building it;
        // otherwise the plain field is used.
        CommandRequest.setBaseRequest(commandRequest, (this.baseRequestBuilder == null) ? this.baseRequest : ((ResetRequest)this.baseRequestBuilder.build()));
        if ((this.bitField0 & 0x2) == 0x2) {
            toBits |= 0x2;
        }
        CommandRequest.setData(commandRequest, this.data);
        int toBitsWithType;
        if ((this.bitField0 & 0x4) == 0x4) {
            toBitsWithType = (toBits | 0x4);
        }
        else {
            toBitsWithType = toBits;
        }
        CommandRequest.setType(commandRequest, this.type);
        CommandRequest.setBitField0(commandRequest, toBitsWithType);
        // Records that the current state has been built, so the next change is reported to a
        // parent again.
        this.onBuilt();
        return commandRequest;
    }

    /**
     * A CommandRequest goes to the typed merge; any other message goes through the superclass's
     * reflection-based merge.
     */
    public CommandRequestBuilder mergeFrom(final Message other) {
        if (other instanceof CommandRequest) {
            return this.mergeFrom((CommandRequest)other);
        }
        super.mergeFrom(other);
        return this;
    }

    public CommandRequestBuilder mergeFrom(final CommandRequest commandRequest) {
        // Merging the shared default instance changes nothing, so it returns early by identity.
        if (commandRequest == CommandRequest.getDefaultInstance()) {
            return this;
        }
        if (commandRequest.hasBaseRequest()) {
            // setBaseRequest merges into an existing non-default value rather than replacing it,
            // so fields of both nested messages can combine.
            this.setBaseRequest(commandRequest.getBaseRequest());
        }
        if (commandRequest.hasData()) {
            this.setData(commandRequest.getData());
        }
        if (commandRequest.hasType()) {
            this.setType(commandRequest.getType());
        }
        // Unknown fields are merged as well, so they are kept in the next built message.
        this.mergeUnknownFields(commandRequest.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Checks presence only; the nested ResetRequest's own initialization is not consulted.
        return this.hasBaseRequest() && this.hasData();
    }

    /**
     * Parses input and merges the result. On a parse failure the partly read message attached to
     * the exception is merged first and the exception is then rethrown, so fields read before the
     * error stay in the builder.
     */
    public CommandRequestBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
        try {
            CommandRequest partial = null;
            CommandRequest parsed;
            try {
                try {
                    // Lets the checked InvalidProtocolBufferException be caught below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // parsePartialFrom skips the initialization check, so input lacking fields 1
                    // or 2 still merges without error.
                    parsed = (CommandRequest) CommandRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    partial = (CommandRequest) ex.getUnfinishedMessage();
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

    public boolean hasBaseRequest() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public boolean hasData() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public CommandRequestBuilder setData(final ByteString data) {
        // Null is rejected; absence is expressed with clearData instead.
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
        this.bitField0 |= 0x2;
        // Reports the change to a parent builder, if any.
        this.onChanged();
        return this;
    }

    public CommandRequestBuilder setBaseRequest(final ResetRequest baseRequest) {
        if (this.baseRequestBuilder == null) {
            // With a value already present that is not the default instance, the argument is
            // merged into a copy of it; otherwise the argument becomes the value.
            this.baseRequest = (((this.bitField0 & 0x1) == 0x1 && this.baseRequest != ResetRequest.getDefaultInstance()) ? ResetRequest.newBuilder(this.baseRequest).mergeFrom(baseRequest).buildPartial() : baseRequest);
            this.onChanged();
        }
        else {
            // When a nested field builder exists, the argument is merged into its contents.
            this.baseRequestBuilder.mergeFrom(baseRequest);
        }
        this.bitField0 |= 0x1;
        return this;
    }

    public CommandRequestBuilder setType(final int type) {
        // Any int is accepted, 0 included; presence comes from the bit, not from the value.
        this.bitField0 |= 0x4;
        this.type = type;
        this.onChanged();
        return this;
    }

    private SingleFieldBuilderV3 getBaseRequestFieldBuilder() {
        if (this.baseRequestBuilder == null) {
            // Hands the current value, parent link and clean state to the new field builder;
            // nulling baseRequest leaves one holder for field 1.
            this.baseRequestBuilder = new SingleFieldBuilderV3<>(this.baseRequest, getParentForChildren(), isClean());
            this.baseRequest = null;
        }
        return this.baseRequestBuilder;
    }












    public ResetRequest getBaseRequest() {
        // Reads from whichever holder is active, as chosen by getBaseRequestFieldBuilder.
        return this.baseRequestBuilder == null ? this.baseRequest : (ResetRequest) this.baseRequestBuilder.getMessage();
    }

    /**
     * Restores the default value and clears bit 1, so build fails until field 1 is set again.
     */
    public CommandRequestBuilder clearBaseRequest() {
        if (this.baseRequestBuilder == null) {
            this.baseRequest = ResetRequest.getDefaultInstance();
            this.onChanged();
        } else {
            this.baseRequestBuilder.clear();
        }
        this.bitField0 &= ~1;
        return this;
    }

    /**
     * Sets bit 1 immediately, so field 1 counts as present even if the returned builder is never
     * modified.
     */
    public ResetRequestBuilder getBaseRequestBuilder() {
        this.bitField0 |= 1;
        this.onChanged();
        return (ResetRequestBuilder) this.getBaseRequestFieldBuilder().getBuilder();
    }

    public ByteString getData() {
        return this.data;
    }

    public CommandRequestBuilder clearData() {
        // Clears bit 2 and restores empty bytes; build then fails until data is set again.
        this.bitField0 &= ~2;
        this.data = ByteString.EMPTY;
        this.onChanged();
        return this;
    }

    public boolean hasType() {
        return (this.bitField0 & 4) == 4;
    }

    public int getType() {
        return this.type;
    }

    public CommandRequestBuilder clearType() {
        // Clears the presence bit and resets type to 0; a message built afterwards omits field 3.
        this.bitField0 &= ~4;
        this.type = 0;
        this.onChanged();
        return this;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
