/*
 * Stand-in for pl.com.salsoft.sqlitestudioremote.SQLiteStudioService (SQLiteStudio remote, a debug
 * tool, not served): while started, a TCP server on the port answers one command per line:
 * "LIST" gives the app's database names, "QUERY <database> <sql>" runs the SQL on that database and
 * gives the rows as tab-separated lines; every answer ends with an empty line. A set password must
 * be sent first as "AUTH <password>".
 */
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SQLiteStudioService {
    public static final int DEFAULT_PORT = 12121;
    private static final String TAG = "SQLiteStudioRemote";
    private static SQLiteStudioService instance;

    private int port = DEFAULT_PORT;
    private String password;
    private Context context;
    private volatile ServerSocket serverSocket;
    private Thread thread;

    public static synchronized SQLiteStudioService instance() {
        if (instance == null) {
            instance = new SQLiteStudioService();
        }
        return instance;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public synchronized boolean isRunning() {
        return thread != null && thread.isAlive();
    }

    /** Starts the server thread, once. */
    public synchronized void start(Context context) {
        if (isRunning()) {
            return;
        }
        this.context = context.getApplicationContext();
        thread = new Thread(this::serve, "SQLiteStudioRemote");
        thread.setDaemon(true);
        thread.start();
        Log.d(TAG, "Started instance on port " + port);
    }

    public synchronized void stop() {
        ServerSocket socket = serverSocket;
        serverSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        thread = null;
    }

    private void serve() {
        try (ServerSocket socket = new ServerSocket(port)) {
            serverSocket = socket;
            while (serverSocket == socket) {
                try (Socket client = socket.accept()) {
                    handle(client);
                } catch (IOException e) {
                    if (serverSocket != socket) {
                        break;
                    }
                    Log.w(TAG, "client failed", e);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "server stopped", e);
        }
    }

    private void handle(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        PrintWriter out = new PrintWriter(client.getOutputStream(), true);
        boolean authorized = password == null || password.isEmpty();
        String line;
        while ((line = in.readLine()) != null) {
            if (line.startsWith("AUTH ")) {
                authorized = line.substring(5).equals(password);
                out.println(authorized ? "OK" : "DENIED");
            } else if (!authorized) {
                out.println("DENIED");
            } else if (line.equals("LIST")) {
                for (String name : context.databaseList()) {
                    out.println(name);
                }
            } else if (line.startsWith("QUERY ")) {
                String[] parts = line.substring(6).split(" ", 2);
                query(out, parts[0], parts.length > 1 ? parts[1] : "");
            } else {
                out.println("ERROR unknown command");
            }
            out.println();
        }
    }

    private void query(PrintWriter out, String database, String sql) {
        File file = context.getDatabasePath(database);
        if (!file.exists()) {
            out.println("ERROR no database " + database);
            return;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
             Cursor cursor = db.rawQuery(sql, null)) {
            out.println(String.join("\t", cursor.getColumnNames()));
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (i > 0) {
                        row.append('\t');
                    }
                    row.append(cursor.isNull(i) ? "NULL" : cursor.getString(i));
                }
                out.println(row);
            }
        } catch (RuntimeException e) {
            out.println("ERROR " + e.getMessage());
        }
    }
}
