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
 * Builder for SessionKeyResponse; bit 0x1 records that settings was set and bit 0x2 that mode was
 * set, and both must be set before build() succeeds.
 */
public final class ConfigBuilder extends q2 implements ConfigOrBuilder {
	
	private int bitField;
	private BaseResponse settings;
	private f4 settingsBuilder_;
	private m5 mode;
	
	private 
	ConfigBuilder(final s2 s2) {
		super(s2);
		this.settings =  BaseResponse.getDefaultInstance();
		this.mode = m5.a_4 ;
		this.maybeForceBuilderInitialization();
	}
	
	private 
	ConfigBuilder() {
		this.settings =  BaseResponse.getDefaultInstance();
		this.mode = m5.a_4 ;
		this.maybeForceBuilderInitialization();
	}
	
	public ConfigBuilder(final s2 s2, ConstructorMarker marker) {
		this(s2);
	}
	
	public static ConfigBuilder create() {
		return createInstance();
	}
	
	private void maybeForceBuilderInitialization() {
		if (SessionKeyResponse.alwaysUseFieldBuilders()) {
			this.getSettingsFieldBuilder();
		}
	}
	
	private static ConfigBuilder createInstance() {
		return new ConfigBuilder();
	}
	
	private
	f4 
	getSettingsFieldBuilder() {
		// Once the field builder exists it owns the settings value, so the plain field is cleared
		// to null and every read must go through the builder.
		if ( (this.settingsBuilder_) == null) {
			this.settingsBuilder_ = new f4(this.settings, this.B(), this.z());
			this.settings = null;
		}
		return this.settingsBuilder_;
	}
	
	@Override
	public m1 b_() {
		return ProtoDescriptors.getSessionKeyResponseDescriptor();
	}
	
	public SessionKeyResponse getDefaultInstance() {
		return SessionKeyResponse.getDefaultInstance();
	}

	@Override
	public r3 A() {
		return this.getDefaultInstance();
	}
	
	public ConfigBuilder mergeFrom(SessionKeyResponse  get) {
		// Merging the shared default instance changes nothing, so it returns early.
		if (  get == SessionKeyResponse.getDefaultInstance()) {
			return this;
		}
		if ( get.hasBaseResponse()) {
			this.mergeSettings( get.getBaseResponse());
		}
		if ( get.hasAesSessionKey()) {
			this.setMode( get.getAesSessionKey());
		}
		// Unknown fields from the source are carried over so they survive a round trip.
		this.c( get.h());
		return this;
	}
	
	public ConfigBuilder setSettings(BaseResponse settings) {
		if (this.settingsBuilder_ == null) {
			// A null settings value is rejected only on the plain-field path; on the builder path
			// the field builder receives it as given.
			if (settings == null) {
				throw new NullPointerException();
			}
			this.settings = settings;
			this.C();
		}
		else {
			this.settingsBuilder_.a(settings);
		}
		this.bitField |= 0x1;
		return this;
	}
	
	public ConfigBuilder setMode(final m5 mode) {
		if (mode == null) {
			throw new NullPointerException();
		}
		this.bitField |= 0x2;
		this.mode = mode;
		this.C();
		return this;
	}
	
	@Override
	public w2 d() {
		w2 table = ProtoDescriptors.getSessionKeyResponseFieldAccessorTable();
		table.a(SessionKeyResponse.class , ConfigBuilder.class );
		return table;
	}
	
	public u3 c(o5 mergeFrom, k2 k2) {
		return this.mergeFrom(mergeFrom, k2);
	}
	
	public r3 r() {
		return this.buildPartial();
	}

	public ConfigBuilder mergeFrom(r3 r3) {
		if (r3 instanceof SessionKeyResponse) {
			return this.mergeFrom((SessionKeyResponse) r3);
		}
		super.a (r3);
		return this;
	}
	
	public s3 c(r3 r3) {
		return this.mergeFrom(r3);
	}
	
	public t3 t() {
		return this.build();
	}
	
	public final boolean a() {
		// Initialized only when both presence bits are set and the nested settings message is
		// itself initialized.
		return this.hasSettings() && this.hasMode() && this.getSettings().a();
	}
	
