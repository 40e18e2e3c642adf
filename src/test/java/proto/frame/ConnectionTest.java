/*
 * Tests a Connection through a stub WebSocket that records each text it is sent, so a
 * PacketSender's output can be read back as JSON. setUp collects the maps passed to onMessage,
 * marks the socket ready and installs it as the connection's settingsStore before any packet is
 * sent. Each test sends a request packet whose listener records expiry. It then either feeds a
 * reply through onReceived, or sets timeout to -1 and calls checker.check() so the packet expires.
 */
package proto.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.livechat.api.NoOpChatListener;
import app.message.MessageType;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

/** The chat's live connection: packets go out as JSON, replies release them, unanswered ones expire. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    /**
     * Texts accepted by the stub's send(String), in order; a test reads index 0 as the one frame
     * its packet produced.
     */
    private final List<String> sent = new ArrayList<>();
    private final List<Packet> expired = new ArrayList<>();
    private final List<Hashtable> received = new ArrayList<>();
    private Connection connection;

    @Before
    public void setUp() {
        connection = new Connection();
        connection.listener = new ConnectionListener() {
            public void onError() {
            }

            public void onConnect() {
            }

            public void onDisconnect() {
            }

            public void onMessage(Hashtable m) {
                received.add(m);
            }
        };
        // Socket is an inner class, so it is built through this connection instance.
        Connection.Socket socket = connection.new Socket(HttpUrl.get("https://wms.example.test/pconnect"));
        socket.webSocket = new WebSocket() {
            public Request request() {
                return null;
            }

            public long queueSize() {
                return 0;
            }

            public boolean send(String text) {
                sent.add(text);
                return true;
            }

            public boolean send(ByteString bytes) {
                return false;
            }

            public boolean close(int code, String reason) {
                return true;
            }

            public void cancel() {
            }
        };
        socket.ready = true;
        connection.settingsStore = socket;
    }

    /**
     * The payload's visitorid "v1" is expected back under the frame's "d" object.
     */
    private Packet request(String name) {
        Hashtable<String, Object> payload = new Hashtable<>();
        payload.put("visitorid", "v1");
        Packet packet = new RequestPacket(MessageType.LOCAL_DELIVERY, name, payload);
        packet.listener = new NoOpChatListener() {
            @Override
            public void onPacketExpired(Packet p) {
                expired.add(p);
            }
        };
        return packet;
    }

    @Test
    public void aReplyNamingThePacketReleasesItAndReachesTheSession() throws Exception {
        Packet packet = request("addvisit.wms");
        // run() is called on the test thread, so the frame is already in sent on the next line.
        connection.new PacketSender(packet).run();

        JSONObject frame = new JSONObject(sent.get(0));
        assertEquals(packet.id, frame.getString("i"));
        // The expected op string ends with the packet's name after a prefix the connection builds.
        assertEquals("req.GET@LD:addvisit.wms", frame.getString("o"));
        assertEquals("v1", frame.getJSONObject("d").getString("visitorid"));
        assertSame(packet, connection.pendingPackets.get(packet.id));

        // The reply names the packet only by its id under "i"; its mtype reaches the listener
        // unchanged as the string "-3".
        connection.onReceived("{\"i\":\"" + packet.id + "\",\"mtype\":\"-3\"}");

        assertFalse(connection.pendingPackets.containsKey(packet.id));
        assertEquals("-3", received.get(0).get("mtype"));
        // A timeout of -1 makes any packet still pending expire on check(), so an empty result
        // shows the answered one is no longer tracked.
        connection.timeout = -1L;
        assertTrue(connection.checker.check().isEmpty());
    }

    @Test
    public void anUnansweredPacketExpires() {
        Packet packet = request("getvisitortranscript.mls");
        connection.new PacketSender(packet).run();

        connection.timeout = -1L;
        connection.checker.check();

        // Exactly one expiry, for this same packet, and it leaves pendingPackets.
        assertEquals(1, expired.size());
        assertSame(packet, expired.get(0));
        assertFalse(connection.pendingPackets.containsKey(packet.id));
    }
}
