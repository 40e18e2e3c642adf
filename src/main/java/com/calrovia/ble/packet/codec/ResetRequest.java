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
 * Message with no declared fields; any bytes it parses are kept as unknown fields.
 */
public  final class ResetRequest extends o2 implements ResetRequestOrBuilder {
	
	public static c4 PARSER;
	
	public static ResetRequest getDefaultInstance() {
		return ResetRequest.defaultInstance;
	}
	
	private 
	ResetRequest(o5 o5, final k2 k2) {
		super();
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		try {
			this.initFields();
			boolean b = false;
			y4 unknownFieldsBuilder = w4.e();
			try {
				while (!b) {
					if (false) {
						throw (h3) null;
					}
					final int c = o5.c();
					if (c == 0 || !this.a(o5, unknownFieldsBuilder, k2, c)) {
						b = true;
					}
				}
			}
			catch (h3 h3) {
				// Attaches this partial message to the exception so it can still be merged.
				throw h3.a(this);
			}
			catch (IOException ex) {
				throw new h3(ex.getMessage()).a(this);
			}
			finally {
				// Unknown fields read so far are stored even when parsing fails.
				this.unknownFields = unknownFieldsBuilder.f();
				this.O();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	private 
	ResetRequest(final q2 q2) {
		super(q2);
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = q2.h();
	}
	
	public ResetRequest(final q2 q2, ConstructorMarker marker) {
		this(q2);
	}
	
	private 
	ResetRequest(final boolean b) {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = w4.a;
	}
	public  ResetRequest(final o5 o5, final k2 k2, ConstructorMarker marker) {
		this(o5, k2);
	}
	public static ResetRequestBuilder newBuilder() {
		return ResetRequestBuilder. create();
	}
	public static ResetRequestBuilder newBuilder(final ResetRequest resetRequest) {
		return newBuilder().mergeFrom(resetRequest);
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
	
	public 
	ResetRequestBuilder createBuilder() {
		return newBuilder();
	}
	
	public ResetRequestBuilder newBuilderForType(final s2 s2) {
		return new ResetRequestBuilder(s2, null);
	}
	
	public s3 b(final s2 s2) {
		return this.newBuilderForType(s2);
	}
	public ResetRequest defaultInstance() {
		return ResetRequest.defaultInstance;
	}
	public r3 A() {
		return defaultInstance();
	}
	public 
	ResetRequestBuilder toBuilder() {
		return newBuilder(this);
	}
	
	/**
	 * Always initialized, because it has no required fields; the result is cached.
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
		// Size is the unknown-field size alone, cached once computed.
		return this.memoizedSerializedSize = (this.h().b() + 0);
	}
	
	public w2 a_() {
		w2 table = ProtoDescriptors.getResetRequestFieldAccessorTable();
		table.a(ResetRequest.class , ResetRequestBuilder.class );
		return table;
	}
	public void a(final p5 p5) throws q5, UnsupportedEncodingException {
		// Computes and caches the size before writing.
		this.b();
		h().a(p5);
	}
	
	private final w4 unknownFields;
	private byte memoizedIsInitialized;
	static {
		// PARSER is assigned before the default instance is created.
		PARSER = new ResetRequestParser( );
		defaultInstance = new ResetRequest(true);
		ResetRequest.defaultInstance.initFields();
	}
	private int memoizedSerializedSize;
	private static final ResetRequest defaultInstance;
	public c4 j() {
		return ResetRequest.PARSER;
	}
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
