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
import i.a.a.u_2;
import i.a.a.w2;

import java.util.Objects;

/**
 * Builder for BatchParser. Bit 1 is body, 2 is data and 4 is priority.
 */
public final class EncryptedParser extends q2 implements ProtocolConstants {
   private int bitField;
   private EmptyRequest body;
   private f4 bodyBuilder;
   private m5 data;
   private int priority;

   private EncryptedParser() {
      this.body = EmptyRequest.getDefaultInstance();
      this.data = m5.a_4;
      this.maybeCreateBuilders();
   }

   private EncryptedParser(s2 parent) {
      super(parent);
      this.body = EmptyRequest.getDefaultInstance();
      this.data = m5.a_4;
      this.maybeCreateBuilders();
   }

   public EncryptedParser(s2 parent, ConstructorMarker marker) {
      this(parent);
   }

   public static EncryptedParser create() {
      return newInstance();
   }

   private void maybeCreateBuilders() {
      if (BatchParser.alwaysUseFieldBuilders()) {
         this.getBodyBuilder();
      }

   }

   private static EncryptedParser newInstance() {
      return new EncryptedParser();
   }

   /**
    * Once created, the f4 builder owns the body and the plain field is cleared.
    */
   private f4 getBodyBuilder() {
      if (this.bodyBuilder == null) {
         this.bodyBuilder = new f4(this.body, this.B(), this.z());
         this.body = null;
      }

      return this.bodyBuilder;
   }

   public EncryptedParser copy() {
      return newInstance().mergeFrom(this.buildPartial());
   }

   public BatchParser getDefaultInstance() {
      return BatchParser.getDefaultInstance();
   }

   @Override
   public r3 A() {
      return this.getDefaultInstance();
   }

   @Override
   public m1 b_() {
      return ProtoDescriptors.getBatchParserDescriptor();
   }

   public BatchParser build() {
      BatchParser result = this.buildPartial();
      if (!result.a()) {
         throw u_2.b(result);
      } else {
         return result;
      }
   }

   /**
    * Copies every field but passes on only the presence bits that were set. toBits starts as
    * fromBits & 1.
    */
   public BatchParser buildPartial() {
      BatchParser result = new BatchParser(this, null);
      int fromBits = this.bitField;
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      f4 builder = this.bodyBuilder;
      BatchParser.setPayload(result, builder == null ? this.body : (EmptyRequest)builder.d());
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      BatchParser.setData(result, this.data);
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      BatchParser.setPriority(result, this.priority);
      BatchParser.setBitField(result, toBits);
      this.x();
      return result;
   }

   /**
    * Needs body and data. Unlike the message class, it does not check the nested body.
    */
   @Override
   public final boolean a() {
      if (!this.hasBody()) {
         return false;
      } else {
         return !this.hasData() ? false : true;
      }
   }

   @Override
   public w2 d() {
      w2 table = ProtoDescriptors.getBatchParserAccessorTable();
      table.a(BatchParser.class, EncryptedParser.class);
      return table;
   }

   public boolean hasBody() {
      return (this.bitField & 1) == 1;
   }

   /**
    * Merging the default instance does nothing. The body is merged and data and priority are
    * overwritten.
    */
   public EncryptedParser mergeFrom(BatchParser other) {
      if (other == BatchParser.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasPayload()) {
            this.mergeBody(other.getPayload());
         }

         if (other.hasData()) {
            this.setData(other.getData());
         }

         if (other.hasPriority()) {
            this.setPriority(other.getPriority());
         }

         this.c(other.h());
         return this;
      }
   }

   /**
    * When parsing fails partway, the partial message is merged in before the exception is thrown
    * again.
    */
   public EncryptedParser mergeFromStream(o5 input, k2 registry) {
      try {
         BatchParser unfinished = null;
         BatchParser parsed;
         try {
            try {
               // Lets the compiler accept the h3 catch below.
               if (false) {
                  throw (h3) null;
               }
               parsed = (BatchParser)BatchParser.PARSER.b(input, registry);
            } catch (h3 e) {
               unfinished = (BatchParser)e.a();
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
      f4 builder = this.bodyBuilder;
      if (builder == null) {
         // A body that is already set and is not the default is merged with value. Otherwise value
         // replaces it.
         if ((this.bitField & 1) == 1 && this.body != EmptyRequest.getDefaultInstance()) {
            value = EmptyRequest.newBuilder(this.body).mergeFrom(value).buildPartial();
         }

         this.body = value;
         this.C();
      } else {
         builder.c(value);
      }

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
    * A BatchParser uses the typed merge. Any other message type falls back to the q2 merge.
    */
   public EncryptedParser mergeFromMessage(r3 other) {
      if (other instanceof BatchParser) {
         return this.mergeFrom((BatchParser)other);
      }

      super.a(other);
      return this;
   }

   /**
    * Builds the given builder right away, so later changes to that builder have no effect here.
    */
   public EncryptedParser setBody(EmptyRequestBuilder builderForValue) {
      f4 builder = this.bodyBuilder;
      EmptyRequest value = builderForValue.build();
      if (builder == null) {
         this.body = value;
         this.C();
      } else {
         builder.a(value);
      }

      this.bitField |= 1;
      return this;
   }

   public EncryptedParser setData(m5 value) {
      Objects.requireNonNull(value);
      this.bitField |= 2;
      this.data = value;
      this.C();
      return this;
   }

   public EncryptedParser setPriority(int value) {
      this.bitField |= 4;
      this.priority = value;
      this.C();
      return this;
   }

   public boolean hasData() {
      return (this.bitField & 2) == 2;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
