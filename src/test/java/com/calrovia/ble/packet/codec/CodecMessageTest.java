/*
 * Exercises generated protobuf messages through the runtime: a round trip through bytes, field
 * access by descriptor, and text output. It also checks two failure modes. A SessionKeyResponse
 * parsed from bytes that lack its required key is refused, and a CommandRequest cut short is
 * rejected with InvalidProtocolBufferException.
 */
package com.calrovia.ble.packet.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

/** The generated messages of the band's protobuf channel, through the protobuf runtime. */
public class CodecMessageTest {

    @Test
    public void commandRequestSurvivesSerializeAndParse() throws Exception {
        // The 0xFF byte checks that values above 127 come back unchanged through the signed Java
        // byte.
        CommandRequest request = CommandRequest.newBuilder()
                .setBaseRequest(ResetRequest.getDefaultInstance())
                .setData(ByteString.copyFrom(new byte[]{1, 2, (byte) 0xFF}))
                .setType(7)
                .build();

        CommandRequest parsed = CommandRequest.parseFrom(request.toByteArray());

        assertEquals(7, parsed.getType());
        assertEquals(ByteString.copyFrom(new byte[]{1, 2, (byte) 0xFF}), parsed.getData());
        // Message equality compares every field, the nested base request included, not just the
        // two checked above.
        assertEquals(request, parsed);
        // The descriptor names the fields, so reflection (toString, getAllFields) sees them.
        Descriptors.FieldDescriptor data = parsed.getDescriptorForType().findFieldByName("data");
        assertEquals(ByteString.copyFrom(new byte[]{1, 2, (byte) 0xFF}), parsed.getField(data));
        // The text format writes fields by their descriptor names, so "type: 7" shows the name and
        // value survived parsing.
        assertTrue(parsed.toString().contains("type: 7"));
    }

    @Test
    public void sessionKeyResponseCarriesKeyAndRejectsAMissingOne() throws Exception {
        BaseResponse ok = BaseResponse.newBuilder().setPage(0).setLabel("ok").build();
        SessionKeyResponse response = SessionKeyResponse.newBuilder()
                .setBaseResponse(ok)
                .setAesSessionKey(ByteString.copyFromUtf8("0123456789abcdef"))
                .build();

        // Parses through the static PARSER instead of parseFrom; its result is cast back to the
        // message type here.
        SessionKeyResponse parsed = (SessionKeyResponse) SessionKeyResponse.PARSER.parseFrom(response.toByteArray());
        assertEquals("0123456789abcdef", parsed.getAesSessionKey().toStringUtf8());
        assertEquals("ok", parsed.getBaseResponse().getLabel());

        // The key is a required field: an answer without it does not parse.
        byte[] withoutKey = CommandResponse.newBuilder().setBaseResponse(ok).build().toByteArray();
        try {
            SessionKeyResponse.PARSER.parseFrom(withoutKey);
            fail("a session key response without its key parsed");
        } catch (InvalidProtocolBufferException expected) {
            // expected
        }
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedBytesAreRejected() throws Exception {
        CommandRequest request = CommandRequest.newBuilder()
                .setBaseRequest(ResetRequest.getDefaultInstance())
                .setData(ByteString.copyFromUtf8("payload"))
                .build();
        byte[] bytes = request.toByteArray();
        // Dropping the last three bytes leaves the final field shorter than its encoding declares.
        byte[] cut = new byte[bytes.length - 3];
        System.arraycopy(bytes, 0, cut, 0, cut.length);
        // Expected to throw; the test passes only if InvalidProtocolBufferException escapes.
        CommandRequest.parseFrom(cut);
    }
}
