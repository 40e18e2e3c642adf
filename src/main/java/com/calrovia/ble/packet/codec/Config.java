/*
 * Holds one protobuf message of thirteen fields and converts it to and from the protobuf wire
 * format. The parsing constructor reads tags into the fields and sets one presence bit per field
 * in bitField. writeTo and getSerializedSize then emit only the fields whose bits are set, in
 * field-number order, followed by the kept unknown fields. Text fields stay in whichever form,
 * String or ByteString, was last needed, and the getters switch that form in place. isInitialized
 * and getSerializedSize cache their answers, and the static set and Of methods give the builder
 * direct access to the raw state.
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
 * Message built by ChecksumParser: header (field 1, BaseResponse), index and count (fields 2 and 3,
 * required with the header), then size, interval, mode, levelTouch, level, countTouch, note,
 * offset, limit and remark (fields 4 to 13). Presence bit i+1 of bitField belongs to field i+1 in
 * that order; the string fields hold a String or the ByteString read from the wire.
 */
public final class Config extends GeneratedMessageV3 implements RootParser {
    /**
     * Returned by getParserForType for every instance.
     */
    public static Parser<Config> PARSER = new ResultParser();
    /**
     * This constructor sets no field values, so the static block below fills in the defaults;
     * static initializers run in textual order, so PARSER and DEFAULT_INSTANCE already exist when
     * that block runs.
     */
    private static final Config DEFAULT_INSTANCE = new Config(true);

