/*
 * Builds, at class load, one proto2 file descriptor for the codec package. It then looks up the
 * descriptor of each of its eight message types by name and wraps each one in a field accessor
 * table. Static fields initialize from top to bottom, so FILE must come before the lookups and the
 * lookups before the tables. Message classes reach this metadata through the getters; Config, for
 * one, asks for its table and binds it on first use.
 */
package com.calrovia.ble.packet.codec;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The proto2 file that describes the codec messages, built once from a FileDescriptorProto, with
 * the descriptor and field accessor table of each message. Field numbers and types match what the
 * messages read and write.
 */
public final class ProtoDescriptors {
    /**
     * Short aliases for the labels and types used by the field specs in buildFile.
     */
    private static final FieldDescriptorProto.Label REQUIRED = FieldDescriptorProto.Label.LABEL_REQUIRED;
    private static final FieldDescriptorProto.Label OPTIONAL = FieldDescriptorProto.Label.LABEL_OPTIONAL;
    private static final FieldDescriptorProto.Type INT32 = FieldDescriptorProto.Type.TYPE_INT32;
    private static final FieldDescriptorProto.Type BYTES = FieldDescriptorProto.Type.TYPE_BYTES;
    private static final FieldDescriptorProto.Type STRING = FieldDescriptorProto.Type.TYPE_STRING;
    private static final FieldDescriptorProto.Type MESSAGE = FieldDescriptorProto.Type.TYPE_MESSAGE;

    /**
     * Built before any lookup below. A validation error here becomes an IllegalStateException,
     * which surfaces from class loading as ExceptionInInitializerError.
     */
    private static final Descriptors.FileDescriptor FILE = buildFile();

    /**
     * findMessageTypeByName takes the simple name within the file's package and returns null for
     * an unknown name, so each string must match a name given in buildFile; the batch type is
     * registered as BatchParser.
     */
    private static final Descriptors.Descriptor RESET_REQUEST = FILE.findMessageTypeByName("ResetRequest");
    private static final Descriptors.Descriptor EMPTY_REQUEST = FILE.findMessageTypeByName("EmptyRequest");
    private static final Descriptors.Descriptor BASE_RESPONSE = FILE.findMessageTypeByName("BaseResponse");
    private static final Descriptors.Descriptor COMMAND_REQUEST = FILE.findMessageTypeByName("CommandRequest");
    private static final Descriptors.Descriptor COMMAND_RESPONSE = FILE.findMessageTypeByName("CommandResponse");
    private static final Descriptors.Descriptor SESSION_KEY_RESPONSE = FILE.findMessageTypeByName("SessionKeyResponse");
    private static final Descriptors.Descriptor BATCH = FILE.findMessageTypeByName("BatchParser");
    private static final Descriptors.Descriptor CONFIG = FILE.findMessageTypeByName("Config");

    /**
     * Each table lists the camel-case form of the message's field names in field-number order; the
     * two messages without fields get an empty array.
     */
    private static final GeneratedMessageV3.FieldAccessorTable RESET_REQUEST_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(RESET_REQUEST, new String[0]);
    private static final GeneratedMessageV3.FieldAccessorTable EMPTY_REQUEST_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(EMPTY_REQUEST, new String[0]);
    private static final GeneratedMessageV3.FieldAccessorTable BASE_RESPONSE_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(BASE_RESPONSE, new String[]{"Page", "Label"});
    private static final GeneratedMessageV3.FieldAccessorTable COMMAND_REQUEST_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(COMMAND_REQUEST, new String[]{"BaseRequest", "Data", "Type"});
    private static final GeneratedMessageV3.FieldAccessorTable COMMAND_RESPONSE_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(COMMAND_RESPONSE, new String[]{"BaseResponse", "Data"});
    private static final GeneratedMessageV3.FieldAccessorTable SESSION_KEY_RESPONSE_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(SESSION_KEY_RESPONSE, new String[]{"BaseResponse", "AesSessionKey"});
    private static final GeneratedMessageV3.FieldAccessorTable BATCH_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(BATCH, new String[]{"Payload", "Data", "Priority"});
    /**
     * Thirteen names in the same order as Config's fields 1 to 13; for example, level_touch
     * becomes LevelTouch.
     */
    private static final GeneratedMessageV3.FieldAccessorTable CONFIG_TABLE =
            new GeneratedMessageV3.FieldAccessorTable(CONFIG, new String[]{"Header", "Index", "Count", "Size",
                    "Interval", "Mode", "LevelTouch", "Level", "CountTouch", "Note", "Offset", "Limit", "Remark"});

