package com.zh.ble.wear.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AleaxProtos {
   // Serialized Aleax.proto descriptor, built on the Nanopb and Common descriptors.
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u000bAleax.proto\u001a\fnanopb.proto\u001a\fCommon.proto\"@\n\u0007SEAleax\u0012*\n\u000binstruction\u0018\u0001 \u0001(\u000b2\u0013.SEAlexaInstructionH\0B\t\n\u0007payload\"\u00d8\u0001\n\u0012SEAlexaInstruction\u0012'\n\u000bresult_type\u0018\u0001 \u0002(\u000e2\u0012.SEAlexaResultType\u00121\n\u0010template_general\u0018\u0002 \u0001(\u000b2\u0017.SEAlexaTemplateGeneral\u0012\u001f\n\u0010aleax_error_code\u0018\u0003 \u0001(\rB\u0005\u0092?\u00028\u0010\u0012%\n\nalert_data\u0018\u0004 \u0001(\u000b2\u0011.SEAlexaAlertData\u0012\u001e\n\u000faleax_dialog_id\u0018\u0005 \u0001(\rB\u0005\u0092?\u00028 \"K\n\u0016SEAlexaTemplateGeneral\u0012\u001c\n\u0005title\u0018\u0001 \u0002(\u000b2\r.SEAlexaTitle\u0012\u0013\n\u0004text\u0018\u0002 \u0002(\tB\u0005\u0092?\u0002\u0018\u0004\"C\n\fSEAlexaTitle\u0012\u0019\n\nmain_title\u0018\u0001 \u0002(\tB\u0005\u0092?\u0002\u0018\u0004\u0012\u0018\n\tsub_title\u0018\u0002 \u0002(\tB\u0005\u0092?\u0002\u0018\u0004\"\u00b9\u0001\n\u0010SEAlexaAlertData\u0012\u0019\n\naleax_hour\u0018\u0001 \u0002(\rB\u0005\u0092?\u00028\u0010\u0012\u0018\n\taleax_min\u0018\u0002 \u0002(\rB\u0005\u0092?\u00028\u0010\u0012\u0019\n\naleax_week\u0018\u0003 \u0002(\rB\u0005\u0092?\u00028\u0010\u0012\u001a\n\u000baleax_token\u0018\u0004 \u0002(\tB\u0005\u0092?\u0002\u0018\u0004\u0012\u0019\n\naleax_type\u0018\u0005 \u0002(\rB\u0005\u0092?\u00028\b\u0012\u001e\n\u000faleax_dara_type\u0018\u0006 \u0002(\rB\u0005\u0092?\u00028\b*\u00dd\u0004\n\u0011SEAlexaResultType\u0012\u0019\n\u0015ALEXA_START_LISTENING\u0010\0\u0012\u0017\n\u0013ALEXA_END_LISTENING\u0010\u0001\u0012\u0015\n\u0011ALEXA_AUTH_STATUS\u0010\u0003\u0012\u0017\n\u0013ALEXA_ERROR_NETWORK\u0010P\u0012\u0014\n\u0010ALEXA_ERROR_AUTH\u0010Q\u0012 \n\u001cALEXA_ERROR_CONTENT_TOO_LONG\u0010R\u0012%\n!ALEXA_ERROR_UNRECOGNIZABLE_SPEECH\u0010S\u0012 \n\u001cALEXA_ERROR_UNSUPPORTED_AREA\u0010T\u0012\u001b\n\u0016ALEXA_TEMPLATE_GENERAL\u0010\u0081\u0002\u0012\u001b\n\u0016ALEXA_TEMPLATE_WEATHER\u0010\u0082\u0002\u0012\u0019\n\u0014ALEXA_TEMPLATE_LISTS\u0010\u0083\u0002\u0012\u001a\n\u0015ALEXA_ALERTS_SETALERT\u0010\u0084\u0002\u0012\u001e\n\u0019ALEXA_ALERTS_DELETEALERTS\u0010\u0085\u0002\u0012\"\n\u001dALEXA_SPEECHSYNTHESIZER_SPEAK\u0010\u0086\u0002\u0012(\n#ALEXA_SPEECHRECOGNIZER_EXPECTSPEECH\u0010\u0087\u0002\u0012%\n ALEXA_NOTIFICATIONS_SETINDICATOR\u0010\u0088\u0002\u0012'\n\"ALEXA_NOTIFICATIONS_CLEARINDICATOR\u0010\u0089\u0002\u0012\u001e\n\u0019ALEXA_ERROR_AVS_EXCEPTION\u0010\u008a\u0002\u0012\u0014\n\u000fALEXA_ALERT_AVS\u0010\u008b\u0002*=\n\u0010SEAlexaAlertType\u0012\u0015\n\u0011ALEXA_DELETEALARM\u0010\0\u0012\u0012\n\u000eALEXA_SETALARM\u0010\u0001*I\n\u0014SEAlexaAlertDaraType\u0012\u000f\n\u000bALEXA_ALARM\u0010\0\u0012\u000f\n\u000bALEXA_TIMER\u0010\u0001\u0012\u000f\n\u000bALEXA_EVENT\u0010\u0002B'\n\u0018com.zh.ble.wear.protobufB\u000bAleaxProtos"},
         new Descriptors.FileDescriptor[]{Nanopb.getDescriptor(), CommonProtos.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_SEAleax_descriptor = getDescriptor()
         .getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_SEAleax_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_SEAlexaInstruction_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_SEAlexaInstruction_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_SEAlexaTemplateGeneral_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_SEAlexaTemplateGeneral_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_SEAlexaTitle_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_SEAlexaTitle_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_SEAlexaAlertData_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_SEAlexaAlertData_fieldAccessorTable;

   static {
      String[] ss = {"Instruction", "Payload"};
      internal_static_SEAleax_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_SEAleax_descriptor,
            ss);
      internal_static_SEAlexaInstruction_descriptor = getDescriptor().getMessageTypes()
            .get(1);
      String[] ss1 = {"ResultType", "TemplateGeneral", "AleaxErrorCode", "AlertData", "AleaxDialogId"};
      internal_static_SEAlexaInstruction_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_SEAlexaInstruction_descriptor,
            ss1);
      internal_static_SEAlexaTemplateGeneral_descriptor = getDescriptor().getMessageTypes()
            .get(2);
      String[] ss2 = {"Title", "Text"};
      internal_static_SEAlexaTemplateGeneral_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_SEAlexaTemplateGeneral_descriptor,
            ss2);
      internal_static_SEAlexaTitle_descriptor = getDescriptor().getMessageTypes().get(3);
      String[] ss3 = {"MainTitle", "SubTitle"};
      internal_static_SEAlexaTitle_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_SEAlexaTitle_descriptor,
            ss3);
      internal_static_SEAlexaAlertData_descriptor = getDescriptor().getMessageTypes().get(4);
      String[] ss4 = {"AleaxHour", "AleaxMin", "AleaxWeek", "AleaxToken", "AleaxType", "AleaxDaraType"};
      internal_static_SEAlexaAlertData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_SEAlexaAlertData_descriptor,
            ss4);
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(Nanopb.nanopb);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(AleaxProtos.descriptor, registry);
      Nanopb.getDescriptor();
      CommonProtos.getDescriptor();
   }

   private AleaxProtos() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static enum SEAlexaAlertDaraType implements ProtocolMessageEnum {
      ALEXA_ALARM(0),
      ALEXA_TIMER(1),
      ALEXA_EVENT(2);

      public static final int ALEXA_ALARM_VALUE = 0;
      public static final int ALEXA_TIMER_VALUE = 1;
      public static final int ALEXA_EVENT_VALUE = 2;
      private static final SEAlexaAlertDaraType[] VALUES = values();
      private final int value;
      private static final Internal.EnumLiteMap<SEAlexaAlertDaraType> internalValueMap = new Internal.EnumLiteMap<SEAlexaAlertDaraType>() {
         public SEAlexaAlertDaraType findValueByNumber(int number) {
            return SEAlexaAlertDaraType.forNumber(number);
         }
      };

      public final int getNumber() {
         return this.value;
      }

      @Deprecated
      public static SEAlexaAlertDaraType valueOf(int value) {
         return forNumber(value);
      }

      public static SEAlexaAlertDaraType forNumber(int value) {
         switch(value) {
         case 0:
            return ALEXA_ALARM;
         case 1:
            return ALEXA_TIMER;
         case 2:
            return ALEXA_EVENT;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<SEAlexaAlertDaraType> internalGetValueMap() {
         return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         return getDescriptor().getValues().get(this.ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         return AleaxProtos.getDescriptor().getEnumTypes().get(2);
      }

      public static SEAlexaAlertDaraType valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return VALUES[desc.getIndex()];
         }
      }

      private SEAlexaAlertDaraType(int value) {
         this.value = value;
      }
   }

   public static enum SEAlexaAlertType implements ProtocolMessageEnum {
      ALEXA_DELETEALARM(0),
      ALEXA_SETALARM(1);

      public static final int ALEXA_DELETEALARM_VALUE = 0;
      public static final int ALEXA_SETALARM_VALUE = 1;
      private static final SEAlexaAlertType[] VALUES = values();
      private final int value;
      private static final Internal.EnumLiteMap<SEAlexaAlertType> internalValueMap = new Internal.EnumLiteMap<SEAlexaAlertType>() {
         public SEAlexaAlertType findValueByNumber(int number) {
            return SEAlexaAlertType.forNumber(number);
         }
      };

      public final int getNumber() {
         return this.value;
      }

      @Deprecated
      public static SEAlexaAlertType valueOf(int value) {
         return forNumber(value);
      }

      public static SEAlexaAlertType forNumber(int value) {
         switch(value) {
         case 0:
            return ALEXA_DELETEALARM;
         case 1:
            return ALEXA_SETALARM;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<SEAlexaAlertType> internalGetValueMap() {
         return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         return getDescriptor().getValues().get(this.ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         return AleaxProtos.getDescriptor().getEnumTypes().get(1);
      }

      public static SEAlexaAlertType valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return VALUES[desc.getIndex()];
         }
      }

      private SEAlexaAlertType(int value) {
         this.value = value;
      }
   }

   public static enum SEAlexaResultType implements ProtocolMessageEnum {
      ALEXA_START_LISTENING(0),
      ALEXA_END_LISTENING(1),
      ALEXA_AUTH_STATUS(3),
      ALEXA_ERROR_NETWORK(80),
      ALEXA_ERROR_AUTH(81),
      ALEXA_ERROR_CONTENT_TOO_LONG(82),
      ALEXA_ERROR_UNRECOGNIZABLE_SPEECH(83),
      ALEXA_ERROR_UNSUPPORTED_AREA(84),
      ALEXA_TEMPLATE_GENERAL(257),
      ALEXA_TEMPLATE_WEATHER(258),
      ALEXA_TEMPLATE_LISTS(259),
      ALEXA_ALERTS_SETALERT(260),
      ALEXA_ALERTS_DELETEALERTS(261),
      ALEXA_SPEECHSYNTHESIZER_SPEAK(262),
      ALEXA_SPEECHRECOGNIZER_EXPECTSPEECH(263),
      ALEXA_NOTIFICATIONS_SETINDICATOR(264),
      ALEXA_NOTIFICATIONS_CLEARINDICATOR(265),
      ALEXA_ERROR_AVS_EXCEPTION(266),
      ALEXA_ALERT_AVS(267);

      public static final int ALEXA_START_LISTENING_VALUE = 0;
      public static final int ALEXA_END_LISTENING_VALUE = 1;
      public static final int ALEXA_AUTH_STATUS_VALUE = 3;
      public static final int ALEXA_ERROR_NETWORK_VALUE = 80;
      public static final int ALEXA_ERROR_AUTH_VALUE = 81;
      public static final int ALEXA_ERROR_CONTENT_TOO_LONG_VALUE = 82;
      public static final int ALEXA_ERROR_UNRECOGNIZABLE_SPEECH_VALUE = 83;
      public static final int ALEXA_ERROR_UNSUPPORTED_AREA_VALUE = 84;
      public static final int ALEXA_TEMPLATE_GENERAL_VALUE = 257;
      public static final int ALEXA_TEMPLATE_WEATHER_VALUE = 258;
      public static final int ALEXA_TEMPLATE_LISTS_VALUE = 259;
      public static final int ALEXA_ALERTS_SETALERT_VALUE = 260;
      public static final int ALEXA_ALERTS_DELETEALERTS_VALUE = 261;
      public static final int ALEXA_SPEECHSYNTHESIZER_SPEAK_VALUE = 262;
      public static final int ALEXA_SPEECHRECOGNIZER_EXPECTSPEECH_VALUE = 263;
      public static final int ALEXA_NOTIFICATIONS_SETINDICATOR_VALUE = 264;
      public static final int ALEXA_NOTIFICATIONS_CLEARINDICATOR_VALUE = 265;
      public static final int ALEXA_ERROR_AVS_EXCEPTION_VALUE = 266;
      public static final int ALEXA_ALERT_AVS_VALUE = 267;
      private static final SEAlexaResultType[] VALUES = values();
      private final int value;
      private static final Internal.EnumLiteMap<SEAlexaResultType> internalValueMap = new Internal.EnumLiteMap<SEAlexaResultType>() {
         public SEAlexaResultType findValueByNumber(int number) {
            return SEAlexaResultType.forNumber(number);
         }
      };

      public final int getNumber() {
         return this.value;
      }

      @Deprecated
      public static SEAlexaResultType valueOf(int value) {
         return forNumber(value);
      }

      public static SEAlexaResultType forNumber(int value) {
         switch(value) {
         case 0:
            return ALEXA_START_LISTENING;
         case 1:
            return ALEXA_END_LISTENING;
         case 3:
            return ALEXA_AUTH_STATUS;
         case 80:
            return ALEXA_ERROR_NETWORK;
         case 81:
            return ALEXA_ERROR_AUTH;
         case 82:
            return ALEXA_ERROR_CONTENT_TOO_LONG;
         case 83:
            return ALEXA_ERROR_UNRECOGNIZABLE_SPEECH;
         case 84:
            return ALEXA_ERROR_UNSUPPORTED_AREA;
         case 257:
            return ALEXA_TEMPLATE_GENERAL;
         case 258:
            return ALEXA_TEMPLATE_WEATHER;
         case 259:
            return ALEXA_TEMPLATE_LISTS;
         case 260:
            return ALEXA_ALERTS_SETALERT;
         case 261:
            return ALEXA_ALERTS_DELETEALERTS;
         case 262:
            return ALEXA_SPEECHSYNTHESIZER_SPEAK;
         case 263:
            return ALEXA_SPEECHRECOGNIZER_EXPECTSPEECH;
         case 264:
            return ALEXA_NOTIFICATIONS_SETINDICATOR;
         case 265:
            return ALEXA_NOTIFICATIONS_CLEARINDICATOR;
         case 266:
            return ALEXA_ERROR_AVS_EXCEPTION;
         case 267:
            return ALEXA_ALERT_AVS;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<SEAlexaResultType> internalGetValueMap() {
         return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         return getDescriptor().getValues().get(this.ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         return AleaxProtos.getDescriptor().getEnumTypes().get(0);
      }

      public static SEAlexaResultType valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return VALUES[desc.getIndex()];
         }
      }

      private SEAlexaResultType(int value) {
         this.value = value;
      }
   }

   public static final class SEAleax extends GeneratedMessageV3 implements AleaxProtos.SEAleaxOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private int payloadCase_;
      private Object payload_;
      public static final int INSTRUCTION_FIELD_NUMBER = 1;
      private byte memoizedIsInitialized;
      private static final AleaxProtos.SEAleax DEFAULT_INSTANCE = new AleaxProtos.SEAleax();
      @Deprecated
      public static final Parser<AleaxProtos.SEAleax> PARSER = new AbstractParser<AleaxProtos.SEAleax>() {
         public AleaxProtos.SEAleax parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AleaxProtos.SEAleax(input, extensionRegistry);
         }
      };

      private SEAleax(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.payloadCase_ = 0;
         this.memoizedIsInitialized = -1;
      }

      private SEAleax() {
         this.payloadCase_ = 0;
         this.memoizedIsInitialized = -1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new AleaxProtos.SEAleax();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SEAleax(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(true) {
                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        AleaxProtos.SEAlexaInstruction.Builder subBuilder = null;
                        if (this.payloadCase_ == 1) {
                           subBuilder = ((AleaxProtos.SEAlexaInstruction)this.payload_).toBuilder();
                        }

                        this.payload_ = input.readMessage(AleaxProtos.SEAlexaInstruction.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((AleaxProtos.SEAlexaInstruction)this.payload_);
                           this.payload_ = subBuilder.buildPartial();
                        }

                        this.payloadCase_ = 1;
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }

                  return;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AleaxProtos.internal_static_SEAleax_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AleaxProtos.internal_static_SEAleax_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAleax.class, AleaxProtos.SEAleax.Builder.class);
      }

      public AleaxProtos.SEAleax.PayloadCase getPayloadCase() {
         return AleaxProtos.SEAleax.PayloadCase.forNumber(this.payloadCase_);
      }

      public boolean hasInstruction() {
         return this.payloadCase_ == 1;
      }

      public AleaxProtos.SEAlexaInstruction getInstruction() {
         return this.payloadCase_ == 1 ? (AleaxProtos.SEAlexaInstruction)this.payload_ : AleaxProtos.SEAlexaInstruction.getDefaultInstance();
      }

      public AleaxProtos.SEAlexaInstructionOrBuilder getInstructionOrBuilder() {
         return this.payloadCase_ == 1 ? (AleaxProtos.SEAlexaInstruction)this.payload_ : AleaxProtos.SEAlexaInstruction.getDefaultInstance();
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            if (this.hasInstruction() && !this.getInstruction().isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.payloadCase_ == 1) {
            output.writeMessage(1, (AleaxProtos.SEAlexaInstruction)this.payload_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.payloadCase_ == 1) {
               size += CodedOutputStream.computeMessageSize(1, (AleaxProtos.SEAlexaInstruction)this.payload_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AleaxProtos.SEAleax)) {
            return super.equals(obj);
         } else {
            AleaxProtos.SEAleax other = (AleaxProtos.SEAleax)obj;
            if (!this.getPayloadCase().equals(other.getPayloadCase())) {
               return false;
            } else {
               switch(this.payloadCase_) {
               case 1:
                  if (!this.getInstruction().equals(other.getInstruction())) {
                     return false;
                  }
                  break;
               case 0:
               default:
               }

               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = getDescriptor().hashCode() + 779;
            switch(this.payloadCase_) {
            case 1:
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getInstruction().hashCode();
               break;
            case 0:
            default:
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static AleaxProtos.SEAleax parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAleax parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAleax parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAleax parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAleax parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAleax parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAleax parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAleax parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAleax parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAleax parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAleax parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAleax parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public AleaxProtos.SEAleax.Builder newBuilderForType() {
         return newBuilder();
      }

      public static AleaxProtos.SEAleax.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AleaxProtos.SEAleax.Builder newBuilder(AleaxProtos.SEAleax prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public AleaxProtos.SEAleax.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AleaxProtos.SEAleax.Builder() : (new AleaxProtos.SEAleax.Builder()).mergeFrom(this);
      }

      public AleaxProtos.SEAleax.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         AleaxProtos.SEAleax.Builder builder = new AleaxProtos.SEAleax.Builder(parent);
         return builder;
      }

      public static AleaxProtos.SEAleax getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<AleaxProtos.SEAleax> parser() {
         return PARSER;
      }

      public Parser<AleaxProtos.SEAleax> getParserForType() {
         return PARSER;
      }

      public AleaxProtos.SEAleax getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static enum PayloadCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
         INSTRUCTION(1),
         PAYLOAD_NOT_SET(0);

         private final int value;

         private PayloadCase(int value) {
            this.value = value;
         }

         @Deprecated
         public static AleaxProtos.SEAleax.PayloadCase valueOf(int value) {
            return forNumber(value);
         }

         public static AleaxProtos.SEAleax.PayloadCase forNumber(int value) {
            switch(value) {
            case 0:
               return PAYLOAD_NOT_SET;
            case 1:
               return INSTRUCTION;
            default:
               return null;
            }
         }

         public int getNumber() {
            return this.value;
         }
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<AleaxProtos.SEAleax.Builder> implements AleaxProtos.SEAleaxOrBuilder {
         private int bitField0_;
         private int payloadCase_;
         private Object payload_;
         private SingleFieldBuilderV3<AleaxProtos.SEAlexaInstruction, AleaxProtos.SEAlexaInstruction.Builder, AleaxProtos.SEAlexaInstructionOrBuilder> instructionBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AleaxProtos.internal_static_SEAleax_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AleaxProtos.internal_static_SEAleax_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAleax.class, AleaxProtos.SEAleax.Builder.class);
         }

         private Builder() {
            this.payloadCase_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.payloadCase_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (AleaxProtos.SEAleax.alwaysUseFieldBuilders) {
            }

         }

         public AleaxProtos.SEAleax.Builder clear() {
            super.clear();
            this.payloadCase_ = 0;
            this.payload_ = null;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AleaxProtos.internal_static_SEAleax_descriptor;
         }

         public AleaxProtos.SEAleax getDefaultInstanceForType() {
            return AleaxProtos.SEAleax.getDefaultInstance();
         }

         public AleaxProtos.SEAleax build() {
            AleaxProtos.SEAleax result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public AleaxProtos.SEAleax buildPartial() {
            AleaxProtos.SEAleax result = new AleaxProtos.SEAleax(this);
            if (this.payloadCase_ == 1) {
               if (this.instructionBuilder_ == null) {
                  result.payload_ = this.payload_;
               } else {
                  result.payload_ = this.instructionBuilder_.build();
               }
            }

            result.bitField0_ = 0;
            result.payloadCase_ = this.payloadCase_;
            this.onBuilt();
            return result;
         }

         public AleaxProtos.SEAleax.Builder clone() {
            return super.clone();
         }

         public AleaxProtos.SEAleax.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public AleaxProtos.SEAleax.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public AleaxProtos.SEAleax.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public AleaxProtos.SEAleax.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public AleaxProtos.SEAleax.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public AleaxProtos.SEAleax.Builder mergeFrom(Message other) {
            if (other instanceof AleaxProtos.SEAleax) {
               return this.mergeFrom((AleaxProtos.SEAleax)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public AleaxProtos.SEAleax.Builder mergeFrom(AleaxProtos.SEAleax other) {
            if (other == AleaxProtos.SEAleax.getDefaultInstance()) {
               return this;
            } else {
               switch(other.getPayloadCase()) {
               case INSTRUCTION:
                  this.mergeInstruction(other.getInstruction());
               case PAYLOAD_NOT_SET:
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (this.hasInstruction() && !this.getInstruction().isInitialized()) {
               return false;
            } else {
               return true;
            }
         }

         public AleaxProtos.SEAleax.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AleaxProtos.SEAleax parsedMessage = null;

            try {
               parsedMessage = AleaxProtos.SEAleax.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AleaxProtos.SEAleax)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public AleaxProtos.SEAleax.PayloadCase getPayloadCase() {
            return AleaxProtos.SEAleax.PayloadCase.forNumber(this.payloadCase_);
         }

         public AleaxProtos.SEAleax.Builder clearPayload() {
            this.payloadCase_ = 0;
            this.payload_ = null;
            this.onChanged();
            return this;
         }

         public boolean hasInstruction() {
            return this.payloadCase_ == 1;
         }

         public AleaxProtos.SEAlexaInstruction getInstruction() {
            if (this.instructionBuilder_ == null) {
               if (this.payloadCase_ == 1) {
                  return (AleaxProtos.SEAlexaInstruction)this.payload_;
               } else {
                  return AleaxProtos.SEAlexaInstruction.getDefaultInstance();
               }
            } else if (this.payloadCase_ == 1) {
               return this.instructionBuilder_.getMessage();
            } else {
               return AleaxProtos.SEAlexaInstruction.getDefaultInstance();
            }
         }

         public AleaxProtos.SEAleax.Builder setInstruction(AleaxProtos.SEAlexaInstruction value) {
            if (this.instructionBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.payload_ = value;
               this.onChanged();
            } else {
               this.instructionBuilder_.setMessage(value);
            }

            this.payloadCase_ = 1;
            return this;
         }

         public AleaxProtos.SEAleax.Builder setInstruction(AleaxProtos.SEAlexaInstruction.Builder builderForValue) {
            if (this.instructionBuilder_ == null) {
               this.payload_ = builderForValue.build();
               this.onChanged();
            } else {
               this.instructionBuilder_.setMessage(builderForValue.build());
            }

            this.payloadCase_ = 1;
            return this;
         }

         public AleaxProtos.SEAleax.Builder mergeInstruction(AleaxProtos.SEAlexaInstruction value) {
            if (this.instructionBuilder_ == null) {
               if (this.payloadCase_ == 1 && this.payload_ != AleaxProtos.SEAlexaInstruction.getDefaultInstance()) {
                  this.payload_ = AleaxProtos.SEAlexaInstruction.newBuilder((AleaxProtos.SEAlexaInstruction)this.payload_).mergeFrom(value).buildPartial();
               } else {
                  this.payload_ = value;
               }

               this.onChanged();
            } else if (this.payloadCase_ == 1) {
               this.instructionBuilder_.mergeFrom(value);
            } else {
               this.instructionBuilder_.setMessage(value);
            }

            this.payloadCase_ = 1;
            return this;
         }

         public AleaxProtos.SEAleax.Builder clearInstruction() {
            if (this.instructionBuilder_ == null) {
               if (this.payloadCase_ == 1) {
                  this.payloadCase_ = 0;
                  this.payload_ = null;
                  this.onChanged();
               }
            } else {
               if (this.payloadCase_ == 1) {
                  this.payloadCase_ = 0;
                  this.payload_ = null;
               }

               this.instructionBuilder_.clear();
            }

            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder getInstructionBuilder() {
            return this.getInstructionFieldBuilder().getBuilder();
         }

         public AleaxProtos.SEAlexaInstructionOrBuilder getInstructionOrBuilder() {
            if (this.payloadCase_ == 1 && this.instructionBuilder_ != null) {
               return this.instructionBuilder_.getMessageOrBuilder();
            } else {
               return this.payloadCase_ == 1 ? (AleaxProtos.SEAlexaInstruction)this.payload_ : AleaxProtos.SEAlexaInstruction.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<AleaxProtos.SEAlexaInstruction, AleaxProtos.SEAlexaInstruction.Builder, AleaxProtos.SEAlexaInstructionOrBuilder> getInstructionFieldBuilder() {
            if (this.instructionBuilder_ == null) {
               if (this.payloadCase_ != 1) {
                  this.payload_ = AleaxProtos.SEAlexaInstruction.getDefaultInstance();
               }

               this.instructionBuilder_ = new SingleFieldBuilderV3<AleaxProtos.SEAlexaInstruction, AleaxProtos.SEAlexaInstruction.Builder, AleaxProtos.SEAlexaInstructionOrBuilder>((AleaxProtos.SEAlexaInstruction)this.payload_, this.getParentForChildren(), this.isClean());
               this.payload_ = null;
            }

            this.payloadCase_ = 1;
            this.onChanged();
            return this.instructionBuilder_;
         }

         public final AleaxProtos.SEAleax.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final AleaxProtos.SEAleax.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SEAleaxOrBuilder extends MessageOrBuilder {
      boolean hasInstruction();

      AleaxProtos.SEAlexaInstruction getInstruction();

      AleaxProtos.SEAlexaInstructionOrBuilder getInstructionOrBuilder();

      AleaxProtos.SEAleax.PayloadCase getPayloadCase();
   }

   public static final class SEAlexaInstruction extends GeneratedMessageV3 implements AleaxProtos.SEAlexaInstructionOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int RESULT_TYPE_FIELD_NUMBER = 1;
      private int resultType_;
      public static final int TEMPLATE_GENERAL_FIELD_NUMBER = 2;
      private AleaxProtos.SEAlexaTemplateGeneral templateGeneral_;
      public static final int ALEAX_ERROR_CODE_FIELD_NUMBER = 3;
      private int aleaxErrorCode_;
      public static final int ALERT_DATA_FIELD_NUMBER = 4;
      private AleaxProtos.SEAlexaAlertData alertData_;
      public static final int ALEAX_DIALOG_ID_FIELD_NUMBER = 5;
      private int aleaxDialogId_;
      private byte memoizedIsInitialized;
      private static final AleaxProtos.SEAlexaInstruction DEFAULT_INSTANCE = new AleaxProtos.SEAlexaInstruction();
      @Deprecated
      public static final Parser<AleaxProtos.SEAlexaInstruction> PARSER = new AbstractParser<AleaxProtos.SEAlexaInstruction>() {
         public AleaxProtos.SEAlexaInstruction parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AleaxProtos.SEAlexaInstruction(input, extensionRegistry);
         }
      };

      private SEAlexaInstruction(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.resultType_ = 0;
         this.memoizedIsInitialized = -1;
      }

      private SEAlexaInstruction() {
         this.resultType_ = 0;
         this.memoizedIsInitialized = -1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new AleaxProtos.SEAlexaInstruction();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SEAlexaInstruction(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(true) {
                  while(!done) {
                     int tag = input.readTag();
                     int rawValue;
                     AleaxProtos.SEAlexaTemplateGeneral.Builder subBuilder;
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        rawValue = input.readEnum();
                        AleaxProtos.SEAlexaResultType value = AleaxProtos.SEAlexaResultType.forNumber(rawValue);
                        if (value == null) {
                           unknownFields.mergeVarintField(1, rawValue);
                        } else {
                           this.bitField0_ |= 1;
                           this.resultType_ = rawValue;
                        }
                        break;
                     case 18:
                        subBuilder = null;
                        if ((this.bitField0_ & 2) != 0) {
                           subBuilder = this.templateGeneral_.toBuilder();
                        }

                        this.templateGeneral_ = input.readMessage(AleaxProtos.SEAlexaTemplateGeneral.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.templateGeneral_);
                           this.templateGeneral_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 2;
                        break;
                     case 24:
                        this.bitField0_ |= 4;
                        this.aleaxErrorCode_ = input.readUInt32();
                        break;
                     case 34:
                        AleaxProtos.SEAlexaAlertData.Builder alertDataBuilder = null;
                        if ((this.bitField0_ & 8) != 0) {
                           alertDataBuilder = this.alertData_.toBuilder();
                        }

                        this.alertData_ = input.readMessage(AleaxProtos.SEAlexaAlertData.PARSER, extensionRegistry);
                        if (alertDataBuilder != null) {
                           alertDataBuilder.mergeFrom(this.alertData_);
                           this.alertData_ = alertDataBuilder.buildPartial();
                        }

                        this.bitField0_ |= 8;
                        break;
                     case 40:
                        this.bitField0_ |= 16;
                        this.aleaxDialogId_ = input.readUInt32();
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }

                  return;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AleaxProtos.internal_static_SEAlexaInstruction_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AleaxProtos.internal_static_SEAlexaInstruction_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaInstruction.class, AleaxProtos.SEAlexaInstruction.Builder.class);
      }

      public boolean hasResultType() {
         return (this.bitField0_ & 1) != 0;
      }

      public AleaxProtos.SEAlexaResultType getResultType() {
         AleaxProtos.SEAlexaResultType result = AleaxProtos.SEAlexaResultType.forNumber(this.resultType_);
         return result == null ? AleaxProtos.SEAlexaResultType.ALEXA_START_LISTENING : result;
      }

      public boolean hasTemplateGeneral() {
         return (this.bitField0_ & 2) != 0;
      }

      public AleaxProtos.SEAlexaTemplateGeneral getTemplateGeneral() {
         return this.templateGeneral_ == null ? AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance() : this.templateGeneral_;
      }

      public AleaxProtos.SEAlexaTemplateGeneralOrBuilder getTemplateGeneralOrBuilder() {
         return this.templateGeneral_ == null ? AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance() : this.templateGeneral_;
      }

      public boolean hasAleaxErrorCode() {
         return (this.bitField0_ & 4) != 0;
      }

      public int getAleaxErrorCode() {
         return this.aleaxErrorCode_;
      }

      public boolean hasAlertData() {
         return (this.bitField0_ & 8) != 0;
      }

      public AleaxProtos.SEAlexaAlertData getAlertData() {
         return this.alertData_ == null ? AleaxProtos.SEAlexaAlertData.getDefaultInstance() : this.alertData_;
      }

      public AleaxProtos.SEAlexaAlertDataOrBuilder getAlertDataOrBuilder() {
         return this.alertData_ == null ? AleaxProtos.SEAlexaAlertData.getDefaultInstance() : this.alertData_;
      }

      public boolean hasAleaxDialogId() {
         return (this.bitField0_ & 16) != 0;
      }

      public int getAleaxDialogId() {
         return this.aleaxDialogId_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasResultType()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasTemplateGeneral() && !this.getTemplateGeneral().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasAlertData() && !this.getAlertData().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.resultType_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getTemplateGeneral());
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeUInt32(3, this.aleaxErrorCode_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeMessage(4, this.getAlertData());
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeUInt32(5, this.aleaxDialogId_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeEnumSize(1, this.resultType_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getTemplateGeneral());
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeUInt32Size(3, this.aleaxErrorCode_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeMessageSize(4, this.getAlertData());
            }

            if ((this.bitField0_ & 16) != 0) {
               size += CodedOutputStream.computeUInt32Size(5, this.aleaxDialogId_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AleaxProtos.SEAlexaInstruction)) {
            return super.equals(obj);
         } else {
            AleaxProtos.SEAlexaInstruction other = (AleaxProtos.SEAlexaInstruction)obj;
            if (this.hasResultType() != other.hasResultType()) {
               return false;
            } else if (this.hasResultType() && this.resultType_ != other.resultType_) {
               return false;
            } else if (this.hasTemplateGeneral() != other.hasTemplateGeneral()) {
               return false;
            } else if (this.hasTemplateGeneral() && !this.getTemplateGeneral().equals(other.getTemplateGeneral())) {
               return false;
            } else if (this.hasAleaxErrorCode() != other.hasAleaxErrorCode()) {
               return false;
            } else if (this.hasAleaxErrorCode() && this.getAleaxErrorCode() != other.getAleaxErrorCode()) {
               return false;
            } else if (this.hasAlertData() != other.hasAlertData()) {
               return false;
            } else if (this.hasAlertData() && !this.getAlertData().equals(other.getAlertData())) {
               return false;
            } else if (this.hasAleaxDialogId() != other.hasAleaxDialogId()) {
               return false;
            } else if (this.hasAleaxDialogId() && this.getAleaxDialogId() != other.getAleaxDialogId()) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = getDescriptor().hashCode() + 779;
            if (this.hasResultType()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.resultType_;
            }

            if (this.hasTemplateGeneral()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getTemplateGeneral().hashCode();
            }

            if (this.hasAleaxErrorCode()) {
               hash = hash * 37 + 3;
               hash = hash * 53 + this.getAleaxErrorCode();
            }

            if (this.hasAlertData()) {
               hash = hash * 37 + 4;
               hash = hash * 53 + this.getAlertData().hashCode();
            }

            if (this.hasAleaxDialogId()) {
               hash = hash * 37 + 5;
               hash = hash * 53 + this.getAleaxDialogId();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaInstruction parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaInstruction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaInstruction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public AleaxProtos.SEAlexaInstruction.Builder newBuilderForType() {
         return newBuilder();
      }

      public static AleaxProtos.SEAlexaInstruction.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AleaxProtos.SEAlexaInstruction.Builder newBuilder(AleaxProtos.SEAlexaInstruction prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public AleaxProtos.SEAlexaInstruction.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AleaxProtos.SEAlexaInstruction.Builder() : (new AleaxProtos.SEAlexaInstruction.Builder()).mergeFrom(this);
      }

      public AleaxProtos.SEAlexaInstruction.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         AleaxProtos.SEAlexaInstruction.Builder builder = new AleaxProtos.SEAlexaInstruction.Builder(parent);
         return builder;
      }

      public static AleaxProtos.SEAlexaInstruction getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<AleaxProtos.SEAlexaInstruction> parser() {
         return PARSER;
      }

      public Parser<AleaxProtos.SEAlexaInstruction> getParserForType() {
         return PARSER;
      }

      public AleaxProtos.SEAlexaInstruction getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<AleaxProtos.SEAlexaInstruction.Builder> implements AleaxProtos.SEAlexaInstructionOrBuilder {
         private int bitField0_;
         private int resultType_;
         private AleaxProtos.SEAlexaTemplateGeneral templateGeneral_;
         private SingleFieldBuilderV3<AleaxProtos.SEAlexaTemplateGeneral, AleaxProtos.SEAlexaTemplateGeneral.Builder, AleaxProtos.SEAlexaTemplateGeneralOrBuilder> templateGeneralBuilder_;
         private int aleaxErrorCode_;
         private AleaxProtos.SEAlexaAlertData alertData_;
         private SingleFieldBuilderV3<AleaxProtos.SEAlexaAlertData, AleaxProtos.SEAlexaAlertData.Builder, AleaxProtos.SEAlexaAlertDataOrBuilder> alertDataBuilder_;
         private int aleaxDialogId_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AleaxProtos.internal_static_SEAlexaInstruction_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AleaxProtos.internal_static_SEAlexaInstruction_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaInstruction.class, AleaxProtos.SEAlexaInstruction.Builder.class);
         }

         private Builder() {
            this.resultType_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.resultType_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (AleaxProtos.SEAlexaInstruction.alwaysUseFieldBuilders) {
               this.getTemplateGeneralFieldBuilder();
               this.getAlertDataFieldBuilder();
            }

         }

         public AleaxProtos.SEAlexaInstruction.Builder clear() {
            super.clear();
            this.resultType_ = 0;
            this.bitField0_ &= -2;
            if (this.templateGeneralBuilder_ == null) {
               this.templateGeneral_ = null;
            } else {
               this.templateGeneralBuilder_.clear();
            }

            this.bitField0_ &= -3;
            this.aleaxErrorCode_ = 0;
            this.bitField0_ &= -5;
            if (this.alertDataBuilder_ == null) {
               this.alertData_ = null;
            } else {
               this.alertDataBuilder_.clear();
            }

            this.bitField0_ &= -9;
            this.aleaxDialogId_ = 0;
            this.bitField0_ &= -17;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AleaxProtos.internal_static_SEAlexaInstruction_descriptor;
         }

         public AleaxProtos.SEAlexaInstruction getDefaultInstanceForType() {
            return AleaxProtos.SEAlexaInstruction.getDefaultInstance();
         }

         public AleaxProtos.SEAlexaInstruction build() {
            AleaxProtos.SEAlexaInstruction result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public AleaxProtos.SEAlexaInstruction buildPartial() {
            AleaxProtos.SEAlexaInstruction result = new AleaxProtos.SEAlexaInstruction(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.resultType_ = this.resultType_;
            if ((from_bitField0_ & 2) != 0) {
               if (this.templateGeneralBuilder_ == null) {
                  result.templateGeneral_ = this.templateGeneral_;
               } else {
                  result.templateGeneral_ = this.templateGeneralBuilder_.build();
               }

               to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 4) != 0) {
               result.aleaxErrorCode_ = this.aleaxErrorCode_;
               to_bitField0_ |= 4;
            }

            if ((from_bitField0_ & 8) != 0) {
               if (this.alertDataBuilder_ == null) {
                  result.alertData_ = this.alertData_;
               } else {
                  result.alertData_ = this.alertDataBuilder_.build();
               }

               to_bitField0_ |= 8;
            }

            if ((from_bitField0_ & 16) != 0) {
               result.aleaxDialogId_ = this.aleaxDialogId_;
               to_bitField0_ |= 16;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public AleaxProtos.SEAlexaInstruction.Builder clone() {
            return super.clone();
         }

         public AleaxProtos.SEAlexaInstruction.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public AleaxProtos.SEAlexaInstruction.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public AleaxProtos.SEAlexaInstruction.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public AleaxProtos.SEAlexaInstruction.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public AleaxProtos.SEAlexaInstruction.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public AleaxProtos.SEAlexaInstruction.Builder mergeFrom(Message other) {
            if (other instanceof AleaxProtos.SEAlexaInstruction) {
               return this.mergeFrom((AleaxProtos.SEAlexaInstruction)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public AleaxProtos.SEAlexaInstruction.Builder mergeFrom(AleaxProtos.SEAlexaInstruction other) {
            if (other == AleaxProtos.SEAlexaInstruction.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResultType()) {
                  this.setResultType(other.getResultType());
               }

               if (other.hasTemplateGeneral()) {
                  this.mergeTemplateGeneral(other.getTemplateGeneral());
               }

               if (other.hasAleaxErrorCode()) {
                  this.setAleaxErrorCode(other.getAleaxErrorCode());
               }

               if (other.hasAlertData()) {
                  this.mergeAlertData(other.getAlertData());
               }

               if (other.hasAleaxDialogId()) {
                  this.setAleaxDialogId(other.getAleaxDialogId());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasResultType()) {
               return false;
            } else if (this.hasTemplateGeneral() && !this.getTemplateGeneral().isInitialized()) {
               return false;
            } else if (this.hasAlertData() && !this.getAlertData().isInitialized()) {
               return false;
            } else {
               return true;
            }
         }

         public AleaxProtos.SEAlexaInstruction.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AleaxProtos.SEAlexaInstruction parsedMessage = null;

            try {
               parsedMessage = AleaxProtos.SEAlexaInstruction.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AleaxProtos.SEAlexaInstruction)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasResultType() {
            return (this.bitField0_ & 1) != 0;
         }

         public AleaxProtos.SEAlexaResultType getResultType() {
            AleaxProtos.SEAlexaResultType result = AleaxProtos.SEAlexaResultType.forNumber(this.resultType_);
            return result == null ? AleaxProtos.SEAlexaResultType.ALEXA_START_LISTENING : result;
         }

         public AleaxProtos.SEAlexaInstruction.Builder setResultType(AleaxProtos.SEAlexaResultType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.resultType_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public AleaxProtos.SEAlexaInstruction.Builder clearResultType() {
            this.bitField0_ &= -2;
            this.resultType_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasTemplateGeneral() {
            return (this.bitField0_ & 2) != 0;
         }

         public AleaxProtos.SEAlexaTemplateGeneral getTemplateGeneral() {
            if (this.templateGeneralBuilder_ == null) {
               return this.templateGeneral_ == null ? AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance() : this.templateGeneral_;
            } else {
               return this.templateGeneralBuilder_.getMessage();
            }
         }

         public AleaxProtos.SEAlexaInstruction.Builder setTemplateGeneral(AleaxProtos.SEAlexaTemplateGeneral value) {
            if (this.templateGeneralBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.templateGeneral_ = value;
               this.onChanged();
            } else {
               this.templateGeneralBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder setTemplateGeneral(AleaxProtos.SEAlexaTemplateGeneral.Builder builderForValue) {
            if (this.templateGeneralBuilder_ == null) {
               this.templateGeneral_ = builderForValue.build();
               this.onChanged();
            } else {
               this.templateGeneralBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder mergeTemplateGeneral(AleaxProtos.SEAlexaTemplateGeneral value) {
            if (this.templateGeneralBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0 && this.templateGeneral_ != null && this.templateGeneral_ != AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance()) {
                  this.templateGeneral_ = AleaxProtos.SEAlexaTemplateGeneral.newBuilder(this.templateGeneral_).mergeFrom(value).buildPartial();
               } else {
                  this.templateGeneral_ = value;
               }

               this.onChanged();
            } else {
               this.templateGeneralBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder clearTemplateGeneral() {
            if (this.templateGeneralBuilder_ == null) {
               this.templateGeneral_ = null;
               this.onChanged();
            } else {
               this.templateGeneralBuilder_.clear();
            }

            this.bitField0_ &= -3;
            return this;
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder getTemplateGeneralBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return this.getTemplateGeneralFieldBuilder().getBuilder();
         }

         public AleaxProtos.SEAlexaTemplateGeneralOrBuilder getTemplateGeneralOrBuilder() {
            if (this.templateGeneralBuilder_ != null) {
               return this.templateGeneralBuilder_.getMessageOrBuilder();
            } else {
               return this.templateGeneral_ == null ? AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance() : this.templateGeneral_;
            }
         }

         private SingleFieldBuilderV3<AleaxProtos.SEAlexaTemplateGeneral, AleaxProtos.SEAlexaTemplateGeneral.Builder, AleaxProtos.SEAlexaTemplateGeneralOrBuilder> getTemplateGeneralFieldBuilder() {
            if (this.templateGeneralBuilder_ == null) {
               this.templateGeneralBuilder_ = new SingleFieldBuilderV3<AleaxProtos.SEAlexaTemplateGeneral, AleaxProtos.SEAlexaTemplateGeneral.Builder, AleaxProtos.SEAlexaTemplateGeneralOrBuilder>(this.getTemplateGeneral(), this.getParentForChildren(), this.isClean());
               this.templateGeneral_ = null;
            }

            return this.templateGeneralBuilder_;
         }

         public boolean hasAleaxErrorCode() {
            return (this.bitField0_ & 4) != 0;
         }

         public int getAleaxErrorCode() {
            return this.aleaxErrorCode_;
         }

         public AleaxProtos.SEAlexaInstruction.Builder setAleaxErrorCode(int value) {
            this.bitField0_ |= 4;
            this.aleaxErrorCode_ = value;
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder clearAleaxErrorCode() {
            this.bitField0_ &= -5;
            this.aleaxErrorCode_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasAlertData() {
            return (this.bitField0_ & 8) != 0;
         }

         public AleaxProtos.SEAlexaAlertData getAlertData() {
            if (this.alertDataBuilder_ == null) {
               return this.alertData_ == null ? AleaxProtos.SEAlexaAlertData.getDefaultInstance() : this.alertData_;
            } else {
               return this.alertDataBuilder_.getMessage();
            }
         }

         public AleaxProtos.SEAlexaInstruction.Builder setAlertData(AleaxProtos.SEAlexaAlertData value) {
            if (this.alertDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.alertData_ = value;
               this.onChanged();
            } else {
               this.alertDataBuilder_.setMessage(value);
            }

            this.bitField0_ |= 8;
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder setAlertData(AleaxProtos.SEAlexaAlertData.Builder builderForValue) {
            if (this.alertDataBuilder_ == null) {
               this.alertData_ = builderForValue.build();
               this.onChanged();
            } else {
               this.alertDataBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 8;
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder mergeAlertData(AleaxProtos.SEAlexaAlertData value) {
            if (this.alertDataBuilder_ == null) {
               if ((this.bitField0_ & 8) != 0 && this.alertData_ != null && this.alertData_ != AleaxProtos.SEAlexaAlertData.getDefaultInstance()) {
                  this.alertData_ = AleaxProtos.SEAlexaAlertData.newBuilder(this.alertData_).mergeFrom(value).buildPartial();
               } else {
                  this.alertData_ = value;
               }

               this.onChanged();
            } else {
               this.alertDataBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 8;
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder clearAlertData() {
            if (this.alertDataBuilder_ == null) {
               this.alertData_ = null;
               this.onChanged();
            } else {
               this.alertDataBuilder_.clear();
            }

            this.bitField0_ &= -9;
            return this;
         }

         public AleaxProtos.SEAlexaAlertData.Builder getAlertDataBuilder() {
            this.bitField0_ |= 8;
            this.onChanged();
            return this.getAlertDataFieldBuilder().getBuilder();
         }

         public AleaxProtos.SEAlexaAlertDataOrBuilder getAlertDataOrBuilder() {
            if (this.alertDataBuilder_ != null) {
               return this.alertDataBuilder_.getMessageOrBuilder();
            } else {
               return this.alertData_ == null ? AleaxProtos.SEAlexaAlertData.getDefaultInstance() : this.alertData_;
            }
         }

         private SingleFieldBuilderV3<AleaxProtos.SEAlexaAlertData, AleaxProtos.SEAlexaAlertData.Builder, AleaxProtos.SEAlexaAlertDataOrBuilder> getAlertDataFieldBuilder() {
            if (this.alertDataBuilder_ == null) {
               this.alertDataBuilder_ = new SingleFieldBuilderV3<AleaxProtos.SEAlexaAlertData, AleaxProtos.SEAlexaAlertData.Builder, AleaxProtos.SEAlexaAlertDataOrBuilder>(this.getAlertData(), this.getParentForChildren(), this.isClean());
               this.alertData_ = null;
            }

            return this.alertDataBuilder_;
         }

         public boolean hasAleaxDialogId() {
            return (this.bitField0_ & 16) != 0;
         }

         public int getAleaxDialogId() {
            return this.aleaxDialogId_;
         }

         public AleaxProtos.SEAlexaInstruction.Builder setAleaxDialogId(int value) {
            this.bitField0_ |= 16;
            this.aleaxDialogId_ = value;
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaInstruction.Builder clearAleaxDialogId() {
            this.bitField0_ &= -17;
            this.aleaxDialogId_ = 0;
            this.onChanged();
            return this;
         }

         public final AleaxProtos.SEAlexaInstruction.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final AleaxProtos.SEAlexaInstruction.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SEAlexaInstructionOrBuilder extends MessageOrBuilder {
      boolean hasResultType();

      AleaxProtos.SEAlexaResultType getResultType();

      boolean hasTemplateGeneral();

      AleaxProtos.SEAlexaTemplateGeneral getTemplateGeneral();

      AleaxProtos.SEAlexaTemplateGeneralOrBuilder getTemplateGeneralOrBuilder();

      boolean hasAleaxErrorCode();

      int getAleaxErrorCode();

      boolean hasAlertData();

      AleaxProtos.SEAlexaAlertData getAlertData();

      AleaxProtos.SEAlexaAlertDataOrBuilder getAlertDataOrBuilder();

      boolean hasAleaxDialogId();

      int getAleaxDialogId();
   }

   public static final class SEAlexaTemplateGeneral extends GeneratedMessageV3 implements AleaxProtos.SEAlexaTemplateGeneralOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int TITLE_FIELD_NUMBER = 1;
      private AleaxProtos.SEAlexaTitle title_;
      public static final int TEXT_FIELD_NUMBER = 2;
      private volatile Object text_;
      private byte memoizedIsInitialized;
      private static final AleaxProtos.SEAlexaTemplateGeneral DEFAULT_INSTANCE = new AleaxProtos.SEAlexaTemplateGeneral();
      @Deprecated
      public static final Parser<AleaxProtos.SEAlexaTemplateGeneral> PARSER = new AbstractParser<AleaxProtos.SEAlexaTemplateGeneral>() {
         public AleaxProtos.SEAlexaTemplateGeneral parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AleaxProtos.SEAlexaTemplateGeneral(input, extensionRegistry);
         }
      };

      private SEAlexaTemplateGeneral(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private SEAlexaTemplateGeneral() {
         this.memoizedIsInitialized = -1;
         this.text_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new AleaxProtos.SEAlexaTemplateGeneral();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SEAlexaTemplateGeneral(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(true) {
                  while(!done) {
                     int tag;
                     ByteString bs;
                     switch(tag = input.readTag()) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        AleaxProtos.SEAlexaTitle.Builder subBuilder = null;
                        if ((this.bitField0_ & 1) != 0) {
                           subBuilder = this.title_.toBuilder();
                        }

                        this.title_ = input.readMessage(AleaxProtos.SEAlexaTitle.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.title_);
                           this.title_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 1;
                        break;
                     case 18:
                        bs = input.readBytes();
                        this.bitField0_ |= 2;
                        this.text_ = bs;
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }

                  return;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AleaxProtos.internal_static_SEAlexaTemplateGeneral_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AleaxProtos.internal_static_SEAlexaTemplateGeneral_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaTemplateGeneral.class, AleaxProtos.SEAlexaTemplateGeneral.Builder.class);
      }

      public boolean hasTitle() {
         return (this.bitField0_ & 1) != 0;
      }

      public AleaxProtos.SEAlexaTitle getTitle() {
         return this.title_ == null ? AleaxProtos.SEAlexaTitle.getDefaultInstance() : this.title_;
      }

      public AleaxProtos.SEAlexaTitleOrBuilder getTitleOrBuilder() {
         return this.title_ == null ? AleaxProtos.SEAlexaTitle.getDefaultInstance() : this.title_;
      }

      public boolean hasText() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getText() {
         Object ref = this.text_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.text_ = s;
            }

            return s;
         }
      }

      public ByteString getTextBytes() {
         Object ref = this.text_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.text_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasTitle()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasText()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.getTitle().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getTitle());
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.text_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeMessageSize(1, this.getTitle());
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.text_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AleaxProtos.SEAlexaTemplateGeneral)) {
            return super.equals(obj);
         } else {
            AleaxProtos.SEAlexaTemplateGeneral other = (AleaxProtos.SEAlexaTemplateGeneral)obj;
            if (this.hasTitle() != other.hasTitle()) {
               return false;
            } else if (this.hasTitle() && !this.getTitle().equals(other.getTitle())) {
               return false;
            } else if (this.hasText() != other.hasText()) {
               return false;
            } else if (this.hasText() && !this.getText().equals(other.getText())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = getDescriptor().hashCode() + 779;
            if (this.hasTitle()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getTitle().hashCode();
            }

            if (this.hasText()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getText().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaTemplateGeneral parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public AleaxProtos.SEAlexaTemplateGeneral.Builder newBuilderForType() {
         return newBuilder();
      }

      public static AleaxProtos.SEAlexaTemplateGeneral.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AleaxProtos.SEAlexaTemplateGeneral.Builder newBuilder(AleaxProtos.SEAlexaTemplateGeneral prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public AleaxProtos.SEAlexaTemplateGeneral.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AleaxProtos.SEAlexaTemplateGeneral.Builder() : (new AleaxProtos.SEAlexaTemplateGeneral.Builder()).mergeFrom(this);
      }

      public AleaxProtos.SEAlexaTemplateGeneral.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         AleaxProtos.SEAlexaTemplateGeneral.Builder builder = new AleaxProtos.SEAlexaTemplateGeneral.Builder(parent);
         return builder;
      }

      public static AleaxProtos.SEAlexaTemplateGeneral getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<AleaxProtos.SEAlexaTemplateGeneral> parser() {
         return PARSER;
      }

      public Parser<AleaxProtos.SEAlexaTemplateGeneral> getParserForType() {
         return PARSER;
      }

      public AleaxProtos.SEAlexaTemplateGeneral getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<AleaxProtos.SEAlexaTemplateGeneral.Builder> implements AleaxProtos.SEAlexaTemplateGeneralOrBuilder {
         private int bitField0_;
         private AleaxProtos.SEAlexaTitle title_;
         private SingleFieldBuilderV3<AleaxProtos.SEAlexaTitle, AleaxProtos.SEAlexaTitle.Builder, AleaxProtos.SEAlexaTitleOrBuilder> titleBuilder_;
         private Object text_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AleaxProtos.internal_static_SEAlexaTemplateGeneral_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AleaxProtos.internal_static_SEAlexaTemplateGeneral_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaTemplateGeneral.class, AleaxProtos.SEAlexaTemplateGeneral.Builder.class);
         }

         private Builder() {
            this.text_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.text_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (AleaxProtos.SEAlexaTemplateGeneral.alwaysUseFieldBuilders) {
               this.getTitleFieldBuilder();
            }

         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder clear() {
            super.clear();
            if (this.titleBuilder_ == null) {
               this.title_ = null;
            } else {
               this.titleBuilder_.clear();
            }

            this.bitField0_ &= -2;
            this.text_ = "";
            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AleaxProtos.internal_static_SEAlexaTemplateGeneral_descriptor;
         }

         public AleaxProtos.SEAlexaTemplateGeneral getDefaultInstanceForType() {
            return AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance();
         }

         public AleaxProtos.SEAlexaTemplateGeneral build() {
            AleaxProtos.SEAlexaTemplateGeneral result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public AleaxProtos.SEAlexaTemplateGeneral buildPartial() {
            AleaxProtos.SEAlexaTemplateGeneral result = new AleaxProtos.SEAlexaTemplateGeneral(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               if (this.titleBuilder_ == null) {
                  result.title_ = this.title_;
               } else {
                  result.title_ = this.titleBuilder_.build();
               }

               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 2;
            }

            result.text_ = this.text_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder clone() {
            return super.clone();
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder mergeFrom(Message other) {
            if (other instanceof AleaxProtos.SEAlexaTemplateGeneral) {
               return this.mergeFrom((AleaxProtos.SEAlexaTemplateGeneral)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder mergeFrom(AleaxProtos.SEAlexaTemplateGeneral other) {
            if (other == AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasTitle()) {
                  this.mergeTitle(other.getTitle());
               }

               if (other.hasText()) {
                  this.bitField0_ |= 2;
                  this.text_ = other.text_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasTitle()) {
               return false;
            } else if (!this.hasText()) {
               return false;
            } else if (!this.getTitle().isInitialized()) {
               return false;
            } else {
               return true;
            }
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AleaxProtos.SEAlexaTemplateGeneral parsedMessage = null;

            try {
               parsedMessage = AleaxProtos.SEAlexaTemplateGeneral.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AleaxProtos.SEAlexaTemplateGeneral)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasTitle() {
            return (this.bitField0_ & 1) != 0;
         }

         public AleaxProtos.SEAlexaTitle getTitle() {
            if (this.titleBuilder_ == null) {
               return this.title_ == null ? AleaxProtos.SEAlexaTitle.getDefaultInstance() : this.title_;
            } else {
               return this.titleBuilder_.getMessage();
            }
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder setTitle(AleaxProtos.SEAlexaTitle value) {
            if (this.titleBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.title_ = value;
               this.onChanged();
            } else {
               this.titleBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder setTitle(AleaxProtos.SEAlexaTitle.Builder builderForValue) {
            if (this.titleBuilder_ == null) {
               this.title_ = builderForValue.build();
               this.onChanged();
            } else {
               this.titleBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder mergeTitle(AleaxProtos.SEAlexaTitle value) {
            if (this.titleBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0 && this.title_ != null && this.title_ != AleaxProtos.SEAlexaTitle.getDefaultInstance()) {
                  this.title_ = AleaxProtos.SEAlexaTitle.newBuilder(this.title_).mergeFrom(value).buildPartial();
               } else {
                  this.title_ = value;
               }

               this.onChanged();
            } else {
               this.titleBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder clearTitle() {
            if (this.titleBuilder_ == null) {
               this.title_ = null;
               this.onChanged();
            } else {
               this.titleBuilder_.clear();
            }

            this.bitField0_ &= -2;
            return this;
         }

         public AleaxProtos.SEAlexaTitle.Builder getTitleBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return this.getTitleFieldBuilder().getBuilder();
         }

         public AleaxProtos.SEAlexaTitleOrBuilder getTitleOrBuilder() {
            if (this.titleBuilder_ != null) {
               return this.titleBuilder_.getMessageOrBuilder();
            } else {
               return this.title_ == null ? AleaxProtos.SEAlexaTitle.getDefaultInstance() : this.title_;
            }
         }

         private SingleFieldBuilderV3<AleaxProtos.SEAlexaTitle, AleaxProtos.SEAlexaTitle.Builder, AleaxProtos.SEAlexaTitleOrBuilder> getTitleFieldBuilder() {
            if (this.titleBuilder_ == null) {
               this.titleBuilder_ = new SingleFieldBuilderV3<AleaxProtos.SEAlexaTitle, AleaxProtos.SEAlexaTitle.Builder, AleaxProtos.SEAlexaTitleOrBuilder>(this.getTitle(), this.getParentForChildren(), this.isClean());
               this.title_ = null;
            }

            return this.titleBuilder_;
         }

         public boolean hasText() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getText() {
            Object ref = this.text_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.text_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getTextBytes() {
            Object ref = this.text_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.text_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder setText(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.text_ = value;
               this.onChanged();
               return this;
            }
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder clearText() {
            this.bitField0_ &= -3;
            this.text_ = AleaxProtos.SEAlexaTemplateGeneral.getDefaultInstance().getText();
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaTemplateGeneral.Builder setTextBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.text_ = value;
               this.onChanged();
               return this;
            }
         }

         public final AleaxProtos.SEAlexaTemplateGeneral.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final AleaxProtos.SEAlexaTemplateGeneral.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SEAlexaTemplateGeneralOrBuilder extends MessageOrBuilder {
      boolean hasTitle();

      AleaxProtos.SEAlexaTitle getTitle();

      AleaxProtos.SEAlexaTitleOrBuilder getTitleOrBuilder();

      boolean hasText();

      String getText();

      ByteString getTextBytes();
   }

   public static final class SEAlexaTitle extends GeneratedMessageV3 implements AleaxProtos.SEAlexaTitleOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int MAIN_TITLE_FIELD_NUMBER = 1;
      private volatile Object mainTitle_;
      public static final int SUB_TITLE_FIELD_NUMBER = 2;
      private volatile Object subTitle_;
      private byte memoizedIsInitialized;
      private static final AleaxProtos.SEAlexaTitle DEFAULT_INSTANCE = new AleaxProtos.SEAlexaTitle();
      @Deprecated
      public static final Parser<AleaxProtos.SEAlexaTitle> PARSER = new AbstractParser<AleaxProtos.SEAlexaTitle>() {
         public AleaxProtos.SEAlexaTitle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AleaxProtos.SEAlexaTitle(input, extensionRegistry);
         }
      };

      private SEAlexaTitle(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private SEAlexaTitle() {
         this.memoizedIsInitialized = -1;
         this.mainTitle_ = "";
         this.subTitle_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new AleaxProtos.SEAlexaTitle();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SEAlexaTitle(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(true) {
                  while(!done) {
                     int tag;
                     ByteString bs;
                     switch(tag = input.readTag()) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        bs = input.readBytes();
                        this.bitField0_ |= 1;
                        this.mainTitle_ = bs;
                        break;
                     case 18:
                        bs = input.readBytes();
                        this.bitField0_ |= 2;
                        this.subTitle_ = bs;
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }

                  return;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AleaxProtos.internal_static_SEAlexaTitle_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AleaxProtos.internal_static_SEAlexaTitle_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaTitle.class, AleaxProtos.SEAlexaTitle.Builder.class);
      }

      public boolean hasMainTitle() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getMainTitle() {
         Object ref = this.mainTitle_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.mainTitle_ = s;
            }

            return s;
         }
      }

      public ByteString getMainTitleBytes() {
         Object ref = this.mainTitle_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.mainTitle_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasSubTitle() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getSubTitle() {
         Object ref = this.subTitle_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.subTitle_ = s;
            }

            return s;
         }
      }

      public ByteString getSubTitleBytes() {
         Object ref = this.subTitle_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.subTitle_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasMainTitle()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasSubTitle()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.mainTitle_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.subTitle_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += GeneratedMessageV3.computeStringSize(1, this.mainTitle_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.subTitle_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AleaxProtos.SEAlexaTitle)) {
            return super.equals(obj);
         } else {
            AleaxProtos.SEAlexaTitle other = (AleaxProtos.SEAlexaTitle)obj;
            if (this.hasMainTitle() != other.hasMainTitle()) {
               return false;
            } else if (this.hasMainTitle() && !this.getMainTitle().equals(other.getMainTitle())) {
               return false;
            } else if (this.hasSubTitle() != other.hasSubTitle()) {
               return false;
            } else if (this.hasSubTitle() && !this.getSubTitle().equals(other.getSubTitle())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = getDescriptor().hashCode() + 779;
            if (this.hasMainTitle()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getMainTitle().hashCode();
            }

            if (this.hasSubTitle()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getSubTitle().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTitle parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaTitle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaTitle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public AleaxProtos.SEAlexaTitle.Builder newBuilderForType() {
         return newBuilder();
      }

      public static AleaxProtos.SEAlexaTitle.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AleaxProtos.SEAlexaTitle.Builder newBuilder(AleaxProtos.SEAlexaTitle prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public AleaxProtos.SEAlexaTitle.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AleaxProtos.SEAlexaTitle.Builder() : (new AleaxProtos.SEAlexaTitle.Builder()).mergeFrom(this);
      }

      public AleaxProtos.SEAlexaTitle.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         AleaxProtos.SEAlexaTitle.Builder builder = new AleaxProtos.SEAlexaTitle.Builder(parent);
         return builder;
      }

      public static AleaxProtos.SEAlexaTitle getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<AleaxProtos.SEAlexaTitle> parser() {
         return PARSER;
      }

      public Parser<AleaxProtos.SEAlexaTitle> getParserForType() {
         return PARSER;
      }

      public AleaxProtos.SEAlexaTitle getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<AleaxProtos.SEAlexaTitle.Builder> implements AleaxProtos.SEAlexaTitleOrBuilder {
         private int bitField0_;
         private Object mainTitle_;
         private Object subTitle_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AleaxProtos.internal_static_SEAlexaTitle_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AleaxProtos.internal_static_SEAlexaTitle_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaTitle.class, AleaxProtos.SEAlexaTitle.Builder.class);
         }

         private Builder() {
            this.mainTitle_ = "";
            this.subTitle_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.mainTitle_ = "";
            this.subTitle_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (AleaxProtos.SEAlexaTitle.alwaysUseFieldBuilders) {
            }

         }

         public AleaxProtos.SEAlexaTitle.Builder clear() {
            super.clear();
            this.mainTitle_ = "";
            this.bitField0_ &= -2;
            this.subTitle_ = "";
            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AleaxProtos.internal_static_SEAlexaTitle_descriptor;
         }

         public AleaxProtos.SEAlexaTitle getDefaultInstanceForType() {
            return AleaxProtos.SEAlexaTitle.getDefaultInstance();
         }

         public AleaxProtos.SEAlexaTitle build() {
            AleaxProtos.SEAlexaTitle result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public AleaxProtos.SEAlexaTitle buildPartial() {
            AleaxProtos.SEAlexaTitle result = new AleaxProtos.SEAlexaTitle(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.mainTitle_ = this.mainTitle_;
            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 2;
            }

            result.subTitle_ = this.subTitle_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public AleaxProtos.SEAlexaTitle.Builder clone() {
            return super.clone();
         }

         public AleaxProtos.SEAlexaTitle.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public AleaxProtos.SEAlexaTitle.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public AleaxProtos.SEAlexaTitle.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public AleaxProtos.SEAlexaTitle.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public AleaxProtos.SEAlexaTitle.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public AleaxProtos.SEAlexaTitle.Builder mergeFrom(Message other) {
            if (other instanceof AleaxProtos.SEAlexaTitle) {
               return this.mergeFrom((AleaxProtos.SEAlexaTitle)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public AleaxProtos.SEAlexaTitle.Builder mergeFrom(AleaxProtos.SEAlexaTitle other) {
            if (other == AleaxProtos.SEAlexaTitle.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasMainTitle()) {
                  this.bitField0_ |= 1;
                  this.mainTitle_ = other.mainTitle_;
                  this.onChanged();
               }

               if (other.hasSubTitle()) {
                  this.bitField0_ |= 2;
                  this.subTitle_ = other.subTitle_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasMainTitle()) {
               return false;
            } else if (!this.hasSubTitle()) {
               return false;
            } else {
               return true;
            }
         }

         public AleaxProtos.SEAlexaTitle.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AleaxProtos.SEAlexaTitle parsedMessage = null;

            try {
               parsedMessage = AleaxProtos.SEAlexaTitle.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AleaxProtos.SEAlexaTitle)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasMainTitle() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getMainTitle() {
            Object ref = this.mainTitle_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.mainTitle_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getMainTitleBytes() {
            Object ref = this.mainTitle_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.mainTitle_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public AleaxProtos.SEAlexaTitle.Builder setMainTitle(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.mainTitle_ = value;
               this.onChanged();
               return this;
            }
         }

         public AleaxProtos.SEAlexaTitle.Builder clearMainTitle() {
            this.bitField0_ &= -2;
            this.mainTitle_ = AleaxProtos.SEAlexaTitle.getDefaultInstance().getMainTitle();
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaTitle.Builder setMainTitleBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.mainTitle_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasSubTitle() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getSubTitle() {
            Object ref = this.subTitle_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.subTitle_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getSubTitleBytes() {
            Object ref = this.subTitle_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.subTitle_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public AleaxProtos.SEAlexaTitle.Builder setSubTitle(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.subTitle_ = value;
               this.onChanged();
               return this;
            }
         }

         public AleaxProtos.SEAlexaTitle.Builder clearSubTitle() {
            this.bitField0_ &= -3;
            this.subTitle_ = AleaxProtos.SEAlexaTitle.getDefaultInstance().getSubTitle();
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaTitle.Builder setSubTitleBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.subTitle_ = value;
               this.onChanged();
               return this;
            }
         }

         public final AleaxProtos.SEAlexaTitle.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final AleaxProtos.SEAlexaTitle.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SEAlexaTitleOrBuilder extends MessageOrBuilder {
      boolean hasMainTitle();

      String getMainTitle();

      ByteString getMainTitleBytes();

      boolean hasSubTitle();

      String getSubTitle();

      ByteString getSubTitleBytes();
   }

   public static final class SEAlexaAlertData extends GeneratedMessageV3 implements AleaxProtos.SEAlexaAlertDataOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int ALEAX_HOUR_FIELD_NUMBER = 1;
      private int aleaxHour_;
      public static final int ALEAX_MIN_FIELD_NUMBER = 2;
      private int aleaxMin_;
      public static final int ALEAX_WEEK_FIELD_NUMBER = 3;
      private int aleaxWeek_;
      public static final int ALEAX_TOKEN_FIELD_NUMBER = 4;
      private volatile Object aleaxToken_;
      public static final int ALEAX_TYPE_FIELD_NUMBER = 5;
      private int aleaxType_;
      public static final int ALEAX_DARA_TYPE_FIELD_NUMBER = 6;
      private int aleaxDaraType_;
      private byte memoizedIsInitialized;
      private static final AleaxProtos.SEAlexaAlertData DEFAULT_INSTANCE = new AleaxProtos.SEAlexaAlertData();
      @Deprecated
      public static final Parser<AleaxProtos.SEAlexaAlertData> PARSER = new AbstractParser<AleaxProtos.SEAlexaAlertData>() {
         public AleaxProtos.SEAlexaAlertData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AleaxProtos.SEAlexaAlertData(input, extensionRegistry);
         }
      };

      private SEAlexaAlertData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private SEAlexaAlertData() {
         this.memoizedIsInitialized = -1;
         this.aleaxToken_ = "";
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new AleaxProtos.SEAlexaAlertData();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private SEAlexaAlertData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(true) {
                  while(!done) {
                     int tag;
                     ByteString bs;
                     switch(tag = input.readTag()) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.bitField0_ |= 1;
                        this.aleaxHour_ = input.readUInt32();
                        break;
                     case 16:
                        this.bitField0_ |= 2;
                        this.aleaxMin_ = input.readUInt32();
                        break;
                     case 24:
                        this.bitField0_ |= 4;
                        this.aleaxWeek_ = input.readUInt32();
                        break;
                     case 34:
                        bs = input.readBytes();
                        this.bitField0_ |= 8;
                        this.aleaxToken_ = bs;
                        break;
                     case 40:
                        this.bitField0_ |= 16;
                        this.aleaxType_ = input.readUInt32();
                        break;
                     case 48:
                        this.bitField0_ |= 32;
                        this.aleaxDaraType_ = input.readUInt32();
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }

                  return;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AleaxProtos.internal_static_SEAlexaAlertData_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AleaxProtos.internal_static_SEAlexaAlertData_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaAlertData.class, AleaxProtos.SEAlexaAlertData.Builder.class);
      }

      public boolean hasAleaxHour() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getAleaxHour() {
         return this.aleaxHour_;
      }

      public boolean hasAleaxMin() {
         return (this.bitField0_ & 2) != 0;
      }

      public int getAleaxMin() {
         return this.aleaxMin_;
      }

      public boolean hasAleaxWeek() {
         return (this.bitField0_ & 4) != 0;
      }

      public int getAleaxWeek() {
         return this.aleaxWeek_;
      }

      public boolean hasAleaxToken() {
         return (this.bitField0_ & 8) != 0;
      }

      public String getAleaxToken() {
         Object ref = this.aleaxToken_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.aleaxToken_ = s;
            }

            return s;
         }
      }

      public ByteString getAleaxTokenBytes() {
         Object ref = this.aleaxToken_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.aleaxToken_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasAleaxType() {
         return (this.bitField0_ & 16) != 0;
      }

      public int getAleaxType() {
         return this.aleaxType_;
      }

      public boolean hasAleaxDaraType() {
         return (this.bitField0_ & 32) != 0;
      }

      public int getAleaxDaraType() {
         return this.aleaxDaraType_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasAleaxHour()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasAleaxMin()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasAleaxWeek()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasAleaxToken()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasAleaxType()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasAleaxDaraType()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeUInt32(1, this.aleaxHour_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeUInt32(2, this.aleaxMin_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeUInt32(3, this.aleaxWeek_);
         }

         if ((this.bitField0_ & 8) != 0) {
            GeneratedMessageV3.writeString(output, 4, this.aleaxToken_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeUInt32(5, this.aleaxType_);
         }

         if ((this.bitField0_ & 32) != 0) {
            output.writeUInt32(6, this.aleaxDaraType_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeUInt32Size(1, this.aleaxHour_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeUInt32Size(2, this.aleaxMin_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeUInt32Size(3, this.aleaxWeek_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += GeneratedMessageV3.computeStringSize(4, this.aleaxToken_);
            }

            if ((this.bitField0_ & 16) != 0) {
               size += CodedOutputStream.computeUInt32Size(5, this.aleaxType_);
            }

            if ((this.bitField0_ & 32) != 0) {
               size += CodedOutputStream.computeUInt32Size(6, this.aleaxDaraType_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AleaxProtos.SEAlexaAlertData)) {
            return super.equals(obj);
         } else {
            AleaxProtos.SEAlexaAlertData other = (AleaxProtos.SEAlexaAlertData)obj;
            if (this.hasAleaxHour() != other.hasAleaxHour()) {
               return false;
            } else if (this.hasAleaxHour() && this.getAleaxHour() != other.getAleaxHour()) {
               return false;
            } else if (this.hasAleaxMin() != other.hasAleaxMin()) {
               return false;
            } else if (this.hasAleaxMin() && this.getAleaxMin() != other.getAleaxMin()) {
               return false;
            } else if (this.hasAleaxWeek() != other.hasAleaxWeek()) {
               return false;
            } else if (this.hasAleaxWeek() && this.getAleaxWeek() != other.getAleaxWeek()) {
               return false;
            } else if (this.hasAleaxToken() != other.hasAleaxToken()) {
               return false;
            } else if (this.hasAleaxToken() && !this.getAleaxToken().equals(other.getAleaxToken())) {
               return false;
            } else if (this.hasAleaxType() != other.hasAleaxType()) {
               return false;
            } else if (this.hasAleaxType() && this.getAleaxType() != other.getAleaxType()) {
               return false;
            } else if (this.hasAleaxDaraType() != other.hasAleaxDaraType()) {
               return false;
            } else if (this.hasAleaxDaraType() && this.getAleaxDaraType() != other.getAleaxDaraType()) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = getDescriptor().hashCode() + 779;
            if (this.hasAleaxHour()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getAleaxHour();
            }

            if (this.hasAleaxMin()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getAleaxMin();
            }

            if (this.hasAleaxWeek()) {
               hash = hash * 37 + 3;
               hash = hash * 53 + this.getAleaxWeek();
            }

            if (this.hasAleaxToken()) {
               hash = hash * 37 + 4;
               hash = hash * 53 + this.getAleaxToken().hashCode();
            }

            if (this.hasAleaxType()) {
               hash = hash * 37 + 5;
               hash = hash * 53 + this.getAleaxType();
            }

            if (this.hasAleaxDaraType()) {
               hash = hash * 37 + 6;
               hash = hash * 53 + this.getAleaxDaraType();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaAlertData parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaAlertData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AleaxProtos.SEAlexaAlertData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public AleaxProtos.SEAlexaAlertData.Builder newBuilderForType() {
         return newBuilder();
      }

      public static AleaxProtos.SEAlexaAlertData.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AleaxProtos.SEAlexaAlertData.Builder newBuilder(AleaxProtos.SEAlexaAlertData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public AleaxProtos.SEAlexaAlertData.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AleaxProtos.SEAlexaAlertData.Builder() : (new AleaxProtos.SEAlexaAlertData.Builder()).mergeFrom(this);
      }

      public AleaxProtos.SEAlexaAlertData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         AleaxProtos.SEAlexaAlertData.Builder builder = new AleaxProtos.SEAlexaAlertData.Builder(parent);
         return builder;
      }

      public static AleaxProtos.SEAlexaAlertData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<AleaxProtos.SEAlexaAlertData> parser() {
         return PARSER;
      }

      public Parser<AleaxProtos.SEAlexaAlertData> getParserForType() {
         return PARSER;
      }

      public AleaxProtos.SEAlexaAlertData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<AleaxProtos.SEAlexaAlertData.Builder> implements AleaxProtos.SEAlexaAlertDataOrBuilder {
         private int bitField0_;
         private int aleaxHour_;
         private int aleaxMin_;
         private int aleaxWeek_;
         private Object aleaxToken_;
         private int aleaxType_;
         private int aleaxDaraType_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AleaxProtos.internal_static_SEAlexaAlertData_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AleaxProtos.internal_static_SEAlexaAlertData_fieldAccessorTable.ensureFieldAccessorsInitialized(AleaxProtos.SEAlexaAlertData.class, AleaxProtos.SEAlexaAlertData.Builder.class);
         }

         private Builder() {
            this.aleaxToken_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.aleaxToken_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (AleaxProtos.SEAlexaAlertData.alwaysUseFieldBuilders) {
            }

         }

         public AleaxProtos.SEAlexaAlertData.Builder clear() {
            super.clear();
            this.aleaxHour_ = 0;
            this.bitField0_ &= -2;
            this.aleaxMin_ = 0;
            this.bitField0_ &= -3;
            this.aleaxWeek_ = 0;
            this.bitField0_ &= -5;
            this.aleaxToken_ = "";
            this.bitField0_ &= -9;
            this.aleaxType_ = 0;
            this.bitField0_ &= -17;
            this.aleaxDaraType_ = 0;
            this.bitField0_ &= -33;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AleaxProtos.internal_static_SEAlexaAlertData_descriptor;
         }

         public AleaxProtos.SEAlexaAlertData getDefaultInstanceForType() {
            return AleaxProtos.SEAlexaAlertData.getDefaultInstance();
         }

         public AleaxProtos.SEAlexaAlertData build() {
            AleaxProtos.SEAlexaAlertData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public AleaxProtos.SEAlexaAlertData buildPartial() {
            AleaxProtos.SEAlexaAlertData result = new AleaxProtos.SEAlexaAlertData(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.aleaxHour_ = this.aleaxHour_;
               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               result.aleaxMin_ = this.aleaxMin_;
               to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 4) != 0) {
               result.aleaxWeek_ = this.aleaxWeek_;
               to_bitField0_ |= 4;
            }

            if ((from_bitField0_ & 8) != 0) {
               to_bitField0_ |= 8;
            }

            result.aleaxToken_ = this.aleaxToken_;
            if ((from_bitField0_ & 16) != 0) {
               result.aleaxType_ = this.aleaxType_;
               to_bitField0_ |= 16;
            }

            if ((from_bitField0_ & 32) != 0) {
               result.aleaxDaraType_ = this.aleaxDaraType_;
               to_bitField0_ |= 32;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public AleaxProtos.SEAlexaAlertData.Builder clone() {
            return super.clone();
         }

         public AleaxProtos.SEAlexaAlertData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public AleaxProtos.SEAlexaAlertData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public AleaxProtos.SEAlexaAlertData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public AleaxProtos.SEAlexaAlertData.Builder mergeFrom(Message other) {
            if (other instanceof AleaxProtos.SEAlexaAlertData) {
               return this.mergeFrom((AleaxProtos.SEAlexaAlertData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public AleaxProtos.SEAlexaAlertData.Builder mergeFrom(AleaxProtos.SEAlexaAlertData other) {
            if (other == AleaxProtos.SEAlexaAlertData.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasAleaxHour()) {
                  this.setAleaxHour(other.getAleaxHour());
               }

               if (other.hasAleaxMin()) {
                  this.setAleaxMin(other.getAleaxMin());
               }

               if (other.hasAleaxWeek()) {
                  this.setAleaxWeek(other.getAleaxWeek());
               }

               if (other.hasAleaxToken()) {
                  this.bitField0_ |= 8;
                  this.aleaxToken_ = other.aleaxToken_;
                  this.onChanged();
               }

               if (other.hasAleaxType()) {
                  this.setAleaxType(other.getAleaxType());
               }

               if (other.hasAleaxDaraType()) {
                  this.setAleaxDaraType(other.getAleaxDaraType());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasAleaxHour()) {
               return false;
            } else if (!this.hasAleaxMin()) {
               return false;
            } else if (!this.hasAleaxWeek()) {
               return false;
            } else if (!this.hasAleaxToken()) {
               return false;
            } else if (!this.hasAleaxType()) {
               return false;
            } else if (!this.hasAleaxDaraType()) {
               return false;
            } else {
               return true;
            }
         }

         public AleaxProtos.SEAlexaAlertData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AleaxProtos.SEAlexaAlertData parsedMessage = null;

            try {
               parsedMessage = AleaxProtos.SEAlexaAlertData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AleaxProtos.SEAlexaAlertData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasAleaxHour() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getAleaxHour() {
            return this.aleaxHour_;
         }

         public AleaxProtos.SEAlexaAlertData.Builder setAleaxHour(int value) {
            this.bitField0_ |= 1;
            this.aleaxHour_ = value;
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearAleaxHour() {
            this.bitField0_ &= -2;
            this.aleaxHour_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasAleaxMin() {
            return (this.bitField0_ & 2) != 0;
         }

         public int getAleaxMin() {
            return this.aleaxMin_;
         }

         public AleaxProtos.SEAlexaAlertData.Builder setAleaxMin(int value) {
            this.bitField0_ |= 2;
            this.aleaxMin_ = value;
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearAleaxMin() {
            this.bitField0_ &= -3;
            this.aleaxMin_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasAleaxWeek() {
            return (this.bitField0_ & 4) != 0;
         }

         public int getAleaxWeek() {
            return this.aleaxWeek_;
         }

         public AleaxProtos.SEAlexaAlertData.Builder setAleaxWeek(int value) {
            this.bitField0_ |= 4;
            this.aleaxWeek_ = value;
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearAleaxWeek() {
            this.bitField0_ &= -5;
            this.aleaxWeek_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasAleaxToken() {
            return (this.bitField0_ & 8) != 0;
         }

         public String getAleaxToken() {
            Object ref = this.aleaxToken_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.aleaxToken_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getAleaxTokenBytes() {
            Object ref = this.aleaxToken_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.aleaxToken_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public AleaxProtos.SEAlexaAlertData.Builder setAleaxToken(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.aleaxToken_ = value;
               this.onChanged();
               return this;
            }
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearAleaxToken() {
            this.bitField0_ &= -9;
            this.aleaxToken_ = AleaxProtos.SEAlexaAlertData.getDefaultInstance().getAleaxToken();
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaAlertData.Builder setAleaxTokenBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.aleaxToken_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasAleaxType() {
            return (this.bitField0_ & 16) != 0;
         }

         public int getAleaxType() {
            return this.aleaxType_;
         }

         public AleaxProtos.SEAlexaAlertData.Builder setAleaxType(int value) {
            this.bitField0_ |= 16;
            this.aleaxType_ = value;
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearAleaxType() {
            this.bitField0_ &= -17;
            this.aleaxType_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasAleaxDaraType() {
            return (this.bitField0_ & 32) != 0;
         }

         public int getAleaxDaraType() {
            return this.aleaxDaraType_;
         }

         public AleaxProtos.SEAlexaAlertData.Builder setAleaxDaraType(int value) {
            this.bitField0_ |= 32;
            this.aleaxDaraType_ = value;
            this.onChanged();
            return this;
         }

         public AleaxProtos.SEAlexaAlertData.Builder clearAleaxDaraType() {
            this.bitField0_ &= -33;
            this.aleaxDaraType_ = 0;
            this.onChanged();
            return this;
         }

         public final AleaxProtos.SEAlexaAlertData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final AleaxProtos.SEAlexaAlertData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface SEAlexaAlertDataOrBuilder extends MessageOrBuilder {
      boolean hasAleaxHour();

      int getAleaxHour();

      boolean hasAleaxMin();

      int getAleaxMin();

      boolean hasAleaxWeek();

      int getAleaxWeek();

      boolean hasAleaxToken();

      String getAleaxToken();

      ByteString getAleaxTokenBytes();

      boolean hasAleaxType();

      int getAleaxType();

      boolean hasAleaxDaraType();

      int getAleaxDaraType();
   }
}
