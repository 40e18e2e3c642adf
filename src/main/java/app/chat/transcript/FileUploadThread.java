/*
 * Uploads one file as a multipart/form-data POST over a raw socket on its own thread, then records
 * the outcome on the chat message. run calls connect, sendRequestHeaders and sendBody in that
 * order. connect opens the socket and its streams. The header step fixes contentType and a
 * Content-Length that must equal the bytes the body step later writes, and the body step streams
 * the text parts, the file and the closing boundary. PendingMessageCache is shared state: its
 * active-path list lets an upload be cancelled between chunks, and its listener map receives
 * progress through UploadProgressTask on the SDK handler.
 */
package app.chat.transcript;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URI;
import java.nio.CharBuffer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.chat.ChatConfig;
import app.util.AppUtils;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.ChatMessageMeta;
import app.chat.model.ChatMessage;
import app.message.error.DeliveryException;
import app.storage.Hosts;

/**
 * One instance serves one upload; its stream fields are opened by connect and released by
 * closeStreams in run's finally block.
 */
public class FileUploadThread extends Thread {

    /**
     * Set from the local file's extension in sendRequestHeaders and read again by writeFileField
     * in sendBody, so the header step must run first.
     */
    public String contentType;
    /**
     * When true, an extra filetype=applogs text part is both counted in Content-Length and written
     * in the body.
     */
    public boolean buildConfig=false;
    public String userAgent=AppUtils.newBuilderFromString("ChatWidget/1.1(").append(app.chat.transcript.AppConfig.getPlatform().trim()).append(";")
            .append(app.chat.transcript.AppConfig.getDeviceModel().trim()).append(")").toString();
    /**
     * Built from the current time in milliseconds; a 13-digit value gives a 19-character boundary,
     * which the size examples below assume.
     */
    public String boundary = AppUtils.newBuilderFromString("SwA").append(Long.toString(System.currentTimeMillis())).append("SwA").toString();
    /**
     * Holds only the request line and headers; together they must fit in 1024 chars or put throws
     * BufferOverflowException.
     */
    public  CharBuffer requestBuffer = CharBuffer.allocate(1024);
    /**
     * fileStream is opened in sendBody, and the socket and its two streams come from connect;
     * requestStream stays null until connect succeeds.
     */
    public FileInputStream fileStream = null;
    public Socket socket = null;
    public InputStream responseStream = null;
    public OutputStream requestStream = null;

    /**
     * Set by reportFailure; run checks it so a failed upload is not then marked SENT.
     */
    public boolean failed = false;
    /**
     * Path the file bytes are read from, and also the key used for this upload in
     * PendingMessageCache.
     */
    public String filePath;
    public ChatMessage message;
    public ChatMessageMeta meta;

    /**
     * FileUploadThread constructor
     * @param message ChatMessage object
     * @param path filePath
     * @param buildConfig boolean
     */
    public FileUploadThread(String path, ChatMessage message, boolean buildConfig){
        this.filePath = path;
        this.message = message;
        this.buildConfig=buildConfig;
        // meta supplies the file name sent to the server, which can differ from the name at
        // filePath.
        this.meta = message.getMeta();
    }

