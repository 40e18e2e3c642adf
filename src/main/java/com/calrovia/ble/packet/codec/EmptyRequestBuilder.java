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
 * Builder for EmptyRequest; the only state it carries is unknown fields.
 */
public final class EmptyRequestBuilder extends q2 implements EmptyRequestOrBuilder { 
	
	private 
	EmptyRequestBuilder() {
		this.maybeForceBuilderInitialization();
	}
	
	public m1 b_() {
		return ProtoDescriptors.getEmptyRequestDescriptor();
	}
	
	@Override
	public w2 d() {
		w2 table = ProtoDescriptors.getEmptyRequestFieldAccessorTable();
		table.a(EmptyRequest.class , EmptyRequestBuilder.class );
		return table;
	}
	public r3 A() {
		return this.getDefaultInstance();
	}

	@Override
	public final boolean a() {
		// No required fields, so the builder is always ready to build.
		return true ;
	}
	
	public EmptyRequest build() {
		final EmptyRequest buildPartial = this.buildPartial();
		if (!buildPartial.a()) {
			throw i.a.a.u_2.b(buildPartial);
		}
		return buildPartial;
	}
	
	public EmptyRequest buildPartial() {
		final EmptyRequest emptyRequest = new EmptyRequest(this, null);
		this.x();
		return emptyRequest;
	}
	
	public u3 c(final o5 o5, final k2 k2) {
		return this.mergeFrom(o5 , k2);
	}
	
	public i.a.a.u_2 b() {
		return this.cloneBuilder();
	}
	
	@Override
	public j1 c() {
		return cloneBuilder();
	}

	public EmptyRequest getDefaultInstance() {
		return EmptyRequest.getDefaultInstance();
	}
	
	public EmptyRequestBuilder mergeFrom(final EmptyRequest emptyRequest) {
		// Merging the shared default instance changes nothing, so it returns early.
		if (emptyRequest == EmptyRequest.getDefaultInstance()) {
			return this;
		}
		c(emptyRequest.h () );
		return this;
	}

	private 
	EmptyRequestBuilder(final s2 s2) {
		super(s2);
		this.maybeForceBuilderInitialization();
	}

	private void maybeForceBuilderInitialization() {
		// EmptyRequest has no nested message fields to initialise.
		if (EmptyRequest.alwaysUseFieldBuilders()) {}
	}
	
	public  EmptyRequestBuilder(final s2 s2, ConstructorMarker marker) {
		this(s2);
	}
	
	public static EmptyRequestBuilder create() {
		return createInstance();
	}
	
	private static EmptyRequestBuilder createInstance() {
		return new EmptyRequestBuilder();
	}
	
	@Override
	public j1 b(final o5 mergeFrom, final k2 k2) {
		return mergeFrom(mergeFrom, k2);
	}

	@Override
	public s3 c(final r3 r) {
		return mergeFrom(r);
	}

	public EmptyRequestBuilder mergeFrom(final r3 r3) {
		if (r3 instanceof EmptyRequest) {
			return mergeFrom((EmptyRequest)r3);
		}
		super.a (r3);
		return this;
	}
	
	public EmptyRequestBuilder cloneBuilder() {
		// Copies through buildPartial, so the new builder holds its own unknown fields.
		return createInstance().mergeFrom(this.buildPartial());
	}
	
	public t3 t() {
		return build();
	}
	
	public r3 s() {
		return build();
	}
	
	public r3 r() {
		return this.buildPartial();
	}
	
	public i.a.a.u_2 a(final r3 r3) {
		return this.mergeFrom(r3);
	}
	
	public q2 q() {
		return this.cloneBuilder();
	}
	
	@Override
	public Object clone() {
		return cloneBuilder();
	}
	
	public i.a.a.u_2 a(final o5 o5, final k2 k2) {
		return mergeFrom(o5, k2);
	}
	
	public EmptyRequestBuilder mergeFrom(final o5 o5, final k2 k2) {
		try {
			EmptyRequest mergeFrom = null;
			try {
				if (false) {
					throw (h3) null;
				}
				// On failure, the partial message stored in the exception is merged in the finally
				// block, then the exception is rethrown.
				mergeFrom = (EmptyRequest) EmptyRequest.PARSER.b(o5, k2);
			}
			catch (h3 h3) {
				mergeFrom = (EmptyRequest) h3.a();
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
