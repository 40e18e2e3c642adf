/*
 * Immutable protobuf message for a reset request. It declares no fields, so it holds only unknown
 * fields read from the wire or taken from a ResetRequestBuilder. The static block assigns PARSER
 * before creating the shared default instance, and parsing goes through ResetRequestParser into
 * the stream constructor. isInitialized and getSerializedSize cache their results in fields that
 * begin at -1, and writeTo emits only the unknown fields.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;



public  final class ResetRequest extends GeneratedMessageV3 implements ResetRequestOrBuilder {
	
	/**
	 * Assigned once in the static block; read by getParserForType and
	 * ResetRequestBuilder.mergeFrom.
	 */
	public static Parser PARSER;
	
	public static ResetRequest getDefaultInstance() {
		return ResetRequest.defaultInstance;
	}
	
	private 
	ResetRequest(CodedInputStream input, final ExtensionRegistryLite registry) {
		super();
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		try {
			this.initFields();
			boolean done = false;
			UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			try {
				while (!done) {
					if (false) {
						throw (InvalidProtocolBufferException) null;
					}
					// A tag of 0 marks end of input.
					final int tag = input.readTag();
					// Every nonzero tag is stored as unknown. Reading stops at end of input, or
					// when parseUnknownField reports a group end.
					if (tag == 0 || !this.parseUnknownField(input, unknownFieldsBuilder, registry, tag)) {
						done = true;
					}
				}
			}
			catch (InvalidProtocolBufferException e) {
				// Attaching this partly filled message lets ResetRequestBuilder.mergeFrom merge
				// what was read before rethrowing.
				throw e.setUnfinishedMessage(this);
			}
			catch (IOException ex) {
				throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
			}
			finally {
				// Placed in finally so unknownFields is assigned on both success and failure.
				this.unknownFields = unknownFieldsBuilder.build();
				this.makeExtensionsImmutable();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	private 
	ResetRequest(final GeneratedMessageV3.Builder<?> builder) {
		super(builder);
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		// Only the builder's unknown fields are carried over.
		this.unknownFields = builder.getUnknownFields();
	}
	
	public ResetRequest(final GeneratedMessageV3.Builder<?> builder, ConstructorMarker marker) {
		this(builder);
	}
	
	private 
	ResetRequest(final boolean noInit) {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}
	public  ResetRequest(final CodedInputStream input, final ExtensionRegistryLite registry, ConstructorMarker marker) {
		this(input, registry);
	}
	public static ResetRequestBuilder newBuilder() {
		return ResetRequestBuilder. create();
	}
	public static ResetRequestBuilder newBuilder(final ResetRequest resetRequest) {
		return newBuilder().mergeFrom(resetRequest);
	}
	public static boolean alwaysUseFieldBuilders() {
		return GeneratedMessageV3.alwaysUseFieldBuilders;
	}
	
	@Override
	public ResetRequestBuilder newBuilderForType() {
		return newBuilder();
	}
	
	@Override
    protected ResetRequestBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
		// markDirty is the builder's parent callback, so edits in the nested builder flag the
		// enclosing builder as changed.
		return new ResetRequestBuilder(parent::markDirty, null);
	}
	
	@Override
	public ResetRequest getDefaultInstanceForType() {
		return ResetRequest.defaultInstance;
	}
	public 
	ResetRequestBuilder toBuilder() {
		return newBuilder(this);
	}
	
	public final boolean isInitialized() {
		final byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}
		// No required fields exist, so the first call caches 1 and returns true.
		this.memoizedIsInitialized = 1;
		return true;
	}
	
	public int getSerializedSize() {
		final int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		// Equals the unknown fields' encoded size (0 for an empty set) and is cached after the
		// first call.
		return this.memoizedSerializedSize = (this.getUnknownFields().getSerializedSize() + 0);
	}
	
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getResetRequestFieldAccessorTable();
		table.ensureFieldAccessorsInitialized(ResetRequest.class, ResetRequestBuilder.class);
		return table;
	}
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache before the unknown fields are written.
		this.getSerializedSize();
		getUnknownFields().writeTo(output);
	}
	
	private final UnknownFieldSet unknownFields;
	private byte memoizedIsInitialized;
	static {
		// PARSER is assigned here, ahead of the default instance.
		PARSER = new ResetRequestParser( );
		defaultInstance = new ResetRequest(true);
		ResetRequest.defaultInstance.initFields();
	}
	private int memoizedSerializedSize;
	private static final ResetRequest defaultInstance;
	public Parser<ResetRequest> getParserForType() {
		return ResetRequest.PARSER;
	}
	private void initFields() {
	}
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
