/*
 * Part of the cloud server stand-in (see CloudServer): the support chat's server and the support agent behind it.
 * The chat's live connection is a WebSocket (proto.frame.Connection: each packet the JSON of its hashtable) that the
 * app opens at the cloud.server setting's /pconnect (LiveChatSession.getServerUrl). The JDK's HTTP server can't take a
 * WebSocket, so this server (Java-WebSocket) listens beside it on a free loopback port, and GET /pconnect on the HTTP
 * port answers 307 with this server's address (OkHttp follows it with the upgrade). The visitor is the query's
 * "kind" (the app's annonid); a new connection gets its session (mtype 0: sid, xa, server time t, zuid, screenname,
 * accesskey), one that names a known sid and xa is resumed (mtype -3); the packets held for the visitor while no
 * connection was open follow. Request packets ("o": req.METHOD@LD:PATH) are answered with their id ("i"), the
 * transcript (getvisitortranscript.mls) with its messages in "d".
 *
 * A visitor's first message (sendmessage.ls) opens a conversation that the stand-in keeps with its messages
 * (Store.chats). The operator's page GET /chat lists them and acts on one (id): pickup=NAME (the app is told of the
 * conversation, addvisitor, of its named operator, pickupsupport, and of the join, a JOIN_SUPPORT info message kept
 * with the conversation's messages), reply=TEXT (a chat message, mtype 12),
 * logs=1 (the request for the app's logs, sendcusmsg applogs), end=1 (the chat's end, an END_CHAT info message).
 * Nothing answers by itself. The app's calls on an opened conversation: POST /PORTAL/joinchat.ls (the app joined
 * the picked up chat), POST /visitor/v2/VISITOR/conversations/ID/messages (204: kept; an ended or unknown
 * conversation is refused), .../feedback (204), GET /PORTAL/getvisitortranscript.ls (the operator's messages of the
 * visitor's opened conversations, as they were pushed).
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ChatServer extends WebSocketServer {
    private final Store store;
    private final java.io.File dataFile;
    /** The open connection of each visitor. */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatServer(Store store, java.io.File dataFile) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        this.dataFile = dataFile;
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts listening; returns the port. */
    int listen() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("the chat's WebSocket server did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return getPort();
    }

    /** The paths this part answers over HTTP. */
    static boolean serves(String path) {
        return path.equals("/chat") || path.equals("/pconnect") || path.endsWith("/joinchat.ls")
                || path.endsWith("/getvisitortranscript.ls") || path.matches("/visitor/v2/[^/]+/conversations/[^/]+/\\w+");
    }

    // ---------------------------------------------------------------- the live connection

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = query(URI.create(handshake.getResourceDescriptor()).getRawQuery());
        String visitor = query.get("kind");
        if (visitor == null || visitor.isEmpty()) {
            conn.close(1008, "kind (the visitor) is needed");
            return;
        }
        conn.setAttachment(visitor);
        synchronized (store) {
            JsonObject session = query.containsKey("sid") ? store.chatSessions.get(query.get("sid")) : null;
            if (session != null && visitor.equals(session.get("visitor").getAsString()) && session.get("xa").getAsString().equals(query.get("xa"))) {
                conn.send("{\"mtype\":-3}");
            } else {
                String sid = AccountApi.randomHex();
                String portal = ChatApi.portal(query.get("bundleid"));
                session = new JsonObject();
                session.addProperty("visitor", visitor);
                session.addProperty("xa", AccountApi.randomHex());
                store.chatSessions.put(sid, session);
                JsonObject msg = new JsonObject();
                msg.addProperty("sid", sid);
                msg.addProperty("xa", session.get("xa").getAsString());
                msg.addProperty("t", String.valueOf(System.currentTimeMillis()));
                msg.addProperty("zuid", "wms" + Integer.toHexString(visitor.hashCode()));
                msg.addProperty("screenname", portal);
                msg.addProperty("accesskey", portal + "_app");
                conn.send(packet(0, msg).toString());
            }
            sockets.put(visitor, conn);
            List<JsonObject> held = store.chatHeld.remove(visitor);
            for (JsonObject packet : held == null ? new ArrayList<JsonObject>() : held) {
                conn.send(packet.toString());
            }
            store.save(dataFile);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Object visitor = conn.getAttachment();
        if (visitor != null) {
            sockets.remove(visitor, conn);
        }
    }

    /** A request packet: answered with its id; the transcript's with the messages. */
    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject packet;
        try {
            packet = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String key = packet.has("o") ? packet.get("o").getAsString() : "";
        if (!key.startsWith("req.") || !packet.has("i")) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("i", packet.get("i"));
        answer.addProperty("o", "res" + key.substring(3));
        answer.addProperty("mtype", 3);
        if (key.endsWith("/getvisitortranscript.mls")) {
            JsonObject data = packet.has("d") && packet.get("d").isJsonObject() ? packet.getAsJsonObject("d") : new JsonObject();
            synchronized (store) {
                answer.add("d", transcript(String.valueOf(conn.getAttachment()), data.has("visitorid") ? data.get("visitorid").getAsString() : null));
            }
        }
        conn.send(answer.toString());
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.err.println("chat connection: " + e);
    }

    /** Sends the packet to the visitor's open connection, or holds it until the next one opens. */
    private boolean push(String visitor, JsonObject packet) {
        WebSocket conn = sockets.get(visitor);
        if (conn != null && conn.isOpen()) {
            conn.send(packet.toString());
            return true;
        }
        store.chatHeld.computeIfAbsent(visitor, v -> new ArrayList<>()).add(packet);
        return false;
    }

    private static JsonObject packet(int mtype, JsonObject msg) {
        JsonObject packet = new JsonObject();
        packet.addProperty("mtype", mtype);
        packet.add("msg", msg);
        return packet;
    }

    // ---------------------------------------------------------------- conversations

    /** A visitor's message to the chat that the app has not been told of (sendmessage.ls): kept in the open conversation, or a new one. */
    static void keep(Store store, String visitor, String text) {
        Store.ChatConversation conversation = null;
        for (Store.ChatConversation c : store.chats.values()) {
            if (c.visitor.equals(visitor) && !c.state.equals("ended")) {
                conversation = c;
            }
        }
        if (conversation == null) {
            conversation = new Store.ChatConversation();
            conversation.id = String.valueOf(store.nextId++);
            conversation.visitor = visitor;
            conversation.question = text;
            conversation.time = System.currentTimeMillis();
            store.chats.put(conversation.id, conversation);
        }
        conversation.messages.add(visitorMessage(conversation, text, String.valueOf(System.currentTimeMillis())));
    }

    private static JsonObject visitorMessage(Store.ChatConversation conversation, String text, String msgId) {
        JsonObject message = new JsonObject();
        message.addProperty("chid", conversation.chid());
        message.addProperty("sender", conversation.visitor);
        message.addProperty("msg", text);
        message.addProperty("msgid", msgId);
        message.addProperty("time", System.currentTimeMillis());
        message.addProperty("mtype", 1);
        return message;
    }

    /** The operator-side messages of the visitor's conversations that the app was told of (all, or the one given). */
    private JsonArray transcript(String visitor, String conversationId) {
        JsonArray messages = new JsonArray();
        for (Store.ChatConversation c : store.chats.values()) {
            if (c.visitor.equals(visitor) && c.operator != null && (conversationId == null || conversationId.equals(c.id))) {
                for (JsonObject message : c.messages) {
                    if (!message.get("sender").getAsString().equals(visitor) && !message.has("page")) {
                        messages.add(message);
                    }
                }
            }
        }
        return messages;
    }

    /** The operator's page: what was done (when an action was asked), then the conversations with their messages. */
    private String page(Map<String, String> query) {
        StringBuilder page = new StringBuilder();
        Store.ChatConversation c = query.containsKey("id") ? store.chats.get(query.get("id")) : null;
        if (query.containsKey("id") && c == null) {
            return "no conversation " + query.get("id") + "\n";
        }
        if (c != null && query.containsKey("pickup")) {
            String name = query.get("pickup").trim();
            if (name.isEmpty() || c.state.equals("ended")) {
                return name.isEmpty() ? "pickup needs the operator's name\n" : "conversation " + c.id + " has ended\n";
            }
            c.operator = name;
            c.operatorId = "op" + Integer.toHexString(name.toLowerCase().hashCode());
            c.state = "open";
            JsonObject status = new JsonObject();
            status.addProperty("state", 1);
            JsonObject add = new JsonObject();
            add.addProperty("module", "addvisitor");
            add.addProperty("chid", c.chid());
            add.addProperty("intime", c.time);
            add.addProperty("question", c.question);
            add.add("chat_status", status);
            add.addProperty("department_id", "support");
            add.addProperty("department_name", "Support");
            add.addProperty("visit_id", c.id);
            add.addProperty("wms_chat_id", "wms" + c.id);
            add.addProperty("conversation_id", c.id);
            push(c.visitor, packet(2, add));
            JsonObject pickup = new JsonObject();
            pickup.addProperty("module", "pickupsupport");
            pickup.addProperty("chid", c.chid());
            pickup.addProperty("rchid", "wms" + c.id);
            pickup.addProperty("attender", c.operatorId);
            pickup.addProperty("attendername", name);
            pickup.addProperty("visitid", c.id);
            pickup.addProperty("image_fkey", "");
            pickup.addProperty("visitorid", c.id);
            page.append(told(push(c.visitor, packet(2, pickup)), name + " picked up conversation " + c.id));
            // the join, a message of the conversation (an info message JOIN_SUPPORT naming the operator), as the end is
            JsonObject operator = new JsonObject();
            operator.addProperty("dname", name);
            JsonObject info = new JsonObject();
            info.addProperty("mode", "JOIN_SUPPORT");
            info.add("opruser", operator);
            long time = System.currentTimeMillis();
            JsonObject join = new JsonObject();
            join.addProperty("chid", c.chid());
            join.addProperty("sender", "$" + c.operatorId);
            join.addProperty("dname", name);
            join.add("msg", info);
            join.addProperty("msgid", String.valueOf(time));
            join.addProperty("time", time);
            join.addProperty("mtype", 5);
            c.messages.add(join);
            push(c.visitor, packet(12, join));
        } else if (c != null && (query.containsKey("reply") || query.containsKey("logs") || query.containsKey("end"))) {
            if (c.operator == null || c.state.equals("ended")) {
                return "conversation " + c.id + (c.operator == null ? " is not picked up yet\n" : " has ended\n");
            }
            JsonObject msg = new JsonObject();
            long time = System.currentTimeMillis();
            if (query.containsKey("logs")) {
                msg.addProperty("module", "sendcusmsg");
                msg.addProperty("type", "applogs");
                msg.addProperty("id", c.id);
                msg.addProperty("chid", c.chid());
                page.append(told(push(c.visitor, packet(2, msg)), c.operator + " asked for the app's logs"));
                c.messages.add(operatorLine(c, "(asked for the app's logs)", time));
            } else {
                boolean end = !query.containsKey("reply");
                JsonObject info = new JsonObject();
                info.addProperty("mode", "END_CHAT");
                msg.addProperty("chid", c.chid());
                msg.addProperty("sender", end ? "$" + c.operatorId : c.operatorId);
                msg.addProperty("dname", c.operator);
                if (end) {
                    msg.add("msg", info);
                } else {
                    msg.addProperty("msg", query.get("reply"));
                    msg.add("meta", new JsonObject());
                }
                msg.addProperty("msgid", String.valueOf(time));
                msg.addProperty("time", time);
                msg.addProperty("mtype", end ? 5 : 12);
                c.messages.add(msg);
                if (end) {
                    c.state = "ended";
                }
                page.append(told(push(c.visitor, packet(12, msg)), end ? c.operator + " ended conversation " + c.id
                        : c.operator + " answered \"" + query.get("reply") + "\""));
            }
        }
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss");
        for (Store.ChatConversation each : store.chats.values()) {
            if (c != null && each != c) {
                continue;
            }
            page.append("conversation ").append(each.id).append(" (visitor ").append(each.visitor).append(", ")
                    .append(sockets.containsKey(each.visitor) ? "connected" : "not connected").append("): ")
                    .append(each.state.equals("waiting") ? "waiting for an operator" : each.state.equals("open")
                            ? "with " + each.operator + (each.joined ? " (the app joined)" : "") : "ended").append('\n');
            for (JsonObject message : each.messages) {
                JsonElement text = message.get("msg");
                boolean visitor = message.get("sender").getAsString().equals(each.visitor);
                page.append("  ").append(clock.format(new Date(message.get("time").getAsLong()))).append(' ')
                        .append(visitor ? "visitor" : message.get("dname").getAsString()).append(": ")
                        .append(text.isJsonPrimitive() ? text.getAsString().replace("\n", "\n    ")
                                : text.getAsJsonObject().get("mode").getAsString().equals("END_CHAT") ? "(the chat has ended)" : "(joined)").append('\n');
            }
            if (each.feedback != null) {
                page.append("  feedback: ").append(each.feedback).append('\n');
            }
        }
        if (store.chats.isEmpty()) {
            page.append("no conversations\n");
        }
        page.append("/chat?id=ID&pickup=NAME, &reply=TEXT, &logs=1, &end=1\n");
        return page.toString();
    }

    private static JsonObject operatorLine(Store.ChatConversation c, String text, long time) {
        JsonObject line = new JsonObject();
        line.addProperty("chid", c.chid());
        line.addProperty("sender", "$" + c.operatorId);
        line.addProperty("dname", c.operator);
        line.addProperty("msg", text);
        line.addProperty("time", time);
        line.addProperty("page", true);
        return line;
    }

    private static String told(boolean sent, String what) {
        return what + (sent ? " (pushed to the app)\n" : " (held: the app is not connected; it gets it when it connects)\n");
    }

    // ---------------------------------------------------------------- HTTP

    /** The operator's page, the live connection's redirect and the app's calls on the chat's paths. */
    void answer(HttpExchange ex, String path, CloudServer.Call call) throws IOException {
        int status;
        String body;
        synchronized (store) {
            if (path.equals("/pconnect")) {
                String query = ex.getRequestURI().getRawQuery();
                ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + getPort() + path + (query == null ? "" : "?" + query));
                reply(ex, 307, "text/plain", "the chat's live connection is at port " + getPort() + "\n");
                return;
            }
            if (path.equals("/chat")) {
                body = page(call.fields);
                store.save(dataFile);
                reply(ex, 200, "text/plain", body);
                return;
            }
            if (path.endsWith("/getvisitortranscript.ls")) {
                reply(ex, 200, "application/json", transcript(String.valueOf(call.fields.get("uid")), call.fields.get("visitorid")).toString());
                return;
            }
            String[] parts = path.split("/");
            Store.ChatConversation c = path.endsWith("/joinchat.ls") ? store.chats.get(call.fields.get("visitorid"))
                    : store.chats.get(parts[5]);
            if (c == null || !(path.endsWith("/joinchat.ls") || c.visitor.equals(parts[3]))) {
                status = 404;
                body = "{\"error\":{\"code\":1404,\"message\":\"no such conversation\"}}";
            } else if (path.endsWith("/joinchat.ls")) {
                c.joined = true;
                status = 200;
                body = "[{\"objString\":\"success\"}]";
            } else if (parts[6].equals("feedback")) {
                c.feedback = (call.fields.containsKey("rating") ? call.fields.get("rating") + " " : "") + call.fields.getOrDefault("feedback", "");
                status = 204;
                body = null;
            } else if (!parts[6].equals("messages") || call.fields.get("text") == null) {
                status = 400;
                body = "{\"error\":{\"code\":1400,\"message\":\"text is needed\"}}";
            } else if (c.state.equals("ended")) {
                status = 400;
                body = "{\"error\":{\"code\":1401,\"message\":\"the conversation has ended\"}}";
            } else {
                c.messages.add(visitorMessage(c, call.fields.get("text"), call.fields.get("client_message_id")));
                JsonObject kept = new JsonObject();
                kept.addProperty("msg", call.fields.get("text"));
                kept.addProperty("time", System.currentTimeMillis());
                store.chatMessages.computeIfAbsent(c.visitor, v -> new ArrayList<>()).add(kept);
                status = 204;
                body = null;
            }
            store.save(dataFile);
        }
        reply(ex, status, "application/json", body);
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }
}
