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
 * Builder for ResetRequest; it carries only unknown fields.
 */
public final class ResetRequestBuilder extends q2 implements ResetRequestOrBuilder {
	
	private 
	ResetRequestBuilder() {
		this.maybeForceBuilderInitialization();
	}
	
	private 
	ResetRequestBuilder(final s2 s2) {
		super(s2);
		this.maybeForceBuilderInitialization();
	}
	
	public static ResetRequestBuilder create() {
		return createInstance();
	}
	
	private static ResetRequestBuilder createInstance() {
		return new ResetRequestBuilder();
	}
	
	private void maybeForceBuilderInitialization() {
		// ResetRequest has no nested message fields to initialise.
		if (ResetRequest.alwaysUseFieldBuilders()) {}
	}
	
	public ResetRequestBuilder mergeFrom(final ResetRequest resetRequest) {
		// Merging the shared default instance is a no-op.
		if (resetRequest == ResetRequest.getDefaultInstance()) {
			return this;
		}
		this.c(resetRequest.h());
		return this;
	}
	
	public m1 b_() {
		return ProtoDescriptors.getResetRequestDescriptor();
	}
	
	public r3 A() {
		return this.getDefaultInstance();
	}
	
	public final boolean a() {
		return true;
	}
	
	public s3 c(final r3 r3) {
		return this.mergeFrom(r3);
	}
	
	public u3 c(final o5 o5, final k2 k2) {
		return this.mergeFrom(o5, k2);
	}
	
	public t3 t() {
		return this.build();
	}
	
	public r3 s() {
		return this.build();
	}
	
	public i.a.a.u_2 a(final r3 r3) {
		return this.mergeFrom(r3);
	}
	
	public q2 q() {
		return this.cloneBuilder();
	}
	
	public j1 b(final o5 o5, final k2 k2) {
		return this.mergeFrom(o5, k2);
	}
	
	public i.a.a.u_2 a(final o5 o5, final k2 k2) {
		return this.mergeFrom(o5, k2);
	}
	
	public w2 d() {
		w2 table = ProtoDescriptors.getResetRequestFieldAccessorTable();
		table.a(ResetRequest.class , ResetRequestBuilder.class );
		return table;
	}
	
	public i.a.a.u_2 b() {
		return this.cloneBuilder();
	}
	
	public ResetRequest getDefaultInstance() {
		return ResetRequest.getDefaultInstance();
	}
	
	public ResetRequest build() {
		final ResetRequest buildPartial = this.buildPartial();
		if (!buildPartial.a()) {
			throw i.a.a.u_2.b(buildPartial);
		}
		return buildPartial;
	}
	
	public ResetRequest buildPartial() {
		final ResetRequest resetRequest = new ResetRequest(this, null);
		this.x();
		return resetRequest;
	}
	
	public ResetRequestBuilder cloneBuilder() {
		// Clones by round-tripping through buildPartial.
		return createInstance().mergeFrom(this.buildPartial());
	}
	
	public r3 r() {
		return this.buildPartial();
	}
	
	public j1 c() {
		return this.cloneBuilder();
	}
	
	public Object clone() {
		return this.cloneBuilder();
	}
	public  ResetRequestBuilder(final s2 s2 , ConstructorMarker marker) {
		this(s2);
	}
	public ResetRequestBuilder mergeFrom(final r3 r3) {
		if (r3 instanceof ResetRequest) {
			return this.mergeFrom((ResetRequest) r3);
		}
		super. a (r3) ;
		return this;
	}
	public ResetRequestBuilder mergeFrom(final o5 o5, final k2 k2) {
		try {
			ResetRequest mergeFrom = null;
			try {
				if (false) {
					throw (h3) null;
				}
				// On a parse error, the partial message is merged in the finally block before the
				// exception is rethrown.
				mergeFrom = (ResetRequest) ResetRequest.PARSER.b(o5, k2);
			}
			catch (h3 h3) {
				mergeFrom = (ResetRequest) h3.a();
				throw h3;
			}
			finally {
				if (mergeFrom != null) {
					this.mergeFrom(mergeFrom);
				}
			}
			return this;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