    private ProtoDescriptors() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        // No syntax is set, so the file is proto2, which is what allows the REQUIRED labels.
        // STRING fields use the same length-delimited wire type as BYTES, which is why Config can
        // read them with readBytes.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("calrovia/codec.proto")
                .setPackage("calrovia.codec")
                .addMessageType(message("ResetRequest"))
                .addMessageType(message("EmptyRequest"))
                .addMessageType(message("BaseResponse",
                        field("page", 1, REQUIRED, INT32, null),
                        field("label", 2, OPTIONAL, STRING, null)))
                .addMessageType(message("CommandRequest",
                        field("base_request", 1, REQUIRED, MESSAGE, "ResetRequest"),
                        field("data", 2, REQUIRED, BYTES, null),
                        field("type", 3, OPTIONAL, INT32, null)))
                .addMessageType(message("CommandResponse",
                        field("base_response", 1, REQUIRED, MESSAGE, "BaseResponse"),
                        field("data", 2, OPTIONAL, BYTES, null)))
                .addMessageType(message("SessionKeyResponse",
                        field("base_response", 1, REQUIRED, MESSAGE, "BaseResponse"),
                        field("aes_session_key", 2, REQUIRED, BYTES, null)))
                .addMessageType(message("BatchParser",
                        field("payload", 1, REQUIRED, MESSAGE, "EmptyRequest"),
                        field("data", 2, REQUIRED, BYTES, null),
                        field("priority", 3, OPTIONAL, INT32, null)))
                .addMessageType(message("Config",
                        field("header", 1, REQUIRED, MESSAGE, "BaseResponse"),
                        field("index", 2, REQUIRED, INT32, null),
                        field("count", 3, REQUIRED, INT32, null),
                        field("size", 4, OPTIONAL, INT32, null),
                        field("interval", 5, OPTIONAL, INT32, null),
                        field("mode", 6, OPTIONAL, INT32, null),
                        field("level_touch", 7, OPTIONAL, STRING, null),
                        field("level", 8, OPTIONAL, INT32, null),
                        field("count_touch", 9, OPTIONAL, STRING, null),
                        field("note", 10, OPTIONAL, STRING, null),
                        field("offset", 11, OPTIONAL, INT32, null),
                        field("limit", 12, OPTIONAL, INT32, null),
                        field("remark", 13, OPTIONAL, STRING, null)))
                .build();
        try {
            // No dependency files are passed, so every message type that a field refers to must be
            // defined in this same file.
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        // Fields are added in the order given, and the descriptor reports them in that order.
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            message.addField(field);
        }
        return message.build();
    }

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Label label,
                                              FieldDescriptorProto.Type type, String messageType) {
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder()
                .setName(name).setNumber(number).setLabel(label).setType(type);
        // Only message-typed fields pass a type name; scalar fields pass null and rely on the type
        // alone.
        if (messageType != null) {
            // The leading dot makes the name fully qualified, so BaseResponse becomes
            // .calrovia.codec.BaseResponse and resolves inside this file's package.
            field.setTypeName(".calrovia.codec." + messageType);
        }
        return field.build();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return FILE;
    }

    public static Descriptors.Descriptor getResetRequestDescriptor() {
        return RESET_REQUEST;
    }

    public static GeneratedMessageV3.FieldAccessorTable getResetRequestFieldAccessorTable() {
        return RESET_REQUEST_TABLE;
    }

    public static Descriptors.Descriptor getEmptyRequestDescriptor() {
        return EMPTY_REQUEST;
    }

    public static GeneratedMessageV3.FieldAccessorTable getEmptyRequestFieldAccessorTable() {
        return EMPTY_REQUEST_TABLE;
    }

    public static Descriptors.Descriptor getBaseResponseDescriptor() {
        return BASE_RESPONSE;
    }

    public static GeneratedMessageV3.FieldAccessorTable getBaseResponseFieldAccessorTable() {
        return BASE_RESPONSE_TABLE;
    }

    public static Descriptors.Descriptor getCommandRequestDescriptor() {
        return COMMAND_REQUEST;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCommandRequestFieldAccessorTable() {
        return COMMAND_REQUEST_TABLE;
    }

    public static Descriptors.Descriptor getCommandResponseDescriptor() {
        return COMMAND_RESPONSE;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCommandResponseFieldAccessorTable() {
        return COMMAND_RESPONSE_TABLE;
    }

    public static Descriptors.Descriptor getSessionKeyResponseDescriptor() {
        return SESSION_KEY_RESPONSE;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSessionKeyResponseFieldAccessorTable() {
        return SESSION_KEY_RESPONSE_TABLE;
    }

    public static Descriptors.Descriptor getBatchParserDescriptor() {
        return BATCH;
    }

    public static GeneratedMessageV3.FieldAccessorTable getBatchParserAccessorTable() {
        return BATCH_TABLE;
    }

    public static Descriptors.Descriptor getConfigDescriptor() {
        return CONFIG;
    }

    /**
     * The table is created unbound; Config.internalGetFieldAccessorTable binds it with
     * ensureFieldAccessorsInitialized before use.
     */
    public static GeneratedMessageV3.FieldAccessorTable getConfigAccessorTable() {
        return CONFIG_TABLE;
    }
}
