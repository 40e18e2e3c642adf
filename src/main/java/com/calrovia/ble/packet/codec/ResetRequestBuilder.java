/*
 * Builder for ResetRequest that collects only unknown fields, since the message declares none.
 * Data enters in one of three ways: by merging another ResetRequest, through the generic merge for
 * other messages, or by parsing a CodedInputStream through ResetRequest.PARSER. buildPartial hands
 * the builder to ResetRequest's constructor to copy the unknown fields. build adds an
 * initialization check that this field-less message always passes, and cloneBuilder copies through
 * buildPartial and a fresh builder.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;


public final class ResetRequestBuilder extends GeneratedMessageV3.Builder<ResetRequestBuilder> implements ResetRequestOrBuilder {
	
	private 
	ResetRequestBuilder() {
		this.maybeForceBuilderInitialization();
	}
	
	private 
	ResetRequestBuilder(final BaseResponse.Parent parent) {
		// Nested builders report their changes to this parent.
		super(parent);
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
		// Merging the shared default instance would add nothing, so it returns early.
		if (resetRequest == ResetRequest.getDefaultInstance()) {
			return this;
		}
		this.mergeUnknownFields(resetRequest.getUnknownFields());
		return this;
	}
	
	public Descriptors.Descriptor getDescriptorForType() {
		return ProtoDescriptors.getResetRequestDescriptor();
	}
	
	
	public final boolean isInitialized() {
		// With no fields that could be missing, this is always true.
		return true;
	}
	
	
	
	
	
	
	
	
	
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getResetRequestFieldAccessorTable();
		table.ensureFieldAccessorsInitialized(ResetRequest.class, ResetRequestBuilder.class);
		return table;
	}
	
	
	@Override
   public ResetRequest getDefaultInstanceForType() {
		return ResetRequest.getDefaultInstance();
	}
	
	public ResetRequest build() {
		final ResetRequest buildPartial = this.buildPartial();
		if (!buildPartial.isInitialized()) {
			throw newUninitializedMessageException(buildPartial);
		}
		return buildPartial;
	}
	
	public ResetRequest buildPartial() {
		// The constructor copies this builder's unknown fields; onBuilt follows so the base
		// builder records that a message was produced.
		final ResetRequest resetRequest = new ResetRequest(this, null);
		this.onBuilt();
		return resetRequest;
	}
	
	public ResetRequestBuilder cloneBuilder() {
		// The copy has no parent, even when this builder has one.
		return createInstance().mergeFrom(this.buildPartial());
	}
	
	
	
	public  ResetRequestBuilder(final BaseResponse.Parent parent , ConstructorMarker marker) {
		this(parent);
	}
	public ResetRequestBuilder mergeFrom(final Message other) {
		if (other instanceof ResetRequest) {
			return this.mergeFrom((ResetRequest) other);
		}
		// Other message types use the base class's descriptor-driven merge.
		super.mergeFrom(other);
		return this;
	}
	public ResetRequestBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite registry) {
		try {
			ResetRequest mergeFrom = null;
			try {
				if (false) {
					throw (InvalidProtocolBufferException) null;
				}
				// Partial parse. Any message attached to a parse error is still merged in finally
				// before the error propagates.
				mergeFrom = (ResetRequest) ResetRequest.PARSER.parsePartialFrom(input, registry);
			}
			catch (InvalidProtocolBufferException e) {
				mergeFrom = (ResetRequest) e.getUnfinishedMessage();
				throw e;
			}
			finally {
				if (mergeFrom != null) {
					this.mergeFrom(mergeFrom);
				}
			}
			return this;
		} catch (Throwable thrown) {
			// Lets checked exceptions pass through although none are declared.
			throw sneakyThrow(thrown);
		}
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
