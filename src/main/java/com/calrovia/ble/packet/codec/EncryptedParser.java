/*
 * Mutable builder for BatchParser: it holds a body EmptyRequest (the message's payload, field 1),
 * a data ByteString and a priority int, with presence bits 1, 2 and 4 matching the message's own
 * bits. buildPartial creates a BatchParser through its builder constructor and fills it with
 * BatchParser's static setters; build also requires body and data. The body stays in the plain
 * body field until getBodyFieldBuilder creates a SingleFieldBuilderV3, which then owns it, so each
 * body method checks which one is in use. mergeFrom and mergeFromStream copy only the fields
 * present in the source, merging the body and overwriting the rest.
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

public final class EncryptedParser extends GeneratedMessageV3.Builder<EncryptedParser> implements ProtocolConstants {
   /**
    * Presence bits: 1 body, 2 data, 4 priority.
    */
   private int bitField;
   private EmptyRequest body;
   /**
    * Null until getBodyFieldBuilder runs; from then on body is null.
    */
   private SingleFieldBuilderV3 bodyBuilder;
   private ByteString data;
   private int priority;

   private EncryptedParser() {
      this.body = EmptyRequest.getDefaultInstance();
      this.data = ByteString.EMPTY;
      // Defaults are set first, and the field builder is created up front only when
      // BatchParser.alwaysUseFieldBuilders returns true.
      this.maybeCreateBuilders();
   }

   private EncryptedParser(BaseResponse.Parent parent) {
      super(parent);
      this.body = EmptyRequest.getDefaultInstance();
      this.data = ByteString.EMPTY;
      this.maybeCreateBuilders();
   }

   public EncryptedParser(BaseResponse.Parent parent, ConstructorMarker marker) {
      this(parent);
   }

   public static EncryptedParser create() {
      return newInstance();
   }

   private void maybeCreateBuilders() {
      if (BatchParser.alwaysUseFieldBuilders()) {
         this.getBodyFieldBuilder();
      }

   }

   private static EncryptedParser newInstance() {
      return new EncryptedParser();
   }

   /**
    * Once created, the SingleFieldBuilderV3 builder owns the body and the plain field is cleared.
    */
   private SingleFieldBuilderV3 getBodyFieldBuilder() {
      if (this.bodyBuilder == null) {
         this.bodyBuilder = new SingleFieldBuilderV3<>(this.body, this.getParentForChildren(), this.isClean());
         this.body = null;
      }

      return this.bodyBuilder;
   }

   public EncryptedParser copy() {
      // Copies present fields and unknown fields through a partial build, so the body is copied as
      // a built message.
      return newInstance().mergeFrom(this.buildPartial());
   }

   @Override
   public BatchParser getDefaultInstanceForType() {
      return BatchParser.getDefaultInstance();
   }


   @Override
   public Descriptors.Descriptor getDescriptorForType() {
      return ProtoDescriptors.getBatchParserDescriptor();
   }

   public BatchParser build() {
      BatchParser result = this.buildPartial();
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   public BatchParser buildPartial() {
      BatchParser result = new BatchParser(this, null);
      int fromBits = this.bitField;
      // Uses the same bit translation as the message: bitField 3 (body and data) gives toBits 1 |
      // 2 = 3, and the values are copied whether or not their bits are set.
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      SingleFieldBuilderV3 builder = this.bodyBuilder;
      // With a field builder present, the body is built from it; otherwise the plain field is
      // used.
      BatchParser.setPayload(result, builder == null ? this.body : (EmptyRequest)builder.build());
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      BatchParser.setData(result, this.data);
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      BatchParser.setPriority(result, this.priority);
      BatchParser.setBitField(result, toBits);
      this.onBuilt();
      return result;
   }

   @Override
   public final boolean isInitialized() {
      // Matches BatchParser.isInitialized: body and data are required and priority is optional.
      if (!this.hasBody()) {
         return false;
      } else {
         return !this.hasData() ? false : true;
      }
   }

   @Override
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getBatchParserAccessorTable();
      table.ensureFieldAccessorsInitialized(BatchParser.class, EncryptedParser.class);
      return table;
   }

   public boolean hasBody() {
      return (this.bitField & 1) == 1;
   }

   public EncryptedParser mergeFrom(BatchParser other) {
      if (other == BatchParser.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasPayload()) {
            // The body is merged into any existing body, while data and priority overwrite.
            this.mergeBody(other.getPayload());
         }

         if (other.hasData()) {
            this.setData(other.getData());
         }

         if (other.hasPriority()) {
            this.setPriority(other.getPriority());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Parses a whole BatchParser with BatchParser.PARSER and merges it; on a parse error the partly
    * read message is merged before the error is rethrown.
    */
   public EncryptedParser mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
      try {
         BatchParser unfinished = null;
         BatchParser parsed;
         try {
            try {
               // Lets the compiler accept the InvalidProtocolBufferException catch below.
               if (false) {
                  throw (InvalidProtocolBufferException) null;
               }
               parsed = (BatchParser)BatchParser.PARSER.parsePartialFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
               unfinished = (BatchParser)e.getUnfinishedMessage();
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

   public EncryptedParser mergeBody(EmptyRequest value) {
      SingleFieldBuilderV3 builder = this.bodyBuilder;
      if (builder == null) {
         // A present, non-default body is merged with value through an EmptyRequest builder;
         // otherwise value replaces it.
         if ((this.bitField & 1) == 1 && this.body != EmptyRequest.getDefaultInstance()) {
            value = EmptyRequest.newBuilder(this.body).mergeFrom(value).buildPartial();
         }

         this.body = value;
         this.onChanged();
      } else {
         builder.mergeFrom(value);
      }

      this.bitField |= 1;
      return this;
   }













   /**
    * A BatchParser uses the typed merge. Any other message type falls back to the GeneratedMessageV3.Builder<?> merge.
    */
   public EncryptedParser mergeFromMessage(Message other) {
      if (other instanceof BatchParser) {
         return this.mergeFrom((BatchParser)other);
      }

      super.mergeFrom(other);
      return this;
   }

   /**
    * The value is built from builderForValue at call time, so later changes to that builder do not
    * reach this one.
    */
   public EncryptedParser setBody(EmptyRequestBuilder builderForValue) {
      SingleFieldBuilderV3 builder = this.bodyBuilder;
      EmptyRequest value = builderForValue.build();
      if (builder == null) {
         this.body = value;
         this.onChanged();
      } else {
         builder.setMessage(value);
      }

      this.bitField |= 1;
      return this;
   }

   public EncryptedParser setData(ByteString value) {
      // Null is rejected, but an empty ByteString is accepted and still sets the bit, which
      // satisfies isInitialized.
      Objects.requireNonNull(value);
      this.bitField |= 2;
      this.data = value;
      this.onChanged();
      return this;
   }

   public EncryptedParser setPriority(int value) {
      this.bitField |= 4;
      this.priority = value;
      this.onChanged();
      return this;
   }

   public boolean hasData() {
      return (this.bitField & 2) == 2;
   }

    /**
     * hasPayload and the payload accessors work on the body under the message's field name.
     */
    public boolean hasPayload() {
        return (this.bitField & 1) == 1;
    }

    public EmptyRequest getPayload() {
        // Reads from the field builder when it exists, because body is then null.
        return this.bodyBuilder == null ? this.body : (EmptyRequest) this.bodyBuilder.getMessage();
    }

    public EncryptedParser setPayload(EmptyRequest value) {
        java.util.Objects.requireNonNull(value);
        if (this.bodyBuilder == null) {
            this.body = value;
            this.onChanged();
        } else {
            this.bodyBuilder.setMessage(value);
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * After clearing, getPayload returns the default instance and the bit is off, so build fails
     * until a body is set again.
     */
    public EncryptedParser clearPayload() {
        if (this.bodyBuilder == null) {
            this.body = EmptyRequest.getDefaultInstance();
            this.onChanged();
        } else {
            this.bodyBuilder.clear();
        }
        this.bitField &= ~1;
        return this;
    }

    /**
     * Marks the body present and moves ownership to the field builder for good.
     */
    public EmptyRequestBuilder getPayloadBuilder() {
        this.bitField |= 1;
        this.onChanged();
        return (EmptyRequestBuilder) this.getBodyFieldBuilder().getBuilder();
    }

    public ByteString getData() {
        return this.data;
    }

    /**
     * Clearing data also makes build fail, because data is required.
     */
    public EncryptedParser clearData() {
        this.bitField &= ~2;
        this.data = ByteString.EMPTY;
        this.onChanged();
        return this;
    }

    public boolean hasPriority() {
        return (this.bitField & 4) == 4;
    }

    public int getPriority() {
        return this.priority;
    }

    public EncryptedParser clearPriority() {
        this.bitField &= ~4;
        this.priority = 0;
        this.onChanged();
        return this;
    }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
