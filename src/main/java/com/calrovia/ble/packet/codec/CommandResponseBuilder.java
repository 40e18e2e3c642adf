package com.calrovia.ble.packet.codec;

import i.a.a.f4;
import i.a.a.h3;
import i.a.a.j1;
import i.a.a.k2;
import i.a.a.m1;
import i.a.a.m5;
import i.a.a.o5;
import i.a.a.q2;
import i.a.a.r3;
import i.a.a.s2;
import i.a.a.s3;
import i.a.a.t3;
import i.a.a.u3;
import i.a.a.w2;

/**
 * Mutable counterpart of CommandResponse. Unlike CommandRequestBuilder, it keeps separate set and
 * merge methods for field 1.
 */
public final class CommandResponseBuilder extends q2
    implements CommandResponseOrBuilder {
    private int bitField0;
    private BaseResponse baseResponse;
    private f4 baseResponseBuilder;
    private m5 data;

    private CommandResponseBuilder() {
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = m5.a_4;
        this.maybeForceBuilderInitialization();
    }

    private CommandResponseBuilder(s2 parent) {
        super(parent);
        this.baseResponse = BaseResponse.getDefaultInstance();
        this.data = m5.a_4;
        this.maybeForceBuilderInitialization();
    }

    public CommandResponseBuilder(s2 parent, ConstructorMarker marker) {
        this(parent);
    }

    public static CommandResponseBuilder create() {
        return newInstance();
    }

    private void maybeForceBuilderInitialization() {
        if (CommandResponse.alwaysUseFieldBuilders()) {
            this.getBaseResponseFieldBuilder();
        }
    }

    private static CommandResponseBuilder newInstance() {
        return new CommandResponseBuilder();
    }

    public CommandResponseBuilder copy() {
        return newInstance().mergeFrom(this.buildPartial());
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public m1 b_() {
        return ProtoDescriptors.getCommandResponseDescriptor();
    }

    @Override
    public w2 d() {
        w2 o = ProtoDescriptors.getCommandResponseFieldAccessorTable();
        o.a(CommandResponse.class, CommandResponseBuilder.class);
        return o;
    }

    public CommandResponse getDefaultInstanceForType() {
        return CommandResponse.getDefaultInstance();
    }

    @Override
    public r3 A() {
        return this.getDefaultInstanceForType();
    }

    /**
     * Throws unless field 1 is present and itself initialized.
     */
    public CommandResponse build() {
        final CommandResponse partial = this.buildPartial();
        if (partial.a()) {
            return partial;
        }
        throw i.a.a.u_2.b(partial);
    }

    public CommandResponse buildPartial() {
        CommandResponse baseResponse = new CommandResponse(this, null);
        int n = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            n = 1;
        }
        // Copied regardless of the presence bit. The bits alone decide what gets serialized.
        CommandResponse.setBaseResponse(baseResponse, (this.baseResponseBuilder == null) ? this.baseResponse : ((BaseResponse)this.baseResponseBuilder.d()));
        if ((this.bitField0 & 0x2) == 0x2) {
            n |= 0x2;
        }
        CommandResponse.setData(baseResponse, this.data);
        CommandResponse.setBitField0(baseResponse, n);
        this.x();
        return baseResponse;
    }

    public CommandResponseBuilder mergeFrom(final r3 other) {
        if (other instanceof CommandResponse) {
            return this.mergeFrom((CommandResponse)other);
        }
        super.a(other);
        return this;
    }

    /**
     * Merging the shared default does nothing. Field 1 is merged, not replaced.
     */
    public CommandResponseBuilder mergeFrom(final CommandResponse commandResponse) {
        if (commandResponse == CommandResponse.getDefaultInstance()) {
            return this;
        }
        if (commandResponse.hasBaseResponse()) {
            this.mergeBaseResponse(commandResponse.getBaseResponse());
        }
        if (commandResponse.hasData()) {
            this.setData(commandResponse.getData());
        }
        this.c(commandResponse.h());
        return this;
    }

    @Override
    public final boolean a() {
        return this.hasBaseResponse() && this.getBaseResponse().a();
    }

    public CommandResponseBuilder mergeFrom(final o5 input, final k2 extensionRegistry) {
        try {
            CommandResponse partial = null;
            CommandResponse parsed;
            try {
                try {
                    // Lets the checked h3 be caught below.
                    if (false) {
                        throw (h3) null;
                    }
                    parsed = (CommandResponse) CommandResponse.PARSER.b(input, extensionRegistry);
                } catch (h3 ex) {
                    // Whatever was read before the failure is merged in, and then the error is
                    // rethrown.
                    partial = (CommandResponse) ex.a();
                    throw ex;
                }
            } catch (Throwable e) {
                if (partial != null) {
                    this.mergeFrom(partial);
                }
                throw e;
            }
            if (parsed != null) {
                this.mergeFrom(parsed);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean hasBaseResponse() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    /**
     * While a field builder exists, the plain field is null and the value comes from the builder.
     */
    public BaseResponse getBaseResponse() {
        if (this.baseResponseBuilder == null) {
            return this.baseResponse;
        }
        return (BaseResponse)this.baseResponseBuilder.b();
    }

    public CommandResponseBuilder setData(final m5 data) {
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
        this.bitField0 |= 0x2;
        this.C();
        return this;
    }

    /**
     * Replaces the value outright, and rejects null when no field builder exists.
     */
    public CommandResponseBuilder setBaseResponse(final BaseResponse baseResponse) {
        if (this.baseResponseBuilder == null) {
            if (baseResponse == null) {
                throw new NullPointerException();
            }
            this.baseResponse = baseResponse;
            this.C();
        }
        else {
            this.baseResponseBuilder.a(baseResponse);
        }
        this.bitField0 |= 0x1;
        return this;
    }

    /**
     * Merges into a present, non-default value, and otherwise stores the argument as it is.
     */
    public CommandResponseBuilder mergeBaseResponse(final BaseResponse baseResponse) {
        if (this.baseResponseBuilder == null) {
            this.baseResponse =(((this.bitField0 & 0x1) == 0x1 && this.baseResponse != BaseResponse.getDefaultInstance()) ? BaseResponse.newBuilder(this.baseResponse).mergeFrom(baseResponse).buildPartial() : baseResponse);
            this.C();
        }
        else {
            this.baseResponseBuilder.c(baseResponse);
        }
        this.bitField0 |= 0x1;
        return this;
    }

    private f4 getBaseResponseFieldBuilder() {
        if (this.baseResponseBuilder == null) {
            // Ownership moves to the field builder, and the plain field is cleared.
            this.baseResponseBuilder = new f4(this.baseResponse, B(), z());
            this.baseResponse = null;
        }
        return this.baseResponseBuilder;
    }

    @Override
    public r3 s() {
        return this.build();
    }

    @Override
    public r3 r() {
        return this.buildPartial();
    }

    @Override
    public t3 t() {
        return this.build();
    }

    @Override
    public j1 c() {
        return this.copy();
    }

    @Override
    public i.a.a.u_2 b() {
        return this.copy();
    }

    @Override
    public q2 q() {
        return this.copy();
    }

    @Override
    public i.a.a.u_2 a(final o5 input, final k2 extensionRegistry) {
        return this.mergeFrom(input, extensionRegistry);
    }

    @Override
    public j1 b(final o5 input, final k2 extensionRegistry) {
        return this.mergeFrom(input, extensionRegistry);
    }

    @Override
    public u3 c(final o5 input, final k2 extensionRegistry) {
        return this.mergeFrom(input, extensionRegistry);
    }

    @Override
    public i.a.a.u_2 a(final r3 other) {
        return this.mergeFrom(other);
    }

    @Override
    public s3 c(final r3 other) {
        return this.mergeFrom(other);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
