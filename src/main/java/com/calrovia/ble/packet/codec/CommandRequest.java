/*
 * Holds an immutable protobuf message with three optional wire fields: a nested ResetRequest as
 * field 1, raw bytes as field 2 and an int32 type as field 3. PARSER fills it by calling the
 * stream constructor on wire bytes. CommandRequestBuilder fills it by calling the builder
 * constructor and then writing the private fields through the static setters. bitField0 records
 * which fields are present, and writeTo and getSerializedSize handle only those. The message
 * counts as initialized only when fields 1 and 2 are present, so building or parsing without them
 * fails.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;



public final class CommandRequest extends GeneratedMessageV3 
        implements CommandRequestOrBuilder {
    /**
     * Presence bits: 1 for baseRequest, 2 for data, 4 for type. A request carrying only data and
     * type holds 6.
     */
    private int bitField0;
    public static final int BASEREQUEST_FIELD_NUMBER = 1;
    private ResetRequest baseRequest;
    public static final int DATA_FIELD_NUMBER = 2;
    private ByteString data;
    public static final int TYPE_FIELD_NUMBER = 3;
    private int type;
    private final UnknownFieldSet unknownFields;
    /**
     * Cached isInitialized result: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached getSerializedSize result; -1 means not yet computed, and once set it is returned
     * without recounting.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Shared decoder; each parse builds a new message through the stream constructor.
     */
    public static Parser PARSER = new CommandRequestParser();
    /**
     * Built without initFields; the static block at the end fills its fields after this
     * initializer has run.
     */
    private static final CommandRequest DEFAULT_INSTANCE = new CommandRequest(true);
    
    
    /**
     * Decodes one message from input after resetting every field to its default, so absent fields
     * read as default values. Unknown tags are collected, and unknownFields is assigned on both
     * the normal and the failing path because it is final.
     */
    private CommandRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            int done = 0;
            // Reads tagged fields until the end of input or an unhandled tag.
            while (done == 0) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2, (1 << 3) | 2, a length-delimited
                            // nested message.
                            if (tag == 10) {
                                ResetRequestBuilder subBuilder = null;
                                // When field 1 was already seen, the new occurrence is merged into
                                // the earlier one instead of replacing it, so repeated occurrences
                                // combine.
                                if ((this.bitField0 & 1) == 1) {
                                    subBuilder = this.baseRequest.toBuilder();
                                }
                                ResetRequest baseRequest = this.baseRequest = (ResetRequest) input.readMessage(ResetRequest.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(baseRequest);
                                    this.baseRequest = subBuilder.buildPartial();
                                }
                                this.bitField0 |= 1;
                                continue;
                            }
                            // Tag 18 is field 2, length-delimited; a later occurrence overwrites
                            // an earlier one.
                            if (tag == 18) {
                                this.bitField0 |= 2;
                                this.data = input.readBytes();
                                continue;
                            }
                            // Tag 24 is field 3 with varint wire type 0, (3 << 3) | 0.
                            if (tag == 24) {
                                this.bitField0 |= 4;
                                this.type = input.readInt32();
                                continue;
                            }
                            // Tags of other fields are kept in unknownFields so writeTo emits them
                            // again; a false return ends the loop.
                            if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolBufferException ex) {
                        throw ex.setUnfinishedMessage(this);
                    } catch (IOException ex2) {
                        throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Used only for DEFAULT_INSTANCE; fields stay unset until the static block calls initFields.
     */
    private CommandRequest(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Takes unknown fields from the builder; the builder assigns the other fields afterwards
     * through the static setters.
     */
    private CommandRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Public entry for CommandRequestParser; the marker argument only selects this overload and is
     * not used.
     */
    public CommandRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
        this(input, extensionRegistry);
    }
    
    public CommandRequest(GeneratedMessageV3.Builder<?> builder, ConstructorMarker marker) {
        this(builder);
    }
    
    /**
     * Defaults are the ResetRequest default instance, empty bytes and 0, so getters return
     * non-null values for absent fields.
     */
    private void initFields() {
        this.baseRequest = ResetRequest.getDefaultInstance();
        this.data = ByteString.EMPTY;
        this.type = 0;
    }
    
    /**
     * The parser's parseFrom also rejects a result whose isInitialized is false, so bytes lacking
     * field 1 or 2 raise InvalidProtocolBufferException.
     */
    public static CommandRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (CommandRequest) PARSER.parseFrom(bytes);
    }
    
    public static CommandRequestBuilder newBuilder() {
        return CommandRequestBuilder.create();
    }
    
    @Override
    protected CommandRequestBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Adapts the parent's markDirty into the callback the builder constructor takes, so edits
        // in the nested builder reach the enclosing builder.
        return new CommandRequestBuilder(parent::markDirty, null);
    }
    
    
    public CommandRequestBuilder newBuilderForType() {
        return newBuilder();
    }
    
    
    /**
     * Returns a new builder pre-filled by merging this message's present fields.
     */
    public CommandRequestBuilder toBuilder() {
        return newBuilder(this);
    }
    
    
    public static CommandRequest getDefaultInstance() {
        return CommandRequest.DEFAULT_INSTANCE;
    }
    
    public CommandRequest getDefaultInstanceForType() {
        return CommandRequest.DEFAULT_INSTANCE;
    }
    
    
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Initializes the reflection accessors for this class and its builder on first use; later
        // calls reuse them.
        GeneratedMessageV3.FieldAccessorTable o = ProtoDescriptors.getCommandRequestFieldAccessorTable();
        o.ensureFieldAccessorsInitialized(CommandRequest.class, CommandRequestBuilder.class);
        return o;
    }
    
    @Override
    public Parser<CommandRequest> getParserForType() {
        return CommandRequest.PARSER;
    }
    
    public boolean hasBaseRequest() {
        return (this.bitField0 & 1) == 1;
    }
    
    /**
     * Returns the ResetRequest default instance when field 1 is absent.
     */
    public ResetRequest getBaseRequest() {
        return this.baseRequest;
    }
    
    public boolean hasData() {
        return (this.bitField0 & 2) == 0x2;
    }
    
    public ByteString getData() {
        return this.data;
    }
    
    public boolean hasType() {
        return (this.bitField0 & 0x4) == 0x4;
    }
    
    public int getType() {
        return this.type;
    }
    
    @Override
    public final boolean isInitialized() {
        // With -1 it tests presence of fields 1 and 2 and caches 0 or 1; type is optional and
        // plays no part.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean initialized = true;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized != -1) {
            initialized = false;
        }
        else {
            if (!this.hasBaseRequest()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasData()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
        }
        return initialized;
    }
    
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the total size before writing; the return value is not used here.
        this.getSerializedSize();
        // Fields are written in field-number order and only when their presence bit is set, so a
        // field set to its default value is still emitted.
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeMessage(1, this.baseRequest);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeBytes(2, this.data);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.writeInt32(3, this.type);
        }
        // Unknown fields captured while parsing are appended after the known ones.
        this.getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int size = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            // The first present field assigns size instead of adding to it; this is correct only
            // because size starts at 0.
            size = CodedOutputStream.computeMessageSize(1, this.baseRequest);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            // For example, 3 bytes of data cost 5: one tag byte, one length byte and the 3 data
            // bytes.
            size += CodedOutputStream.computeBytesSize(2, this.data);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            // A type from 0 to 127 costs 2 bytes; a negative int32 is written as a 10-byte varint,
            // making the field 11 bytes.
            size += CodedOutputStream.computeInt32Size(3, this.type);
        }
        // The total, unknown fields included, is cached so writeTo and later calls skip
        // recounting.
        return this.memoizedSerializedSize = size + this.getUnknownFields().getSerializedSize();
    }
    
    public static CommandRequestBuilder newBuilder(CommandRequest commandRequest) {
        // Creates a new builder and copies in each present field of commandRequest.
        return newBuilder().mergeFrom(commandRequest);
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Writes a private field of an existing message; the builder calls these setters from
     * buildPartial and sets presence separately through setBitField0.
     */
    public static ResetRequest setBaseRequest(final CommandRequest commandRequest, final ResetRequest baseRequest) {
        return commandRequest.baseRequest = baseRequest;
    }

    public static ByteString setData(final CommandRequest commandRequest, final ByteString data) {
        return commandRequest.data = data;
    }

    /**
     * Replaces all presence bits at once with the bits the builder computed from its own state.
     */
    public static int setBitField0(final CommandRequest commandRequest, final int bitField0) {
        return commandRequest.bitField0 = bitField0;
    }

    public static int setType(final CommandRequest commandRequest, final int type) {
        return commandRequest.type = type;
    }

    /**
     * Exposes the library flag to the builder, which creates its nested field builder eagerly when
     * it is true.
     */
    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        // Static initialization follows source order, so this runs after PARSER and
        // DEFAULT_INSTANCE exist and fills the default instance's fields.
        CommandRequest.DEFAULT_INSTANCE.initFields();
    }
}
