/*
 * Protobuf header message written directly against the GeneratedMessageV3 runtime. The stream
 * constructor reads tags until end of input, setting a presence bit per known field and keeping
 * other fields in unknownFields, which writeTo emits again after page and label. label is held as
 * String or ByteString and each getter converts and caches on demand. Serialized size and the
 * initialized check are computed once and memoized.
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
 * Header message carried at field 1 of the responses: page (field 1, int32, required) and label
 * (field 2, string). bitField bits 1 and 2 record presence.
 */
public final class BaseResponse extends GeneratedMessageV3 implements PayloadOrBuilder {
    public static final int PAGE_FIELD_NUMBER = 1;
    public static final int LABEL_FIELD_NUMBER = 2;
    public static Parser<BaseResponse> PARSER = new PayloadParser();
    /**
     * Made by the constructor that skips defaults; the static block then sets page 0 and label "",
     * but bitField stays 0, so hasPage and isInitialized are false.
     */
    private static final BaseResponse DEFAULT_INSTANCE = new BaseResponse(true);

    /**
     * The parent that nested builders report changes to, named here because the runtime's own
     * type is visible only inside message classes.
     */
    public interface Parent extends GeneratedMessageV3.BuilderParent {
    }

    /**
     * writeTo and getSerializedSize test this mask, so a field whose bit is clear is skipped even
     * when its value is not the default.
     */
    private int bitField;
    private int page;
    /** A String once decoded, or the ByteString read from the wire. */
    private Object label;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; assignments made after that are not reflected in the
     * cached value.
     */
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private BaseResponse(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private BaseResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public BaseResponse(GeneratedMessageV3.Builder<?> builder, ConstructorMarker marker) {
        this(builder);
    }

    public BaseResponse(CodedInputStream input, ExtensionRegistryLite registry, ConstructorMarker marker) {
        initFields();
        UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is (field 1 << 3) | wire type 0, a varint.
                    case 8:
                        this.bitField |= 1;
                        this.page = input.readInt32();
                        break;
                    // Tag 18 is (field 2 << 3) | wire type 2, length-delimited; the bytes stay raw
                    // until getLabel decodes them.
                    case 18:
                        this.bitField |= 2;
                        this.label = input.readBytes();
                        break;
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends the loop
                        // like tag 0.
                        if (!parseUnknownField(input, unknown, registry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // error.
            throw sneakyThrow(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            // Runs on both success and failure, so a partial message still carries the unknown
            // fields read so far.
            this.unknownFields = unknown.build();
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        this.page = 0;
        this.label = "";
    }

    public static BaseResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public BaseResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static PayloadBuilder newBuilder() {
        return PayloadBuilder.newBuilder();
    }

    public static PayloadBuilder newBuilder(BaseResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public PayloadBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PayloadBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Passes the parent's markDirty as the callback, so edits through the new builder flag the
        // parent as changed.
        return new PayloadBuilder(parent::markDirty, null);
    }

    @Override
    public PayloadBuilder toBuilder() {
        return newBuilder(this);
    }

    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getBaseResponseFieldAccessorTable()
                .ensureFieldAccessorsInitialized(BaseResponse.class, PayloadBuilder.class);
    }

    @Override
    public Parser<BaseResponse> getParserForType() {
        return PARSER;
    }

    public boolean hasPage() {
        // Tests bit 1 only; bitField 3 makes both hasPage and hasLabel true, bitField 2 only
        // hasLabel.
        return (this.bitField & 1) == 1;
    }

    public int getPage() {
        return this.page;
    }

    public boolean hasLabel() {
        return (this.bitField & 2) == 2;
    }

    /**
     * Caches the decoded String only when the bytes are valid UTF-8; otherwise each call decodes
     * again, with replacement characters, and the raw bytes are kept.
     */
    public String getLabel() {
        Object value = this.label;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.label = text;
        }
        return text;
    }

    /**
     * Swaps the cached String for its UTF-8 bytes, so a later getLabel decodes once more.
     */
    public ByteString getLabelBytes() {
        Object value = this.label;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.label = bytes;
            return bytes;
        }
        return (ByteString) value;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // page is the only required field; the answer is memoized, so a later assignBitField does
        // not change it.
        if (!hasPage()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.page);
        }
        if ((this.bitField & 2) == 2) {
            output.writeBytes(2, getLabelBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            // page 5 costs 2 bytes (tag, one varint byte); a negative page costs 11, since int32
            // negatives are sign-extended to 10 varint bytes.
            size += CodedOutputStream.computeInt32Size(1, this.page);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getLabelBytes());
        }
        return this.memoizedSerializedSize = size + getUnknownFields().getSerializedSize();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /** Raw writers used by PayloadBuilder.buildPartial. */
    public static int assignPage(BaseResponse message, int page) {
        // Sets the field directly, leaving bitField and the memoized size untouched, so hasPage
        // still reads the bit set by assignBitField.
        return message.page = page;
    }

    public static Object assignLabel(BaseResponse message, Object label) {
        return message.label = label;
    }

    public static int assignBitField(BaseResponse message, int bitField) {
        return message.bitField = bitField;
    }

    public static Object getRawLabel(BaseResponse message) {
        return message.label;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception is thrown unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
