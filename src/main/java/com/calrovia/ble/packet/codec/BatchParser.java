package com.calrovia.ble.packet.codec;

import i.a.a.c4;
import i.a.a.h3;
import i.a.a.k2;
import i.a.a.m5;
import i.a.a.o2;
import i.a.a.o5;
import i.a.a.p5;
import i.a.a.q2;
import i.a.a.q5;
import i.a.a.r3;
import i.a.a.s2;
import i.a.a.s3;
import i.a.a.u3;
import i.a.a.w2;
import i.a.a.w4;
import i.a.a.y4;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Message with payload (field 1), data (field 2) and priority (field 3). Its bits are 1, 2 and 4
 * in bitField.
 */
public final class BatchParser extends o2 implements ProtocolConstants {
   public static final int BASEPUSH_FIELD_NUMBER = 1;
   public static final int DATA_FIELD_NUMBER = 2;
   public static final int TYPE_FIELD_NUMBER = 3;
   public static c4 PARSER;
   private static final BatchParser defaultInstance;
   private final w4 unknownFields;
   private int bitField;
   private EmptyRequest payload;
   private m5 data;
   private int priority;
   private byte memoizedIsInitialized;
   private int memoizedSize;

   static {
      PARSER = new FallbackParser();
      defaultInstance = new BatchParser(true);
      defaultInstance.initFields();
   }

   /**
    * Parses from the stream until tag 0 or an end-group tag. Unknown tags are kept in
    * unknownFields.
    */
   private BatchParser(o5 input, k2 registry) {
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      try {
         this.initFields();
         y4 unknown = w4.e();
         boolean done = false;

         while(!done) {
            try {
               try {
                  int tag = input.c();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 10 is field 1 with wire type 2. When the field repeats, the new payload is
                  // merged into the earlier one.
                  case 10:
                     EmptyRequestBuilder subBuilder = null;
                     if ((this.bitField & 1) == 1) {
                        subBuilder = this.payload.toBuilder();
                     }

                     this.payload = (EmptyRequest)input.d(EmptyRequest.PARSER, registry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.payload);
                        this.payload = subBuilder.buildPartial();
                     }

                     this.bitField |= 1;
                     break;
                  // Tag 18 is field 2 with wire type 2, read as m5 bytes.
                  case 18:
                     this.bitField |= 2;
                     this.data = input.o();
                     break;
                  // Tag 24 is field 3 with wire type 0, read as a varint.
                  case 24:
                     this.bitField |= 4;
                     this.priority = input.p();
                     break;
                  default:
                     if (!this.a(input, unknown, registry, tag)) {
                        done = true;
                     }
                  }
               } catch (h3 e) {
                  // Attaches this partly read message so callers can recover what was parsed.
                  throw e.a(this);
               } catch (IOException e) {
                  throw (new h3(e.getMessage())).a(this);
               }
            } catch (Throwable e) {
               // unknownFields is final, so it is assigned on the failure path as well before
               // rethrowing.
               this.unknownFields = unknown.f();
               this.O();
               throw e;
            }
         }

         this.unknownFields = unknown.f();
         this.O();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private BatchParser(q2 builder) {
      super(builder);
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = builder.h();
   }

   public BatchParser(q2 builder, ConstructorMarker marker) {
      this(builder);
   }

   /**
    * Used only for the default instance, which starts with an empty set of unknown fields.
    */
   private BatchParser(boolean noInit) {
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = w4.a;
   }

   public BatchParser(o5 input, k2 registry, ConstructorMarker marker) {
      this(input, registry);
   }

   public static int setPriority(BatchParser message, int value) {
      return message.priority = value;
   }

   public static EmptyRequest setPayload(BatchParser message, EmptyRequest value) {
      return message.payload = value;
   }

   public static m5 setData(BatchParser message, m5 value) {
      return message.data = value;
   }

   public static int setBitField(BatchParser message, int value) {
      return message.bitField = value;
   }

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
      return o2.b_4;
   }

   @Override
   public r3 A() {
      return this.getDefaultInstanceForType();
   }

   public EncryptedParser newBuilder() {
      return createBuilder();
   }

   public EncryptedParser toBuilder() {
      return builderFrom(this);
   }

   public EncryptedParser newBuilderForParent(s2 parent) {
      return new EncryptedParser(parent, null);
   }

   @Override
   public s3 b(s2 parent) {
      return this.newBuilderForParent(parent);
   }

   @Override
   public s3 y() {
      return this.newBuilder();
   }

   @Override
   public u3 z() {
      return this.toBuilder();
   }

   private void initFields() {
      this.payload = EmptyRequest.getDefaultInstance();
      this.data = m5.a_4;
      this.priority = 0;
   }

   /**
    * The result is cached: -1 means not yet computed, 0 means false and 1 means true. Payload and
    * data are required.
    */
   @Override
   public final boolean a() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      }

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
   public w2 a_() {
      w2 table = ProtoDescriptors.getBatchParserAccessorTable();
      table.a(BatchParser.class, EncryptedParser.class);
      return table;
   }

   /**
    * The serialized size is cached and includes the unknown fields. -1 means it has not been
    * computed yet.
    */
   @Override
   public int b() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField & 1) == 1) {
            size = 0 + p5.r(1, this.payload);
         }

         if ((this.bitField & 2) == 2) {
            size += p5.k(2, this.data);
         }

         if ((this.bitField & 4) == 4) {
            size += p5.u(3, this.priority);
         }

         this.memoizedSize = size + this.h().b();
         return this.memoizedSize;
      }
   }

   @Override
   public void a(p5 output) throws q5, UnsupportedEncodingException {
      // Computes the size first so that nested sizes are cached before anything is written.
      this.b();
      if ((this.bitField & 1) == 1) {
         output.j(1, this.payload);
      }

      if ((this.bitField & 2) == 2) {
         output.d(2, this.data);
      }

      if ((this.bitField & 4) == 4) {
         output.l(3, this.priority);
      }

      this.h().a(output);
   }

   public boolean hasPayload() {
      return (this.bitField & 1) == 1;
   }

   public EmptyRequest getPayload() {
      return this.payload;
   }

   public boolean hasData() {
      return (this.bitField & 2) == 2;
   }

   public m5 getData() {
      return this.data;
   }

   public boolean hasPriority() {
      return (this.bitField & 4) == 4;
   }

   public int getPriority() {
      return this.priority;
   }

   @Override
   public final w4 h() {
      return this.unknownFields;
   }

   @Override
   public c4 j() {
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
