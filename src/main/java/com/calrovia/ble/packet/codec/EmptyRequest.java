package com.calrovia.ble.packet.codec;

import i.a.a.c4;
import i.a.a.h3;
import i.a.a.k2;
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
 * Message with no declared fields; any bytes it parses are kept only as unknown fields.
 */
public final class EmptyRequest extends o2 implements EmptyRequestOrBuilder {
	
	private 
	EmptyRequest(final boolean b) {
		// -1 marks the cached initialized flag and serialized size as not yet computed.
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = w4.a;
	}
	
	/**
	 * Parses until tag 0, which means end of input, or until a tag is not consumed by the
	 * unknown-field handler.
	 */
	private 
	EmptyRequest(final o5 o5, final k2 k2) {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		try {
			this.initFields();
			final y4 unknownFieldsBuilder = w4.e();
			boolean b = false;
			try {
				while (!b) {
					if (false) {
						throw (h3) null;
					}
					final int c = o5.c();
					if (c != 0 && this.a(o5, unknownFieldsBuilder, k2, c)) {
						continue;
					}
					b = true;
				}
			}
			catch (h3 h3) {
				// The exception carries this partly built message so callers can still merge what
				// was read.
				throw h3.a(this);
			}
			catch (IOException ex) {
				// I/O failures are wrapped in the parse exception type so callers handle a single
				// kind of error.
				throw new h3(ex.getMessage()).a(this);
			}
			finally {
				// Runs even on failure, so unknown fields read so far are kept on the partial
				// message.
				this.unknownFields = unknownFieldsBuilder.f();
				this.O();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	private 
	EmptyRequest(final q2 q2) {
		super(q2);
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = q2.h();
	}

	public EmptyRequest(final q2 q2, ConstructorMarker marker) {
		this(q2);
	}

	public r3 A() {
		return this.defaultInstance();
	}

	public EmptyRequest defaultInstance() {
		return defaultInstance;
	}

	public static EmptyRequest getDefaultInstance() {
		return defaultInstance;
	}
	public  EmptyRequest(final o5 o5, final k2 k2, ConstructorMarker marker) {
		this(o5, k2);
	}
	public static EmptyRequestBuilder newBuilder(final EmptyRequest emptyRequest) {
		return newBuilder().mergeFrom(emptyRequest);
	}
	
	public static boolean alwaysUseFieldBuilders() {
		return o2.b_4;
	}
	
	public s3 y() {
		return this.createBuilder();
	}
	
	
	public u3 z() {
		return this.toBuilder();
	}
	
	public EmptyRequestBuilder createBuilder() {
		return newBuilder();
	}
	
	public EmptyRequestBuilder newBuilderForType(final s2 s2) {
		return new EmptyRequestBuilder(s2, null);
	}
	
	public s3 b(final s2 s2) {
		return this.newBuilderForType(s2);
	}
	
	/**
	 * With no required fields the message is always initialized; the result is cached after the
	 * first call.
	 */
	public final boolean a() {
		final byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}
	
	public int b() {
		final int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		// Serialized size is just the size of the unknown fields, cached after the first
		// computation.
		return this.memoizedSerializedSize = (this.h().b() + 0);
	}
	
	public static EmptyRequestBuilder newBuilder() {
		return EmptyRequestBuilder. create();
	}
	
	public void a(final p5 p5) throws q5, UnsupportedEncodingException {
		// Computes the size first so it is cached before the unknown fields are written.
		this.b();
		h().a(p5);
	}
	
	public EmptyRequestBuilder toBuilder() {
		return newBuilder(this);
	}
	
	public 
	w2 a_() {
		w2 table = ProtoDescriptors.getEmptyRequestFieldAccessorTable();
		table.a(EmptyRequest.class , EmptyRequestBuilder.class );
		return table;
	}
	
	public static c4 PARSER = new EmptyRequestParser( );
	
	static {
		// The default instance is built with empty unknown fields and shared by every caller.
		defaultInstance = new EmptyRequest(true);
		EmptyRequest.defaultInstance.initFields();
	}
	
	private final w4 unknownFields;
	private int memoizedSerializedSize;
	private static final EmptyRequest defaultInstance;
	public c4 j() {
		return PARSER;
	}
	private byte memoizedIsInitialized;
	private void initFields() {
	}
	public final w4 h() {
		return this.unknownFields;
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
