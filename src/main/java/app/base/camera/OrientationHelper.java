package app.base.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows how the phone is held while the camera remote is open, from the accelerometer, so that
 * a photo is turned upright: orientation 0 upright, 1 turned left, 2 turned right, 3 upside down.
 * The camera screen registers and unregisters the listeners.
 */
public class OrientationHelper {
    public static final String TAG = "OrientationHelper";
    public static volatile OrientationHelper instance;

    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final SensorEventListener sensorListener;
    public final SensorManager secondSensorManager;
    public final SensorEventListener secondSensorListener;
    /** The phone is held other than upright. */
    public volatile boolean toOrientation;
    public volatile int orientation;

    public OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                if (Math.abs(y) >= Math.abs(x)) {
                    orientation = y >= 0 ? 0 : 3;
                } else {
                    orientation = x > 0 ? 1 : 2;
                }
                toOrientation = orientation != 0;
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        secondSensorManager = sensorManager;
        secondSensorListener = sensorListener;
    }
}
