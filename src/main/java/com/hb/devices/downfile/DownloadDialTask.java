/*
 * Downloads a dial file from a URL to a path chosen by DeviceHelper, resuming from any bytes
 * already on disk through an HTTP Range request. The result counts as downloaded only when its MD5
 * equals the value given by the server. doInBackground retries failed attempts while the network
 * is up, and onProgressUpdate and onPostExecute pass progress and the final status code to a
 * DownloadListener. cancelDownload and pauseDownload set flags that the copy loop checks before
 * each chunk it writes.
 */
package com.hb.devices.downfile;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.ApiDns;

import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import app.common.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadDialTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Status codes returned by download and doInBackground and mapped to listener callbacks in
     * onPostExecute.
     */
    public static final int TYPE_SUCCESS = 0;

    public static final int TYPE_FAILED = 1;

    public static final int TYPE_PAUSED = 2;

    public static final int TYPE_CANCELED = 3;

    public static final int TYPE_CHECK_FAILED = 4;

    /**
     * Receives progress and the outcome through AsyncTask's main-thread callbacks.
     */
    private DownloadListener listener;

    /**
     * Set by cancelDownload; a cancelled attempt also deletes the partial file.
     */
    private boolean isCanceled = false;

    /**
     * Set by pauseDownload; a paused attempt keeps the partial file so a later task can resume
     * from it.
     */
    private boolean isPaused = false;

    /**
     * Highest percentage already reported, so lower or repeated values are not passed on.
     */
    private int lastProgress;

    /**
     * Fallback length used when the server reports no usable content length.
     */
    private long fileSize = 0;
    private String fileServerMd5 = "";
    /**
     * Target path, which may be null if DeviceHelper resolves none; doInBackground checks this
     * before downloading.
     */
    public File file;

    /**
     * A file on disk already at least contentLength long counts as downloaded only when its MD5
     * matches. An exception returns TYPE_FAILED, and the file is kept unless the task was
     * cancelled.
     */
    private int download(String url) {
        InputStream is = null;
        RandomAccessFile savedFile = null;
        try {
            long downLoadLength = 0;
            AppLogger.logInfo("开始下载表盘---> " + url, false);
            AppLogger.logInfo("开始下载表盘, 检查文件... ", false);
            // A plain GET gives the size; OkHttp reports -1 when the length is unknown, and
            // getContentLength returns 0 on a failed response.
            long contentLength = getContentLength(url);
            // bytes written in this attempt, on top of what was already on disk
            long readLength = 0;
            if (contentLength <= 0) {
                contentLength = fileSize;
            }
            if (file.exists()) {
                downLoadLength = file.length();
                AppLogger.logInfo("download file,length:" + downLoadLength, false);
                // Example: with a size of 500000 and 500000 bytes on disk, nothing is requested,
                // and a file with a matching MD5 succeeds while a mismatched one is deleted.
                if (contentLength > 0 && contentLength <= downLoadLength) {
                    String existingMd5 = FileUtil.getFileMD5(file);
                    if (!TextUtils.isEmpty(existingMd5) && existingMd5.equals(fileServerMd5)) {
                        return TYPE_SUCCESS;
                    }
                    file.delete();
                    return TYPE_CHECK_FAILED;
                }
            }
            AppLogger.logInfo("开始下载表盘, 文件长度： " + contentLength + " ，已经下载的长度为："
                    + downLoadLength, false);
            // When neither the server nor fileSize gives a length, there is nothing to size
            // progress against, so the attempt fails.
            if (contentLength == 0) {
                return TYPE_FAILED;
            }

            OkHttpClient mClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)  //设置连接超时
                    .readTimeout(20, TimeUnit.SECONDS)     //设置读取超时
                    .writeTimeout(20, TimeUnit.SECONDS)    //设置写入超时
                    .dns(ApiDns.getInstance())
                    .build();

            // resume from the bytes already on disk
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downLoadLength + "-" + contentLength)
                    .url(url)
                    .build();

            Response response = mClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return TYPE_FAILED;
            }
            // Any response other than 206 means the server ignored the range and sends the whole
            // file, so writing restarts at offset 0.
            if (response.code() != 206) {
                downLoadLength = 0;
            }
            is = response.body().byteStream();
            // Mode "rw" does not truncate, so bytes before the seek offset are kept.
            savedFile = new RandomAccessFile(file, "rw");
            savedFile.seek(downLoadLength);
            byte[] buffer = new byte[10240];
            int len;
            // Example: size 200000, 50000 bytes on disk and a 10240-byte first chunk give (10240 +
            // 50000) * 100 / 200000 = 30 percent.
            while (readLength <= contentLength && (len = is.read(buffer)) != -1) {
                // The flags are checked before each write, so a pause or cancel stops the transfer
                // between chunks.
                if (isCanceled) {
                    return TYPE_CANCELED;
                } else if (isPaused) {
                    return TYPE_PAUSED;
                } else {
                    readLength += len;
                    savedFile.write(buffer, 0, len);
                    int progress = (int) ((readLength + downLoadLength) * 100 / contentLength);
                    publishProgress(Math.min(progress, 100));
                    // Reading stops once existing plus new bytes reach the full length, even if
                    // the stream has more.
                    if (progress >= 100) {
                        break;
                    }
                }
            }

            response.body().close();
            String fileMd5 = FileUtil.getFileMD5(file);

            AppLogger.logInfo("cloud dial  update ,check file md5,fileMd5:" + fileMd5 + ",fileServerMd5:" + fileServerMd5, false);

            // only a file whose MD5 matches the server's counts as downloaded
            if (!TextUtils.isEmpty(fileMd5) && !TextUtils.isEmpty(fileServerMd5) && fileMd5.equals(fileServerMd5)) {
                return TYPE_SUCCESS;
            }
            // The mismatched file is deleted so the next attempt downloads it from byte 0.
            file.delete();
            return TYPE_CHECK_FAILED;
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logInfo("download fail e:" + e.getMessage(), true);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
                // Only cancellation removes the partial file here; a pause or an error keeps it
                // for resuming.
                if (isCanceled) {
                    if (file != null) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after an exception, which gives TYPE_FAILED so that doInBackground retries.
        return TYPE_FAILED;
    }

    /**
     * Requests the URL, reads the body's declared length and closes without reading the body; an
     * IOException goes to the caller's catch.
     */
    private long getContentLength(String downloadUrl) throws IOException {
        OkHttpClient mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)  //设置连接超时
                .readTimeout(20, TimeUnit.SECONDS)     //设置读取超时
                .writeTimeout(20, TimeUnit.SECONDS)    //设置写入超时
                .dns(ApiDns.getInstance())
                .build();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        String url = downloadUrl;
        Log.d("getContentLength", url);
        Response execute = mClient.newCall(request).execute();
        Log.d("getContentLength", "查看文件长度");
        if (execute.isSuccessful()) {
            long contentLength = execute.body().contentLength();
            execute.close();
            return contentLength;
        }
        execute.close();
        return 0;
    }


    /**
     * The target file is resolved from device type, dial type, firmware id and width; fileSize and
     * the MD5 are the server's values used for fallback and verification.
     */
    public DownloadDialTask(DownloadListener listener, String deviceType, String type, String fwId, int di_width
            , long fileSize, String fileServerMd5) {
        this.listener = listener;
        file = DeviceHelper.getDialFile(deviceType, type, fwId, di_width);
        this.fileSize = fileSize;
        this.fileServerMd5 = fileServerMd5;
    }

    /**
     * Takes effect before the next chunk is written; the partial file is then deleted.
     */
    public void cancelDownload() {
        isCanceled = true;
    }

    /**
     * Takes effect before the next chunk is written; the partial file stays on disk.
     */
    public void pauseDownload() {
        isPaused = true;
    }


    /**
     * params[0] is the URL. Only TYPE_FAILED is retried, up to six attempts with a 15-second wait
     * after each failure; every other status ends the loop at once.
     */
    @Override
    public Integer doInBackground(String... params) {
        if (file == null) {
            AppLogger.logError("表盘文件创建失败", true);
            return TYPE_FAILED;
        }
        int count = 0;
        int status = TYPE_FAILED;
        while (count < 6) {
            // Losing the network ends the task at once, before the delete below, so any partial
            // file is kept.
            if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
                return TYPE_FAILED;
            }
            status = download(params[0]);
            if (status == TYPE_CANCELED || status == TYPE_PAUSED || status == TYPE_SUCCESS || status == TYPE_CHECK_FAILED) {
                break;
            }
            AppLogger.logInfo("download file failed:" + status + ",retry:" + count, false);
            try {
                Thread.sleep(15 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            count++;
        }
        // After all retries have failed, the partial file is removed so a later task starts fresh.
        if (status == TYPE_FAILED && file != null) {
            AppLogger.logInfo("download fail, delete the file", false);
            file.delete();
        }
        return status;
    }

    @Override
    public void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onFailed();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                listener.onCanceled();
                break;
            case TYPE_CHECK_FAILED:
                listener.onCheckFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if (progress > 100) {
            listener.onSuccess();
        } else if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;
        }
    }

}