    /**
     * Method to send request headers
     * @throws Exception
     */
    public final void sendRequestHeaders() throws Exception {
        // Builds the request line and headers in requestBuffer and writes them in one go; clear
        // resets position and limit first.
        requestBuffer.clear();
        // Connection: close makes the server end the connection after replying, which is how run
        // knows the response is complete.
        requestBuffer.put(AppUtils.newBuilderFromString("\r\nPOST /").append(ChatUtils.getPortalName()).append("/upload.ls").append(" HTTP/1.1").append("\r\n")
                .toString());
        addHeader("Host", Hosts.getHost());
        addHeader("Connection", "close");

        File file = new File(filePath);
        // The MIME type is looked up from the extension of the local file's name, not from the
        // meta file name.
        contentType = HttpsURLConnection.getFileNameMap()
                .getContentTypeFor(file.getName());
        long fileSize = file.length();

        int bytesSent = 0;
        // Pairs of part name and value, walked two at a time; sendBody builds the same list so the
        // counted and written parts agree.
        String[] textFields = new String[]{"sender", message.getSender(), "chid", message.getChatId(), "mod", "att", "msgid", message.getMsgId()};

        for(int i=0;i<textFields.length;i+=2){
            bytesSent+=computeFieldLength(textFields[i],textFields[i+1],boundary);
        }

        // filetype is counted before sid here but written after it in sendBody; only the order
        // differs, not the total.
        if(buildConfig){
            bytesSent += computeFieldLength("filetype", "applogs", boundary);
        }

        String value = ChatUtils.getSessionId();
        bytesSent += computeFieldLength("sid", value, boundary);

        value = ChatUtils.getVisitorId(message.getChatId());
        bytesSent += computeFieldLength("visitorid", value, boundary);

        value = message.getSenderName();
        bytesSent += computeFieldLength("dname", value, boundary);

        // file part headers
        String fileName = meta.fileName.replace(' ', '_');
        // The file part's header is counted with the same underscore-for-space name that
        // writeFileField sends.
        bytesSent += computeFileFieldLength("file1", fileName, boundary, contentType);

        // "\r\n" after the file content, then the closing "--", boundary, "--"
        bytesSent += "\r\n".length() + "--".length() + boundary.length() + "--".length();
        // Content-Length covers everything after the headers: with a 19-char boundary the closing
        // bytes add 2 + 2 + 19 + 2 = 25, and the file size is added after being narrowed to int.
        int contentLength = bytesSent + (int) fileSize;

        // Headers only go into requestBuffer here; nothing reaches the socket until the write
        // below.
        addHeader("Content-Length", String.valueOf(contentLength));
        addHeader("Origin", Hosts.getBaseUrl());
        addHeader("Content-Type", "multipart/form-data; boundary="+boundary);

        addHeader("user-agent", userAgent);
        // The empty line ends the header block.
        requestBuffer.put("\r\n");

        requestBuffer.flip(); // prep buffer for writing out

        // CharBuffer.toString returns the chars from position to limit, so after flip it yields
        // exactly the header text written.
        String request = requestBuffer.toString();
        byte[] buffer = request.getBytes("UTF-8");
        try {
            requestStream.write(buffer);
            requestStream.flush();
        } catch (IOException ex) {
            // A write failure becomes a DeliveryException, which run's catch turns into
            // reportFailure.
            throw new DeliveryException("IOException on write");
        }
    }

    /**
     * Writes every part in the order counted by sendRequestHeaders, then streams the file in
     * 4096-byte chunks, checking for cancellation before each write.
     */
    public final void sendBody() throws Exception {
        OutputStream requestStream = this.requestStream;

        String[] textFields = new String[]{"sender", message.getSender(), "chid", message.getChatId(), "mod", "att", "msgid", message.getMsgId()};

        for(int i=0;i<textFields.length;i+=2){
            writeTextField(textFields[i],textFields[i+1], requestStream, boundary);
        }

        String value = ChatUtils.getSessionId();
        writeTextField("sid", value, requestStream, boundary);

        if(buildConfig){
            writeTextField("filetype", "applogs", requestStream, boundary);
        }

        value =  ChatUtils.getVisitorId(message.getChatId());
        writeTextField("visitorid", value, requestStream, boundary);

        value = message.getSenderName();
        writeTextField("dname", value, requestStream, boundary);

        File file = new File(filePath);
        // Kept in the field so closeStreams closes it even if the loop throws.
        fileStream = new FileInputStream(file);
        long fileSize = file.length();
        // percentage is the number of progress steps; percentAttained is the current step,
        // starting at 1, and stopTask records that this step was already posted.
        int percentage = 20;
        int fileSizeInInt = (int)fileSize;
        int percentAttained = 1;
        String fileName = meta.fileName.replace(' ', '_');
        // Writes only the file part's header; the file bytes come from the loop below.
        writeFileField("file1",fileName, fileStream, requestStream, boundary, contentType);
        byte[] buffer = new byte[4096];
        boolean stopTask = false;
        int currentProgress = 0;
        int bytesRead;

        while ((bytesRead = fileStream.read(buffer)) != -1){
            // Removing the path from the cache's active list cancels the upload before the next
            // chunk; the exception reaches run's catch and the message is marked failed.
            if(!PendingMessageCache.getInstance().isActive(filePath)){
                throw new Exception("upload cancelled");
            }else {
                requestStream.write(buffer, 0, bytesRead);
                requestStream.flush();
                currentProgress += bytesRead;
                // report each step once, then move on once the step is passed
                if(percentAttained != 1 && currentProgress <= (long) fileSizeInInt * percentAttained /percentage && !stopTask) {
                    // Progress is posted only while a listener is registered for this path.
                    if(PendingMessageCache.getInstance().getUpload(filePath) != null){
                        ChatConfig.sdkInstance.handler.post(
                                new UploadProgressTask(this, percentAttained));
                    }
                    stopTask = true;
                    continue;
                }
                // The product is taken in long so size times step cannot overflow int for files
                // above about 107 million bytes.
                if (currentProgress >= (long) fileSizeInInt  * percentAttained /percentage) {
                    percentAttained++;
                    stopTask = false;
                }
            }
        }

        //terminate
        requestStream.write("\r\n".getBytes());
        // These closing bytes are the ones counted at the end of sendRequestHeaders.
        requestStream.write(("--" + boundary + "--").getBytes());
        requestStream.flush();
    }

