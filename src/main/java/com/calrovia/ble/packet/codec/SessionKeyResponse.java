package com.calrovia.ble.packet.codec;

import i.a.a.c4;
import i.a.a.h3;
import i.a.a.k2;
import i.a.a.m5;
import i.a.a.o2;
import i.a.a.o5;
import i.a.a.p5;
import i.a.a.q2;
import i.a.a.q5;
import i.a.a.r3;
import i.a.a.s2;
import i.a.a.s3;
import i.a.a.u3;
import i.a.a.w2;
import i.a.a.w4;
import i.a.a.y4;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Protobuf message holding a base response and an AES session key.
 */
public final class SessionKeyResponse extends
        o2 implements
        ConfigOrBuilder {
    public static final int AESSESSIONKEY_FIELD_NUMBER = 2;
    public static final int BASERESPONSE_FIELD_NUMBER = 1;

    public static c4 PARSER =
            new SessionKeyResponseParser();

    private static final SessionKeyResponse DEFAULT_INSTANCE = new SessionKeyResponse(true);

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private int bitField0_;
    private m5 aesSessionKey_;
    private BaseResponse baseResponse_;
    private final w4 unknownFields;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Used only for the default instance, which has no unknown fields.
     */
    private SessionKeyResponse(boolean noInit) {
        this.unknownFields = w4.a;
    }

    /**
     * Parses from the stream until tag 0 or until an unknown field ends the group. Tag 10 is field
     * 1 length-delimited; tag 18 is field 2.
     */
    SessionKeyResponse(o5 input,
                       k2 extensionRegistry) {
        try {
            initFields();
            y4 unknownFields =
                    w4.e();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.c();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!a(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            PayloadBuilder subBuilder = null;
                            // A repeated field 1 is merged into the earlier value instead of
                            // replacing it.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = baseResponse_.toBuilder();
                            }
                            baseResponse_ = (BaseResponse) input.d(BaseResponse.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(baseResponse_);
                                baseResponse_ = subBuilder.k();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            aesSessionKey_ = input.o();
                            break;
                        }
                    }
                }
            } catch (h3 e) {
                throw e.a(this);
            } catch (IOException e) {
                throw new h3(
                        e.getMessage()).a(this);
            } finally {
                // Unknown fields are stored even when parsing fails, so a partial message passed
                // with the error keeps them.
                this.unknownFields = unknownFields.f();
                O();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    SessionKeyResponse(q2 builder) {
        super(builder);
        this.unknownFields = builder.h();
    }

    /**
     * Writes the presence bits directly, with no check against the field values.
     */
    public static int setBitField0(SessionKeyResponse message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    public static SessionKeyResponseBuilder newBuilder(SessionKeyResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static BaseResponse setBaseResponse(SessionKeyResponse message, BaseResponse baseResponse) {
        message.baseResponse_ = baseResponse;
        return baseResponse;
    }

    public static m5 setAesSessionKey(SessionKeyResponse message, m5 aesSessionKey) {
        message.aesSessionKey_ = aesSessionKey;
        return aesSessionKey;
    }

    public static SessionKeyResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionKeyResponseBuilder newBuilder() {
        return SessionKeyResponseBuilder.create();
    }

    public static boolean alwaysUseFieldBuilders() {
        return o2.b_4;
    }

    private void initFields() {
        baseResponse_ = BaseResponse.getDefaultInstance();
        aesSessionKey_ = m5.a_4;
    }

    @Override
    public r3 A() {
        return getDefaultInstanceForType();
    }

    public SessionKeyResponseBuilder newBuilderForType(s2 parent) {
        return new SessionKeyResponseBuilder(parent);
    }

    @Override
    public void a(p5 output)
            throws q5, UnsupportedEncodingException {
        // Computing the size first fills the cached size, as the sub-message writes need it.
        b();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.j(1, baseResponse_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.d(2, aesSessionKey_);
        }
        h().a(output);
    }

    /**
     * The result is cached; it is false unless both required fields are set and the base response
     * is itself initialised.
     */
    @Override
    public final boolean a() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasBaseResponse()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAesSessionKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getBaseResponse().a()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public w2 a_() {
        w2 table = MessageProtos.getSessionKeyResponseAccessorTable();
        table.a(SessionKeyResponse.class, SessionKeyResponseBuilder.class);
        return table;
    }

    /**
     * The size is computed once and cached. Later field changes through the static setters do not
     * reset it.
     */
    @Override
    public int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += p5
                    .r(1, baseResponse_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += p5
                    .k(2, aesSessionKey_);
        }
        size += h().b();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public s3 b(s2 parent) {
        return newBuilderForType(parent);
    }

    @Override
    public final w4 h() {
        return this.unknownFields;
    }

    @Override
    public c4 j() {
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
    public m5 getAesSessionKey() {
        return aesSessionKey_;
    }

    public SessionKeyResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    public SessionKeyResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public s3 y() {
        return newBuilderForType();
    }

    @Override
    public u3 z() {
        return toBuilder();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
