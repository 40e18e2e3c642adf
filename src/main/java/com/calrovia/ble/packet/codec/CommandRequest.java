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
 * Message with three optional fields: field 1 is a nested ResetRequest, field 2 is a byte-string
 * payload, field 3 is an int. bitField0 bits 1, 2 and 4 record presence, and only fields whose bit
 * is set are written or sized.
 */
public final class CommandRequest extends o2 
        implements CommandRequestOrBuilder {
    private int bitField0;
    public static final int BASEREQUEST_FIELD_NUMBER = 1;
    private ResetRequest baseRequest;
    public static final int DATA_FIELD_NUMBER = 2;
    private m5 data;
    public static final int TYPE_FIELD_NUMBER = 3;
    private int type;
    private final w4 unknownFields;
    /**
     * -1 means not yet computed, 0 means missing required fields, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet. The instance must not change after b() is first
     * called, or the cached size goes stale.
     */
    private int memoizedSerializedSize = -1;
    /**
     * A public, non-final static, so a reassignment changes parsing for every caller of parseFrom
     * and mergeFrom.
     */
    public static c4 PARSER = new CommandRequestParser();
    /**
     * Created before the static block runs, so its fields stay null until initFields is called in
     * that block.
     */
    private static final CommandRequest DEFAULT_INSTANCE = new CommandRequest(true);
    
    
    /**
     * Parses from a stream. Unknown fields are kept, so they survive re-serialization. If parsing
     * fails, the exception carries this partly filled message.
     */
    private CommandRequest(o5 job, k2 extensionRegistry) {
        try {
            initFields();
            y4 unknownFieldsBuilder = w4.e();
            int n = 0;
            // Reads tagged fields until the end of input or an unhandled tag.
            while (n == 0) {
                try {
                    try {
                        int i = job.c();
                        if (i != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type, that is (1 <<
                            // 3) | 2.
                            if (i == 10) {
                                ResetRequestBuilder subBuilder = null;
                                // A repeated field 1 is merged into the earlier value instead of
                                // replacing it.
                                if ((this.bitField0 & 1) == 1) {
                                    subBuilder = this.baseRequest.toBuilder();
                                }
                                ResetRequest baseRequest = this.baseRequest = (ResetRequest) job.d(ResetRequest.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(baseRequest);
                                    this.baseRequest = subBuilder.buildPartial();
                                }
                                this.bitField0 |= 1;
                                continue;
                            }
                            // Tag 18 is field 2, length-delimited: (2 << 3) | 2.
                            if (i == 18) {
                                this.bitField0 |= 2;
                                this.data = job.o();
                                continue;
                            }
                            // Tag 24 is field 3 as a varint: (3 << 3) | 0. If field 3 repeats, the
                            // last value wins.
                            if (i == 24) {
                                this.bitField0 |= 4;
                                this.type = job.p();
                                continue;
                            }
                            // A false return means an end-group tag, which also ends the loop.
                            if (this.a(job, unknownFieldsBuilder, extensionRegistry, i)) {
                                continue;
                            }
                        }
                        n = 1;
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
    
    /**
     * Used only for DEFAULT_INSTANCE. bitField0 stays 0, so no field is reported as present.
     */
    private CommandRequest(boolean b) {
        this.unknownFields = w4.a;
    }
    
    private CommandRequest(q2 builder) {
        super(builder);
        this.unknownFields = builder.h();
    }
    
    public CommandRequest(o5 input, k2 extensionRegistry, ConstructorMarker marker) {
        this(input, extensionRegistry);
    }
    
    public CommandRequest(q2 builder, ConstructorMarker marker) {
        this(builder);
    }
    
    private void initFields() {
        this.baseRequest = ResetRequest.getDefaultInstance();
        this.data = m5.a_4;
        this.type = 0;
    }
    
    public static CommandRequest parseFrom(byte[] bytes) throws h3 {
        return (CommandRequest) PARSER.b(bytes);
    }
    
    public static CommandRequestBuilder newBuilder() {
        return CommandRequestBuilder.create();
    }
    
    public CommandRequestBuilder newBuilderForType(s2 parent) {
        return new CommandRequestBuilder(parent, null);
    }
    
    @Override
    public s3 b(s2 parent) {
        return newBuilderForType(parent);
    }
    
    public CommandRequestBuilder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    public s3 y() {
        return newBuilderForType();
    }
    
    public CommandRequestBuilder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    public u3 z() {
        return toBuilder();
    }
    
    public static CommandRequest getDefaultInstance() {
        return CommandRequest.DEFAULT_INSTANCE;
    }
    
    public CommandRequest getDefaultInstanceForType() {
        return CommandRequest.DEFAULT_INSTANCE;
    }
    
    @Override
    public r3 A() {
        return getDefaultInstanceForType();
    }
    
    @Override
    public w2 a_() {
        w2 o = ProtoDescriptors.getCommandRequestFieldAccessorTable();
        o.a(CommandRequest.class, CommandRequestBuilder.class);
        return o;
    }
    
    @Override
    public c4 j() {
        return CommandRequest.PARSER;
    }
    
    public boolean hasBaseRequest() {
        return (this.bitField0 & 1) == 1;
    }
    
    public ResetRequest getBaseRequest() {
        return this.baseRequest;
    }
    
    public boolean hasData() {
        return (this.bitField0 & 2) == 0x2;
    }
    
    public m5 getData() {
        return this.data;
    }
    
    public boolean hasType() {
        return (this.bitField0 & 0x4) == 0x4;
    }
    
    public int getType() {
        return this.type;
    }
    
    @Override
    public final boolean a() {
        // Field 3 is not checked here, so a message without a type still counts as initialized.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean b = true;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized != -1) {
            b = false;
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
        return b;
    }
    
    @Override
    public void a(p5 output) throws q5, UnsupportedEncodingException {
        // Fills the size cache before any nested message is written.
        this.b();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.j(1, this.baseRequest);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.d(2, this.data);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.l(3, this.type);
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
            // The first present field assigns n instead of adding to it; this is correct only
            // because n starts at 0.
            n = p5.r(1, this.baseRequest);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            n += p5.k(2, this.data);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            n += p5.u(3, this.type);
        }
        return this.memoizedSerializedSize = n + this.h().b();
    }
    
    public static CommandRequestBuilder newBuilder(CommandRequest commandRequest) {
        return newBuilder().mergeFrom(commandRequest);
    }
    
    @Override
    public final w4 h() {
        return this.unknownFields;
    }

    /**
     * Raw writers used by CommandRequestBuilder.buildPartial. They skip null checks and leave
     * bitField0 alone.
     */
    public static ResetRequest setBaseRequest(final CommandRequest commandRequest, final ResetRequest baseRequest) {
        return commandRequest.baseRequest = baseRequest;
    }

    public static m5 setData(final CommandRequest commandRequest, final m5 data) {
        return commandRequest.data = data;
    }

    public static int setBitField0(final CommandRequest commandRequest, final int bitField0) {
        return commandRequest.bitField0 = bitField0;
    }

    public static int setType(final CommandRequest commandRequest, final int type) {
        return commandRequest.type = type;
    }

    public static boolean alwaysUseFieldBuilders() {
        return o2.b_4;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        // Sets the default field values on the shared empty instance.
        CommandRequest.DEFAULT_INSTANCE.initFields();
    }
}