    /**
     * Appends one header line to requestBuffer; callers must have cleared the buffer first.
     */
    public final void addHeader(String key, String value){
        requestBuffer.put(key);
        requestBuffer.put(": ");
        requestBuffer.put(value);
        requestBuffer.put("\r\n");
    }

    /**
     * Closes the response, file and request streams, then the socket, nulling each stream field;
     * run calls it in finally after success, failure or cancellation.
     */
    public final void closeStreams() {
        try{
            if(responseStream != null){
                responseStream.close();
                responseStream = null;
            }
            if(fileStream != null){
                fileStream.close();
                fileStream = null;
            }
            if(requestStream != null){
                requestStream.close();
                requestStream = null;
            }
            if(socket != null){
                socket.close();
            }
        } catch (Exception e){
            if(AppConfig.errorFlag){

            }
        }

    }

    /**
     * Opens the socket that the rest of run writes to and reads from; it must succeed before
     * either send method, since both use requestStream.
     */
    public final void connect() throws Exception {
        try{
            String url = Hosts.getBaseUrl() + "/" + ChatUtils.getPortalName() + "/upload.ls";
            URI uri = new URI(url);
            String host = uri.getHost();

            // For https the port is always 443 whatever the URI says; other schemes use the URI
            // port, or 80 if none is given.
            if(uri.getScheme().equalsIgnoreCase("https")){
                String PROTOCOL = "TLS";
                SSLContext context;
                context = SSLContext.getInstance(PROTOCOL);
                // Null arguments make the context use the platform's default key and trust
                // managers.
                context.init(null, null, null);

                SSLSocketFactory ssf = context.getSocketFactory();
                SSLSocket sslSocket = (SSLSocket) ssf.createSocket(host, 443);
                // a raw SSLSocket does not check the host name itself
                sslSocket.startHandshake();
                // A name mismatch closes the socket and throws, which run reports as a failure.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
                    sslSocket.close();
                    throw new SSLPeerUnverifiedException("Host name not verified: " + host);
                }
                socket = sslSocket;
            } else {
                int port = uri.getPort() == -1 ? 80 : uri.getPort();
                socket = new Socket(host, port);
            }
            responseStream = socket.getInputStream();
            requestStream = socket.getOutputStream();
        } catch (Exception ex){
            // Any failure is rethrown as a plain Exception whose message carries the original's
            // text.
            throw new Exception(AppUtils.newBuilderFromString("Exception : ").append(ex).toString());
        }
    }

    /**
     * Writes the file part's boundary and headers ending in a blank line; computeFileFieldLength
     * must count the same lines byte for byte.
     */
    private void writeFileField(String name, String fileName, FileInputStream inF,  OutputStream out, String boundary, String contentType) throws IOException {
        out.write(("--" + boundary + "\r\n").getBytes());
        out.write(("content-disposition:form-data;name=\"" + name + "\";filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
        out.write(("Content-Transfer-Encoding: binary\r\n").getBytes());

        out.write(("Content-Type:" + contentType + "\r\n").getBytes());
        out.write("\r\n".getBytes());
    }

    /**
     * Writes one text part with the value in the platform default charset; computeFieldLength
     * counts these exact bytes, so a change here must be mirrored there.
     */
    public final void writeTextField(String key, String value, OutputStream out, String boundary) throws IOException {
        out.write(("--" + boundary + "\r\n").getBytes());
        out.write(("content-disposition:form-data; name=\"" + key + "\"\r\n").getBytes());
        out.write("Content-Type:text/plain;charset=UTF-8\r\n".getBytes());
        out.write("Content-Transfer-Encoding: 8bit\r\n".getBytes());
        out.write("\r\n".getBytes());
        out.write(value.getBytes());
        out.write("\r\n".getBytes());
        out.flush();
    }

    /**
     * Only the disposition line is measured in UTF-8 bytes, since the file name may be non-ASCII;
     * the other lines are counted by chars and rely on being ASCII.
     */
    private int computeFileFieldLength(String field, String filename, String boundary,
                                         String contentType) {
        int byteCount = 0;
        byteCount += "--".length() + boundary.length() + "\r\n".length(); // Length of "--", boundary, and "\r\n"
        try {
            byteCount += ("content-disposition:form-data;name=\"" + field + "\";filename=\"" + filename + "\"\r\n")
                    .getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            if(AppConfig.errorFlag){

            }
        }
        byteCount += "Content-Transfer-Encoding: binary\r\n".length();
        byteCount += ("Content-Type:" + contentType + "\r\n").length();
        byteCount += "\r\n".length(); // Additional "\r\n"
        return byteCount;
    }

    /**
     * Mirrors writeTextField. The value is counted in the same bytes writeTextField writes.
     */
    public final int computeFieldLength(String field, String value, String boundary) {
        // For field mod with value att and a 19-char boundary: 23 + 31 + 12 + 39 + 33 + 2 + 3 + 2
        // = 145 bytes.
        int byteCount = 0;
        byteCount += "--".length() + boundary.length() + "\r\n".length(); // Length of "--", boundary, and "\r\n"
        byteCount += "content-disposition:form-data; ".length();
        byteCount += "name=\"".length() + field.length() + "\"\r\n".length();
        byteCount += "Content-Type:text/plain;charset=UTF-8\r\n".length();
        byteCount += "Content-Transfer-Encoding: 8bit\r\n".length();
        byteCount += "\r\n".length();
        byteCount += value.getBytes().length;
        byteCount += "\r\n".length(); // Additional "\r\n"
        return byteCount;
    }

    /**
     * Marks the upload failed and, unless the message is already DELIVERED or SENT, stores it as
     * FAILURE; the refreshchat broadcast is sent in every case.
     */
    public final void reportFailure() {

        failed = true;
        if(message.getStatus() != MessageStatus.DELIVERED.value() && message.getStatus() != MessageStatus.SENT.value()){
            message.setStatus(MessageStatus.FAILURE.value());
            ChatDatabase.INSTANCE.syncMessage(ChatConfig.sdkInstance.context.getContentResolver(),message);
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", message.getChatId());
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
    }

    /**
     * Runs connect, headers and body in order, then reads the whole response; any exception ends
     * in reportFailure, and the streams are always closed.
     */
    @Override
    public void run(){
        try {
            connect();
            sendRequestHeaders();
            sendBody();

            // Once the body is sent the path is no longer active, so cancellation stops applying,
            // and with the listener removed no more progress is posted.
            PendingMessageCache.getInstance().activePaths.remove(filePath);

            if(PendingMessageCache.getInstance().getUpload(filePath)!= null) {
                PendingMessageCache.getInstance().uploadsByPath.remove(filePath);
            }

            int chr;
            StringBuffer response = new StringBuffer();

            // Reading to end of stream works because the request asked the server to close the
            // connection.
            while (-1 != (chr = responseStream.read())) {
                response.append((char) chr);
            }

            if(response.length()==0){
                reportFailure();
            }

            // Chars 9 to 11 hold the status code of a line such as HTTP/1.1 200 OK, since
            // "HTTP/1.1 " is 9 chars long.
            if (!response.substring(9, 12).equals("200")) {
                reportFailure();
            }else if (response.substring(9, 12).equals("200") && (response.toString().contains("fileupload.operation_not_allowed") || response.toString().contains("maxfilesize"))){
                reportFailure();
            }

            // The stored message is read again, so a DELIVERED status set elsewhere in the
            // meantime is not lowered to SENT.
            if(!failed && ChatUtils.getMessage(message.getMsgId()).getStatus() != MessageStatus.DELIVERED.value()){
                message.setStatus(MessageStatus.SENT.value());
                ChatDatabase.INSTANCE.syncMessage(ChatConfig.sdkInstance.context.getContentResolver(), message);
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "refreshchat");
                intent.putExtra("chid", message.getChatId());
                LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
            }

        } catch (Exception e) {
            if(AppConfig.errorFlag){

            }
            // Any exception from connect, the two send steps or cancellation marks the message
            // failed.
            reportFailure();
        } finally {
            closeStreams();
        }

    }

}
