package com.calrovia.ble.packet.codec;

import i.a.a.f4;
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
import i.a.a.u_2;
import i.a.a.w2;

import java.util.Objects;

/**
 * Builder for Config. Each field has a presence bit in bitField: 1 header, 2 index, 4 count, 8
 * size, 16 interval, 32 mode, 64 levelTouch, 128 level, 256 countTouch, 512 note, 1024 offset,
 * 2048 limit, 4096 remark.
 */
public final class ChecksumParser extends q2 implements RootParser {
   private int bitField;
   private int indexTouch;
   private int count;
   private int size;
   private int interval;
   private int mode;
   private Object levelTouch = "";
   private int level;
   private Object note = "";
   private int offset;
   private Object countTouch = "";
   private int limit;
   private Object remark = "";
   private BaseResponse header;
   private f4 headerBuilder;

   private ChecksumParser() {
      this.header = BaseResponse.getDefaultInstance();
      this.maybeInitBuilder();
   }

   private ChecksumParser(s2 parent) {
      super(parent);
      this.header = BaseResponse.getDefaultInstance();
      this.maybeInitBuilder();
   }

   public ChecksumParser(s2 parent, ConstructorMarker marker) {
      this(parent);
   }

   public static ChecksumParser create() {
      return newInstance();
   }

   private static ChecksumParser newInstance() {
      return new ChecksumParser();
   }

   /**
    * Once the f4 builder exists it owns the header and the plain field is cleared, so reads must
    * go through the builder from then on.
    */
   private f4 getHeaderBuilder() {
      if (this.headerBuilder == null) {
         this.headerBuilder = new f4(this.header, this.B(), this.z());
         // Cleared so the header has a single owner; every access checks headerBuilder before this
         // field.
         this.header = null;
      }

      return this.headerBuilder;
   }

   public ChecksumParser copy() {
      // Copies by building a partial Config and merging it into a fresh builder, so only fields
      // with presence bits set carry over.
      return newInstance().mergeFrom(this.buildPartial());
   }

   public Config getDefaultInstance() {
      return Config.getDefaultInstance();
   }

   @Override
   public r3 A() {
      return this.getDefaultInstance();
   }

   @Override
   public m1 b_() {
      return ProtoDescriptors.getConfigDescriptor();
   }

   public Config build() {
      Config result = this.buildPartial();
      // Fails when header, index or count is unset or the header itself is incomplete;
      // buildPartial skips this check.
      if (!result.a()) {
         throw u_2.b(result);
      } else {
         return result;
      }
   }

   /**
    * Copies every field into the Config but passes on only the presence bits that were set, one by
    * one.
    */
   public Config buildPartial() {
      Config result = new Config(this, null);
      int fromBits = this.bitField;
      // Starts at 1 and drops to 0 when the header bit is clear, which is the same as toBits =
      // fromBits & 1.
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      f4 builder = this.headerBuilder;
      // With an f4 builder present the header comes from builder.d(), otherwise from the plain
      // field.
      Config.setHeader(result, builder == null ? this.header : (BaseResponse)builder.d());
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      Config.setIndex(result, this.indexTouch);
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      Config.setCount(result, this.count);
      if ((fromBits & 8) == 8) {
         toBits |= 8;
      }

      Config.setSize(result, this.size);
      if ((fromBits & 16) == 16) {
         toBits |= 16;
      }

      Config.setInterval(result, this.interval);
      if ((fromBits & 32) == 32) {
         toBits |= 32;
      }

      Config.setMode(result, this.mode);
      if ((fromBits & 64) == 64) {
         toBits |= 64;
      }

      // levelTouch, countTouch, note and remark are held as Object, so their setters take whatever
      // value is already stored.
      Config.setLevelTouch(result, this.levelTouch);
      if ((fromBits & 128) == 128) {
         toBits |= 128;
      }

      Config.setLevel(result, this.level);
      if ((fromBits & 256) == 256) {
         toBits |= 256;
      }

      // countTouch is sent with bit 256 and note with bit 512, which matches how mergeFrom sets
      // them.
      Config.setCountTouch(result, this.countTouch);
      if ((fromBits & 512) == 512) {
         toBits |= 512;
      }

      Config.setNote(result, this.note);
      if ((fromBits & 1024) == 1024) {
         toBits |= 1024;
      }

      Config.setOffset(result, this.offset);
      if ((fromBits & 2048) == 2048) {
         toBits |= 2048;
      }

      Config.setLimit(result, this.limit);
      if ((fromBits & 4096) == 4096) {
         toBits |= 4096;
      }

      Config.setRemark(result, this.remark);
      Config.setBitField(result, toBits);
      this.x();
      return result;
   }

   @Override
   public final boolean a() {
      // Needs header, index and count, in that order, and also requires the header to report
      // itself complete.
      if (!this.hasHeader()) {
         return false;
      } else if (!this.hasIndex()) {
         return false;
      } else if (!this.hasCount()) {
         return false;
      } else {
         return !this.getHeader().a() ? false : true;
      }
   }

   @Override
   public w2 d() {
      w2 table = ProtoDescriptors.getConfigAccessorTable();
      table.a(Config.class, ChecksumParser.class);
      return table;
   }

   public boolean hasHeader() {
      return (this.bitField & 1) == 1;
   }

   public BaseResponse getHeader() {
      f4 builder = this.headerBuilder;
      BaseResponse value;
      if (builder == null) {
         value = this.header;
      } else {
         value = (BaseResponse)builder.b();
      }

      return value;
   }

