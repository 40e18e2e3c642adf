/*
 * Tracks which file paths are being uploaded and which SizeListener receives each one's progress,
 * as a singleton shared with FileUploadThread and UploadProgressTask. A path is active from
 * startUpload until its thread has sent the body; removing it earlier cancels the upload.
 */
package app.chat.transcript;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import app.chat.model.ChatMessage;
import app.listener2.SizeListener;

public class PendingMessageCache {
    public static PendingMessageCache instance;
    /**
     * Keys are held weakly, so an entry can be dropped once nothing else references that path
     * string.
     */
    public Map<String, SizeListener> uploadsByPath = Collections.synchronizedMap(new WeakHashMap());
    public ArrayList<String> activePaths = new ArrayList();

    public static PendingMessageCache getInstance() {
        if(instance == null) {
            instance = new PendingMessageCache();
        }
        return instance;
    }

    public SizeListener getUpload(String path){
        return uploadsByPath.get(path);
    }

    public boolean isActive(String path){
        return activePaths.contains(path);
    }

    public void putUpload(String path, SizeListener listener){
        // A listener is registered only while its path is active, so registrations made after the
        // body is sent are ignored.
        if(activePaths.contains(path))
            uploadsByPath.put(path,listener);
    }

    //Starts the thread for file upload and adds to the queue
    public void startUpload(String path, final ChatMessage message, boolean buildConfig){
        // A path that is already active is not started a second time.
        if(!activePaths.contains(path)){
            activePaths.add(path);
            FileUploadThread fileUploadThread = new FileUploadThread(path, message, buildConfig);
            fileUploadThread.start();
        }

    }
}