	public r3 s() {
		return this.build();
	}
	
	public ConfigBuilder mergeSettings(final BaseResponse baseResponse) {
		if (this.settingsBuilder_ == null) {
			// When settings was never set, or still holds the default instance, the incoming value
			// replaces it outright; otherwise the two are merged field by field.
			if ((this.bitField & 0x1) != 0x1  || this.settings == BaseResponse.getDefaultInstance()) {
				this.settings = baseResponse;
			}
			else {
				this.settings = BaseResponse.newBuilder(this.settings).mergeFrom(baseResponse).buildPartial();
			}
			this.C();
		}
		else {
			this.settingsBuilder_.c(baseResponse);
		}
		this.bitField |= 0x1;
		return this;
	}
	
	public i.a.a.u_2 a(r3 r3) {
		return this.mergeFrom(r3);
	}
	
	public i.a.a.u_2 b() {
		return this.cloneBuilder();
	}
	
	public j1 c() {
		return this.cloneBuilder();
	}
	
	public q2 q() {
		return this.cloneBuilder();
	}
	
	public j1 b(o5 mergeFrom, k2 k2) {
		return this.mergeFrom(mergeFrom, k2);
	}
	
	public ConfigBuilder mergeFrom(final o5 o5, final k2 k2) {
		try {
			SessionKeyResponse sessionKeyResponse = null;
			try {
				if (false) {
					throw (h3) null;
				}
				// If parsing fails, the partly parsed message taken from the exception is still
				// merged in the finally block before the exception is rethrown.
				sessionKeyResponse = (SessionKeyResponse) SessionKeyResponse.PARSER.b(o5, k2);
			}
			catch (h3 h3) {
				sessionKeyResponse = (SessionKeyResponse) h3.a();
				throw h3;
			}
			finally {
				if (sessionKeyResponse != null) {
					this.mergeFrom(sessionKeyResponse);
				}
			}
			return this;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	public i.a.a.u_2 a(o5 o5, k2 k2) {
		return this.mergeFrom(o5, k2);
	}
	
	public boolean hasSettings() {
		return (this.bitField & 0x1) == 0x1;
	}
	
	@Override
	public Object clone() {
		return this.cloneBuilder();
	}
	
	public boolean hasMode() {
		return (this.bitField & 0x2) == 0x2;
	}
	
	public SessionKeyResponse buildPartial() {
		SessionKeyResponse sessionKeyResponse = new SessionKeyResponse(this, null);
		// The presence bits are copied into the message, so a field that was never set keeps its
		// default value but reports as absent.
		int n = this.bitField;
		int n2 = 0;
		if ((n & 0x1) == 0x1) {
			n2 = 1;
		}
		if (this.settingsBuilder_ == null) {
			SessionKeyResponse.setBaseResponse(sessionKeyResponse, this.settings);
		} else {
			SessionKeyResponse.setBaseResponse(sessionKeyResponse, (BaseResponse) this.settingsBuilder_.d());
		}
		if ((n & 0x2) == 0x2) {
			n2 |= 0x2;
		}
		// Mode is always copied, even when unset; in that case the message gets the value the
		// constructors give it.
		SessionKeyResponse.setAesSessionKey(sessionKeyResponse, this.mode);
		SessionKeyResponse.setBitField(sessionKeyResponse, n2);
		this.x();
		return sessionKeyResponse;
	}
	
	public BaseResponse getSettings() {
		if (this.settingsBuilder_ == null) {
			return this.settings;
		}
		return (BaseResponse) this.settingsBuilder_.b();
	}
	
	public SessionKeyResponse build() {
		SessionKeyResponse buildPartial = this.buildPartial();
		// build() throws when required fields are missing; buildPartial() skips that check.
		if (!buildPartial.a()) {
			throw i.a.a.u_2.b(buildPartial);
		}
		return buildPartial;
	}
	
	public ConfigBuilder cloneBuilder() {
		// Cloning round-trips through buildPartial, so the copy is a fresh builder that shares no
		// field builder with this one.
		return createInstance().mergeFrom(this.buildPartial());
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
