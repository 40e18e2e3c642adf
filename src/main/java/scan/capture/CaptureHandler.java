/*
 * Drives the scan loop between the camera, a background decode thread and CaptureActivity. The
 * constructor starts the decode thread, starts the camera preview if it is not running, and
 * requests the first frame. Decode results and control requests then arrive as messages, and
 * handleMessage maps each message code to an action. The state field gates frame requests:
 * restartPreviewAndDecode asks for a frame only from SUCCESS and then moves to PREVIEW, so
 * repeated restarts do not queue extra requests.
 */
package scan.capture;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.brirenia.zxinglibrary.R;
import com.brirenia.zxinglibrary.android.CaptureActivity;

import com.google.zxing.Result;
import com.app.scan.camera.AutoFocusManager;
import com.app.scan.camera.CameraManager;
import com.app.scan.decode.DecodeThread;
import com.app.scan.view.ViewfinderResultPointCallback;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {

	public final CaptureActivity activity;
	public final DecodeThread decodeThread;
	public final CameraManager cameraManager;
	public State state;

	public enum State { PREVIEW, SUCCESS, DONE }

	public CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {

		this.activity = activity;
		decodeThread = new DecodeThread(activity, new ViewfinderResultPointCallback(activity.viewfinderView));
		decodeThread.start();
		// Starting in SUCCESS lets the restartPreviewAndDecode call at the end of the constructor
		// pass its guard and request the first frame.
		state = State.SUCCESS;

		// Start ourselves capturing previews and decoding.
		this.cameraManager = cameraManager;
		// Locks the camera manager so the previewing check and its update happen together for any
		// code locking the same object.
		synchronized (cameraManager) {
			Camera camera = cameraManager.camera;
			if (camera != null && !cameraManager.previewing) {
				camera.startPreview();
				cameraManager.previewing = true;
				// Each time this constructor starts the preview, it also attaches a new
				// AutoFocusManager to the camera.
				cameraManager.autoFocusManager = new AutoFocusManager(cameraManager.camera);
			}
		}
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
			case 6: // restart preview
				restartPreviewAndDecode();
				break;
			case 3: // decode succeeded
				// Moving back to SUCCESS before handing over the result lets a later restart
				// message (code 6) request frames again.
				state = State.SUCCESS;
				activity.handleDecode((Result) message.obj);
				break;
			case 2: // request the next preview frame
				// Frames go to the decode thread's handler with message code 1; in PREVIEW,
				// restart requests are ignored until a decode succeeds.
				state = State.PREVIEW;
				cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
				break;
			case 7: // return scan result
				// Returns the result intent with RESULT_OK and ends the capture screen.
				activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
				activity.finish();
				break;
			case 8: // torch on
				activity.torchView.setImageResource(R.drawable.zxl_torch_on);
				break;
			case 9: // torch off
				activity.torchView.setImageResource(R.drawable.zxl_torch_off);
			default:
		}
	}

	public void restartPreviewAndDecode() {
		// A call made while still in PREVIEW does nothing, which keeps a single frame request
		// outstanding.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
			// Redraws the viewfinder for the new round of decoding.
			activity.viewfinderView.invalidate();
		}
	}

}
