/*
 * Builder for EmptyRequest. Since the message declares no fields, the builder carries only unknown
 * fields, gathered from other messages or from a CodedInputStream. buildPartial passes the builder
 * to EmptyRequest's constructor, which copies those unknown fields. build adds the initialization
 * check, which this message always passes, and cloneBuilder copies the builder by going through
 * buildPartial.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;


public final class EmptyRequestBuilder extends GeneratedMessageV3.Builder<EmptyRequestBuilder> implements EmptyRequestOrBuilder { 
	
	private 
	EmptyRequestBuilder() {
		this.maybeForceBuilderInitialization();
	}
	
	public Descriptors.Descriptor getDescriptorForType() {
		return ProtoDescriptors.getEmptyRequestDescriptor();
	}
	
	@Override
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getEmptyRequestFieldAccessorTable();
		table.ensureFieldAccessorsInitialized(EmptyRequest.class, EmptyRequestBuilder.class);
		return table;
	}

	@Override
	public final boolean isInitialized() {
		// Nothing can be missing, so this is always true.
		return true ;
	}
	
	public EmptyRequest build() {
		final EmptyRequest buildPartial = this.buildPartial();
		if (!buildPartial.isInitialized()) {
			throw newUninitializedMessageException(buildPartial);
		}
		return buildPartial;
	}
	
	public EmptyRequest buildPartial() {
		// The message constructor reads this builder's unknown fields; onBuilt then tells the base
		// builder that a message was produced.
		final EmptyRequest emptyRequest = new EmptyRequest(this, null);
		this.onBuilt();
		return emptyRequest;
	}
	
	
	

	@Override
   public EmptyRequest getDefaultInstanceForType() {
		return EmptyRequest.getDefaultInstance();
	}
	
	public EmptyRequestBuilder mergeFrom(final EmptyRequest emptyRequest) {
		// The shared default instance holds no data, so merging it is skipped.
		if (emptyRequest == EmptyRequest.getDefaultInstance()) {
			return this;
		}
		mergeUnknownFields(emptyRequest.getUnknownFields());
		return this;
	}

	private 
	EmptyRequestBuilder(final BaseResponse.Parent parent) {
		// The parent receives change notices from this nested builder.
		super(parent);
		this.maybeForceBuilderInitialization();
	}

	private void maybeForceBuilderInitialization() {
		// EmptyRequest has no nested message fields to initialise.
		if (EmptyRequest.alwaysUseFieldBuilders()) {}
	}
	
	public  EmptyRequestBuilder(final BaseResponse.Parent parent, ConstructorMarker marker) {
		this(parent);
	}
	
	public static EmptyRequestBuilder create() {
		return createInstance();
	}
	
	private static EmptyRequestBuilder createInstance() {
		return new EmptyRequestBuilder();
	}
	


	public EmptyRequestBuilder mergeFrom(final Message other) {
		// Messages of any other type go to the base class's generic descriptor-based merge.
		if (other instanceof EmptyRequest) {
			return mergeFrom((EmptyRequest) other);
		}
		super.mergeFrom(other);
		return this;
	}
	
	public EmptyRequestBuilder cloneBuilder() {
		return createInstance().mergeFrom(this.buildPartial());
	}
	
	
	
	
	
	
	
	
	public EmptyRequestBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite registry) {
		try {
			EmptyRequest mergeFrom = null;
			try {
				if (false) {
					throw (InvalidProtocolBufferException) null;
				}
				// Parses into a new message first and merges it in the finally block. Even an
				// unfinished message attached to a parse error is merged before the error is
				// rethrown.
				mergeFrom = (EmptyRequest) EmptyRequest.PARSER.parsePartialFrom(input, registry);
			}
			catch (InvalidProtocolBufferException e) {
				mergeFrom = (EmptyRequest) e.getUnfinishedMessage();
				throw e;
			}
			finally {
				if (mergeFrom != null) {
					this.mergeFrom(mergeFrom);
				}
			}
			return this;
		} catch (Throwable thrown) {
			// Lets checked parse exceptions escape unchanged, though the signature declares none.
			throw sneakyThrow(thrown);
		}
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
