package proto.frame;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.chat.realtime.client.core.transport.Transport;
import app.config.AttributeBag;
import app.message.error.DeliveryException;
import app.settings.Listener;
import app.settings.SettingsStore;
import app.util.AppUtils;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat's live connection to its message server: one WebSocket that carries each packet as the
 * JSON of its hashtable and hands each message it receives, parsed, to the listener. A sent packet
 * waits in pendingPackets until a message names its id or the TimeoutChecker expires it.
 */
public class Connection {

    public ConnectionListener listener;

    /** The open socket; null before open(). */
    public Socket settingsStore;

    public Transport transport;

    /** How long opening the socket may take. */
    public long timeoutMillis = 30000L;

    /** How long a sent packet waits for its reply. */
    public long timeout = 30000L;

    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public Hashtable pendingPackets = new Hashtable();

    public final TimeoutChecker checker = new TimeoutChecker(this);

    /** The address last opened, with the setting's values; resume() adds the session ids to it. */
    public HttpUrl address;

    public HashMap<String, String> headers;

    public Connection() {
        checker.start();
    }

    /** Opens the socket at url (ws or wss), sending the setting's values as the query and headers with the handshake. */
    public void open(String url, AttributeBag setting, HashMap<String, String> headers) throws DeliveryException {
        HttpUrl.Builder builder = HttpUrl.get(url.replaceFirst("^ws", "http")).newBuilder();
        for (Object key : setting.attributes.keySet()) {
            builder.addQueryParameter(String.valueOf(key), String.valueOf(setting.attributes.get(key)));
        }
        if (setting.label != null) builder.addQueryParameter("label", setting.label);
        if (setting.key != null) builder.addQueryParameter("key", setting.key);
        if (setting.kind != null) builder.addQueryParameter("kind", setting.kind);
        this.address = builder.build();
        this.headers = headers;
        connect(this.address);
    }

    /** Opens the last address again, continuing the session sid with its access key xa. */
    public void resume(String sid, String xa) throws DeliveryException {
        if (address == null) {
            throw new DeliveryException("Not opened yet");
        }
        connect(address.newBuilder().setQueryParameter("sid", sid).setQueryParameter("xa", xa).build());
    }

    public void connect(HttpUrl url) throws DeliveryException {
        if (settingsStore != null) {
            settingsStore.close();
        }
        Socket socket = new Socket(url);
        if (headers != null) {
            socket.storeAll(headers);
        }
        settingsStore = socket;
        transport = socket;
        socket.open();
    }

    public void onReceived(String text) {
        Object message = AppUtils.parseJson(text);
        if (!(message instanceof Hashtable)) {
            return;
        }
        Hashtable table = (Hashtable) message;
        Object id = table.get("i");
        Packet packet = id == null ? null : (Packet) pendingPackets.remove(id);
        if (packet != null) {
            checker.remove(packet);
        }
        if (listener != null) {
            listener.onMessage(table);
        }
    }

    /** Sends one packet on the connection's executor. */
    public class PacketSender implements Runnable {
        public final Packet packet;

        public PacketSender(Packet packet) {
            this.packet = packet;
        }

        @Override
        public void run() {
            Socket socket = settingsStore;
            if (socket == null || !socket.isReady()) {
                return;
            }
            if (packet.listener != null) {
                pendingPackets.put(packet.id, packet);
                checker.add(packet);
            }
            if (socket.webSocket.send(AppUtils.toJson(packet.toHashtable())) && packet.listener != null) {
                packet.listener.onPacketSent(packet);
            }
        }
    }

    /** The WebSocket under the connection; values are the handshake's headers. */
    public class Socket extends SettingsStore implements Transport {
        public final HttpUrl url;
        public WebSocket webSocket;
        public volatile boolean ready;
        public Listener openListener;

        public Socket(HttpUrl url) {
            this.url = url;
        }

        @Override
        public void putValue(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void flush() {
            // every frame is handed to the socket as it is sent
        }

        @Override
        public boolean hasKey(String key) {
            return values.containsKey(key);
        }

        @Override
        public void open() {
            Request.Builder request = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : values.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
            webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    ready = true;
                    if (openListener != null) openListener.onComplete();
                    if (listener != null) listener.onConnect();
                }

                @Override
                public void onMessage(WebSocket socket, String text) {
                    onReceived(text);
                }

                @Override
                public void onClosed(WebSocket socket, int code, String reason) {
                    closed();
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    if (openListener != null) openListener.onError(String.valueOf(t));
                    if (listener != null) listener.onError();
                    closed();
                }
            });
        }

        public void closed() {
            ready = false;
            // a socket that another one has replaced says nothing
            if (settingsStore == this && listener != null) {
                listener.onDisconnect();
            }
        }

        @Override
        public void close() {
            ready = false;
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void reset() {
            close();
            values.clear();
        }

        @Override
        public void setListener(Listener listener) {
            this.openListener = listener;
        }
    }
}
