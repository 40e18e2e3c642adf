/*
 * Turns taps on a view into camera zoom steps. A first tap starts a thread that waits 350 ms and,
 * if no second tap came, messages zoomHandler to zoom out one step; a second tap inside that wait
 * zooms in one step at once. Both paths keep the activity's counter within 0 to 5 and set zoom to
 * counter/5 of the camera's maximum. clickPending and clickGeneration are shared between onClick
 * and the waiting threads under the listener's lock.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirenia.customcamera.CameraActivity;

public class ZoomClickListener implements View.OnClickListener {

    /**
     * Both zoom paths cast this to CameraActivity.ZoomAdapter, so any other ZoomControl would
     * throw ClassCastException.
     */
    public final ZoomControl owner;

    /**
     * True means no first tap is waiting, so the next tap starts a wait; false means a wait is
     * open, so the next tap counts as a double tap.
     */
    public boolean clickPending;

    /**
     * Example: tap one opens wait 1, tap two zooms in, tap three opens wait 2; wait 1 then finds 1
     * ≠ 2 and does nothing, so only wait 2 can zoom out.
     */
    private int clickGeneration;

    /**
     * Built with the no-argument Handler, so zoom-out runs on the looper of the thread that
     * constructed this listener.
     */
    public Handler zoomHandler;

    public ZoomClickListener(ZoomControl activity) {
        this.owner = activity;

        // Starts true so the very first tap is handled as a first tap.
        this.clickPending = true;

        //缩小一级
        this.zoomHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ZoomControl owner = ZoomClickListener.this.owner;
                View view = (View) msg.obj;

                CameraActivity activity = ((CameraActivity.ZoomAdapter) owner).activity;

                Camera camera = activity.camera;
                if (camera != null) {

                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters.isZoomSupported()) {
                        // Zoom out stops at 0: from counter 3 with max zoom 30 it goes to 2 and
                        // zoom 12; at 0 nothing changes.
                        if (activity.counter > 0) {
                            --activity.counter;
                            // Float division keeps the fraction before the int cast truncates,
                            // e.g. counter 1 of 5 on max 7 gives 1.4, so zoom 1.
                            int zoom = (int) (activity.counter / 5.0F * parameters.getMaxZoom());
                            parameters.setZoom(zoom);
                            activity.camera.setParameters(parameters);
                        } else {
                            activity.counter = 0;
                        }
                    }
                }
            }
        };

    }

    @Override
    public synchronized void onClick(View view) {

        //单击：350毫秒内没有第二次点击则缩小一级；双击：放大一级
        if (this.clickPending) {
            this.clickPending = false;
            // Each wait records the generation it was started for.
            final int generation = ++this.clickGeneration;
            // Sleeping on its own thread keeps the 350 ms wait off the thread that delivers
            // clicks.
            new Thread() {
                @Override
                public void run() {
                    try {

                        //第一次点击后等待350毫秒，看是否有第二次点击
                        sleep(350);
                    } catch (InterruptedException e) {
                        // An interrupt ends the sleep early, and the check below still runs.
                        e.printStackTrace();
                    }


                    //期间没有第二次点击，交给Handler缩小
                    synchronized (ZoomClickListener.this) {
                        if (!ZoomClickListener.this.clickPending
                                && generation == ZoomClickListener.this.clickGeneration) {
                            // The flag is read and written from this thread and the UI thread
                            // under the listener's lock, and only the latest wait may act.
                            ZoomClickListener.this.clickPending = true;
                            Message message = ZoomClickListener.this.zoomHandler.obtainMessage();
                            message.obj = view;
                            ZoomClickListener.this.zoomHandler.sendMessage(message);
                        }
                    }
                }
            }.start();

        } else {

            //重新设置clickPending
            this.clickPending = true;

            //放大

            //从这个适配器中得到了activity
            CameraActivity activity = ((CameraActivity.ZoomAdapter) this.owner).activity;

            //看camera开了没
            Camera camera = activity.camera;
            // With no open camera the tap has no zoom effect, but clickPending has already been
            // reset.
            if (camera != null) {

                Camera.Parameters parameters = camera.getParameters();

                //检查是否支持
                if (parameters.isZoomSupported()) {
                    // Zoom in stops at 5, where counter/5 is 1 and zoom equals getMaxZoom().
                    if (activity.counter < 5) {

                        ++activity.counter;

                        int zoom = (int) (activity.counter / 5.0F * parameters.getMaxZoom());
                        parameters.setZoom(zoom);


                        activity.camera.setParameters(parameters);
                    } else {
                        activity.counter = 5;
                    }
                }
            }
        }
    }
}
