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
 * Mutable counterpart of CommandRequest. Its bitField0 mirrors the message's presence bits.
 */
public final class CommandRequestBuilder extends q2 
    implements CommandRequestOrBuilder {
    private int bitField0;
    private ResetRequest baseRequest;
    private f4 baseRequestBuilder;
    private m5 data;
    private int type;

    private CommandRequestBuilder() {
        this.baseRequest = ResetRequest.getDefaultInstance();
        this.data = m5.a_4;
        this.maybeForceBuilderInitialization();
    }

    private CommandRequestBuilder(s2 parent) {
        super(parent);
        this.baseRequest = ResetRequest.getDefaultInstance();
        this.data = m5.a_4;
        this.maybeForceBuilderInitialization();
    }

    public CommandRequestBuilder(s2 parent, ConstructorMarker marker) {
        this(parent);
    }

    public static CommandRequestBuilder create() {
        return newInstance();
    }

    /**
     * Once the field builder exists, baseRequest is null and all access must go through
     * baseRequestBuilder.
     */
    private void maybeForceBuilderInitialization() {
        if (CommandRequest.alwaysUseFieldBuilders()) {
            getBaseRequestFieldBuilder();
        }
    }

    private static CommandRequestBuilder newInstance() {
        return new CommandRequestBuilder();
    }

    /**
     * Goes through buildPartial, so a copy can be taken even while required fields are missing.
     */
    public CommandRequestBuilder copy() {
        return newInstance().mergeFrom(this.buildPartial());
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public m1 b_() {
        return ProtoDescriptors.getCommandRequestDescriptor();
    }

    @Override
    public w2 d() {
        w2 o = ProtoDescriptors.getCommandRequestFieldAccessorTable();
        o.a(CommandRequest.class, CommandRequestBuilder.class);
        return o;
    }

    public CommandRequest getDefaultInstanceForType() {
        return CommandRequest.getDefaultInstance();
    }

    @Override
    public r3 A() {
        return this.getDefaultInstanceForType();
    }

    /**
     * Throws when field 1 or field 2 has not been set. Field 3 is optional.
     */
    public CommandRequest build() {
        final CommandRequest partial = this.buildPartial();
        if (partial.a()) {
            return partial;
        }
        throw i.a.a.u_2.b(partial);
    }

    public CommandRequest buildPartial() {
        final CommandRequest commandRequest = new CommandRequest(this, null);
        int n = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            n = 1;
        }
        // The value is copied even when its presence bit is clear. The bits alone decide what gets
        // serialized.
        CommandRequest.setBaseRequest(commandRequest, (this.baseRequestBuilder == null) ? this.baseRequest : ((ResetRequest)this.baseRequestBuilder.d()));
        if ((this.bitField0 & 0x2) == 0x2) {
            n |= 0x2;
        }
        CommandRequest.setData(commandRequest, this.data);
        int n2;
        if ((this.bitField0 & 0x4) == 0x4) {
            n2 = (n | 0x4);
        }
        else {
            n2 = n;
        }
        CommandRequest.setType(commandRequest, this.type);
        CommandRequest.setBitField0(commandRequest, n2);
        this.x();
        return commandRequest;
    }

    /**
     * Any message that is not a CommandRequest goes through the generic, descriptor-based merge in
     * the base class.
     */
    public CommandRequestBuilder mergeFrom(final r3 other) {
        if (other instanceof CommandRequest) {
            return this.mergeFrom((CommandRequest)other);
        }
        super.a(other);
        return this;
    }

    public CommandRequestBuilder mergeFrom(final CommandRequest commandRequest) {
        // Merging the shared default is a no-op. Unknown fields are not merged in that case.
        if (commandRequest == CommandRequest.getDefaultInstance()) {
            return this;
        }
        if (commandRequest.hasBaseRequest()) {
            // setBaseRequest here merges into an existing non-default value instead of replacing
            // it.
            this.setBaseRequest(commandRequest.getBaseRequest());
        }
        if (commandRequest.hasData()) {
            this.setData(commandRequest.getData());
        }
        if (commandRequest.hasType()) {
            this.setType(commandRequest.getType());
        }
        this.c(commandRequest.h());
        return this;
    }

    @Override
    public final boolean a() {
        return this.hasBaseRequest() && this.hasData();
    }

    public CommandRequestBuilder mergeFrom(final o5 input, final k2 extensionRegistry) {
        try {
            CommandRequest partial = null;
            CommandRequest parsed;
            try {
                try {
                    // Lets the checked h3 be caught below.
                    if (false) {
                        throw (h3) null;
                    }
                    parsed = (CommandRequest) CommandRequest.PARSER.b(input, extensionRegistry);
                } catch (h3 ex) {
                    // Whatever was read before the failure is still merged into this builder, and
                    // then the error is rethrown.
                    partial = (CommandRequest) ex.a();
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

    public boolean hasBaseRequest() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public boolean hasData() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    /**
     * Null is rejected, so data is never null.
     */
    public CommandRequestBuilder setData(final m5 data) {
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
        this.bitField0 |= 0x2;
        this.C();
        return this;
    }

    /**
     * Has merge semantics, not replace: a present, non-default value is merged with the argument.
     * With no field builder and no current value, null is stored unchecked.
     */
    public CommandRequestBuilder setBaseRequest(final ResetRequest baseRequest) {
        if (this.baseRequestBuilder == null) {
            this.baseRequest = (((this.bitField0 & 0x1) == 0x1 && this.baseRequest != ResetRequest.getDefaultInstance()) ? ResetRequest.newBuilder(this.baseRequest).mergeFrom(baseRequest).buildPartial() : baseRequest);
            this.C();
        }
        else {
            this.baseRequestBuilder.c(baseRequest);
        }
        this.bitField0 |= 0x1;
        return this;
    }

    public CommandRequestBuilder setType(final int type) {
        this.bitField0 |= 0x4;
        this.type = type;
        this.C();
        return this;
    }

    private f4 getBaseRequestFieldBuilder() {
        if (this.baseRequestBuilder == null) {
            // Ownership of the current value moves to the field builder, and the plain field is
            // cleared.
            this.baseRequestBuilder = new f4(this.baseRequest, B(), z());
            this.baseRequest = null;
        }
        return this.baseRequestBuilder;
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
