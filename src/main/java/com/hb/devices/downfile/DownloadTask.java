/*
 * Downloads a file over HTTP to a local path on a background thread, resuming from bytes already
 * on disk and checking the result against an expected MD5. doInBackground calls download up to 200
 * times, pausing 3 seconds between tries, and stops on any code except TYPE_FAILED. download first
 * gets the total length from getContentLength, then requests a byte range, writes it at the
 * matching offset and reports percentages through publishProgress. cancelDownload and
 * pauseDownload set flags that the copy loop checks once per read. onProgressUpdate forwards only
 * rising percentages, and onPostExecute maps the final code to one listener callback.
 */
package com.hb.devices.downfile;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.ApiDns;

import app.sport.SportTypeUtils;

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

public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Result codes returned by download and doInBackground and dispatched in onPostExecute; only
     * TYPE_FAILED is retried.
     */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;
    public static final int TYPE_CHECK_FAILED = 4;

    private DownloadListener listener;
    /**
     * Set by cancelDownload and pauseDownload and read in the copy loop; nothing here clears them
     * once set.
     */
    private boolean isCanceled = false;
    private boolean isPaused  = false;
    /**
     * Highest percentage already sent to the listener; it starts at 0, so an update of 0 is never
     * forwarded.
     */
    private int lastProgress;
    public File file;
    /**
     * Fallback total length, used when the server's length lookup returns zero or less.
     */
    private long fileSize = 0;
    /**
     * Compared with equals, so it must match the case of FileUtil.getFileMD5 output exactly.
     */
    private String fileServerMd5 = "";


    public DownloadTask(DownloadListener listener,String outFileUrl,long fileSize,String fileServerMd5) {
        this.listener = listener;
        // May be null; doInBackground checks this before any network work.
        this.file = SportTypeUtils.createFile(outFileUrl);
        this.fileSize = fileSize;
        this.fileServerMd5 = fileServerMd5;
    }

    @Override
    public Integer doInBackground(String... params) {
        if(file == null){
            AppLogger.logError("固件文件创建失败",true);
            return DownloadTask.TYPE_FAILED;
        }
        int resultCode = DownloadTask.TYPE_FAILED;
        // 200 attempts with 3-second sleeps means up to 600 seconds of waiting alone, plus request
        // time.
        for (int retryCount = 0;retryCount < 200;retryCount++){
            // No network ends the retries at once with TYPE_FAILED, returning before the partial
            // file is deleted below.
            if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
                return DownloadTask.TYPE_FAILED;
            }
            resultCode = download(params[0]);
            // TYPE_CHECK_FAILED is final too, because download has already deleted the bad file.
            if(resultCode == DownloadTask.TYPE_CANCELED || resultCode == DownloadTask.TYPE_PAUSED
                    || resultCode == DownloadTask.TYPE_SUCCESS || resultCode == DownloadTask.TYPE_CHECK_FAILED){
                return resultCode;
            }else{
                AppLogger.logInfo("download file failed:"+resultCode+",retry:"+retryCount,false);
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after every attempt failed; removing the partial file makes the next task
        // start from byte 0.
        if(resultCode == DownloadTask.TYPE_FAILED && file != null){
            AppLogger.logInfo("download fail, delete the file",false);
            file.delete();
        }
        return resultCode;
    }

    /**
     * Every exception, including one from the length lookup, becomes TYPE_FAILED, so
     * doInBackground retries it.
     */
    private int download(String fileUrl) {
        InputStream is = null;
        RandomAccessFile savedFile = null;
        try {
            long downloadedLength = 0;
            AppLogger.logInfo("开始下载固件---> " + fileUrl, false);
            AppLogger.logInfo("开始下载固件, 检查文件... ", false);
            long contentLength = getContentLength(fileUrl);
            // A length of -1 (unknown) or 0 falls back to the fileSize given to the constructor.
            if(contentLength <= 0){
                contentLength = fileSize;
            }
            if (file.exists()) {
                downloadedLength = file.length();
                AppLogger.logInfo("download file,length:"+downloadedLength,false);
                // 已下载字节和文件总字节相等，说明已经下载完成了
                if (contentLength > 0 && contentLength <= downloadedLength) {
                    // The file already holds at least the full length, so it is verified rather
                    // than downloaded; a mismatch deletes it and returns a code that is not
                    // retried.
                    String existingMd5 = FileUtil.getFileMD5(file);
                    if (!TextUtils.isEmpty(existingMd5) && existingMd5.equals(fileServerMd5)) {
                        return TYPE_SUCCESS;
                    }
                    file.delete();
                    return TYPE_CHECK_FAILED;
                }
            }
            AppLogger.logInfo("开始下载固件, 文件长度： " + contentLength + " ，已经下载的长度为：" + downloadedLength,false);
            // Zero here means neither the server nor fileSize supplied a length.
            if (contentLength == 0) {
                return TYPE_FAILED;
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            builder.dns(ApiDns.getInstance());
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fileUrl);
            // 断点下载，指定从哪个字节开始下载
            String range = "bytes=" + downloadedLength + "-" + contentLength;
            requestBuilder.addHeader("RANGE", range);
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return TYPE_FAILED;
            }
            // Any success code other than 206 means the whole file is sent, so writing restarts at
            // offset 0.
            if (response.code() != 206) {
                downloadedLength = 0;
            }
            is = response.body().byteStream();
            // Mode "rw" creates the file if needed and keeps its existing bytes, so the seek below
            // appends after them.
            savedFile = new RandomAccessFile(file, "rw");
            savedFile.seek(downloadedLength); // 跳过已经下载的字节
            byte[] b = new byte[1024*10];
            long total = 0;
            int len;
            // total counts only this response's bytes; the loop ends at end of stream, once total
            // passes contentLength, or when progress reaches 100.
            while (total <= contentLength && (len = is.read(b)) != -1) {
                // The flags are checked after a read but before writing, so that chunk is
                // discarded; finally then closes both streams.
                if (isCanceled) {
                    return TYPE_CANCELED;
                } else if (isPaused) {
                    return TYPE_PAUSED;
                } else {
                    total += len;
                    savedFile.write(b, 0, len);
                    // 计算已下载的百分比
                    int progress = (int) ((total + downloadedLength) * 100 / contentLength);
                    // Clamped so onProgressUpdate receives at most 100.
                    publishProgress(Math.min(progress, 100));
                    if(progress >= 100){
                        break;
                    }
                }
            }
            response.body().close();
            // The hash covers the whole file, resumed bytes included; the check fails if either
            // hash is empty.
            String fileMd5 = FileUtil.getFileMD5(file);
            AppLogger.logInfo("OTA update ,check file md5,fileMd5:"+fileMd5+",fileServerMd5:"+fileServerMd5,false);
            if(!TextUtils.isEmpty(fileMd5) && !TextUtils.isEmpty(fileServerMd5)
                    && fileMd5.equals(fileServerMd5)){
                return TYPE_SUCCESS;
            }else{
                file.delete();
                return TYPE_CHECK_FAILED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logInfo("download fail e:"+e.getMessage(),true);
            return TYPE_FAILED;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
                // A cancelled download loses its partial file, while a paused one keeps it so a
                // later task can resume.
                if (isCanceled && file != null) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses a full GET and closes the body unread; returns the body length, -1 when OkHttp reports
     * it unknown, or 0 for a non-success status.
     */
    private long getContentLength(String downloadUrl) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.dns(ApiDns.getInstance());
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(downloadUrl);
        Request request = requestBuilder.build();
        Log.d("getContentLength",downloadUrl);
        Response response = client.newCall(request).execute();
        Log.d("getContentLength","查看文件长度");
        if (response.isSuccessful()) {
            long m =  response.body().contentLength();
            response.close();
            return m;
        }
        response.close();
        return 0;
    }


    /**
     * Takes effect at the next chunk of the copy loop, not during the length lookup or a retry
     * sleep.
     */
    public void cancelDownload() {
        isCanceled = true;
    }

    public void pauseDownload() {
        isPaused = true;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if(progress <= 100){
            if (progress > lastProgress) {
                listener.onProgress(progress);
                lastProgress = progress;
            }
        }else{
            listener.onSuccess();
        }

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

}
