/*
 * Immutable protobuf message for a request with no declared fields. Its only content is whatever
 * unknown fields were read from input or copied from a builder. A static initializer creates the
 * shared default instance, and PARSER builds new messages through EmptyRequestParser and the
 * parsing constructor. Size and initialization results are computed once and cached in fields that
 * start at -1, and serialization writes only the unknown fields.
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



public final class EmptyRequest extends GeneratedMessageV3 implements EmptyRequestOrBuilder {
	
	private 
	EmptyRequest(final boolean noInit) {
		// -1 means not yet computed; isInitialized and getSerializedSize fill these in on their
		// first call.
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}
	
	private 
	EmptyRequest(final CodedInputStream input, final ExtensionRegistryLite registry) {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		try {
			this.initFields();
			final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			boolean done = false;
			try {
				while (!done) {
					if (false) {
						throw (InvalidProtocolBufferException) null;
					}
					// readTag returns 0 at end of input. Any other tag is kept as an unknown
					// field, since this message declares none.
					final int tag = input.readTag();
					// The loop stops at end of input, or when parseUnknownField returns false, as
					// it does on an end-group tag.
					if (tag != 0 && this.parseUnknownField(input, unknownFieldsBuilder, registry, tag)) {
						continue;
					}
					done = true;
				}
			}
			catch (InvalidProtocolBufferException e) {
				// The partly built message travels with the exception, so callers such as
				// EmptyRequestBuilder.mergeFrom can still merge what was read.
				throw e.setUnfinishedMessage(this);
			}
			catch (IOException ex) {
				// Other I/O failures are wrapped so that callers see a single exception type
				// carrying the unfinished message.
				throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
			}
			finally {
				// Runs even on error, so unknownFields is always assigned before the constructor
				// returns or throws.
				this.unknownFields = unknownFieldsBuilder.build();
				this.makeExtensionsImmutable();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	private 
	EmptyRequest(final GeneratedMessageV3.Builder<?> builder) {
		super(builder);
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		// Takes over the builder's unknown fields; there is no other state to copy because the
		// message has no fields.
		this.unknownFields = builder.getUnknownFields();
	}

	public EmptyRequest(final GeneratedMessageV3.Builder<?> builder, ConstructorMarker marker) {
		this(builder);
	}


	@Override
	public EmptyRequest getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static EmptyRequest getDefaultInstance() {
		return defaultInstance;
	}
	public  EmptyRequest(final CodedInputStream input, final ExtensionRegistryLite registry, ConstructorMarker marker) {
		this(input, registry);
	}
	public static EmptyRequestBuilder newBuilder(final EmptyRequest emptyRequest) {
		return newBuilder().mergeFrom(emptyRequest);
	}
	
	public static boolean alwaysUseFieldBuilders() {
		return GeneratedMessageV3.alwaysUseFieldBuilders;
	}
	
	
	
	
	@Override
	public EmptyRequestBuilder newBuilderForType() {
		return newBuilder();
	}
	
	@Override
    protected EmptyRequestBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
		// The builder's parent callback is markDirty, so changes made in the nested builder flag
		// the parent as modified.
		return new EmptyRequestBuilder(parent::markDirty, null);
	}
	
	
	public final boolean isInitialized() {
		final byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}
		// With no required fields the answer is always true, and the byte caches it as 1.
		this.memoizedIsInitialized = 1;
		return true;
	}
	
	public int getSerializedSize() {
		final int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		// The size is just the unknown fields' encoded size (0 for an empty set) and is cached for
		// later calls.
		return this.memoizedSerializedSize = (this.getUnknownFields().getSerializedSize() + 0);
	}
	
	public static EmptyRequestBuilder newBuilder() {
		return EmptyRequestBuilder. create();
	}
	
	public void writeTo(CodedOutputStream output) throws IOException {
		// Called for its side effect of filling the size cache before writing.
		this.getSerializedSize();
		getUnknownFields().writeTo(output);
	}
	
	public EmptyRequestBuilder toBuilder() {
		return newBuilder(this);
	}
	
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getEmptyRequestFieldAccessorTable();
		table.ensureFieldAccessorsInitialized(EmptyRequest.class, EmptyRequestBuilder.class);
		return table;
	}
	
	/**
	 * Shared parser returned by getParserForType and used by EmptyRequestBuilder.mergeFrom.
	 */
	public static Parser PARSER = new EmptyRequestParser( );
	
	static {
		// Built with the non-parsing constructor and empty unknown fields. getDefaultInstance and
		// the builders' identity checks rely on this single object.
		defaultInstance = new EmptyRequest(true);
		EmptyRequest.defaultInstance.initFields();
	}
	
	private final UnknownFieldSet unknownFields;
	private int memoizedSerializedSize;
	private static final EmptyRequest defaultInstance;
	public Parser<EmptyRequest> getParserForType() {
		return PARSER;
	}
	private byte memoizedIsInitialized;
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
