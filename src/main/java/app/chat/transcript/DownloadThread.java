/*
 * Downloads one URL into a file named by the caller and reports to the callback that TaskExecutor
 * holds for that URL. Each report is posted to the SDK handler rather than sent from this thread.
 * TaskExecutor.enqueue starts the thread. run fetches the URL, saveToFile replaces the file, and
 * copyStream writes it while reporting progress in twentieths. Success posts onStop and failure
 * posts onStart, and both drop the callback entry. The finally step clears the URL from activeUrls
 * so it can be enqueued again. Removing that URL during the copy aborts the download and deletes
 * the partial file.
 */
package app.chat.transcript;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.chat.ChatConfig;

public class DownloadThread extends Thread {

    public String url, fileName;
    /**
     * totalSize is the expected byte count. A value of 0 turns off progress reporting but still
     * downloads.
     */
    public long totalSize;
    public Boolean finished = false;

    public DownloadThread(String _url, String _fileName, long _totalSize) {
        url = _url;
        fileName = _fileName;
        totalSize = _totalSize;
    }

    @Override
    public void run() {
        InputStream is = null;
        try {
            URL _url = new URL(url);
            HttpURLConnection con = (HttpURLConnection) _url.openConnection();
            con.setConnectTimeout(30 * 1000);
            con.setReadTimeout(30 * 1000);
            con.setInstanceFollowRedirects(true);
            int responseCode = con.getResponseCode();
            // A non-200 reply is treated as a failure and reported through the catch block.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = con.getInputStream();
                saveToFile(is);
                // The callback is looked up again inside the posted task because it runs later on
                // the handler's thread, when the entry may have changed.
                if (TaskExecutor.getInstance().getCallback(url) != null) {
                    ChatConfig.sdkInstance.handler.post(new Runnable() {
                        public void run() {
                            try {
                                TaskExecutor.getInstance().getCallback(url).onStop();
                                TaskExecutor.getInstance().entries.remove(url);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } else {
                throw new IOException();
            }
        } catch (Exception e) {
            // Any failure lands here: a non-200 code, a connection error, a write error or a
            // cancel from copyStream.
            if (TaskExecutor.getInstance().getCallback(url) != null) {
                ChatConfig.sdkInstance.handler.post(new Runnable() {
                    public void run() {
                        try {
                            TaskExecutor.getInstance().getCallback(url).onStart();
                            TaskExecutor.getInstance().entries.remove(url);
                        } catch (Exception err) {
                        }
                    }
                });
            }
        } finally {
            // This runs on every outcome, so a later enqueue of the same URL starts a fresh
            // download.
            TaskExecutor.getInstance().activeUrls.remove(url);
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public final void saveToFile(InputStream input) throws Exception {
        File downloadFile = null;
        FileOutputStream fos = null;
        try {
            downloadFile = FileStorage.INSTANCE.getFileFromDisk(fileName);
            // An existing file is deleted and recreated so that no bytes from an older copy
            // survive past the new length.
            if (!downloadFile.exists()) {
                downloadFile.createNewFile();
            } else {
                downloadFile.delete();
                downloadFile.createNewFile();
            }
            fos = new FileOutputStream(downloadFile);
            copyStream(input, fos);
        } catch (Exception e) {
            // The partial file is removed so a failed download leaves nothing behind. The wrapped
            // rethrow makes run take its failure path.
            if (downloadFile != null)
                downloadFile.delete();
            throw new Exception(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                Log.e("ZohoLiveDesk", e.getMessage());
            }
        }
    }

    /**
     * Step n is reached when the byte count passes n·totalSize/20. With totalSize 2000 and 50-byte
     * reads, the count reaches 100 on the second read and moves to step 2. The third read (150 ≤
     * 200) reports onRangeChanged(2, 20) once, and the fourth read (200) moves to step 3. Step 1
     * is never reported.
     */
    public final void copyStream(InputStream is, OutputStream os) throws IOException {
        int current = 0;
        int image_size = 0;
        int current_point = 1;
        int offset_value = 0;
        byte[] bytes = new byte[4096];

        while ((current = is.read(bytes)) != -1) {
            os.write(bytes, 0, current);

            if (totalSize != 0) {
                image_size = image_size + current;

                // offset_value makes each step report only once, on the first read after its step
                // begins.
                if ((current_point != 1) && (image_size <= (current_point * totalSize) / 20)) {
                    if (offset_value == 0) {
                        offset_value = 1;
                        if (TaskExecutor.getInstance().activeUrls.contains(url)) {
                            if (TaskExecutor.getInstance().getCallback(url) != null) {
                                final int temp_point = current_point;
                                ChatConfig.sdkInstance.handler.post(new Runnable() {
                                    public void run() {
                                        try {
                                            TaskExecutor.getInstance().getCallback(url).onRangeChanged(temp_point, 20);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        } else {
                            // A URL no longer in activeUrls counts as cancelled. The check runs
                            // only at report points, so a cancel takes effect at the next step.
                            throw new IOException();
                        }
                        // This skips the step-advance check, which cannot pass on the read that
                        // just reported.
                        continue;
                    }
                }

                if (image_size >= ((current_point * totalSize) / 20)) {
                    current_point++;
                    offset_value = 0;
                }
            }
        }
        os.flush();
    }
}