    /**
     * Presence mask where bit value 1 << (n - 1) marks field n as set, so header is 1, count
     * (field 3) is 4 and remark (field 13) is 4096. Getters return the stored value whatever the
     * bit says.
     */
    private int bitField;
    private BaseResponse header;
    private int index;
    private int count;
    private int size;
    private int interval;
    private int mode;
    /**
     * Holds either a String or a ByteString; the parser stores the raw ByteString and the getters
     * below swap in the other form on demand. The same holds for countTouch, note and remark.
     */
    private Object levelTouch;
    private int level;
    private Object countTouch;
    private Object note;
    private int offset;
    private int limit;
    private Object remark;
    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs; after that the stored total is returned without
     * recomputing.
     */
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Used only for DEFAULT_INSTANCE; it takes no builder and starts with the empty unknown field
     * set.
     */
    private Config(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Copies only the unknown fields from the builder; field values and bitField are not set here.
     */
    private Config(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The marker argument only separates this signature from the private one and is not read.
     */
    public Config(GeneratedMessageV3.Builder<?> builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Parses tagged fields until the end of input; a repeated header is merged into the first one,
     * other repeated fields keep the last value, unknown tags are kept.
     */
    public Config(CodedInputStream input, ExtensionRegistryLite registry, ConstructorMarker marker) {
        // Sets the defaults first, so fields absent from the input read as zero, the empty string
        // or the default BaseResponse.
        initFields();
        UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input. A tag packs field number and wire type as
                // (number << 3) | type, so 10 is field 1 length-delimited, 16 is field 2 varint
                // and 58 is field 7 length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // If a header was already read, a builder copied from it is taken before
                        // the new value replaces it, and the new header is merged on top, so
                        // fields set only in the earlier header survive.
                        PayloadBuilder sub = (this.bitField & 1) == 1 ? this.header.toBuilder() : null;
                        this.header = input.readMessage(BaseResponse.PARSER, registry);
                        if (sub != null) {
                            this.header = sub.mergeFrom(this.header).buildPartial();
                        }
                        this.bitField |= 1;
                        break;
                    }
                    case 16:
                        this.bitField |= 2;
                        this.index = input.readInt32();
                        break;
                    case 24:
                        this.bitField |= 4;
                        this.count = input.readInt32();
                        break;
                    case 32:
                        this.bitField |= 8;
                        this.size = input.readInt32();
                        break;
                    case 40:
                        this.bitField |= 16;
                        this.interval = input.readInt32();
                        break;
                    case 48:
                        this.bitField |= 32;
                        this.mode = input.readInt32();
                        break;
                    case 58:
                        this.bitField |= 64;
                        // The text fields are kept as raw bytes here; decoding waits until a
                        // getter asks for a String, so invalid UTF-8 does not fail the parse.
                        this.levelTouch = input.readBytes();
                        break;
                    case 64:
                        this.bitField |= 128;
                        this.level = input.readInt32();
                        break;
                    case 74:
                        this.bitField |= 256;
                        this.countTouch = input.readBytes();
                        break;
                    case 82:
                        this.bitField |= 512;
                        this.note = input.readBytes();
                        break;
                    case 88:
                        this.bitField |= 1024;
                        this.offset = input.readInt32();
                        break;
                    case 96:
                        this.bitField |= 2048;
                        this.limit = input.readInt32();
                        break;
                    case 106:
                        this.bitField |= 4096;
                        this.remark = input.readBytes();
                        break;
                    default:
                        // parseUnknownField stores the field in unknown and returns false for an
                        // end-group tag, which ends the loop just like end of input.
                        if (!parseUnknownField(input, unknown, registry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so a caller can inspect what
            // was read before the error.
            throw sneakyThrow(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            // Other I/O failures are wrapped in InvalidProtocolBufferException with the same
            // message, and the same partial message is attached.
            throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            // Runs on success and on failure, so the partial message also keeps every unknown
            // field read before the error.
            this.unknownFields = unknown.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Resets every field value to its default but does not touch bitField, so presence is tracked
     * separately from these defaults.
     */
    private void initFields() {
        this.header = BaseResponse.getDefaultInstance();
        this.index = 0;
        this.count = 0;
        this.size = 0;
        this.interval = 0;
        this.mode = 0;
        this.levelTouch = "";
        this.level = 0;
        this.countTouch = "";
        this.note = "";
        this.offset = 0;
        this.limit = 0;
        this.remark = "";
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Config getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static ChecksumParser newBuilder() {
        return ChecksumParser.create();
    }

    /**
     * Starts from an empty builder and copies the prototype's values into it with mergeFrom.
     */
    public static ChecksumParser newBuilder(Config prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ChecksumParser newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected ChecksumParser newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Hands the parent's markDirty method reference to the new builder, together with a null
        // marker.
        return new ChecksumParser(parent::markDirty, null);
    }

    @Override
    public ChecksumParser toBuilder() {
        return newBuilder(this);
    }

    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table's camel-case names to the accessor
        // methods of Config and ChecksumParser by reflection on first use, and returns the same
        // table on later calls.
        return ProtoDescriptors.getConfigAccessorTable()
                .ensureFieldAccessorsInitialized(Config.class, ChecksumParser.class);
    }

    @Override
    public Parser<Config> getParserForType() {
        return PARSER;
    }

    public boolean hasHeader() {
        return (this.bitField & 1) == 1;
    }

    public BaseResponse getHeader() {
        return this.header;
    }

    public boolean hasIndex() {
        return (this.bitField & 2) == 2;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean hasCount() {
        return (this.bitField & 4) == 4;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasSize() {
        return (this.bitField & 8) == 8;
    }

    public int getSize() {
        return this.size;
    }

    public boolean hasInterval() {
        return (this.bitField & 16) == 16;
    }

    public int getInterval() {
        return this.interval;
    }

    public boolean hasMode() {
        return (this.bitField & 32) == 32;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean hasLevelTouch() {
        return (this.bitField & 64) == 64;
    }

    /**
     * A ByteString from the parser is decoded on each call until it proves valid UTF-8; only then
     * is the String cached in its place. Invalid bytes come back with replacement characters,
     * while the original bytes stay stored for writing.
     */
    public String getLevelTouch() {
        Object value = this.levelTouch;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.levelTouch = text;
        }
        return text;
    }

    /**
     * This is the reverse of getLevelTouch: a String is encoded once and the ByteString is cached,
     * and writeTo and getSerializedSize read the field through this method.
     */
    public ByteString getLevelTouchBytes() {
        Object value = this.levelTouch;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.levelTouch = bytes;
            return bytes;
        }
        return (ByteString) value;
    }

    public boolean hasLevel() {
        return (this.bitField & 128) == 128;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean hasCountTouch() {
        return (this.bitField & 256) == 256;
    }

    public String getCountTouch() {
        Object value = this.countTouch;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.countTouch = text;
        }
        return text;
    }

    public ByteString getCountTouchBytes() {
        Object value = this.countTouch;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.countTouch = bytes;
            return bytes;
        }
        return (ByteString) value;
    }

    public boolean hasNote() {
        return (this.bitField & 512) == 512;
    }

    public String getNote() {
        Object value = this.note;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.note = text;
        }
        return text;
    }

    public ByteString getNoteBytes() {
        Object value = this.note;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.note = bytes;
            return bytes;
        }
        return (ByteString) value;
    }

    public boolean hasOffset() {
        return (this.bitField & 1024) == 1024;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean hasLimit() {
        return (this.bitField & 2048) == 2048;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean hasRemark() {
        return (this.bitField & 4096) == 4096;
    }

    public String getRemark() {
        Object value = this.remark;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.remark = text;
        }
        return text;
    }

    public ByteString getRemarkBytes() {
        Object value = this.remark;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.remark = bytes;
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
        // Only header, index and count are required; the other ten fields may be absent. A header
        // whose own required fields are unset also makes this message uninitialized, and the
        // answer is cached either way.
        if (!hasHeader() || !hasIndex() || !hasCount() || !getHeader().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills the header's memoized size, which writeMessage needs for
        // the length prefix it writes before the header bytes.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeMessage(1, this.header);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.index);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt32(3, this.count);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt32(4, this.size);
        }
        if ((this.bitField & 16) == 16) {
            output.writeInt32(5, this.interval);
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt32(6, this.mode);
        }
        if ((this.bitField & 64) == 64) {
            output.writeBytes(7, getLevelTouchBytes());
        }
        if ((this.bitField & 128) == 128) {
            output.writeInt32(8, this.level);
        }
        if ((this.bitField & 256) == 256) {
            output.writeBytes(9, getCountTouchBytes());
        }
        if ((this.bitField & 512) == 512) {
            output.writeBytes(10, getNoteBytes());
        }
        if ((this.bitField & 1024) == 1024) {
            output.writeInt32(11, this.offset);
        }
        if ((this.bitField & 2048) == 2048) {
            output.writeInt32(12, this.limit);
        }
        if ((this.bitField & 4096) == 4096) {
            output.writeBytes(13, getRemarkBytes());
        }
        // Unknown fields are written after all known fields, matching the order getSerializedSize
        // adds them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each computeXSize call counts the tag plus the encoded value: index 5 takes 1 tag byte
        // and 1 varint byte, 2 in total, while a negative int32 is sign-extended to a 10-byte
        // varint, 11 in total.
        size = 0;
        if ((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.header);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.index);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.count);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.size);
        }
        if ((this.bitField & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, this.interval);
        }
        if ((this.bitField & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(6, this.mode);
        }
        if ((this.bitField & 64) == 64) {
            // Goes through getLevelTouchBytes, which may convert a String value to a ByteString
            // and cache it.
            size += CodedOutputStream.computeBytesSize(7, getLevelTouchBytes());
        }
        if ((this.bitField & 128) == 128) {
            size += CodedOutputStream.computeInt32Size(8, this.level);
        }
        if ((this.bitField & 256) == 256) {
            size += CodedOutputStream.computeBytesSize(9, getCountTouchBytes());
        }
        if ((this.bitField & 512) == 512) {
            size += CodedOutputStream.computeBytesSize(10, getNoteBytes());
        }
        if ((this.bitField & 1024) == 1024) {
            size += CodedOutputStream.computeInt32Size(11, this.offset);
        }
        if ((this.bitField & 2048) == 2048) {
            size += CodedOutputStream.computeInt32Size(12, this.limit);
        }
        if ((this.bitField & 4096) == 4096) {
            size += CodedOutputStream.computeBytesSize(13, getRemarkBytes());
        }
        // The assignment expression yields the stored total, so the cached value and the returned
        // value are the same.
        return this.memoizedSerializedSize = size + getUnknownFields().getSerializedSize();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /** Raw writers and readers used by ChecksumParser; they leave the presence bits alone. */
    public static int setBitField(Config message, int bitField) {
        // Returns the value just stored, as a Java assignment expression does; the same holds for
        // every setter below.
        return message.bitField = bitField;
    }

    public static BaseResponse setHeader(Config message, BaseResponse value) {
        return message.header = value;
    }

    public static int setIndex(Config message, int value) {
        return message.index = value;
    }

    public static int setCount(Config message, int value) {
        return message.count = value;
    }

    public static int setSize(Config message, int value) {
        return message.size = value;
    }

    public static int setInterval(Config message, int value) {
        return message.interval = value;
    }

    public static int setMode(Config message, int value) {
        return message.mode = value;
    }

    public static Object setLevelTouch(Config message, Object value) {
        return message.levelTouch = value;
    }

    public static int setLevel(Config message, int value) {
        return message.level = value;
    }

    public static Object setCountTouch(Config message, Object value) {
        return message.countTouch = value;
    }

    public static Object setNote(Config message, Object value) {
        return message.note = value;
    }

    public static int setOffset(Config message, int value) {
        return message.offset = value;
    }

    public static int setLimit(Config message, int value) {
        return message.limit = value;
    }

    public static Object setRemark(Config message, Object value) {
        return message.remark = value;
    }

    public static Object levelTouchOf(Config message) {
        // These Of readers return the stored Object as it is, String or ByteString, without
        // conversion.
        return message.levelTouch;
    }

    public static Object countTouchOf(Config message) {
        return message.countTouch;
    }

    public static Object noteOf(Config message) {
        return message.note;
    }

    public static Object remarkOf(Config message) {
        return message.remark;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the checked exception leaves
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method itself never returns.
        throw (T) thrown;
    }
}
