/*
 * Sets up Google Fit write access for step, distance, calorie and sleep data on behalf of one
 * activity. The constructor fixes the permission set in options. requestAuthorization checks the
 * last signed-in Google account against that set. It either starts the consent flow or, once
 * access is granted, starts background recording of steps and distance through subscribeData. Both
 * public methods return silently when no Google account has signed in.
 */
package app.branodor;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class FitAuthHelper {
    public FitnessOptions options;
    public Activity activity;

    /**
     * Request code passed to the consent flow, so the permission reply reaches the activity tagged
     * with 10001.
     */
    private final int REQUEST_OAUTH_REQUEST_CODE = 10001 ;

    public FitAuthHelper(Activity activity){
        this.activity = activity;
        this.options = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .build();
    }

    /**
     * Asks the recording client to keep collecting the given type in the background for the
     * signed-in account. Both listeners are empty, so the outcome is neither reported nor retried.
     */
    public final void subscribeData(DataType dataType) {
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (googleSignInAccount == null) {
            return;
        }

        Fitness.getRecordingClient(activity, googleSignInAccount)
                .subscribe(dataType) // 设置想要订阅的数据
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
    }

    public final void requestAuthorization() {
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (googleSignInAccount == null) {
            return;
        }

        // hasPermissions requires every type in options to be granted, so a partial grant still
        // leads to the consent flow.
        if (!GoogleSignIn.hasPermissions(googleSignInAccount, options)) {
             GoogleSignIn.requestPermissions(
                    activity, // 你的activity
                    REQUEST_OAUTH_REQUEST_CODE, // requestCode
                    googleSignInAccount,
                    options);
        } else {
            // Only steps and distance are subscribed, even though options also covers calories and
            // sleep.
            subscribeData(DataType.TYPE_STEP_COUNT_DELTA);
            subscribeData(DataType.TYPE_DISTANCE_DELTA);
        }
    }
}
