/*
 * Protobuf message with two required fields: a BaseResponse under field 1 and the session key
 * bytes under field 2, whose presence is tracked by bits 0x1 and 0x2 of bitField0_. Messages come
 * from the parsing constructor, a builder, or the shared default instance. Only fields whose bit
 * is set are sized and written, and unknown fields read during parsing are written back out. The
 * static setters change fields without touching the bits, so callers must also call setBitField0
 * before the first size computation, because size and initialization results are memoized.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;



/**
 * Protobuf message holding a base response and an AES session key.
 */
public final class SessionKeyResponse extends
        GeneratedMessageV3 implements
        ConfigOrBuilder {
    public static final int AESSESSIONKEY_FIELD_NUMBER = 2;
    public static final int BASERESPONSE_FIELD_NUMBER = 1;

    public static Parser PARSER =
            new SessionKeyResponseParser();

    /**
     * Built with the constructor that skips parsing; the static block then fills in the default
     * field values. bitField0_ stays 0, so neither field reads as present.
     */
    private static final SessionKeyResponse DEFAULT_INSTANCE = new SessionKeyResponse(true);

    /**
     * -1 means not yet computed, while 0 and 1 cache the isInitialized result.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize caches the size, and nothing resets it.
     */
    private int memoizedSerializedSize = -1;
    private int bitField0_;
    private ByteString aesSessionKey_;
    private BaseResponse baseResponse_;
    private final UnknownFieldSet unknownFields;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private SessionKeyResponse(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until tag 0 at the end of input, or until parseUnknownField reports an end-group
     * tag. Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2, and tag 18 is
     * field 2, (2 << 3) | 2.
     */
    SessionKeyResponse(CodedInputStream input,
                       ExtensionRegistryLite extensionRegistry) {
        try {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            PayloadBuilder subBuilder = null;
                            // A repeated field 1 merges into the earlier BaseResponse instead of
                            // replacing it.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = baseResponse_.toBuilder();
                            }
                            baseResponse_ = input.readMessage(BaseResponse.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(baseResponse_);
                                baseResponse_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            aesSessionKey_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The error carries the partly parsed message, so callers can see what was read
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so a partly parsed message still has its unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Rethrows InvalidProtocolBufferException unchanged, even though this constructor
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    SessionKeyResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Replaces all presence bits at once; 0x3 marks both fields present.
     */
    public static int setBitField0(SessionKeyResponse message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    public static ConfigBuilder newBuilder(SessionKeyResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Replaces the field without setting bit 0x1, so writeTo skips it until setBitField0 sets that
     * bit.
     */
    public static BaseResponse setBaseResponse(SessionKeyResponse message, BaseResponse baseResponse) {
        message.baseResponse_ = baseResponse;
        return baseResponse;
    }

    public static ByteString setAesSessionKey(SessionKeyResponse message, ByteString aesSessionKey) {
        message.aesSessionKey_ = aesSessionKey;
        return aesSessionKey;
    }

    public static SessionKeyResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigBuilder newBuilder() {
        return ConfigBuilder.create();
    }

    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    private void initFields() {
        baseResponse_ = BaseResponse.getDefaultInstance();
        aesSessionKey_ = ByteString.EMPTY;
    }


    @Override
    protected ConfigBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new ConfigBuilder(parent::markDirty, null);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing, so later size lookups during output reuse it.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, baseResponse_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, aesSessionKey_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Returns the cached result, so later changes made through the static setters do not
        // change it.
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasBaseResponse()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAesSessionKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getBaseResponse().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table from ProtoDescriptors to this class and ConfigBuilder on
        // first use, which the reflection-based field access depends on.
        GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getSessionKeyResponseFieldAccessorTable();
        table.ensureFieldAccessorsInitialized(SessionKeyResponse.class, ConfigBuilder.class);
        return table;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, baseResponse_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, aesSessionKey_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }


    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public Parser<SessionKeyResponse> getParserForType() {
        return PARSER;
    }

    public SessionKeyResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * <code>required .BaseResponse baseResponse = 1;</code>
     */
    public boolean hasBaseResponse() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required .BaseResponse baseResponse = 1;</code>
     */
    public BaseResponse getBaseResponse() {
        return baseResponse_;
    }

    /**
     * <code>required bytes aesSessionKey = 2;</code>
     */
    public boolean hasAesSessionKey() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required bytes aesSessionKey = 2;</code>
     */
    public ByteString getAesSessionKey() {
        return aesSessionKey_;
    }

    public ConfigBuilder newBuilderForType() {
        return newBuilder();
    }

    public ConfigBuilder toBuilder() {
        return newBuilder(this);
    }



    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, propagates without
     * wrapping.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
