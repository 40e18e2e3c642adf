/*
 * Delivers one progress step to the listener registered for an upload's path as
 * onSizeChanged(step, 20). It does nothing if no listener is registered, and if the listener
 * throws, the upload's message is marked failed.
 */
package app.chat.transcript;

// 进度更新任务
public class UploadProgressTask implements Runnable {
    public final FileUploadThread uploader;
    public final int percent; // 进度档位（共 20 档）
    public UploadProgressTask(FileUploadThread uploader, int percent) {
        this.uploader = uploader;
        this.percent = percent;
    }

    @Override
    public void run() {
        try{
            if (PendingMessageCache.getInstance().getUpload(uploader.filePath) != null)
                PendingMessageCache.getInstance().getUpload(uploader.filePath).onSizeChanged(percent, 20);
        }catch (Exception ex){
            if(AppConfig.errorFlag){

            }
            uploader.reportFailure();
        }
    }
}
