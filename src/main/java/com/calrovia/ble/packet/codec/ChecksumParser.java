/*
 * Mutable builder for the Config message: it holds a BaseResponse header, eight int fields and
 * four text fields, with one bitField bit per field that each setter and merge sets and each clear
 * method drops. buildPartial copies every value into a fresh Config through Config's static
 * setters and then copies the bits; build also rejects a result that Config.isInitialized reports
 * incomplete. The header lives in the plain header field until getHeaderFieldBuilder runs, after
 * which a SingleFieldBuilderV3 owns it, so every header method checks which one is in use. Text
 * fields are held as String or ByteString and converted on read. mergeFrom and mergeFromStream
 * copy only the fields the source marks present.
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

import java.util.Objects;

public final class ChecksumParser extends GeneratedMessageV3.Builder<ChecksumParser> implements RootParser {
   /**
    * Presence bits: 1 header, 2 indexTouch, 4 count, 8 size, 16 interval, 32 mode, 64 levelTouch,
    * 128 level, 256 countTouch, 512 note, 1024 offset, 2048 limit, 4096 remark.
    */
   private int bitField;
   private int indexTouch;
   private int count;
   private int size;
   private int interval;
   private int mode;
   /**
    * Each text field holds either a String or a ByteString; the getters convert on every call and
    * never write the converted form back.
    */
   private Object levelTouch = "";
   private int level;
   private Object note = "";
   private int offset;
   private Object countTouch = "";
   private int limit;
   private Object remark = "";
   /**
    * Becomes null once headerBuilder exists.
    */
   private BaseResponse header;
   private SingleFieldBuilderV3 headerBuilder;

   private ChecksumParser() {
      // The default header is set first, so getHeader does not return null before a field builder
      // exists.
      this.header = BaseResponse.getDefaultInstance();
      this.maybeInitBuilder();
   }

   private ChecksumParser(BaseResponse.Parent parent) {
      super(parent);
      this.header = BaseResponse.getDefaultInstance();
      this.maybeInitBuilder();
   }

   public ChecksumParser(BaseResponse.Parent parent, ConstructorMarker marker) {
      this(parent);
   }

   public static ChecksumParser create() {
      return newInstance();
   }

   private static ChecksumParser newInstance() {
      return new ChecksumParser();
   }

   /**
    * Once the SingleFieldBuilderV3 builder exists it owns the header and the plain field is cleared, so reads must
    * go through the builder from then on.
    */
   private SingleFieldBuilderV3 getHeaderFieldBuilder() {
      if (this.headerBuilder == null) {
         this.headerBuilder = new SingleFieldBuilderV3<>(this.header, this.getParentForChildren(), this.isClean());
         this.header = null;
      }

      return this.headerBuilder;
   }

   /**
    * Copies by building a partial Config and merging it into a new builder, so only present fields
    * and unknown fields carry over.
    */
   public ChecksumParser copy() {
      return newInstance().mergeFrom(this.buildPartial());
   }

   @Override
   public Config getDefaultInstanceForType() {
      return Config.getDefaultInstance();
   }


   @Override
   public Descriptors.Descriptor getDescriptorForType() {
      return ProtoDescriptors.getConfigDescriptor();
   }

   public Config build() {
      Config result = this.buildPartial();
      // Throws the base builder's uninitialized-message exception when Config.isInitialized
      // returns false.
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   public Config buildPartial() {
      Config result = new Config(this, null);
      int fromBits = this.bitField;
      // toBits starts with the header bit and drops it when this builder lacks it, and the other
      // bits are added one at a time; for example, bitField 5 (header and count) gives toBits 1 |
      // 4 = 5.
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      SingleFieldBuilderV3 builder = this.headerBuilder;
      // With an SingleFieldBuilderV3 builder present the header comes from builder.build(), otherwise from the plain
      // field.
      Config.setHeader(result, builder == null ? this.header : (BaseResponse)builder.build());
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      // Values are copied whether or not their bit is set; toBits alone decides which fields the
      // Config reports as present.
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

      Config.setLevelTouch(result, this.levelTouch);
      if ((fromBits & 128) == 128) {
         toBits |= 128;
      }

      Config.setLevel(result, this.level);
      if ((fromBits & 256) == 256) {
         toBits |= 256;
      }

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
      // The bits are stored last, after every value is in place.
      Config.setBitField(result, toBits);
      this.onBuilt();
      return result;
   }

   @Override
   public final boolean isInitialized() {
      // Header, index and count are required, and the header must itself report initialized; the
      // check is recomputed on every call.
      if (!this.hasHeader()) {
         return false;
      } else if (!this.hasIndex()) {
         return false;
      } else if (!this.hasCount()) {
         return false;
      } else {
         return !this.getHeader().isInitialized() ? false : true;
      }
   }

   @Override
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getConfigAccessorTable();
      table.ensureFieldAccessorsInitialized(Config.class, ChecksumParser.class);
      return table;
   }

   public boolean hasHeader() {
      return (this.bitField & 1) == 1;
   }

   /**
    * Reads from headerBuilder when it exists, because the plain field is then null.
    */
   public BaseResponse getHeader() {
      SingleFieldBuilderV3 builder = this.headerBuilder;
      BaseResponse value;
      if (builder == null) {
         value = this.header;
      } else {
         value = (BaseResponse)builder.getMessage();
      }

      return value;
   }

   public ChecksumParser mergeFrom(Config other) {
      // The default instance is matched by identity and skipped, because it has no fields present.
      if (other == Config.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasHeader()) {
            // The header is merged into the existing one, while int and text fields simply
            // overwrite.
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
            // Text values are taken through Config's levelTouchOf-style accessors instead of the
            // String getters, so no conversion happens here; the bit and onChanged are handled
            // inline.
            this.bitField |= 64;
            this.levelTouch = Config.levelTouchOf(other);
            this.onChanged();
         }

         if (other.hasLevel()) {
            this.setLevel(other.getLevel());
         }

         if (other.hasCountTouch()) {
            this.bitField |= 256;
            this.countTouch = Config.countTouchOf(other);
            this.onChanged();
         }

         if (other.hasNote()) {
            this.bitField |= 512;
            this.note = Config.noteOf(other);
            this.onChanged();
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
            this.onChanged();
         }

         // Unknown fields from other are merged last, after all known fields.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Parses one whole Config from input and merges it; on a parse error the partly read message is
    * merged first and the error is rethrown, so this builder keeps whatever was read.
    */
   public ChecksumParser mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
      try {
         Config unfinished = null;
         Config parsed;
         try {
            try {
               // Lets the compiler accept the InvalidProtocolBufferException catch below.
               if (false) {
                  throw (InvalidProtocolBufferException) null;
               }
               parsed = Config.PARSER.parsePartialFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
               // e.getUnfinishedMessage() gives the partly parsed message, which may be null.
               unfinished = (Config)e.getUnfinishedMessage();
               throw e;
            }
         } catch (Throwable e) {
            if (unfinished != null) {
               // Only an InvalidProtocolBufferException sets unfinished; any other throwable is
               // rethrown with nothing merged.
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
      SingleFieldBuilderV3 builder = this.headerBuilder;
      if (builder == null) {
         // With no field builder, a present non-default header is merged field by field through a
         // BaseResponse builder, and an absent or default header is simply replaced by value.
         if ((this.bitField & 1) == 1 && this.header != BaseResponse.getDefaultInstance()) {
            value = BaseResponse.newBuilder(this.header).mergeFrom(value).buildPartial();
         }

         this.header = value;
         this.onChanged();
      } else {
         // With a field builder, the merge happens inside that builder.
         builder.mergeFrom(value);
      }

      // The header bit is set even when value is the default instance.
      this.bitField |= 1;
      return this;
   }













   /**
    * A Config uses the typed merge. Any other message type falls back to the generic merge in GeneratedMessageV3.Builder<?>.
    */
   public ChecksumParser mergeFromMessage(Message other) {
      if (other instanceof Config) {
         return this.mergeFrom((Config)other);
      }

      super.mergeFrom(other);
      return this;
   }

   /**
    * Each int setter sets its bit, stores the value and calls onChanged; any value, 0 included,
    * counts as present once set.
    */
   public ChecksumParser setCount(int value) {
      this.bitField |= 4;
      this.count = value;
      this.onChanged();
      return this;
   }

   public ChecksumParser setHeader(BaseResponse value) {
      SingleFieldBuilderV3 builder = this.headerBuilder;
      if (builder == null) {
         // Null is rejected explicitly only on this path; the builder path passes value straight
         // to setMessage.
         Objects.requireNonNull(value);
         this.header = value;
         this.onChanged();
      } else {
         builder.setMessage(value);
      }

      this.bitField |= 1;
      return this;
   }

   public ChecksumParser setIndex(int value) {
      this.bitField |= 2;
      this.indexTouch = value;
      this.onChanged();
      return this;
   }

   public ChecksumParser setInterval(int value) {
      this.bitField |= 16;
      this.interval = value;
      this.onChanged();
      return this;
   }

   public ChecksumParser setLevel(int value) {
      this.bitField |= 128;
      this.level = value;
      this.onChanged();
      return this;
   }

   public ChecksumParser setLimit(int value) {
      this.bitField |= 2048;
      this.limit = value;
      this.onChanged();
      return this;
   }

   public ChecksumParser setMode(int value) {
      this.bitField |= 32;
      this.mode = value;
      this.onChanged();
      return this;
   }

   public ChecksumParser setOffset(int value) {
      this.bitField |= 1024;
      this.offset = value;
      this.onChanged();
      return this;
   }

   public ChecksumParser setSize(int value) {
      this.bitField |= 8;
      this.size = value;
      this.onChanged();
      return this;
   }

   /**
    * When field builders are required, the header builder is created up front, so the header lives
    * in it from the start.
    */
   private void maybeInitBuilder() {
      if (Config.alwaysUseFieldBuilders()) {
         this.getHeaderFieldBuilder();
      }

   }

   /**
    * Index and count are the two int fields that isInitialized requires.
    */
   public boolean hasIndex() {
      return (this.bitField & 2) == 2;
   }

   public boolean hasCount() {
      return (this.bitField & 4) == 4;
   }

    /**
     * Resets the header to the default, or clears the builder's message, and drops bit 1; a later
     * getHeader returns the default, not null.
     */
    public ChecksumParser clearHeader() {
        if (this.headerBuilder == null) {
            this.header = BaseResponse.getDefaultInstance();
            this.onChanged();
        } else {
            this.headerBuilder.clear();
        }
        this.bitField &= ~1;
        return this;
    }

    /**
     * Marks the header present and moves ownership to the field builder for good; the builder
     * returned is cast to PayloadBuilder.
     */
    public PayloadBuilder getHeaderBuilder() {
        this.bitField |= 1;
        this.onChanged();
        return (PayloadBuilder) this.getHeaderFieldBuilder().getBuilder();
    }

    public int getIndex() {
        return this.indexTouch;
    }

    /**
     * Each clear method resets both the bit and the value to 0 or empty, so a later buildPartial
     * copies the defaults.
     */
    public ChecksumParser clearIndex() {
        this.bitField &= ~2;
        this.indexTouch = 0;
        this.onChanged();
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public ChecksumParser clearCount() {
        this.bitField &= ~4;
        this.count = 0;
        this.onChanged();
        return this;
    }

    public boolean hasSize() {
        return (this.bitField & 8) == 8;
    }

    public int getSize() {
        return this.size;
    }

    public ChecksumParser clearSize() {
        this.bitField &= ~8;
        this.size = 0;
        this.onChanged();
        return this;
    }

    public boolean hasInterval() {
        return (this.bitField & 16) == 16;
    }

    public int getInterval() {
        return this.interval;
    }

    public ChecksumParser clearInterval() {
        this.bitField &= ~16;
        this.interval = 0;
        this.onChanged();
        return this;
    }

    public boolean hasMode() {
        return (this.bitField & 32) == 32;
    }

    public int getMode() {
        return this.mode;
    }

    public ChecksumParser clearMode() {
        this.bitField &= ~32;
        this.mode = 0;
        this.onChanged();
        return this;
    }

    public boolean hasLevelTouch() {
        return (this.bitField & 64) == 64;
    }

    public String getLevelTouch() {
        Object value = this.levelTouch;
        // A ByteString is decoded as UTF-8 on each call, and the stored form is left unchanged.
        return value instanceof String ? (String) value : ((ByteString) value).toStringUtf8();
    }

    public ByteString getLevelTouchBytes() {
        Object value = this.levelTouch;
        // A String is encoded to UTF-8 bytes on each call.
        return value instanceof String ? ByteString.copyFromUtf8((String) value) : (ByteString) value;
    }

    public ChecksumParser setLevelTouch(String value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 64;
        this.levelTouch = value;
        this.onChanged();
        return this;
    }

    /**
     * Stores the bytes unconverted; getLevelTouch decodes them as UTF-8 when read.
     */
    public ChecksumParser setLevelTouchBytes(ByteString value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 64;
        this.levelTouch = value;
        this.onChanged();
        return this;
    }

    public ChecksumParser clearLevelTouch() {
        this.bitField &= ~64;
        // Clearing stores the empty String, so the getters return "" and empty bytes.
        this.levelTouch = "";
        this.onChanged();
        return this;
    }

    public boolean hasLevel() {
        return (this.bitField & 128) == 128;
    }

    public int getLevel() {
        return this.level;
    }

    public ChecksumParser clearLevel() {
        this.bitField &= ~128;
        this.level = 0;
        this.onChanged();
        return this;
    }

    public boolean hasCountTouch() {
        return (this.bitField & 256) == 256;
    }

    public String getCountTouch() {
        Object value = this.countTouch;
        return value instanceof String ? (String) value : ((ByteString) value).toStringUtf8();
    }

    public ByteString getCountTouchBytes() {
        Object value = this.countTouch;
        return value instanceof String ? ByteString.copyFromUtf8((String) value) : (ByteString) value;
    }

    /**
     * countTouch uses bit 256 and note uses bit 512, and buildPartial keeps that pairing when it
     * copies them into Config.
     */
    public ChecksumParser setCountTouch(String value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 256;
        this.countTouch = value;
        this.onChanged();
        return this;
    }

    public ChecksumParser setCountTouchBytes(ByteString value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 256;
        this.countTouch = value;
        this.onChanged();
        return this;
    }

    public ChecksumParser clearCountTouch() {
        this.bitField &= ~256;
        this.countTouch = "";
        this.onChanged();
        return this;
    }

    public boolean hasNote() {
        return (this.bitField & 512) == 512;
    }

    public String getNote() {
        Object value = this.note;
        return value instanceof String ? (String) value : ((ByteString) value).toStringUtf8();
    }

    public ByteString getNoteBytes() {
        Object value = this.note;
        return value instanceof String ? ByteString.copyFromUtf8((String) value) : (ByteString) value;
    }

    /**
     * The note value goes with bit 512, which hasNote tests and clearNote drops.
     */
    public ChecksumParser setNote(String value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 512;
        this.note = value;
        this.onChanged();
        return this;
    }

    public ChecksumParser setNoteBytes(ByteString value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 512;
        this.note = value;
        this.onChanged();
        return this;
    }

    public ChecksumParser clearNote() {
        this.bitField &= ~512;
        this.note = "";
        this.onChanged();
        return this;
    }

    public boolean hasOffset() {
        return (this.bitField & 1024) == 1024;
    }

    public int getOffset() {
        return this.offset;
    }

    public ChecksumParser clearOffset() {
        this.bitField &= ~1024;
        this.offset = 0;
        this.onChanged();
        return this;
    }

    public boolean hasLimit() {
        return (this.bitField & 2048) == 2048;
    }

    public int getLimit() {
        return this.limit;
    }

    public ChecksumParser clearLimit() {
        this.bitField &= ~2048;
        this.limit = 0;
        this.onChanged();
        return this;
    }

    public boolean hasRemark() {
        return (this.bitField & 4096) == 4096;
    }

    public String getRemark() {
        Object value = this.remark;
        return value instanceof String ? (String) value : ((ByteString) value).toStringUtf8();
    }

    public ByteString getRemarkBytes() {
        Object value = this.remark;
        return value instanceof String ? ByteString.copyFromUtf8((String) value) : (ByteString) value;
    }

    /**
     * remark holds the highest bit, 4096, and is the last value buildPartial copies before it
     * stores the bits.
     */
    public ChecksumParser setRemark(String value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 4096;
        this.remark = value;
        this.onChanged();
        return this;
    }

    public ChecksumParser setRemarkBytes(ByteString value) {
        java.util.Objects.requireNonNull(value);
        this.bitField |= 4096;
        this.remark = value;
        this.onChanged();
        return this;
    }

    public ChecksumParser clearRemark() {
        this.bitField &= ~4096;
        this.remark = "";
        this.onChanged();
        return this;
    }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
