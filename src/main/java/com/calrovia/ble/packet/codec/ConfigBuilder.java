/*
 * Builds SessionKeyResponse protobuf messages, which carry a nested BaseResponse and an AES
 * session key as bytes. Presence of each field is tracked in bitField: bit 0x1 for the
 * BaseResponse and bit 0x2 for the key. The BaseResponse is held in one of two places. It sits as
 * a plain message in settings until getSettingsFieldBuilder runs, and inside settingsBuilder_
 * after that, so every accessor checks which one holds it. Parsing goes through
 * SessionKeyResponse.PARSER and then mergeFrom. buildPartial copies the fields and presence bits
 * into a new message, and build also rejects a message that reports missing required data.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;


public final class ConfigBuilder extends GeneratedMessageV3.Builder<ConfigBuilder> implements ConfigOrBuilder {
	
	/**
	 * Presence bits: 0x1 means the BaseResponse was set or merged, and 0x2 means the key was set.
	 * For example, after both setters the value is 3.
	 */
	private int bitField;
	/**
	 * Holds the BaseResponse only while settingsBuilder_ is null. It is set to null once the field
	 * builder takes over.
	 */
	private BaseResponse settings;
	private SingleFieldBuilderV3 settingsBuilder_;
	/**
	 * The AES session key bytes. They start as the empty ByteString and stay stored even when bit
	 * 0x2 is clear.
	 */
	private ByteString mode;
	
	private 
	ConfigBuilder(final BaseResponse.Parent parent) {
		super(parent);
		// Starting from the default instance rather than null lets getBaseResponse return a usable
		// message before anything is set.
		this.settings =  BaseResponse.getDefaultInstance();
		this.mode = ByteString.EMPTY ;
		this.maybeForceBuilderInitialization();
	}
	
	private 
	ConfigBuilder() {
		this.settings =  BaseResponse.getDefaultInstance();
		this.mode = ByteString.EMPTY ;
		this.maybeForceBuilderInitialization();
	}
	
	public ConfigBuilder(final BaseResponse.Parent parent, ConstructorMarker marker) {
		this(parent);
	}
	
	public static ConfigBuilder create() {
		return createInstance();
	}
	
	private void maybeForceBuilderInitialization() {
		// When the library forces field builders, the nested builder is created eagerly, so
		// settings moves into settingsBuilder_ at once.
		if (SessionKeyResponse.alwaysUseFieldBuilders()) {
			this.getSettingsFieldBuilder();
		}
	}
	
	private static ConfigBuilder createInstance() {
		return new ConfigBuilder();
	}
	
	private
	SingleFieldBuilderV3 
	getSettingsFieldBuilder() {
		// Created lazily, once. The current settings value seeds it, and it is tied to this
		// builder's parent so that edits through the nested builder mark this one as changed.
		if ( (this.settingsBuilder_) == null) {
			this.settingsBuilder_ = new SingleFieldBuilderV3<>(this.settings, this.getParentForChildren(), this.isClean());
			// Clearing settings leaves settingsBuilder_ as the only holder, which is why every
			// accessor branches on whether it is null.
			this.settings = null;
		}
		return this.settingsBuilder_;
	}
	
	@Override
	public Descriptors.Descriptor getDescriptorForType() {
		return ProtoDescriptors.getSessionKeyResponseDescriptor();
	}
	
	@Override
   public SessionKeyResponse getDefaultInstanceForType() {
		return SessionKeyResponse.getDefaultInstance();
	}

	
	public ConfigBuilder mergeFrom(SessionKeyResponse  get) {
		// Identity comparison with the default instance skips a merge that would add nothing.
		if (  get == SessionKeyResponse.getDefaultInstance()) {
			return this;
		}
		// Only fields present in the source are merged. The BaseResponse is merged field by field,
		// while the key replaces the current bytes outright.
		if ( get.hasBaseResponse()) {
			this.mergeBaseResponse( get.getBaseResponse());
		}
		if ( get.hasAesSessionKey()) {
			this.setAesSessionKey( get.getAesSessionKey());
		}
		this.mergeUnknownFields(get.getUnknownFields());
		return this;
	}
	
	public ConfigBuilder setBaseResponse(BaseResponse settings) {
		if (this.settingsBuilder_ == null) {
			// Null is rejected before it can be stored as the plain message.
			if (settings == null) {
				throw new NullPointerException();
			}
			this.settings = settings;
			this.onChanged();
		}
		else {
			this.settingsBuilder_.setMessage(settings);
		}
		this.bitField |= 0x1;
		return this;
	}
	
	public ConfigBuilder setAesSessionKey(final ByteString mode) {
		if (mode == null) {
			throw new NullPointerException();
		}
		this.bitField |= 0x2;
		this.mode = mode;
		this.onChanged();
		return this;
	}
	
	@Override
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getSessionKeyResponseFieldAccessorTable();
		table.ensureFieldAccessorsInitialized(SessionKeyResponse.class, ConfigBuilder.class);
		return table;
	}
	
	

	public ConfigBuilder mergeFrom(Message other) {
		if (other instanceof SessionKeyResponse) {
			return this.mergeFrom((SessionKeyResponse) other);
		}
		super.mergeFrom(other);
		return this;
	}
	
	
	
	public final boolean isInitialized() {
		// True only when both presence bits are set and the nested BaseResponse itself reports
		// initialized.
		return this.hasBaseResponse() && this.hasAesSessionKey() && this.getBaseResponse().isInitialized();
	}
	
	
	public ConfigBuilder mergeBaseResponse(final BaseResponse baseResponse) {
		if (this.settingsBuilder_ == null) {
			// If no BaseResponse has been set, or the current one is the default instance, the
			// incoming message simply replaces it. Otherwise the two are combined through a
			// temporary BaseResponse builder, so fields set in the incoming message overwrite the
			// current ones and the rest are kept.
			if ((this.bitField & 0x1) != 0x1  || this.settings == BaseResponse.getDefaultInstance()) {
				this.settings = baseResponse;
			}
			else {
				this.settings = BaseResponse.newBuilder(this.settings).mergeFrom(baseResponse).buildPartial();
			}
			this.onChanged();
		}
		else {
			this.settingsBuilder_.mergeFrom(baseResponse);
		}
		this.bitField |= 0x1;
		return this;
	}
	
	
	
	
	
	
	public ConfigBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite registry) {
		try {
			SessionKeyResponse sessionKeyResponse = null;
			try {
				if (false) {
					throw (InvalidProtocolBufferException) null;
				}
				// parsePartialFrom does not require required fields to be present; missing data is
				// only detected later by build.
				sessionKeyResponse = (SessionKeyResponse) SessionKeyResponse.PARSER.parsePartialFrom(input, registry);
			}
			catch (InvalidProtocolBufferException e) {
				// On a parse error, the partly read message is still merged in the finally block
				// before the exception propagates, so fields read before the error stay in this
				// builder.
				sessionKeyResponse = (SessionKeyResponse) e.getUnfinishedMessage();
				throw e;
			}
			finally {
				if (sessionKeyResponse != null) {
					this.mergeFrom(sessionKeyResponse);
				}
			}
			return this;
		} catch (Throwable thrown) {
			// Passes InvalidProtocolBufferException and other checked exceptions through
			// unchanged, even though this method declares none.
			throw sneakyThrow(thrown);
		}
	}
	
	
	public boolean hasBaseResponse() {
		return (this.bitField & 0x1) == 0x1;
	}
	
	
	public boolean hasAesSessionKey() {
		return (this.bitField & 0x2) == 0x2;
	}
	
	public SessionKeyResponse buildPartial() {
		SessionKeyResponse sessionKeyResponse = new SessionKeyResponse(this);
		// Presence bits are copied one at a time. For example, bitField 0x3 gives toBits 0x3, and
		// bitField 0x2 gives 0x2.
		int fromBits = this.bitField;
		int toBits = 0;
		if ((fromBits & 0x1) == 0x1) {
			toBits = 1;
		}
		// The BaseResponse is copied whether or not bit 0x1 is set, so an unset field still
		// carries whatever value settings or the field builder holds.
		if (this.settingsBuilder_ == null) {
			SessionKeyResponse.setBaseResponse(sessionKeyResponse, this.settings);
		} else {
			SessionKeyResponse.setBaseResponse(sessionKeyResponse, (BaseResponse) this.settingsBuilder_.build());
		}
		if ((fromBits & 0x2) == 0x2) {
			toBits |= 0x2;
		}
		// The key is likewise copied unconditionally; bit 0x2 alone decides whether it counts as
		// present.
		SessionKeyResponse.setAesSessionKey(sessionKeyResponse, this.mode);
		SessionKeyResponse.setBitField0(sessionKeyResponse, toBits);
		this.onBuilt();
		return sessionKeyResponse;
	}
	
	public BaseResponse getBaseResponse() {
		if (this.settingsBuilder_ == null) {
			return this.settings;
		}
		return (BaseResponse) this.settingsBuilder_.getMessage();
	}
	
	public SessionKeyResponse build() {
		SessionKeyResponse buildPartial = this.buildPartial();
		// Unlike buildPartial, this throws an UninitializedMessageException when the built message
		// reports missing required data.
		if (!buildPartial.isInitialized()) {
			throw newUninitializedMessageException(buildPartial);
		}
		return buildPartial;
	}
	
	public ConfigBuilder cloneBuilder() {
		// Copies this builder by building a partial message and merging it into a fresh builder
		// that has no parent.
		return createInstance().mergeFrom(this.buildPartial());
	}
	
    public ConfigBuilder clearBaseResponse() {
        if (this.settingsBuilder_ == null) {
            this.settings = BaseResponse.getDefaultInstance();
            this.onChanged();
        } else {
            this.settingsBuilder_.clear();
        }
        // Clears bit 0x1 after resetting the value: to the default instance in plain mode, or
        // through the field builder's clear.
        this.bitField &= ~1;
        return this;
    }

    public PayloadBuilder getBaseResponseBuilder() {
        // Marks the field as present up front, because edits made through the returned builder
        // never pass through setBaseResponse.
        this.bitField |= 1;
        this.onChanged();
        // Forces the switch to settingsBuilder_ mode, so from then on the field is read through
        // the field builder.
        return (PayloadBuilder) this.getSettingsFieldBuilder().getBuilder();
    }

    public ByteString getAesSessionKey() {
        return this.mode;
    }

    public ConfigBuilder clearAesSessionKey() {
        // Resets the key to the empty ByteString along with clearing bit 0x2.
        this.bitField &= ~2;
        this.mode = ByteString.EMPTY;
        this.onChanged();
        return this;
    }

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
