/*
 * Immutable message with three optional fields: a nested EmptyRequest payload (field 1), raw bytes
 * data (field 2) and an int32 priority (field 3), with presence tracked in bitField bits 1, 2 and
 * 4. Instances come from FallbackParser, which runs the stream constructor, or from
 * EncryptedParser, which fills a fresh instance through the static setters in its buildPartial.
 * isInitialized and getSerializedSize compute their results on first call and cache them, and the
 * static setters do not reset those caches. writeTo emits only present fields, in field-number
 * order, followed by the unknown fields.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;



public final class BatchParser extends GeneratedMessageV3 implements ProtocolConstants {
   public static final int BASEPUSH_FIELD_NUMBER = 1;
   public static final int DATA_FIELD_NUMBER = 2;
   public static final int TYPE_FIELD_NUMBER = 3;
   /**
    * Shared parser for this type, assigned in the static block before the default instance is
    * built.
    */
   public static Parser PARSER;
   /**
    * Shared instance with every field at its default and no presence bits set;
    * EncryptedParser.mergeFrom recognises it by identity and skips it.
    */
   private static final BatchParser defaultInstance;
   private final UnknownFieldSet unknownFields;
   /**
    * Presence bits: 1 = payload, 2 = data, 4 = priority.
    */
   private int bitField;
   private EmptyRequest payload;
   private ByteString data;
   private int priority;
   /**
    * -1 means not yet computed, 0 means false, 1 means true.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first runs, then the cached byte count.
    */
   private int memoizedSize;

   static {
      PARSER = new FallbackParser();
      defaultInstance = new BatchParser(true);
      defaultInstance.initFields();
   }

   /**
    * Reads tags until end of input (tag 0) or until parseUnknownField returns false, storing the
    * three known fields and keeping every other field in unknown.
    */
   private BatchParser(CodedInputStream input, ExtensionRegistryLite registry) {
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      try {
         // Defaults go in first, so fields absent from the stream read as the default
         // EmptyRequest, empty bytes and 0.
         this.initFields();
         UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
         boolean done = false;

         while(!done) {
            try {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); a second occurrence is merged
                  // into the payload already read, through a builder taken from the earlier value,
                  // instead of replacing it.
                  case 10:
                     EmptyRequestBuilder subBuilder = null;
                     if ((this.bitField & 1) == 1) {
                        subBuilder = this.payload.toBuilder();
                     }

                     this.payload = (EmptyRequest)input.readMessage(EmptyRequest.PARSER, registry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.payload);
                        this.payload = subBuilder.buildPartial();
                     }

                     this.bitField |= 1;
                     break;
                  // Tag 18 is field 2 with wire type 2, read as ByteString bytes.
                  case 18:
                     this.bitField |= 2;
                     this.data = input.readBytes();
                     break;
                  // Tag 24 is field 3 with wire type 0 (3 << 3 | 0), read as a varint int32.
                  case 24:
                     this.bitField |= 4;
                     this.priority = input.readInt32();
                     break;
                  default:
                     // Any other tag goes into unknown; a false result ends the loop.
                     if (!this.parseUnknownField(input, unknown, registry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Attaches this partly filled message so callers such as
                  // EncryptedParser.mergeFromStream can merge what was read before the error.
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
               }
            } catch (Throwable e) {
               // unknownFields is final, so it is also assigned here before rethrowing, which
               // leaves the unfinished message complete enough to read.
               this.unknownFields = unknown.build();
               this.makeExtensionsImmutable();
               throw e;
            }
         }

         this.unknownFields = unknown.build();
         this.makeExtensionsImmutable();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Used by EncryptedParser.buildPartial; only the unknown fields come from the builder here, and
    * the other fields are filled afterwards through the static setters.
    */
   private BatchParser(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   public BatchParser(GeneratedMessageV3.Builder<?> builder, ConstructorMarker marker) {
      this(builder);
   }

   /**
    * Builds the default instance without reading input; the static block then calls initFields on
    * it.
    */
   private BatchParser(boolean noInit) {
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public BatchParser(CodedInputStream input, ExtensionRegistryLite registry, ConstructorMarker marker) {
      this(input, registry);
   }

   /**
    * Each static setter writes one field directly and returns the value written;
    * EncryptedParser.buildPartial uses them to fill a new instance.
    */
   public static int setPriority(BatchParser message, int value) {
      return message.priority = value;
   }

   public static EmptyRequest setPayload(BatchParser message, EmptyRequest value) {
      return message.payload = value;
   }

   public static ByteString setData(BatchParser message, ByteString value) {
      return message.data = value;
   }

   public static int setBitField(BatchParser message, int value) {
      return message.bitField = value;
   }

   /**
    * Starts from an empty builder and merges the prototype's present fields and unknown fields
    * into it.
    */
   public static EncryptedParser builderFrom(BatchParser prototype) {
      return createBuilder().mergeFrom(prototype);
   }

   public static BatchParser getDefaultInstance() {
      return defaultInstance;
   }

   public static EncryptedParser createBuilder() {
      return EncryptedParser.create();
   }

   public static boolean alwaysUseFieldBuilders() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
   }


   @Override
   public EncryptedParser newBuilderForType() {
      return createBuilder();
   }

   public EncryptedParser toBuilder() {
      return builderFrom(this);
   }

   @Override
    protected EncryptedParser newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // The nested builder reports its changes through the parent's markDirty.
      return new EncryptedParser(parent::markDirty, null);
   }




   private void initFields() {
      this.payload = EmptyRequest.getDefaultInstance();
      this.data = ByteString.EMPTY;
      this.priority = 0;
   }

   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      }

      // Only payload and data are required, and priority may be absent; the payload's own
      // initialization is not checked here.
      if (!this.hasPayload()) {
         this.memoizedIsInitialized = (byte)0;
         return false;
      }

      if (!this.hasData()) {
         this.memoizedIsInitialized = (byte)0;
         return false;
      }

      this.memoizedIsInitialized = (byte)1;
      return true;
   }

   @Override
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = ProtoDescriptors.getBatchParserAccessorTable();
      table.ensureFieldAccessorsInitialized(BatchParser.class, EncryptedParser.class);
      return table;
   }

   /**
    * Example: only priority 5 set and no unknown fields gives one tag byte plus one varint byte,
    * 2; adding 3 bytes of data adds tag 1 + length 1 + 3 for a total of 7.
    */
   @Override
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField & 1) == 1) {
            size = 0 + CodedOutputStream.computeMessageSize(1, this.payload);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.data);
         }

         if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.priority);
         }

         // Unknown fields count toward the size, matching what writeTo emits after the known
         // fields.
         this.memoizedSize = size + this.getUnknownFields().getSerializedSize();
         return this.memoizedSize;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the cached size before writing; what gets written depends only on the presence bits,
      // not on this return value.
      this.getSerializedSize();
      if ((this.bitField & 1) == 1) {
         output.writeMessage(1, this.payload);
      }

      if ((this.bitField & 2) == 2) {
         output.writeBytes(2, this.data);
      }

      if ((this.bitField & 4) == 4) {
         output.writeInt32(3, this.priority);
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Presence comes only from bitField; getPayload still returns a value when this is false.
    */
   public boolean hasPayload() {
      return (this.bitField & 1) == 1;
   }

   public EmptyRequest getPayload() {
      return this.payload;
   }

   public boolean hasData() {
      return (this.bitField & 2) == 2;
   }

   public ByteString getData() {
      return this.data;
   }

   public boolean hasPriority() {
      return (this.bitField & 4) == 4;
   }

   public int getPriority() {
      return this.priority;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public Parser<BatchParser> getParserForType() {
      return PARSER;
   }

   public BatchParser getDefaultInstanceForType() {
      return defaultInstance;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