   /**
    * Merging the shared default instance does nothing. Otherwise only fields that are present are
    * copied, and the header is merged, not replaced.
    */
   public ChecksumParser mergeFrom(Config other) {
      if (other == Config.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasHeader()) {
            this.mergeHeader(other.getHeader());
         }

         if (other.hasIndex()) {
            this.setIndex(other.getIndex());
         }

         if (other.hasCount()) {
            this.setCount(other.getCount());
         }

         if (other.hasSize()) {
            this.setSize(other.getSize());
         }

         if (other.hasInterval()) {
            this.setInterval(other.getInterval());
         }

         if (other.hasMode()) {
            this.setMode(other.getMode());
         }

         if (other.hasLevelTouch()) {
            // The stored value is copied straight across, without a typed setter, so it keeps its
            // stored form.
            this.bitField |= 64;
            this.levelTouch = Config.levelTouchOf(other);
            this.C();
         }

         if (other.hasLevel()) {
            this.setLevel(other.getLevel());
         }

         if (other.hasCountTouch()) {
            this.bitField |= 256;
            this.countTouch = Config.countTouchOf(other);
            this.C();
         }

         if (other.hasNote()) {
            this.bitField |= 512;
            this.note = Config.noteOf(other);
            this.C();
         }

         if (other.hasOffset()) {
            this.setOffset(other.getOffset());
         }

         if (other.hasLimit()) {
            this.setLimit(other.getLimit());
         }

         if (other.hasRemark()) {
            this.bitField |= 4096;
            this.remark = Config.remarkOf(other);
            this.C();
         }

         // Unknown fields from other are merged in after the known fields.
         this.c(other.h());
         return this;
      }
   }

   /**
    * When parsing fails partway, whatever was read is still merged in before the exception is
    * thrown again.
    */
   public ChecksumParser mergeFromStream(o5 input, k2 registry) {
      try {
         Config unfinished = null;
         Config parsed;
         try {
            try {
               // Lets the compiler accept the h3 catch below.
               if (false) {
                  throw (h3) null;
               }
               parsed = (Config)Config.PARSER.b(input, registry);
            } catch (h3 e) {
               // e.a() gives the partly parsed message, which may be null.
               unfinished = (Config)e.a();
               throw e;
            }
         } catch (Throwable e) {
            if (unfinished != null) {
               this.mergeFrom(unfinished);
            }
            throw e;
         }

         if (parsed != null) {
            this.mergeFrom(parsed);
         }

         return this;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public ChecksumParser mergeHeader(BaseResponse value) {
      f4 builder = this.headerBuilder;
      if (builder == null) {
         // An existing header that is not the default is merged field by field with value. In
         // every other case value replaces it.
         if ((this.bitField & 1) == 1 && this.header != BaseResponse.getDefaultInstance()) {
            value = BaseResponse.newBuilder(this.header).mergeFrom(value).buildPartial();
         }

         this.header = value;
         this.C();
      } else {
         builder.c(value);
      }

      // After any merge the header counts as present, including when value is the default
      // instance.
      this.bitField |= 1;
      return this;
   }

   @Override
   public u_2 a(o5 input, k2 registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public u_2 a(r3 other) {
      return this.mergeFromMessage(other);
   }

   @Override
   public j1 b(o5 input, k2 registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public u_2 b() {
      return this.copy();
   }

   @Override
   public j1 c() {
      return this.copy();
   }

   @Override
   public s3 c(r3 other) {
      return this.mergeFromMessage(other);
   }

   @Override
   public u3 c(o5 input, k2 registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public Object clone() {
      return this.copy();
   }

   @Override
   public q2 q() {
      return this.copy();
   }

   @Override
   public r3 r() {
      return this.buildPartial();
   }

   @Override
   public r3 s() {
      return this.build();
   }

   @Override
   public t3 t() {
      return this.build();
   }

   /**
    * A Config uses the typed merge. Any other message type falls back to the generic merge in q2.
    */
   public ChecksumParser mergeFromMessage(r3 other) {
      if (other instanceof Config) {
         return this.mergeFrom((Config)other);
      }

      super.a(other);
      return this;
   }

   public ChecksumParser setCount(int value) {
      this.bitField |= 4;
      this.count = value;
      this.C();
      return this;
   }

   public ChecksumParser setHeader(BaseResponse value) {
      f4 builder = this.headerBuilder;
      if (builder == null) {
         // Null is only rejected on this path. When a builder exists, builder.a handles the value.
         Objects.requireNonNull(value);
         this.header = value;
         this.C();
      } else {
         builder.a(value);
      }

      this.bitField |= 1;
      return this;
   }

   public ChecksumParser setIndex(int value) {
      this.bitField |= 2;
      this.indexTouch = value;
      this.C();
      return this;
   }

   public ChecksumParser setInterval(int value) {
      this.bitField |= 16;
      this.interval = value;
      this.C();
      return this;
   }

   public ChecksumParser setLevel(int value) {
      this.bitField |= 128;
      this.level = value;
      this.C();
      return this;
   }

   public ChecksumParser setLimit(int value) {
      this.bitField |= 2048;
      this.limit = value;
      this.C();
      return this;
   }

   public ChecksumParser setMode(int value) {
      this.bitField |= 32;
      this.mode = value;
      this.C();
      return this;
   }

   public ChecksumParser setOffset(int value) {
      this.bitField |= 1024;
      this.offset = value;
      this.C();
      return this;
   }

   public ChecksumParser setSize(int value) {
      this.bitField |= 8;
      this.size = value;
      this.C();
      return this;
   }

   private void maybeInitBuilder() {
      // Creates the header builder at construction time when field builders are forced on.
      if (Config.alwaysUseFieldBuilders()) {
         this.getHeaderBuilder();
      }

   }

   public boolean hasIndex() {
      return (this.bitField & 2) == 2;
   }

   public boolean hasCount() {
      return (this.bitField & 4) == 4;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
