package com.calrovia.ble.packet.codec;

import i.a.a.h3;
import i.a.a.j1;
import i.a.a.k2;
import i.a.a.m1;
import i.a.a.o5;
import i.a.a.q2;
import i.a.a.r3;
import i.a.a.s2;
import i.a.a.s3;
import i.a.a.t3;
import i.a.a.u3;
import i.a.a.w2;

/**
 * Builder for BaseResponse. Bit 1 of bitField marks page_ as set and bit 2 marks label_ as set.
 */
public final class PayloadBuilder extends q2 implements PayloadOrBuilder {
    private int bitField;
    private int page_;
    private Object label_ = "";

    public BaseResponse build() {
        BaseResponse result = buildPartial();
        // build() rejects a result whose a() is false, so a message without page never leaves
        // here.
        if (!result.a()) {
            throw i.a.a.u_2.b(result);
        }
        return result;
    }

    public BaseResponse buildPartial() {
        BaseResponse result = new BaseResponse(this, null);
        // Only the presence bits are copied into the result; page_ and label_ are copied whether
        // set or not, so unset fields carry their defaults (0 and "").
        int bitField0_ = this.bitField;
        int from_bitField0_ = 0;
        if ((bitField0_ & 1) == 1) {
            from_bitField0_ = 0 | 1;
        }
        BaseResponse.assignPage(result, this.page_);
        if ((bitField0_ & 2) == 2) {
            from_bitField0_ |= 2;
        }
        BaseResponse.assignLabel(result, this.label_);
        BaseResponse.assignBitField(result, from_bitField0_);
        x();
        return result;
    }

    public PayloadBuilder mergeFrom(r3 other) {
        if (other instanceof BaseResponse) {
            return mergeFrom((BaseResponse) other);
        }
        super.a(other);
        return this;
    }

    public PayloadBuilder mergeFrom(BaseResponse other) {
        // The default instance has nothing set, so merging it would change nothing.
        if (other == BaseResponse.getDefaultInstance()) {
            return this;
        }
        if (other.hasPage()) {
            setPage(other.getPage());
        }
        if (other.hasLabel()) {
            // The raw label is copied, which may be a string or its encoded form, so it is not
            // decoded here.
            bitField |= 2;
            label_ = BaseResponse.getRawLabel(other);
            C();
        }
        c(other.h());
        return this;
    }

    public PayloadBuilder mergeFromStream(
            o5 input, k2 extensionRegistry) {
        try {
            BaseResponse parsedMessage = null;
            try {
                // If parsing fails partway, the partially parsed message is still merged in the
                // finally block before the error is rethrown.
                parsedMessage = (BaseResponse) BaseResponse.PARSER.b(input, extensionRegistry);
            } catch (h3 e) {
                parsedMessage = (BaseResponse) e.a();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so callers see the original h3 or other throwable.
            throw rethrowUnchecked(thrown);
        }
    }

    private PayloadBuilder(s2 parent) {
        super(parent);

        initialize();
    }

    private void initialize() {
        BaseResponse.s();
    }

    @Override
    public Object clone() {
        return copy();
    }

    private static PayloadBuilder createBuilder() {
        return new PayloadBuilder();
    }

    @Override
    public w2 d() {
        w2 descriptor = PayloadProtos.payloadFieldAccessorTable();
        descriptor.a(BaseResponse.class, PayloadBuilder.class);
        return descriptor;
    }

    @Override
    public final boolean a() {
        // page is the only required field; label may be absent.
        if (!hasPage()) {
            return false;
        }
        return true;
    }

    @Override
    public r3 A() {
        return getDefaultInstance();
    }

    @Override
    public r3 s() {
        return build();
    }

    @Override
    public t3 t() {
        return build();
    }

    @Override
    public q2 q() {
        return copy();
    }

    @Override
    public r3 r() {
        return buildPartial();
    }

    @Override
    public i.a.a.u_2 a(o5 input, k2 extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public i.a.a.u_2 a(r3 other) {
        return mergeFrom(other);
    }

    @Override
    public j1 b(o5 input, k2 extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public i.a.a.u_2 b() {
        return copy();
    }

    @Override
    public m1 b_() {
        return PayloadProtos.payloadDescriptor();
    }

    @Override
    public j1 c() {
        return copy();
    }

    @Override
    public s3 c(r3 other) {
        return mergeFrom(other);
    }

    @Override
    public u3 c(o5 input, k2 extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    private PayloadBuilder() {
        initialize();
    }

    public PayloadBuilder copy() {
        // Copies by building a partial message and merging it into a fresh builder, so presence
        // bits are kept.
        return createBuilder().mergeFrom(buildPartial());
    }

    public BaseResponse getDefaultInstance() {
        return BaseResponse.getDefaultInstance();
    }

    public boolean hasPage() {
        return (this.bitField & 1) == 1;
    }

    public PayloadBuilder setPage(int value) {
        // Sets the presence bit before storing the value so that hasPage() is true right after
        // this call.
        this.bitField |= 1;
        this.page_ = value;
        C();
        return this;
    }

    public PayloadBuilder(s2 parent, ConstructorMarker marker) {
        this(parent);
    }

    public static PayloadBuilder newBuilder() { return PayloadBuilder.createBuilder(); }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
