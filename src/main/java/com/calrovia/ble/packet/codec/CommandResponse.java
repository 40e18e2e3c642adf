/*
 * Holds an immutable protobuf message with two optional fields: a nested BaseResponse as field 1
 * and raw bytes as field 2. PARSER decodes wire bytes through the stream constructor, while
 * CommandResponseBuilder creates instances through the builder constructor and the static setters.
 * bitField0 records presence, and only present fields are written or counted. A message is
 * initialized when field 1 is present and the nested BaseResponse is itself initialized; data may
 * be absent.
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



public final class CommandResponse extends GeneratedMessageV3
        implements CommandResponseOrBuilder {
    /**
     * Presence bits: 1 baseResponse, 2 data; a message with both holds 3.
     */
    private int bitField0;
    public static final int BASERESPONSE_FIELD_NUMBER = 1;
    private BaseResponse baseResponse;
    public static final int DATA_FIELD_NUMBER = 2;
    private ByteString data;
    private final UnknownFieldSet unknownFields;
    /**
     * Cached isInitialized result: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached encoded size; -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    public static Parser PARSER = new CommandResponseParser();
    /**
     * Created without field defaults; the static block at the end fills them.
     */
    private static final CommandResponse DEFAULT_INSTANCE = new CommandResponse(true);


    /**
     * Reserved for DEFAULT_INSTANCE; initFields runs later from the static block.
     */
    private CommandResponse(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Resets all fields to defaults, then reads tags until input ends. Unknown tags are kept, and
     * unknownFields is assigned whether parsing completes or throws, because the field is final.
     */
    private CommandResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                            // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                            if (tag == 10) {
                                PayloadBuilder subBuilder = null;
                                // A repeated field 1 is merged into the earlier value through a
                                // PayloadBuilder rather than replacing it.
                                if ((this.bitField0 & 1) == 1) {
                                    subBuilder = this.baseResponse.toBuilder();
                                }
                                BaseResponse baseResponse = this.baseResponse = input.readMessage(BaseResponse.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(baseResponse);
                                    this.baseResponse = subBuilder.buildPartial();
                                }
                                this.bitField0 |= 1;
                                continue;
                            }
                            // Tag 18 is field 2, length-delimited; the last occurrence wins.
                            if (tag == 18) {
                                this.bitField0 |= 2;
                                this.data = input.readBytes();
                                continue;
                            }
                            // Other fields go into unknownFields and are written back out by
                            // writeTo.
                            if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolBufferException ex) {
                        // The partly filled message travels on the exception so a merging builder
                        // can keep what was read.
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
     * Keeps the builder's unknown fields; the builder sets the remaining fields afterwards through
     * the static setters.
     */
    private CommandResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Public constructor used by CommandResponseParser; the marker is not used.
     */
    public CommandResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
        this(input, extensionRegistry);
    }

    public CommandResponse(GeneratedMessageV3.Builder<?> builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Defaults are the BaseResponse default instance and empty bytes, so getters return non-null
     * values for absent fields.
     */
    private void initFields() {
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = ByteString.EMPTY;
    }

    public static CommandResponseBuilder newBuilder() {
        return CommandResponseBuilder.create();
    }

    @Override
    protected CommandResponseBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Wraps the parent's markDirty as the callback the builder constructor expects.
        return new CommandResponseBuilder(parent::markDirty, null);
    }


    public CommandResponseBuilder newBuilderForType() {
        return newBuilder();
    }


    /**
     * Returns a new builder holding this message's present fields.
     */
    public CommandResponseBuilder toBuilder() {
        return newBuilder(this);
    }


    public static CommandResponse getDefaultInstance() {
        return CommandResponse.DEFAULT_INSTANCE;
    }

    public CommandResponse getDefaultInstanceForType() {
        return CommandResponse.DEFAULT_INSTANCE;
    }


    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Initializes the reflection accessors on first use; later calls reuse them.
        GeneratedMessageV3.FieldAccessorTable o = ProtoDescriptors.getCommandResponseFieldAccessorTable();
        o.ensureFieldAccessorsInitialized(CommandResponse.class, CommandResponseBuilder.class);
        return o;
    }

    @Override
    public Parser<CommandResponse> getParserForType() {
        return CommandResponse.PARSER;
    }

    public boolean hasBaseResponse() {
        return (this.bitField0 & 1) == 1;
    }

    public BaseResponse getBaseResponse() {
        return this.baseResponse;
    }

    public boolean hasData() {
        return (this.bitField0 & 2) == 0x2;
    }

    public ByteString getData() {
        return this.data;
    }

    @Override
    public final boolean isInitialized() {
        // With -1, checks that field 1 is present and that the nested BaseResponse reports itself
        // initialized, then caches 0 or 1. For example, a message with data but no baseResponse
        // caches 0 and returns false.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean initialized = true;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized != -1) {
            initialized = false;
        } else {
            if (!this.hasBaseResponse()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.getBaseResponse().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
        }
        return initialized;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Primes the size cache; the value is not used here.
        this.getSerializedSize();
        // Only present fields are written, in field-number order, followed by the unknown fields.
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeMessage(1, this.baseResponse);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeBytes(2, this.data);
        }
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
            // Covers the tag byte, a length varint and the nested message's own serialized size;
            // assignment works because size is still 0.
            size = CodedOutputStream.computeMessageSize(1, this.baseResponse);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            // For example, 4 bytes of data cost 6: one tag byte, one length byte and the four
            // payload bytes.
            size += CodedOutputStream.computeBytesSize(2, this.data);
        }
        // The sum, unknown fields included, is cached for later calls.
        return this.memoizedSerializedSize = size + this.getUnknownFields().getSerializedSize();
    }

    public static CommandResponseBuilder newBuilder(CommandResponse commandResponse) {
        // Creates a builder and merges in each present field of commandResponse.
        return newBuilder().mergeFrom(commandResponse);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Writes a private field of an existing message; the builder's buildPartial calls these and
     * sets presence separately through setBitField0.
     */
    public static BaseResponse setBaseResponse(final CommandResponse commandResponse, final BaseResponse baseResponse) {
        return commandResponse.baseResponse = baseResponse;
    }

    public static ByteString setData(final CommandResponse commandResponse, final ByteString data) {
        return commandResponse.data = data;
    }

    /**
     * Replaces all presence bits at once with the bits computed by the builder.
     */
    public static int setBitField0(final CommandResponse commandResponse, final int bitField0) {
        return commandResponse.bitField0 = bitField0;
    }


    /**
     * Lets the builder decide whether to create its nested field builder eagerly.
     */
    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Static initialization follows source order, so this fills the default instance's fields
        // after PARSER and DEFAULT_INSTANCE exist.
        CommandResponse.DEFAULT_INSTANCE.initFields();
    }
}
