/*
 * Builds BaseResponse protobuf messages that hold an int page and a string label, and records
 * which of the two were set in bits 1 and 2 of bitField. Setters, clear methods and merges update
 * a field and its bit, then call onChanged. buildPartial copies the values and set-bits into a new
 * BaseResponse, and build also throws when that message reports itself uninitialized.
 * mergeFromStream parses through BaseResponse.PARSER and merges whatever it read, even a partial
 * message from a failed parse, before rethrowing the failure.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;


public final class PayloadBuilder extends GeneratedMessageV3.Builder<PayloadBuilder> implements PayloadOrBuilder {
    /**
     * Bit 1 marks page as set and bit 2 marks label as set; the has methods read these bits and
     * buildPartial passes them on to the message.
     */
    private int bitField;
    private int page_;
    /**
     * Holds either a String or a ByteString, whichever form was stored last; getLabel and
     * getLabelBytes convert on each read.
     */
    private Object label_ = "";

    public BaseResponse build() {
        BaseResponse result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public BaseResponse buildPartial() {
        BaseResponse result = new BaseResponse(this, null);
        int fromBits = this.bitField;
        int toBits = 0;
        // toBits starts at 0, so only bits set here reach the message: bitField 3 gives toBits 3,
        // and bitField 2 gives toBits 2.
        if ((fromBits & 1) == 1) {
            toBits = 0 | 1;
        }
        // Both values are copied whatever their bits say, so an unset page travels as its stored
        // value, 0 on a fresh or cleared builder.
        BaseResponse.assignPage(result, this.page_);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        BaseResponse.assignLabel(result, this.label_);
        BaseResponse.assignBitField(result, toBits);
        this.onBuilt();
        return result;
    }

    public PayloadBuilder mergeFrom(Message other) {
        if (other instanceof BaseResponse) {
            return mergeFrom((BaseResponse) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PayloadBuilder mergeFrom(BaseResponse other) {
        // Merging the default instance changes nothing, so this returns before touching any bits
        // or unknown fields.
        if (other == BaseResponse.getDefaultInstance()) {
            return this;
        }
        if (other.hasPage()) {
            setPage(other.getPage());
        }
        // The label is copied in its raw form, String or ByteString, without conversion.
        if (other.hasLabel()) {
            bitField |= 2;
            label_ = BaseResponse.getRawLabel(other);
            this.onChanged();
        }
        // Unknown fields from other are kept, so data outside this schema survives a merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public PayloadBuilder mergeFromStream(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            BaseResponse parsedMessage = null;
            try {
                parsedMessage = BaseResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partly read message is kept so the finally block merges the fields read
                // before the error, and then the error propagates.
                parsedMessage = (BaseResponse) e.getUnfinishedMessage();
                throw e;
            } finally {
                // parsedMessage stays null when parsing throws anything other than
                // InvalidProtocolBufferException, so nothing is merged in that case.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so callers see the original InvalidProtocolBufferException or other throwable.
            throw rethrowUnchecked(thrown);
        }
    }

    private PayloadBuilder(BaseResponse.Parent parent) {
        super(parent);

        initialize();
    }

    private void initialize() {
        BaseResponse.alwaysUseFieldBuilders();
    }


    private static PayloadBuilder createBuilder() {
        return new PayloadBuilder();
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable descriptor = ProtoDescriptors.getBaseResponseFieldAccessorTable();
        // Binds the shared accessor table to BaseResponse and this builder before it serves
        // reflective field access.
        descriptor.ensureFieldAccessorsInitialized(BaseResponse.class, PayloadBuilder.class);
        return descriptor;
    }

    @Override
    public final boolean isInitialized() {
        // Page is the only field this check requires; label may be absent.
        if (!hasPage()) {
            return false;
        }
        return true;
    }










    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getBaseResponseDescriptor();
    }




    private PayloadBuilder() {
        initialize();
    }

    public PayloadBuilder copy() {
        // buildPartial snapshots the current state, and merging it into a new builder gives a copy
        // that is independent of this one.
        return createBuilder().mergeFrom(buildPartial());
    }

    @Override
   public BaseResponse getDefaultInstanceForType() {
        return BaseResponse.getDefaultInstance();
    }

    public boolean hasPage() {
        return (this.bitField & 1) == 1;
    }

    public PayloadBuilder setPage(int value) {
        this.bitField |= 1;
        this.page_ = value;
        this.onChanged();
        return this;
    }

    public PayloadBuilder(BaseResponse.Parent parent, ConstructorMarker marker) {
        this(parent);
    }

    public static PayloadBuilder newBuilder() { return PayloadBuilder.createBuilder(); }

    public int getPage() {
        return this.page_;
    }

    public PayloadBuilder clearPage() {
        // Clearing bit 1 makes hasPage false, so isInitialized fails until setPage is called
        // again.
        this.bitField &= ~1;
        this.page_ = 0;
        this.onChanged();
        return this;
    }

    public boolean hasLabel() {
        return (this.bitField & 2) == 2;
    }

    public String getLabel() {
        Object value = this.label_;
        // A stored ByteString is decoded as UTF-8 on every call and is not replaced by the decoded
        // String.
        return value instanceof String ? (String) value : ((ByteString) value).toStringUtf8();
    }

    public ByteString getLabelBytes() {
        Object value = this.label_;
        // A stored String is encoded into a new ByteString on every call.
        return value instanceof String ? ByteString.copyFromUtf8((String) value) : (ByteString) value;
    }

    public PayloadBuilder setLabel(String value) {
        // A null value throws NullPointerException before the bit or the field changes.
        java.util.Objects.requireNonNull(value);
        this.bitField |= 2;
        this.label_ = value;
        this.onChanged();
        return this;
    }

    public PayloadBuilder setLabelBytes(ByteString value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 2;
        this.label_ = value;
        this.onChanged();
        return this;
    }

    public PayloadBuilder clearLabel() {
        this.bitField &= ~2;
        this.label_ = "";
        this.onChanged();
        return this;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic casts are erased, so this cast is not checked at run time and the original
        // throwable escapes unchanged; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
