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
 * Message with two fields: field 1 is a nested BaseResponse and field 2 is a byte-string payload.
 * bitField0 bits 1 and 2 record presence.
 */
public final class CommandResponse extends o2
        implements CommandResponseOrBuilder {
    private int bitField0;
    public static final int BASERESPONSE_FIELD_NUMBER = 1;
    private BaseResponse baseResponse;
    public static final int DATA_FIELD_NUMBER = 2;
    private m5 data;
    private final w4 unknownFields;
    /**
     * -1 means not yet computed, 0 means not initialized, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * A public, non-final static, so a reassignment affects all parsing of this type.
     */
    public static c4 PARSER = new CommandResponseParser();
    private static final CommandResponse DEFAULT_INSTANCE = new CommandResponse(true);


    private CommandResponse(boolean b) {
        this.unknownFields = w4.a;
    }

    /**
     * Stream parser. Unknown tags are kept, and any error carries the partly filled message.
     */
    private CommandResponse(o5 job, k2 extensionRegistry) {
        try {
            initFields();
            y4 unknownFieldsBuilder = w4.e();
            int num = 0;
            // Reads tagged fields until the end of input or an unhandled tag.
            while (num == 0) {
                try {
                    try {
                        int i = job.c();
                        if (i != 0) {
                            // Tag 10 is field 1, length-delimited. A repeated occurrence merges
                            // into the value read earlier.
                            if (i == 10) {
                                PayloadBuilder subBuilder = null;
                                if ((this.bitField0 & 1) == 1) {
                                    subBuilder = this.baseResponse.toBuilder();
                                }
                                BaseResponse baseResponse = this.baseResponse = (BaseResponse) job.d(BaseResponse.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(baseResponse);
                                    this.baseResponse = subBuilder.buildPartial();
                                }
                                this.bitField0 |= 1;
                                continue;
                            }
                            // Tag 18 is field 2, length-delimited. If it repeats, the last value
                            // wins.
                            if (i == 18) {
                                this.bitField0 |= 2;
                                this.data = job.o();
                                continue;
                            }
                            // A false return means an end-group tag, which stops parsing.
                            if (this.a(job, unknownFieldsBuilder, extensionRegistry, i)) {
                                continue;
                            }
                        }
                        num = 1;
                    } catch (h3 ex) {
                        throw ex.a(this);
                    } catch (IOException ex2) {
                        throw new h3(ex2.getMessage()).a(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFieldsBuilder.f();
                    this.O();
                    throw e;
                }
            }
            this.unknownFields = unknownFieldsBuilder.f();
            this.O();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private CommandResponse(q2 builder) {
        super(builder);
        this.unknownFields = builder.h();
    }

    public CommandResponse(o5 input, k2 extensionRegistry, ConstructorMarker marker) {
        this(input, extensionRegistry);
    }

    public CommandResponse(q2 builder, ConstructorMarker marker) {
        this(builder);
    }

    private void initFields() {
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = m5.a_4;
    }

    public static CommandResponseBuilder newBuilder() {
        return CommandResponseBuilder.create();
    }

    public CommandResponseBuilder newBuilderForType(s2 parent) {
        return new CommandResponseBuilder(parent, null);
    }

    @Override
    public s3 b(s2 parent) {
        return newBuilderForType(parent);
    }

    public CommandResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public s3 y() {
        return newBuilderForType();
    }

    public CommandResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public u3 z() {
        return toBuilder();
    }

    public static CommandResponse getDefaultInstance() {
        return CommandResponse.DEFAULT_INSTANCE;
    }

    public CommandResponse getDefaultInstanceForType() {
        return CommandResponse.DEFAULT_INSTANCE;
    }

    @Override
    public r3 A() {
        return getDefaultInstanceForType();
    }

    @Override
    public w2 a_() {
        w2 o = ProtoDescriptors.getCommandResponseFieldAccessorTable();
        o.a(CommandResponse.class, CommandResponseBuilder.class);
        return o;
    }

    @Override
    public c4 j() {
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

    public m5 getData() {
        return this.data;
    }

    @Override
    public final boolean a() {
        // Only field 1 is required, and it must be initialized itself. Field 2 is optional.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean b = true;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized != -1) {
            b = false;
        } else {
            if (!this.hasBaseResponse()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.getBaseResponse().a()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
        }
        return b;
    }

    @Override
    public void a(p5 output) throws q5, UnsupportedEncodingException {
        this.b();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.j(1, this.baseResponse);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.d(2, this.data);
        }
        this.h().a(output);
    }

    @Override
    public int b() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            n = p5.r(1, this.baseResponse);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            n += p5.k(2, this.data);
        }
        // Caches the size. The message must not change after this call.
        return this.memoizedSerializedSize = n + this.h().b();
    }

    public static CommandResponseBuilder newBuilder(CommandResponse commandResponse) {
        return newBuilder().mergeFrom(commandResponse);
    }

    @Override
    public final w4 h() {
        return this.unknownFields;
    }

    /**
     * Raw writers used by CommandResponseBuilder.buildPartial. They do no null check and no
     * presence update.
     */
    public static BaseResponse setBaseResponse(final CommandResponse commandResponse, final BaseResponse baseResponse) {
        return commandResponse.baseResponse = baseResponse;
    }

    public static m5 setData(final CommandResponse commandResponse, final m5 data) {
        return commandResponse.data = data;
    }

    public static int setBitField0(final CommandResponse commandResponse, final int bitField0) {
        return commandResponse.bitField0 = bitField0;
    }


    public static boolean alwaysUseFieldBuilders() {
        return o2.b_4;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The shared empty instance is built before this block, so its fields get their defaults
        // only here.
        CommandResponse.DEFAULT_INSTANCE.initFields();
    }
}
